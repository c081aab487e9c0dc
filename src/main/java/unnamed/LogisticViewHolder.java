/*
 * Caches one logistic row's four child views for LogisticAdapter; the constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopLogisticView;

public final class LogisticViewHolder {

    TextView contentText;
    RelativeLayout rowLayout;
    TextView dayText;
    TextView timeText;

    LogisticViewHolder(WeShopLogisticView weShopLogisticView) {
    }
}
