package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeiboDetailPageView;

/**
 * Negative button: closes the activity that hosts the detail view.
 */
final class FinishActivityListener implements
        android.content.DialogInterface.OnClickListener {

    FinishActivityListener(ErrorDialogTask3 e) {
        dialogTask = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WeiboDetailPageView.getActivity(dialogTask.loader.weiboDetailView).finish();
    }

    private ErrorDialogTask3 dialogTask;

}
