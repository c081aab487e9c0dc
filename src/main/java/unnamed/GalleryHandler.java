/*
 * Handler subclass whose handleMessage only defers to Handler's default, so no message type gets
 * special handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryHandler extends Handler {
	
	public GalleryHandler(CListGalleryView list) {
		
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}
