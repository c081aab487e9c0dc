/*
 * When the bound view is tapped, runs the action stored on the cart info through
 * ActionLauncher.launch, using the cart view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class OrderCartClickListener implements View.OnClickListener
{
	private WeShopOrderCartView view;
	
	public OrderCartClickListener(WeShopOrderCartView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		ActionLauncher.launch(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartInfo(view).action, null);
	}
}
