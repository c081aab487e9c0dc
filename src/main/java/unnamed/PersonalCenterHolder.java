/*
 * Adapts a personal-centre page for a list view. Row 0 shows the account header, and each later
 * row shows two consecutive entries side by side. Both the count and each row read the page's
 * items afresh through WeShopPersonalCenterView.getCenterInfo, so the adapter keeps no copy and
 * follows whatever page the view currently holds. Each call inflates a fresh row and binds a new
 * holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.component.RoundImageView;
import cn.zhui.client3503308.view.WeShopPersonalCenterView;

import java.util.List;

/** A personal centre's list: the owner's header, then its entries two to a row. */
public final class PersonalCenterHolder extends BaseAdapter {
	final BaseActivity activity;
	final WeShopPersonalCenterView view;

	public PersonalCenterHolder(BaseActivity activity, WeShopPersonalCenterView view) {
		this.activity = activity;
		this.view = view;
	}

	private List items() {
		return WeShopPersonalCenterView.getCenterInfo(view).data.items;
	}

	public int getCount() {
		// Counts one header row plus the entries paired up, rounding up. For example, 5 entries
		// give 1 + (5+1)/2 = 4 rows, and 4 entries give 1 + 5/2 = 3 rows.
		return 1 + (items().size() + 1) / 2;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (position == 0) {
			PageResult.Account account = WeShopPersonalCenterView.getCenterInfo(view).account;
			View row = inflater.inflate(R.layout.personal_center_header, parent, false);
			PersonalCenterHeaderHolder h = new PersonalCenterHeaderHolder(view);
			h.avatar = (RoundImageView) row.findViewById(R.id.pc_header_avatar);
			h.nameText = (TextView) row.findViewById(R.id.pc_header_name);
			h.vipBadge = (LayoutImageView) row.findViewById(R.id.pc_header_vip);
			h.levelText = (TextView) row.findViewById(R.id.pc_header_level);
			h.pointsText = (TextView) row.findViewById(R.id.pc_header_points);
			h.balanceText = (TextView) row.findViewById(R.id.pc_header_balance);
			// The avatar URL is built with zero width and height. The VIP badge is removed from
			// layout (GONE) for non-VIP accounts.
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, account.avatarUrl, 0, 0), h.avatar, 0, 0, null, 0);
			h.nameText.setText(account.name);
			h.vipBadge.setVisibility(account.vip ? View.VISIBLE : View.GONE);
			h.levelText.setText(account.level);
			h.pointsText.setText(account.points);
			h.balanceText.setText(account.balance);
			return row;
		}
		View row = inflater.inflate(R.layout.personal_center_row, parent, false);
		PersonalCenterOrderHolder h = new PersonalCenterOrderHolder(view);
		h.firstLayout = (LinearLayout) row.findViewById(R.id.pc_row_first);
		h.firstIcon = (ImageView) row.findViewById(R.id.pc_row_first_icon);
		h.firstTitle = (TextView) row.findViewById(R.id.pc_row_first_title);
		h.thirdTitle = (TextView) row.findViewById(R.id.pc_row_first_price);
		h.secondLayout = (LinearLayout) row.findViewById(R.id.pc_row_second);
		h.secondIcon = (ImageView) row.findViewById(R.id.pc_row_second_icon);
		h.secondTitle = (TextView) row.findViewById(R.id.pc_row_second_title);
		h.fourthTitle = (TextView) row.findViewById(R.id.pc_row_second_price);
		// Row p (p ≥ 1) shows entries 2p-2 and 2p-1. For example, row 1 shows entries 0 and 1, and
		// row 3 shows entries 4 and 5.
		PersonalCenterItem first = (PersonalCenterItem) items().get(2 * position - 2);
		bind(first, h.firstIcon, h.firstTitle, h.thirdTitle);
		h.firstLayout.setOnClickListener(new PersonalCenterFirstItemListener(this, first));
		// With an odd count, the last row has no second entry. With 5 entries, row 3 holds entry 4
		// alone, because size 5 is not greater than 2·3-1 = 5. That row's second cell is made
		// INVISIBLE, so it still takes up its space.
		if (items().size() > 2 * position - 1) {
			PersonalCenterItem second = (PersonalCenterItem) items().get(2 * position - 1);
			bind(second, h.secondIcon, h.secondTitle, h.fourthTitle);
			h.secondLayout.setOnClickListener(new PersonalCenterSecondItemListener(this, second));
		} else
			h.secondLayout.setVisibility(View.INVISIBLE);
		return row;
	}

	private void bind(PersonalCenterItem item, ImageView icon, TextView title, TextView price) {
		// An entry with no images loads from an empty image path, and an entry with no price shows
		// empty price text.
		String image = item.images.isEmpty() ? "" : String.valueOf(item.images.get(0));
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, image, 0, 0), icon, 0, 0, null, 0);
		title.setText(item.title);
		price.setText(item.price == null ? "" : item.price.getText());
	}
}
