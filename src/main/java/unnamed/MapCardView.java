package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.MapCardActivity;

public final class MapCardView extends LinearLayout
{
    public MapCardView(final MapCardActivity activity, final Context context) {
        super(context);
        this.inflate(context, 2130903109, this);
        MapCardActivity.setImageView(activity, (ImageView)this.findViewById(2131362080));
        MapCardActivity.setNameText(activity, (TextView)this.findViewById(2131362008));
        MapCardActivity.setAddressText(activity, (TextView)this.findViewById(2131362085));
        MapCardActivity.setDescriptionText(activity, (TextView)this.findViewById(2131362083));
        MapCardActivity.setPhoneText(activity, (TextView)this.findViewById(2131362089));
        MapCardActivity.setPhoneLayout(activity, (RelativeLayout)this.findViewById(2131362087));
        MapCardActivity.loadCard(activity);
    }
}
