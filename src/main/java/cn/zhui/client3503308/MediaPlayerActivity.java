/*
 * Plays the media at the "url" extra with one MediaPlayer and shows the controls from a layout.
 * onCreate binds the widgets and listeners, then prepares the player asynchronously, and the
 * prepared listener takes over from there. The player, a one-thread scheduler and a main-looper
 * handler are private and handed out through static getters. Listeners can then drive playback,
 * run timed work off the main thread and post view updates back to it. onDestroy shuts the
 * scheduler down before it releases the player.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Plays the media at the extra "url": play/pause, seek, the time as "mm:ss / mm:ss", close. */
public class MediaPlayerActivity extends Activity {
	/** The action type that opens it, with the media's address as the action's url. */
	public static final int TYPE = 1101;
	private View loadingView;
	private TextView timeText;
	private TextView titleText;
	private ImageView playButton;
	private SeekBar seekBar;
	/**
	 * One player for the activity's whole life; it cannot be used after release in onDestroy.
	 */
	private final MediaPlayer player = new MediaPlayer();
	/**
	 * A single thread, so scheduled tasks never run at the same time as each other.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Bound to the main looper, so work posted from the scheduler thread can change the views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		loadingView = findViewById(R.id.media_loading);
		timeText = (TextView) findViewById(R.id.media_time);
		titleText = (TextView) findViewById(R.id.media_title);
		playButton = (ImageView) findViewById(R.id.media_play);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new FinishClickListener(this));
		try {
			// If setDataSource throws, the catch only logs it and prepareAsync is skipped, so the
			// prepared listener is never called.
			player.setDataSource(getIntent().getStringExtra("url"));
			player.setOnPreparedListener(new MediaPreparedListener(this));
			// Preparing happens in the background: onCreate returns at once, and the listener runs
			// when the media is ready.
			player.prepareAsync();
		} catch (Exception e) {
			ApiClient.log("media: " + e);
		}
	}

	@Override
	protected void onDestroy() {
		// shutdownNow comes first and stops pending tasks, so none of them should reach the player
		// after release.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	public static View getLoadingView(MediaPlayerActivity a) {
		return a.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity a) {
		return a.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity a) {
		return a.titleText;
	}

	public static ImageView getPlayButton(MediaPlayerActivity a) {
		return a.playButton;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity a) {
		return a.seekBar;
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity a) {
		return a.player;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
		return a.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity a) {
		return a.handler;
	}

	/** 65000 ms is "01:05". */
	public static String formatTime(int ms) {
		// Minutes are not folded into hours, and seconds are the remainder mod 60: 3725000 ms
		// gives "62:05".
		return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
	}
}
