/*
 * Editor-action listener that ignores its ActionView and returns false for every action, so the
 * TextView still handles the action itself.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3503308.view.ActionView;

public final class SingleLineEditorListener implements TextView.OnEditorActionListener {
    public SingleLineEditorListener(ActionView actionview) {
    }

    @Override
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        return false;
    }
}
