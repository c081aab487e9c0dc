/*
 * Key listener for the message history view that, for the back key code only, sets the activity's
 * result to 60235 and ignores every other code; it does nothing else.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class MessageBackKeyListener implements KeyEventListener {

    private WeShopMessageHistroyListView view;

    public MessageBackKeyListener(WeShopMessageHistroyListView weShopMessageHistroyListView) {
        this.view = weShopMessageHistroyListView;
    }

    @Override
    public final void onKeyBack(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
        }
    }
}
