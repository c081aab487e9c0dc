/*
 * Launches the first action of the shake view's current result, using the shake view's activity.
 * The result must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CShakeView;

final class ShakeActionClickListener implements View.OnClickListener {
    private ShakeHolder shakeHolder;

    ShakeActionClickListener(ShakeHolder shakeHolder) {
        this.shakeHolder = shakeHolder;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(CShakeView.getActivity(this.shakeHolder.shakeView), (ActionItem) CShakeView.getShakeResult(this.shakeHolder.shakeView).actions.get(0), null);
    }
}
