/*
 * Key listener bound to a WeShopFinishView that reacts only to the back key code, which marks the
 * view's activity result as 1 and ignores other codes.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3503308.view.WeShopFinishView;

/**
 * On the back key, sets the activity result to 1.
 */
public final class FinishBackKeyListener implements KeyEventListener {

    private WeShopFinishView view;

    public FinishBackKeyListener(WeShopFinishView weShopFinishView) {
        this.view = weShopFinishView;
    }

    @Override
    public final void onKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the result code changes here; the activity is not finished by this listener.
            WeShopFinishView.getActivity(this.view).setResult(1);
        }
    }
}
