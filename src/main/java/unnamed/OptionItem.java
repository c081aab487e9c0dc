/*
 * Pairs a row label with an action code, which OptionListAdapter uses as the item id and to choose
 * the row's click listener.
 */
package unnamed;

import cn.zhui.client3503308.OptionListActivity;

public final class OptionItem {
    String label = "";
    int action = 0;

    public OptionItem(OptionListActivity optionListActivity, String label, int action) {
        this.label = label;
        this.action = action;
    }
}
