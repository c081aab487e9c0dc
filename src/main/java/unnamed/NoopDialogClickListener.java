/*
 * Dialog button listener that does nothing; pressing its button simply closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.BaseActivity;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener
{
    
    public NoopDialogClickListener(final BaseActivity activity) {
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
