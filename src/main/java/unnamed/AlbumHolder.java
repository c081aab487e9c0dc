package unnamed;

import cn.zhui.client3503308.view.WeShopAlbumView;

/** Holds the album view for its camera button. */
public final class AlbumHolder {
	final WeShopAlbumView albumView;

	public AlbumHolder(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	/** The camera button's listener. */
	public android.view.View.OnClickListener captureListener() {
		// Returns a new listener on every call, each bound to this holder and so to its album
		// view.
		return new PhotoCaptureListener(this);
	}
}
