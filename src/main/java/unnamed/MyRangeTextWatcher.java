/*
 * Keeps the MyRange text field within bounds as the user types and reports each parsed value.
 * onTextChanged keeps the first five characters of longer text, replaces a number above max with
 * max, and moves the cursor to the end. afterTextChanged passes the parsed number to the change
 * listener and ignores text that does not parse.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3503308.component.MyRange;

public final class MyRangeTextWatcher implements TextWatcher {
	private MyRange range;

	public MyRangeTextWatcher(MyRange range) {
		this.range = range;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		try {
			if (MyRange.getOnChangeListener(this.range) != null)
				MyRange.getOnChangeListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range)
						.getText().toString()));
			return;
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
		// Calling setText here fires this watcher again, so the corrected text is checked once
		// more. With max 50, typing "123" becomes "50".
		if (text.length() > 5)
			MyRange.getEditText(this.range).setText(text.subSequence(0, 5));
		else if ((text.length() != 0)
				&& (Integer.parseInt(text.toString()) > MyRange
						.getMax(this.range)))
			MyRange
					.getEditText(this.range).setText(
							String.valueOf(
									MyRange.getMax(this.range)));
		MyRange.getEditText(this.range).setSelection(
				MyRange.getEditText(this.range).getText().length());
	}
}
