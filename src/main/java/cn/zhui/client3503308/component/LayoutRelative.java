/*
 * Lets other code switch off this container's touch interception so that its children get the
 * gestures.
 */
package cn.zhui.client3503308.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A page's container; while not touchable it lets its children have every touch. */
public class LayoutRelative extends RelativeLayout {
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While touchable is false the parent never intercepts, so each touch goes on to the child
		// under the finger; otherwise the usual RelativeLayout rule decides.
		return touchable && super.onInterceptTouchEvent(event);
	}
}
