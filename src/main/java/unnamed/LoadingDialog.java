package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The "loading" dialog shown while a page is fetched. It may be dismissed from any thread. */
public final class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(cn.zhui.client3503308.R.string.loading));
		// Cancelable, so a back press closes it before the page finishes loading.
		dialog.setCancelable(true);
		return dialog;
	}

	@Override
	public void dismiss() {
		// Off the main thread, the dismissal is posted there, so the dialog may still be showing
		// when this returns.
		if (Looper.myLooper() == Looper.getMainLooper())
			super.dismiss();
		else
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					LoadingDialog.super.dismiss();
				}
			});
	}
}
