/*
 * Runs one action request off the main thread and then shows its result. The constructor opens a
 * loading dialog, doInBackground fetches an ActionResult through ApiClient, and onPostExecute
 * picks where the result goes. Depending on mode, the result opens a BaseActivity screen, is
 * started for a result, or is bound into a new ActionView inside the given container. Failures
 * become a message on the calling activity. The dialog is dismissed once that choice has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.view.ActionView;

public final class ActionExecuteTask extends AsyncTask<Void, Void, ActionResult> {
    private ActionItem item;
    private ActionResult result;
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    private String param;
    private LoadingDialog progressDialog;
    private int mode;
    private InnerItem innerItem;
    private Intent intent;
    private int shareType;
    private LayoutRelative container;

    /**
     * The dialog is created and shown here, on the caller's thread, before execute is called. Mode
     * decides the outcome: 0 starts a screen, 1 starts it for a result, and a negative value
     * builds an inline view. For the inline view, container and layoutParams must be set.
     */
    public ActionExecuteTask(Context context, ActionItem item, String param, int shareType, int mode,
            InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.shareType = shareType;
        this.param = param;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    /**
     * The request parameter is the item's actionParam with param appended, e.g. "&a=1" and "&b=2"
     * give "&a=1&b=2". If the call throws, the trace is printed and the field keeps its earlier
     * value, which is null on a first run.
     */
    private ActionResult fetchResult() {
        try {
            this.result = ApiClient.requestAction(this.context, this.item.type, this.item.actionId, this.item.sourceId, this.item.actionParam + this.param, this.item, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.result;
    }

    @Override
    protected final ActionResult doInBackground(Void... params) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(ActionResult result) {
        // This reads the field, not the parameter, but both hold the same object, since
        // doInBackground returns the field.
        if (this.result != null) {
            if (this.result.status.success) {
                // A positive mode other than 1 builds the intent but starts nothing.
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ApiFormShowList", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.type);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    this.intent.putExtra("ShareType", this.shareType);
                    if (!this.item.keepHistory) {
                        // The opened screen is not kept on the back stack.
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, ActionLauncher.REQUEST_PAGE);
                    }
                } else {
                    ActionView actionView = new ActionView(this.context);
                    actionView.setLayoutParams(this.layoutParams);
                    // The context must be a BaseActivity here, and an Activity in both message
                    // branches.
                    actionView.bind((BaseActivity) this.context, this.item, this.result, 0);
                    this.container.addView(actionView);
                }
            } else {
                ActionLauncher.showMessage((Activity) this.context, this.result.status.message, this.result.status);
            }
        } else {
            // Reached when the request threw or gave no result, so the generic data_error string
            // is shown.
            ActionLauncher.showMessage((Activity) this.context, this.context.getString(R.string.data_error), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
