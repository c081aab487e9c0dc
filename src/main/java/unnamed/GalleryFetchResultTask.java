/*
 * Posted to the gallery view's handler when a fetch returns a result marked unsuccessful, it
 * passes the hosting activity and that result to the view's showResult.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

final class GalleryFetchResultTask implements Runnable {
	private GalleryFetchTask task;
	private ActionResult2 info;
	private String text;

	GalleryFetchResultTask(GalleryFetchTask task, ActionResult2 info,
			String text) {
		this.task = task;
		this.info = info;
		this.text = text;
	}

	public final void run() {
		task.galleryView.showResult(CListGalleryView.getActivity(task.galleryView),this.info);
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", this.text);
		list.add(map);
	}
}
