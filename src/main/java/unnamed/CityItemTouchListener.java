/*
 * Gives a city row touch feedback. A press paints the touch colour, and a move keeps it. Any other
 * action restores the resting colour, using the same level and position rules that CityListAdapter
 * uses when binding. Returning false leaves the event unconsumed, so the row's click listener
 * still fires.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {

	private CityListAdapter adapter;
	private int position;
	
	CityItemTouchListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The pressed colour stays until a release or cancel reaches the else branch below.
			v.setBackgroundColor(v.getResources().getColor(R.color.city_row_touch_color));
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

		} else {
			// At level 1 only row 0 is tinted. At level 2 row 0 is tinted and row 1 gets a
			// half-transparent tint. Every other row returns to white.
			switch (WeShopSelectCityView.getLevel(adapter.view)) {
			case 1:
				if (position == 0) {
					// The colour resource is read as a string so that its text can be parsed here,
					// and edited for the row 1 case.
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.selector_beijing)));
				} else {
					// 默认背景
					v.setBackgroundColor(Color.WHITE);
				}
				break;
			case 2:
				if (position == 0) {
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.selector_beijing)));
				} else if (position == 1) {
					// 半透明背景
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.selector_beijing).replace("#ff", "#7f")));
				} else {
					// 默认背景
					v.setBackgroundColor(Color.WHITE);
				}
				break;
			default:
				// 默认背景
				v.setBackgroundColor(Color.WHITE);
				break;
			}
			
		}
		// Not consuming the touch lets the view still deliver the click to CityItemClickListener.
		return false;
	}
}
