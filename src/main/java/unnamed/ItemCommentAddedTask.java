/*
 * Applies a newly posted comment on the shop detail page: it clears the input, hides the keyboard
 * and drops focus, then puts the new entry at the front of the comment preview. With no earlier
 * comments, it creates the list, shows the list view and attaches a fresh adapter over that list.
 * Every branch ends by selecting tab 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopDetailPageView;

import java.util.ArrayList;

final class ItemCommentAddedTask implements Runnable {

	private ShopDetailHolder holder;
	private SubmitResponse item;

	ItemCommentAddedTask(ShopDetailHolder holder, SubmitResponse item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void run() {
		// 清空输入内容
		WeShopDetailPageView.getCommentInput(holder.listener.view).setText("");
		// 收起键盘
		WeShopDetailPageView.getInputMethodManager(holder.listener.view).hideSoftInputFromWindow(
				WeShopDetailPageView.getCommentInput(holder.listener.view).getWindowToken(), 0);
		// Restores the normal input background so the field no longer shows a reply look.
		WeShopDetailPageView.getCommentInput(holder.listener.view).setBackgroundResource(
				R.drawable.comment_input_normal);
		WeShopDetailPageView.getCommentInput(holder.listener.view).clearFocus();
		if (WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items != null
				&& WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.size() > 0) {
			// One or two comments make the list grow, e.g. 2 becomes 3. Three or more first drop
			// the entry at index 2, so 3 stays 3.
			if (WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.size() > 0
					&& WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.size() <= 2) {
				WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.add(0, item.entry);
				WeShopDetailPageView.getCommentAdapter(holder.listener.view).notifyDataSetChanged();
			} else {
				// 去掉第三条，新内容放到最前
				WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.remove(2);
				WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.add(0, item.entry);
				WeShopDetailPageView.getCommentAdapter(holder.listener.view).notifyDataSetChanged();
			}
		} else {
			// With no earlier comments there is no list to refresh, so a new list, a visible list
			// view and a new adapter are set up together.
			WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items = new ArrayList<>();
			WeShopDetailPageView.getCommentListView(holder.listener.view).setVisibility(
					View.VISIBLE);
			WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items.add(item.entry);
			WeShopDetailPageView.setCommentAdapter(holder.listener.view, new FeedItemAdapter(
					holder.listener.view,
					WeShopDetailPageView.getShopDetail(holder.listener.view).comments.items));
			WeShopDetailPageView.getCommentListView(holder.listener.view).setAdapter(
					WeShopDetailPageView.getCommentAdapter(holder.listener.view));
		}
		holder.listener.view.setTab(0);
	}

}
