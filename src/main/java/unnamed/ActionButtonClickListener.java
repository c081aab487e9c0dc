/*
 * Click handler for one form action button. It keeps the layout builder, the action and the form
 * item list given at construction, and on each click passes them, with the clicked view's context,
 * to ActionView.submitAction for the builder's view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements android.view.View.OnClickListener {
    private ActionLayoutBuilder builder;
    private ActionItem action;
    private ArrayList formItems;

    ActionButtonClickListener(ActionLayoutBuilder layoutBuilder, ActionItem actionItem, ArrayList items) {
        builder = layoutBuilder;
        action = actionItem;
        formItems = items;
    }

    @Override
    public final void onClick(View view) {
        ActionView.submitAction(builder.view, view.getContext(), action, formItems);
    }
}
