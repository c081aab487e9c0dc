/*
 * Hands an options menu to ContentShowView and rebuilds it.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3503308.view.ContentShowView;

public class MenuUpdater
{
    public final ContentShowView view;
    
    public MenuUpdater(final ContentShowView view) {
        this.view = view;
    }
    
    public void updateMenu(final Menu menu) {
        this.view.mMenu = menu;
        // reloadMenu gets true only when the view's OrgURL is not the empty string.
        this.view.reloadMenu(!this.view.OrgURL.equals(""));
    }
}
