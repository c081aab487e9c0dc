/*
 * Auto-advances the detail page's photo gallery every three seconds, going forward to the last
 * photo and then backward to the first. The direction lives in the page view's scrolling-back
 * flag, which this loop reads and flips. The loop has no exit; an interrupted sleep is printed and
 * the loop goes on.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailAutoScrollRunnable implements Runnable {
	private WeShopDetailPageView pageView;

	public DetailAutoScrollRunnable(WeShopDetailPageView weShopDetailPageView) {
		pageView = weShopDetailPageView;
	}

	@Override
	public void run() {
		do {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The position is read before the move, so the direction flips on the move made from
			// an end: with four photos, forward moves start from 0, 1, 2 and 3, and the one from 3
			// flips the loop to backward.
			int position = WeShopDetailPageView.getGallery(pageView).getSelectedItemPosition();
			WeShopDetailPageView.setScrollFlag(pageView, false);
			if (WeShopDetailPageView.isScrollingBack(pageView)) {
				WeShopDetailPageView.getGallery(pageView).movePrevious();
				if (position <= 0)
					WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
			} else {
				WeShopDetailPageView.getGallery(pageView).moveNext();
				if (position >= WeShopDetailPageView.getDetail(pageView).photos.urls.size() - 1)
					WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
			}
		} while (true);
	}
}
