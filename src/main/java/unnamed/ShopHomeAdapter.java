/*
 * Adapter for the shop home list, where each row shows two products side by side from one
 * ShopItemPair. For each row it sizes both image boxes from the screen's content width, asks the
 * image loader for a slightly larger square image, fills in title and price, and wires
 * ShopLeftClickListener or ShopRightClickListener to each product. A pair with no right product
 * hides the right half while keeping its space.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {

	/**
	 * The screen whose content width drives every cell and image size.
	 */
	private WeShopShopHomeView homeView;
	private LayoutInflater inflater;
	/**
	 * The activity that supplies the inflater, the image loader and the dp conversions.
	 */
	BaseActivity activity;
	/**
	 * Raw list of ShopItemPair, cast per row in getView.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList items = new ArrayList();

	@SuppressWarnings("rawtypes")
	public ShopHomeAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList items) {
		this.homeView = view;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(this.activity);
	}
	
	@SuppressWarnings("rawtypes")
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PersonalCenterItem left, right;
		View view = convertView;
		ShopHomeHolder holder = null;
		// Each position holds one pair, so a single row binds two products.
		left = ((ShopItemPair)(items.get(position))).left;
		right = ((ShopItemPair)(items.get(position))).right;
		// Only a null convertView is inflated. A recycled row reuses the ShopHomeHolder in its
		// tag.
		if (view == null) {
			holder = new ShopHomeHolder(homeView);
			view = inflater.inflate(cn.zhui.client3503308.R.layout.shop_row, null);
			holder.leftRow = (LinearLayout) view.findViewById(cn.zhui.client3503308.R.id.shop_left_row);
			holder.leftImage = (ImageView) view.findViewById(cn.zhui.client3503308.R.id.shop_left_row_image);
			holder.leftTitle = (TextView) view.findViewById(cn.zhui.client3503308.R.id.shop_left_row_title);
			holder.leftPrice = (TextView) view.findViewById(cn.zhui.client3503308.R.id.shop_left_row_price);
			holder.leftImageBox = (RelativeLayout) view.findViewById(cn.zhui.client3503308.R.id.shop_left_row_image_box);
			holder.rightImageBox = (RelativeLayout) view.findViewById(cn.zhui.client3503308.R.id.shop_right_row_image_box);
			holder.rightRow = (LinearLayout) view.findViewById(cn.zhui.client3503308.R.id.shop_right_row);
			holder.rightImage = (ImageView) view.findViewById(cn.zhui.client3503308.R.id.shop_right_row_image);
			holder.rightTitle = (TextView) view.findViewById(cn.zhui.client3503308.R.id.shop_right_row_title);
			holder.rightPrice = (TextView) view.findViewById(cn.zhui.client3503308.R.id.shop_right_row_price);
			view.setTag(holder);
		} else {
			holder = (ShopHomeHolder)view.getTag();
		}
		if (left == null) {
			view = null;
		} else {
			RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
			LinearLayout.LayoutParams leftImageBoxParams = (LinearLayout.LayoutParams)holder.leftImageBox.getLayoutParams();
			// If getContentWidth returns 720 and dipToPx(30) returns 60, both the image and its
			// box get a height of (720 - 60) / 2 = 330. Integer division drops an odd remainder.
			leftImageParams.height = (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 30.0F)) / 2;
			leftImageBoxParams.height = (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 30.0F)) / 2;
			// The changed params are set back so the layout applies the new height.
			holder.leftImageBox.setLayoutParams(leftImageBoxParams);
			holder.leftImage.setLayoutParams(leftImageParams);
			// The request size uses a 15 dp margin instead of 30. With dipToPx(15) = 30 that gives
			// (720 - 30) / 2 = 345, a square a little larger than the 330 box. Only the product's
			// first image is used, so the product needs at least one.
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) left.images.get(0), (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 15.0F)) / 2), 
					holder.leftImage, (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 15.0F)) / 2, null, 0);
			holder.leftTitle.setText(left.title);
			holder.leftPrice.setText(left.price.getText());
			// The listener is recreated on each bind, so a recycled row opens the product it now
			// shows.
			holder.leftRow.setOnClickListener(new ShopLeftClickListener(this, left));
			if (right == null) {
				// INVISIBLE, unlike GONE, still takes up layout space, so the left cell keeps its
				// place.
				holder.rightRow.setVisibility(View.INVISIBLE);
			} else {
				// Set back to VISIBLE because the recycled row may have hidden this half for an
				// earlier pair.
				holder.rightRow.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
				LinearLayout.LayoutParams rightImageBoxParams = (LinearLayout.LayoutParams)holder.rightImageBox.getLayoutParams();
				// The right cell takes the same heights and image sizes as the left cell.
				rightImageParams.height = (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 30.0F)) / 2;
				rightImageBoxParams.height = (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 30.0F)) / 2;
				holder.rightImageBox.setLayoutParams(rightImageBoxParams);
				holder.rightImage.setLayoutParams(rightImageParams);
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) right.images.get(0), (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 15.0F)) / 2), 
						holder.rightImage, (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(homeView) - AppUtils.dipToPx(activity, 15.0F)) / 2, null, 0);
				holder.rightTitle.setText(right.title);
				holder.rightPrice.setText(right.price.getText());
				holder.rightRow.setOnClickListener(new ShopRightClickListener(this, right));
			}
		}
		return view;
	}	
}
