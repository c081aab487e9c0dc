package cn.zhui.client3503308.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list inside a scrolling page: as tall as all its rows. */
public class FullListView extends ListView {
	public FullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// MAX_VALUE >> 2 is about the largest size a MeasureSpec holds beside its mode bits, so
		// AT_MOST with it makes the list measure all its rows.
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
