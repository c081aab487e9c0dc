/*
 * Builds an ActionView's content from its ActionResult once the result is available. A result of
 * type 0 becomes a form: one row per form item, a footer, then a right-aligned row of buttons,
 * each wired to submit its own action. Any other type is rendered as plain result content. The
 * host title is then updated and the view is marked ready. An activity result that
 * ActivityResultHandler stored while the layout was not ready is replayed here.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ActionView;

import java.util.ArrayList;

public final class ActionLayoutBuilder implements Runnable {
    final ActionView view;

    public ActionLayoutBuilder(ActionView actionView) {
        view = actionView;
    }

    @Override
    public final void run() {
        if (ActionView.getActionResult(view).type == 0) {
            int count = ActionView.getActionResult(view).formItems.size();
            for (int index = 0; index < count; index++) {
                try {
                    // An exception from one item is swallowed, so a bad item is skipped and the
                    // rest are still added. The loop index is passed as the item's position.
                    ActionView.addFormItem(view, ActionView.getFormLayout(view), (ActionFormItem) ActionView.getActionResult(view).formItems.get(index), index);
                } catch (Exception exception) {
                }
            }

            // The footer goes after every form item and before the button row.
            ActionView.addFormFooter(view);
            LinearLayout buttonRow = new LinearLayout(ActionView.getHostActivity(view));
            buttonRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            // Aligns the buttons to the top right.
            buttonRow.setGravity(Gravity.TOP | Gravity.RIGHT);
            // With null or empty actions no button row is added at all.
            if (ActionView.getActionResult(view).actions != null && ActionView.getActionResult(view).actions.size() > 0) {
                for (int j = 0; j < ActionView.getActionResult(view).actions.size(); j++) {
                    Button button = new Button(ActionView.getHostActivity(view));
                    button.setBackgroundResource(R.drawable.form_button);
                    button.setTextColor(view.getResources().getColor(R.color.form_button_text));
                    button.setText(((ActionItem) ActionView.getActionResult(view).actions.get(j)).title);
                    button.setTextSize(20F);
                    button.setPadding(60, 15, 60, 15);
                    ActionItem action = (ActionItem) ActionView.getActionResult(view).actions.get(j);
                    ArrayList formItems = ActionView.getActionResult(view).formItems;
                    // Every button shares the same formItems list but carries its own action.
                    button.setOnClickListener(new ActionButtonClickListener(this, action, formItems));
                    android.widget.LinearLayout.LayoutParams buttonParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    buttonParams.setMargins(0, 20, 8, 0);
                    buttonRow.addView(button, buttonParams);
                    // The row is removed and re-added on each pass, so after the loop it sits once
                    // at the end of the form layout. On the first pass the row is not yet a child,
                    // and removeView leaves the layout unchanged.
                    ActionView.getFormLayout(view).removeView(buttonRow);
                    android.widget.LinearLayout.LayoutParams rowParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ActionView.getFormLayout(view).addView(buttonRow, rowParams);
                }

            }
        } else {
            ActionView.addResultContent(view, ActionView.getFormLayout(view), ActionView.getActionResult(view));
        }
        ActionView.getHostActivity(view).updateTitle(ActionView.getActionResult(view).title, null);
        // The view is marked ready before the replay, so a result arriving from now on is handled
        // at once instead of being stored.
        ActionView.setLayoutReady(view, true);
        // Deliver an activity result that arrived before the layout was ready
        if (ActionView.hasPendingResult(view)) {
            view.handleActivityResult(ActionView.getPendingRequestCode(view), ActionView.getPendingResultCode(view), ActionView.getPendingData(view));
            // The flag is cleared after the replay, so the same stored result is not delivered
            // twice.
            ActionView.setHasPendingResult(view, false);
        }
    }
}
