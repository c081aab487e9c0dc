/*
 * Callback that, each time it is called, sets the WeShopFinishView's activity result to 1, the
 * same code the finish view's back-key listener sets.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopFinishView;

public final class FinishConfirmCallback implements SimpleCallback {

    private WeShopFinishView view;

    public FinishConfirmCallback(WeShopFinishView weShopFinishView) {
        this.view = weShopFinishView;
    }

    @Override
    public final void call() {
        WeShopFinishView.getActivity(this.view).setResult(1);
    }
}
