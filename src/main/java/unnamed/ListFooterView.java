/*
 * Footer view for an XListView that shows the load-more state. The constructor inflates
 * listview_footer and keeps its loading area, end area and status text. setState switches their
 * visibility and text. The bottom-margin methods and collapse/expand resize the loading area
 * through its layout params.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.XListView;

public final class ListFooterView extends LinearLayout {
	/**
	 * Values passed to setState. Any other value falls through to the last branch.
	 */
	private static final int NORMAL = 0;
	private static final int READY = 1;
	private static final int LOADING = 2;

	private Context context;
	private View loadingLayout;
	private View endLayout;
	private TextView statusText;

	public ListFooterView(XListView listView, Context context) {
		super(context);
		this.context = context;
		LinearLayout container = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.listview_footer, null);
		this.addView(container);
		container.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.loadingLayout = container.findViewById(R.id.loading_layout);
		this.endLayout = container.findViewById(R.id.end_layout);
		this.statusText = (TextView) container.findViewById(R.id.end_text);
	}

	public final void setState(int state) {
		// Both views start invisible, and each branch then shows what its state needs. For
		// example, LOADING shows both views and keeps whatever text was set before.
		this.statusText.setVisibility(View.INVISIBLE);
		this.endLayout.setVisibility(View.INVISIBLE);
		if (state == READY) {
			this.statusText.setVisibility(View.VISIBLE);
			this.statusText.setText(R.string.listview_loadmore_ready);
		} else if (state == LOADING) {
			this.endLayout.setVisibility(View.VISIBLE);
			this.statusText.setVisibility(View.VISIBLE);
		} else if (state == NORMAL) {
			// GONE instead of the default INVISIBLE, so in NORMAL the views take no space.
			this.statusText.setVisibility(View.GONE);
			this.endLayout.setVisibility(View.GONE);
		} else {
			// Any unknown state, e.g. 3, shows the loadmore_normal text.
			this.statusText.setVisibility(View.VISIBLE);
			this.statusText.setText(R.string.listview_loadmore_normal);
		}
	}

	public final void setBottomMargin(int bottomMargin) {
		// Negative margins are ignored and the current margin stays.
		if (bottomMargin < 0)
			return;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.loadingLayout
				.getLayoutParams();
		layoutParams.bottomMargin = bottomMargin;
		this.loadingLayout.setLayoutParams(layoutParams);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.loadingLayout
				.getLayoutParams()).bottomMargin;
	}

	public final void collapse() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.loadingLayout
				.getLayoutParams();
		// Height 0 hides the loading area while keeping it in the layout.
		layoutParams.height = 0;
		this.loadingLayout.setLayoutParams(layoutParams);
	}

	public final void expand() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.loadingLayout
				.getLayoutParams();
		// WRAP_CONTENT gives the loading area back its natural height.
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		this.loadingLayout.setLayoutParams(layoutParams);
	}
}
