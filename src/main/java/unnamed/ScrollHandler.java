/*
 * Animates a MyScrollViewTo toward a vertical offset of 0. Each message moves currentY by step and
 * scrolls the target to it, then queues the next message after 5 ms. The loop stops once currentY
 * is 0 or scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3503308.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void handleMessage(Message message) {
		if (MyScrollViewTo.getCurrentY(this.scrollView) != 0) {
			if (MyScrollViewTo.isScrolling(this.scrollView)) {
				MyScrollViewTo.offsetCurrentY(this.scrollView,
						MyScrollViewTo.getStep(this.scrollView));
				// When currentY ends up with the opposite sign to step, it is set to 0. For
				// example, with step -10, currentY goes from 30 to 20, is set to 0, and the next
				// message ends the loop.
				if (((MyScrollViewTo.getStep(this.scrollView) < 0) && (MyScrollViewTo
						.getCurrentY(this.scrollView) > 0))
						|| ((MyScrollViewTo.getStep(this.scrollView) > 0) && (MyScrollViewTo
								.getCurrentY(this.scrollView) < 0)))
					MyScrollViewTo.setCurrentY(this.scrollView, 0);
				int y = MyScrollViewTo.getCurrentY(this.scrollView);
				MyScrollViewTo.getScrollTarget(this.scrollView).scrollTo(0, y);
				sendEmptyMessageDelayed(0, 5L);
			}
		}
	}
}
