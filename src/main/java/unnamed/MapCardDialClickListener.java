/*
 * Click handler for the map card's phone row. It opens the phone dialer with the card's number
 * filled in.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3503308.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener
{
    private MapCardRunnable parent;
    
    MapCardDialClickListener(final MapCardRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final View v) {
        // ACTION_DIAL only shows the dialer with a "tel:" URI; the user still places the call. The
        // number is read at click time.
        this.parent.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MapCardActivity.getCard(this.parent.activity).phone)));
    }
}
