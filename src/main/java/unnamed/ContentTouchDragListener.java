/*
 * Touch handler that lets the touched view be dragged up and down together with the content view's
 * menu, while a touch that never moves acts as a back tap. ACTION_DOWN records the start y,
 * ACTION_MOVE shifts both views and clamps them to the screen, and ACTION_UP goes back or finishes
 * if no drag happened; change and canscroll carry this state between events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentTouchDragListener implements View.OnTouchListener {
	private ContentShowView contentView;
	public ContentTouchDragListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			contentView.webviewtool_y = (int) event.getRawY();
			contentView.canscroll = true;
			contentView.change = false;
			break;
		case MotionEvent.ACTION_UP:
			if (!contentView.change) {
				if (contentView.historyback.size() > 1) {
					contentView.back();
				} else {
					contentView.context.finish();
				}
			}
			contentView.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, a press at y 300 that moves to 320 gives moveY 20, which shifts top and
			// bottom down by 20.
			int moveY = (int) event.getRawY() - contentView.webviewtool_y;
			int left = v.getLeft();
			int menuLeft = contentView.menu.getLeft();
			int top = v.getTop() + moveY;
			int right = v.getRight();
			int menuRight = contentView.menu.getRight();
			int bottom = moveY + v.getBottom();
			if (contentView.canscroll) {
				// 左右不动，上下移动
				if (Math.abs(top - v.getTop()) > 5
						|| Math.abs(bottom - v.getBottom()) > 5) {
					// 顶部超出屏幕
					if (top < 0) {
						top = 0;
						bottom = 0 + v.getHeight();
					}
					// 底部超出屏幕
					if (bottom > contentView.screenHeight) {
						bottom = contentView.screenHeight;
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					contentView.menu.layout(menuLeft, top, menuRight, bottom);
					contentView.webviewtool_y = (int) event.getRawY();
					contentView.change = true;
				}
			}
			break;
		}

		return false;
	}
}
