/*
 * Uploads one chosen photo in the background through ApiClient.uploadPic. On success it sets the
 * photo's type and adds the returned picture id to the view's groups as a new PicGroup.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.view.WeShopEvaluationView;

/** Uploads the chosen photo at the index; once the server has it, the evaluation has its picture. */
public final class PicUploadTask extends AsyncTask<Void, Void, String> {
	private final WeShopEvaluationView view;
	private final AlbumPhoto photo;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		// The photo is read from the adapter when the task is built, so later changes to the list
		// do not change which photo is uploaded.
		this.photo = WeShopEvaluationView.getPicAdapter(view).getPicItem(index);
	}

	@Override
	protected String doInBackground(Void... unused) {
		try {
			return ApiClient.uploadPic(WeShopEvaluationView.getActivity(view), photo.path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String picId) {
		// An exception from the upload becomes a null id. That case shows the upload-failed
		// message and leaves both the photo and the groups unchanged.
		if (picId == null) {
			WeShopEvaluationView.showError(view, WeShopEvaluationView.getActivity(view),
					WeShopEvaluationView.getActivity(view).getString(cn.zhui.client3503308.R.string.evaluation_upload_failed));
			return;
		}
		photo.type = 100;
		WeShopEvaluationView.getPicGroups(view).add(new PicGroup(new PicInfo(picId)));
	}
}
