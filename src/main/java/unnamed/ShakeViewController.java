/*
 * Starts the shaker owned by the given CShakeView through its static accessor.
 */
package unnamed;

import cn.zhui.client3503308.view.CShakeView;

public class ShakeViewController
{
    public final CShakeView view;
    
    public ShakeViewController(final CShakeView view) {
        this.view = view;
    }
    
    public void startShake() {
        CShakeView.getShaker(this.view).start();
    }
}
