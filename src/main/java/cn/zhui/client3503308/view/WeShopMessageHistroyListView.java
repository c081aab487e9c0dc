/*
 * Shows one conversation's messages with a send box and a detail panel, loading pages on a worker
 * thread. The constructor sets the chat id and the ConvID query from item.sourceId, then wires the
 * scroll listener, the send box, the back button, the activity's key listener and the panel before
 * starting the loader. Once a page has been stored with setResponse, onLoaded posts two tasks to
 * the main thread: first the page count and attachments are recorded, then HistoryListUpdater
 * runs. Paging state, the two time strings and the date format are reached through static
 * accessors taking this view.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.EmptyClickListener;
import unnamed.HistoryDialogDismissListener;
import unnamed.HistoryListUpdater;
import unnamed.MessageSender;
import unnamed.HistoryScrollListener;
import unnamed.MessageBackKeyListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryFinishListener;
import unnamed.MessageHistoryLoader;
import unnamed.MessageHistoryResult;
import unnamed.MessageItem;
import unnamed.SimpleCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A chat, 10 messages a page: older pages load at the top, times show after gaps of 20 minutes,
 * an attachment shows in a panel, and a sent message goes to the bottom. Leaving returns 60235.
 */
public class WeShopMessageHistroyListView extends FrameLayout {
	public static final int TYPE = 251;
	public MessageHistoryAdapter adapter;
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
	private ListView listView;
	private MySendMessage input;
	/**
	 * Both of its fields are filled in the constructor before the loader thread starts.
	 */
	private Chat request = new Chat();
	private MessageHistoryResult response;
	/**
	 * One Runnable serves every load; getLoader hands it out so it can be run again on a new
	 * thread.
	 */
	private Runnable loader = new MessageHistoryLoader(this);
	private int page = 1;
	/**
	 * Both start at 1, so isAllLoaded is true until a loaded page raises pageCount.
	 */
	private int pageCount = 1;
	/**
	 * volatile, so a write on one thread is seen by the next read on another.
	 */
	private volatile boolean loading;
	private String lastTime = "";
	/**
	 * Both start empty, before any message time has been kept.
	 */
	private String firstTime = "";
	/**
	 * Locale.US keeps digits and field text fixed whatever the device's locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	private List attachments = new ArrayList();

	/** The chat that the page shows: its id, and the query that sends to it. */
	public static class Chat {
		public String cursor;
		public String queryParams;
	}

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.message_history, this);
		request.cursor = item.sourceId;
		// Example: sourceId 42 gives ConvID=42.
		request.queryParams = "ConvID=" + item.sourceId;
		listView = (ListView) findViewById(R.id.message_history_list);
		listView.setOnScrollListener(new HistoryScrollListener(this));
		input = (MySendMessage) findViewById(R.id.message_input);
		final MessageSender sender = new MessageSender(this);
		input.setOnSendListener(new MySendMessage.OnSendListener() {
			public void onSend() {
				sender.send();
			}
		});
		final SimpleCallback back = new MessageHistoryFinishListener(this);
		findViewById(R.id.message_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// back.call() runs before finish(), while the activity is still open.
				back.call();
				WeShopMessageHistroyListView.this.activity.finish();
			}
		});
		// Replaces any key listener the activity had before.
		activity.keyEventListener = new MessageBackKeyListener(this);
		// Setting a listener makes the panel clickable, so taps on it stop there and don't reach
		// the list beneath.
		getDetailView(this).setOnClickListener(new EmptyClickListener(this));
		// The first page loads straight away; loading is not set for it.
		new Thread(loader).start();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMessageHistroyListView v) {
		return v.handler;
	}

	public static ArrayList<MessageItem> getMessages(WeShopMessageHistroyListView v) {
		return v.messages;
	}

	public static ListView getListView(WeShopMessageHistroyListView v) {
		return v.listView;
	}

	public static MessageHistoryResult getResponse(WeShopMessageHistroyListView v) {
		return v.response;
	}

	public static void setResponse(WeShopMessageHistroyListView v, MessageHistoryResult response) {
		v.response = response;
	}

	public static Chat getRequest(WeShopMessageHistroyListView v) {
		return v.request;
	}

	public static MySendMessage getInput(WeShopMessageHistroyListView v) {
		return v.input;
	}

	public static int getPage(WeShopMessageHistroyListView v) {
		return v.page;
	}

	public static void setPage(WeShopMessageHistroyListView v, int page) {
		v.page = page;
	}

	public static int getPageCount(WeShopMessageHistroyListView v) {
		return v.pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView v) {
		return v.loading;
	}

	/** Marks a load of the next older page as started. */
	public static void startLoading(WeShopMessageHistroyListView v) {
		// The page is raised before the loader runs, so getPage gives the page to fetch: page 1
		// becomes 2.
		v.loading = true;
		v.page++;
	}

	public static void setLoading(WeShopMessageHistroyListView v, boolean loading) {
		v.loading = loading;
	}

	public static Runnable getLoader(WeShopMessageHistroyListView v) {
		return v.loader;
	}

	/** No older page is left, nor loading. */
	public static boolean isAllLoaded(WeShopMessageHistroyListView v) {
		// Example: page 3 of 3 with no load running gives true; page 2 of 3, or any page while a
		// load runs, gives false.
		return !v.loading && v.page >= v.pageCount;
	}

	/** The time of the message read before, against which the next one's gap is measured. */
	public static String getNowTime(WeShopMessageHistroyListView v) {
		// Returns the same field as getLastTime.
		return v.lastTime;
	}

	/** The time of the newest message shown, against which a sent message's gap is measured. */
	public static String getFirstTime(WeShopMessageHistroyListView v) {
		return v.firstTime;
	}

	public static void setFirstTime(WeShopMessageHistroyListView v, String time) {
		v.firstTime = time;
	}

	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView v) {
		return v.dateFormat;
	}

	public static String getLastTime(WeShopMessageHistroyListView v) {
		return v.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView v, String time) {
		v.lastTime = time;
	}

	public static List getAttachments(WeShopMessageHistroyListView v) {
		return v.attachments;
	}

	public static ImageView getImageView(WeShopMessageHistroyListView v) {
		// Each panel getter looks its view up on every call rather than caching it.
		return (ImageView) v.findViewById(R.id.message_detail_image);
	}

	public static TextView getNameView(WeShopMessageHistroyListView v) {
		return (TextView) v.findViewById(R.id.message_detail_name);
	}

	public static TextView getTimeView(WeShopMessageHistroyListView v) {
		return (TextView) v.findViewById(R.id.message_detail_size);
	}

	public static View getCloseView(WeShopMessageHistroyListView v) {
		return v.findViewById(R.id.message_detail_close);
	}

	public static View getDetailView(WeShopMessageHistroyListView v) {
		return v.findViewById(R.id.message_detail);
	}

	public static View getArrowView(WeShopMessageHistroyListView v) {
		return v.findViewById(R.id.message_detail_arrow);
	}

	/** Called on the loader's thread with a page: the UI thread shows it. */
	public static void onLoaded(final WeShopMessageHistroyListView v) {
		// Read once here, so a later setResponse doesn't change what the posted tasks use.
		final MessageHistoryResult page = v.response;
		v.handler.post(() -> {
			// Both posts go to one main-looper handler and run in order, so pageCount and
			// attachments are current when the updater runs.
			v.pageCount = page.pager.pageCount;
			v.attachments.addAll(page.attachments);
		});
		v.handler.post(new HistoryListUpdater(v));
	}

	public static void showError(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
		// Builds a dialog, so call it on the main thread.
		new AlertDialog.Builder(activity).setTitle(R.string.error_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new HistoryDialogDismissListener(v)).show();
	}
}
