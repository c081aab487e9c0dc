/*
 * Writes every form field's current input into a Bundle, keyed by the field's form item name. An
 * EditText is saved as its text string, a Spinner as its selected position, and any other input
 * type is skipped.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3503308.view.ActionView;

import java.util.ArrayList;

public final class ActionStateSaver implements StateSaveCallback {
    private ActionView view;

    public ActionStateSaver(ActionView view) {
        this.view = view;
    }

    @Override
    public final void saveState(Bundle bundle) {
        // Fields sharing a name write to the same key, so the last one wins.
        for (FormField field : (ArrayList<FormField>) ActionView.getFormFields(view)) {
            if (field.input instanceof EditText) bundle.putString(field.formItem.name, ((EditText) field.input).getText().toString());
            else if (field.input instanceof Spinner) {
                bundle.putInt(field.formItem.name, ((Spinner) field.input).getSelectedItemPosition());
            }
        }
    }
}
