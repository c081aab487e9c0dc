/*
 * Map card screen. It inflates its layout and stores each child view in the activity through
 * static setters. It then asks the activity to load the card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.MapCardActivity;
import cn.zhui.client3503308.R;

public final class MapCardView extends LinearLayout
{
    public MapCardView(final MapCardActivity activity, final Context context) {
        super(context);
        this.inflate(context, R.layout.map_card, this);
        MapCardActivity.setImageView(activity, (ImageView)this.findViewById(R.id.map_card_image));
        MapCardActivity.setNameText(activity, (TextView)this.findViewById(R.id.map_card_name));
        MapCardActivity.setAddressText(activity, (TextView)this.findViewById(R.id.map_card_address));
        MapCardActivity.setDescriptionText(activity, (TextView)this.findViewById(R.id.map_card_description));
        MapCardActivity.setPhoneText(activity, (TextView)this.findViewById(R.id.map_card_phone));
        MapCardActivity.setPhoneLayout(activity, (RelativeLayout)this.findViewById(R.id.map_card_phone_row));
        // The card is loaded only after all setters ran, because filling the card reads these
        // views back from the activity.
        MapCardActivity.loadCard(activity);
    }
}
