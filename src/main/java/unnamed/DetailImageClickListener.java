/*
 * Opens the tapped thumbnail's item by building an action of type 200009 whose parameter carries
 * the item's uid, then launching it from the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

final class DetailImageClickListener implements View.OnClickListener {
    private DetailImageAdapter adapter;
    private HpPicItem item;

    DetailImageClickListener(DetailImageAdapter detailImageAdapter,
                             HpPicItem hpPicItem) {
		adapter = detailImageAdapter;
		item = hpPicItem;
	}

	@Override
	public void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200009;
		actionItem.actionParam = "&hpUid=" + item.uid;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.pageView), actionItem,
                null);
	}
}
