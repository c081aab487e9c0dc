/*
 * Click handler for a choice list built from a result's actions: the first indexes launch the
 * matching ActionItem, and the index right after them retries the fetch unless the result is
 * fatal.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryResultChoiceListener implements OnClickListener {
	
	private CListGalleryView galleryView;
	private ActionResult2 info;
	private Context context;
	private CharSequence[] items;

	public GalleryResultChoiceListener(CListGalleryView galleryView, ActionResult2 info, Context context, CharSequence[] items) {
		this.galleryView = galleryView;
		this.info = info;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which){
		// With two actions, indexes 0 and 1 launch actions, 2 retries when not fatal, and any
		// other index does nothing.
		if(which < info.actions.size()){
			ActionLauncher.launch(context, (ActionItem)info.actions.get(which), null);
		}else if(which == info.actions.size() && !info.fatal){
			// the entry after the actions retries the fetch
			new Thread(CListGalleryView.getFetchTask(galleryView)).start();
		}
	}

}
