package cn.zhui.client3503308.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import unnamed.ScrollHandler;

/**
 * Holds a list that can be pulled down at its top: the content follows the finger, a pull past a
 * quarter of the height runs the refresh, and on release the content glides back to 0.
 */
public class MyScrollViewTo extends FrameLayout {
	private static final int STEP = 8;
	private final ScrollHandler handler = new ScrollHandler(this);
	private final AbsListView list;
	private final Runnable refreshTask;
	private int currentY;
	private int step;
	private boolean scrolling;
	/**
	 * -1 means no pull is tracked. It is set only when a press starts with the list's first row
	 * showing.
	 */
	private float downY = -1;

	public MyScrollViewTo(Context context, AbsListView list, Runnable refreshTask) {
		super(context);
		this.list = list;
		this.refreshTask = refreshTask;
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Worked out before the action check. On a down it is stale, but it is not used there.
		float dy = event.getY() - downY;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scrolling = false;
			downY = list.getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && dy > 0) {
			// The content moves half as far as the finger: dy 200 scrolls to -100. Moves upward
			// (dy <= 0) do nothing.
			scrollTo(0, (int) -dy / 2);
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
			downY = -1;
			// A pull past a quarter of the height runs the refresh at once on the UI thread: on an
			// 800 high view that means more than 200.
			if (dy > getHeight() / 4)
				refreshTask.run();
			currentY = getScrollY();
			// The step's sign follows the offset, so subtracting it moves currentY toward 0. From
			// -100, steps of 8 need 13 moves.
			step = currentY < 0 ? -STEP : STEP;
			scrolling = true;
			handler.sendEmptyMessage(0);
		}
		// Every event still goes to the list, so it scrolls and takes taps as usual.
		return super.dispatchTouchEvent(event);
	}

	public static int getCurrentY(MyScrollViewTo s) {
		return s.currentY;
	}

	public static void setCurrentY(MyScrollViewTo s, int y) {
		s.currentY = y;
	}

	/** Moves the position one step back toward 0. */
	public static void offsetCurrentY(MyScrollViewTo s, int step) {
		// A negative step raises currentY: -100 with step -8 becomes -92.
		s.currentY -= step;
	}

	public static int getStep(MyScrollViewTo s) {
		return s.step;
	}

	public static boolean isScrolling(MyScrollViewTo s) {
		return s.scrolling;
	}

	public static View getScrollTarget(MyScrollViewTo s) {
		return s;
	}
}
