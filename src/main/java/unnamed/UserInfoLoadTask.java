/*
 * Loads the user info in the background behind a loading dialog, then acts on the result on the UI
 * thread. On success, a type of 0 or above opens BaseActivity with the user info and the action's
 * fields as extras. A negative type instead adds a WeShopUserInfoView to the given layout. A
 * failed status shows its own message, a null result shows the server error string, and the dialog
 * is dismissed after each of these paths.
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
import cn.zhui.client3503308.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private int type;
    private InnerItem innerItem;
    /**
     * Used only when type is negative: the info view is added to this layout with layoutParams.
     */
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private String plusParams;
    /**
     * Created and shown in the constructor, so the dialog appears as soon as the task is built,
     * even before execute is called.
     */
    private LoadingDialog progressDialog;
    private Intent intent;
    /**
     * Set by loadUserInfo on the background thread and read in onPostExecute, where it is the same
     * object as the result passed in.
     */
    private UserInfoResult userInfo;

    public UserInfoLoadTask(Context context, ActionItem item, String plusParams, int type, InnerItem innerItem,
            LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.type = type;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.plusParams = plusParams;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Runs off the UI thread; the params are ignored.
        return loadUserInfo();
    }

    @Override
    protected final void onPostExecute(Object userInfoResult) {
        UserInfoResult result = (UserInfoResult) userInfoResult;
        // A null result means the API call threw, with the exception caught in loadUserInfo, or it
        // returned null.
        if (result != null) {
            if (result.status.success) {
                // a negative type shows the info inline instead of opening an activity
                if (this.type >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("UserInfo", this.userInfo);
                    this.intent.putExtra("PlusParams", this.plusParams);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.type);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Unless the action asks to keep history, NO_HISTORY keeps the opened activity
                    // out of the back stack once the user leaves it.
                    if (!this.item.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Type 0 starts the activity plainly, and type 1 starts it for a result under
                    // ActionLauncher.REQUEST_PAGE; other non-negative types start nothing.
                    if (this.type == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.type == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, ActionLauncher.REQUEST_PAGE);
                    }
                } else {
                    WeShopUserInfoView infoView = new WeShopUserInfoView(this.context);
                    infoView.setLayoutParams(this.layoutParams);
                    // The context must be a BaseActivity here, and an Activity on the message
                    // paths, because of these casts.
                    infoView.bindUserInfo((BaseActivity) this.context, this.userInfo, this.plusParams);
                    this.layout.addView(infoView);
                }
            } else {
                ActionLauncher.showMessage((Activity) this.context, result.status.message, result.status);
            }
        } else {
            ActionLauncher.showMessage((Activity) this.context, this.context.getString(R.string.error_server), null);
        }
        // Dismissed after every branch, including both failure paths.
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }

    private UserInfoResult loadUserInfo() {
        try {
            // Exceptions are printed and swallowed, leaving userInfo null so that onPostExecute
            // takes the server-error path.
            this.userInfo = ApiClient.getUserInfo(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.userInfo;
    }
}
