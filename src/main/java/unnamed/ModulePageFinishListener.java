/*
 * Exit button of the module page error dialog: finishes the activity hosting the page view, which
 * it reaches through the dialog task's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.ModulePageView;

final class ModulePageFinishListener
        implements DialogInterface.OnClickListener
{
    private ModulePageErrorDialog dialog;

    ModulePageFinishListener(ModulePageErrorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        ModulePageView.getActivity(this.dialog.loader.pageView).finish();
    }
}
