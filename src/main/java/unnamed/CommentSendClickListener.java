package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

/** The send button under an item's comments: posts the typed comment off the UI thread. */
public final class CommentSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public CommentSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Blank or whitespace-only input is dropped before checkLogin is called, so blank input
		// never reaches the login check.
		if (!WeShopDetailPageView.getCommentInput(view).getText().toString().trim().equals("")
				&& AppUtils.checkLogin(WeShopDetailPageView.getActivity(view)))
			new Thread(new ShopDetailHolder(this)).start();
	}
}
