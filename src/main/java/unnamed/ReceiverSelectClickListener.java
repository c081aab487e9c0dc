/*
 * Picks the tapped receiver. It puts the receiver in the result intent with code 10002 and
 * finishes the address page, so the page that opened it receives the choice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverSelectClickListener implements View.OnClickListener {

	private ReceiverAddressAdapter adapter;
	private int position;
	
	ReceiverSelectClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.view).items.get(position));
		// The result has to be set before finish so that it travels back with the closing page.
		adapter.activity.setResult(10002, intent);
		adapter.activity.finish();
		
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
		
	}
}
