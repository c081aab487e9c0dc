/*
 * On each click, the number in the MyRange's text field goes up by one while it is below both
 * 99999 and the range's max. The cursor moves to the end and the increase listener, if set, gets
 * the new value. With max 10, "10" stays 10 and the listener still gets 10. Text that does not
 * parse becomes "1" and no listener is called.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.component.MyRange;

public final class MyRangeIncrementListener implements View.OnClickListener {
	private MyRange range;

	public MyRangeIncrementListener(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onClick(View view) {
		try {
			if ((Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < 99999)
					&& (Integer.parseInt(MyRange.getEditText(this.range).getText()
							.toString()) < MyRange.getMax(this.range)))
				MyRange.getEditText(this.range).setText(
						String.valueOf(1 + Integer
								.parseInt(MyRange.getEditText(this.range).getText()
										.toString())));
			MyRange.getEditText(this.range).setSelection(
					MyRange.getEditText(this.range).getText().length());
			if (MyRange.getOnIncreaseListener(this.range) != null) {
				MyRange.getOnIncreaseListener(this.range).onValueChanged(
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
