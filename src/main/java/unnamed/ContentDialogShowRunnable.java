/*
 * Runnable that creates and shows a prepared alert dialog when it is run, on whatever thread runs
 * it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentDialogShowRunnable implements Runnable {
    private AlertDialog.Builder dialogBuilder;
   
    public ContentDialogShowRunnable(ContentShowView view,AlertDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
    
    	 // Each run creates a fresh dialog from the same builder.
    	 dialogBuilder.create().show();
    }
}
