package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3503308.view.ActionView;

import java.util.ArrayList;

public final class ActionLayoutBuilder implements Runnable {
    final ActionView view;

    public ActionLayoutBuilder(ActionView actionview) {
        view = actionview;
    }

    @Override
    public final void run() {
        // Type 0 builds an input form with action buttons. Any other type renders the result
        // content instead.
        if (ActionView.getActionResult(view).type == 0) {
            int count = ActionView.getActionResult(view).formItems.size();
            for (int index = 0; index < count; index++) {
                // A form item that throws is skipped so the remaining items still appear.
                try {
                    ActionView.addFormItem(view, ActionView.getFormLayout(view), (ActionFormItem) ActionView.getActionResult(view).formItems.get(index), index);
                } catch (Exception exception) {
                }
            }

            ActionView.addFormFooter(view);
            LinearLayout linearlayout = new LinearLayout(ActionView.getHostActivity(view));
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
            linearlayout.setLayoutParams(layoutparams);
            linearlayout.setOrientation(0);
            // 53 is Gravity.TOP | Gravity.RIGHT, which aligns the buttons to the top right.
            linearlayout.setGravity(53);
            if (ActionView.getActionResult(view).actions != null && ActionView.getActionResult(view).actions.size() > 0) {
                for (int j = 0; j < ActionView.getActionResult(view).actions.size(); j++) {
                    Button button = new Button(ActionView.getHostActivity(view));
                    button.setBackgroundResource(0x7f020092);
                    button.setTextColor(view.getResources().getColor(0x7f08006f));
                    button.setText(((ActionItem) ActionView.getActionResult(view).actions.get(j)).title);
                    button.setTextSize(20F);
                    button.setPadding(60, 15, 60, 15);
                    ActionItem actionitem = (ActionItem) ActionView.getActionResult(view).actions.get(j);
                    ArrayList arraylist = ActionView.getActionResult(view).formItems;
                    button.setOnClickListener(new ActionButtonClickListener(this, actionitem, arraylist));
                    android.widget.LinearLayout.LayoutParams buttonParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                    buttonParams.setMargins(0, 20, 8, 0);
                    linearlayout.addView(button, buttonParams);
                    // The row is removed and added again for each button so it stays once, at the
                    // end of the form, after each addition.
                    ActionView.getFormLayout(view).removeView(linearlayout);
                    android.widget.LinearLayout.LayoutParams rowParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
                    ActionView.getFormLayout(view).addView(linearlayout, rowParams);
                }

            }
        } else {
            ActionView.addResultContent(view, ActionView.getFormLayout(view), ActionView.getActionResult(view));
        }
        ActionResult actionResult = ActionView.getActionResult(view);
        ActionView.getHostActivity(view).updateTitle(actionResult.title, null);
        // The layout must be marked ready before a pending result is replayed. Otherwise a result
        // arriving now would be stored as pending again.
        ActionView.setLayoutReady(view, Boolean.valueOf(true));
        // Deliver an activity result that arrived before the layout was ready
        if (ActionView.hasPendingResult(view)) {
            view.handleActivityResult(ActionView.getPendingRequestCode(view), ActionView.getPendingResultCode(view), ActionView.getPendingData(view));
            // The flag is cleared after delivery so the same result is not replayed.
            ActionView.setHasPendingResult(view, Boolean.valueOf(false));
        }
    }
}
