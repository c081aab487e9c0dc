package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A form item's input on screen (EditText or Spinner) and, for a spinner, its options. */
public class FormField {
	public View input;
	public ActionFormItem formItem;
	/** The spinner's options (CatalogEntry), in the adapter's order. */
	public ArrayList options;

	public FormField(ActionFormItem formItem, View input, ArrayList options) {
		this.formItem = formItem;
		this.input = input;
		// The list is stored as given, not copied, so it must keep the adapter's order.
		this.options = options;
	}
}
