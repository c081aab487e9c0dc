/*
 * On each click, the number in the MyRange's text field goes down by one, never below 1, and the
 * cursor moves to the end. For example, "5" becomes "4", while "1" stays 1 but the decrease
 * listener is still told 1. Text that does not parse, such as "", is replaced with "1" and no
 * listener is called.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.component.MyRange;

public final class MyRangeDecrementListener implements View.OnClickListener {
	private MyRange range;

	public MyRangeDecrementListener(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onClick(View view) {
		try {
			int value = Integer
					.parseInt(MyRange.getEditText(this.range).getText().toString());
			if (value > 1) {
				MyRange.getEditText(this.range).setText(String.valueOf(value - 1));
				MyRange.getEditText(this.range).setSelection(
						MyRange.getEditText(this.range).getText().length());
			}
			if (MyRange.getOnDecreaseListener(this.range) != null) {
				MyRange.getOnDecreaseListener(this.range).onValueChanged(
						Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
			}
			return;
		} catch (NumberFormatException e) {
			MyRange.getEditText(this.range).setText("1");
			MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range)
					.getText().length());
		}
	}
}
