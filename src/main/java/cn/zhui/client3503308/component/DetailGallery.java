package cn.zhui.client3503308.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A gallery that other threads may step: each move is done on the UI thread. */
public class DetailGallery extends Gallery {
	public DetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void moveNext() {
		step(1);
	}

	public void movePrevious() {
		step(-1);
	}

	/**
	 * Posting lets any thread call this, since the step runs on the UI thread. A step past either
	 * end is ignored.
	 */
	private void step(final int by) {
		post(() -> {
			int next = getSelectedItemPosition() + by;
			if (next >= 0 && next < getCount())
				setSelection(next, true);
		});
	}
}
