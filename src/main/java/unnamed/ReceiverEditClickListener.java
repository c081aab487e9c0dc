/*
 * Opens the edit page for the tapped receiver. It starts BaseActivity with the receiver as a
 * serializable extra and an ActionItem of type 200004, using request code REQUEST_PAGE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverEditClickListener implements View.OnClickListener {

	private ReceiverAddressAdapter adapter;
	private int position;
	
	ReceiverEditClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		

		// The dialog is shown and dismissed within this one call, since startActivityForResult
		// returns without waiting for the page.
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.view).items.get(position));
		ActionItem action = new ActionItem();
		action.type = 200004;
		intent.putExtra("ActionItem", action);	
		adapter.activity.startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
		
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
	

}
