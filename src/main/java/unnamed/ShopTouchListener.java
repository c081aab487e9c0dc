/*
 * On each touch it first reports the touch to the activity. It then locks the slide layout while a
 * gallery is shown away from its first picture. With no gallery, or with the gallery at position
 * 0, the layout is made touchable again.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class ShopTouchListener implements TouchCallback {

	private WeShopDetailPageView view;

	public ShopTouchListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		WeShopDetailPageView.getActivity(view).onScreenTouched();
		if (WeShopDetailPageView.hasGallery(view)
				&& WeShopDetailPageView.getGallery(view).getSelectedItemPosition() != 0) {
			WeShopDetailPageView.getActivity(view).slideLayout.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(view).slideLayout.setTouchable(true);
		}
	}
}
