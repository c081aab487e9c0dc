/*
 * Adapter over the receiver list held by the address-management screen. It reads that list through
 * the screen on every call rather than keeping its own copy. Each row shows name, phone, postcode,
 * address and a default badge. Tapping the name returns that receiver to the caller through
 * ReceiverSelectClickListener, and tapping the phone opens the edit page through
 * ReceiverEditClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {

	/**
	 * The address screen, package-visible so the row listeners can reach its dialog and receiver
	 * list.
	 */
	final WeShopReceiverAddressMgtView view;
	/**
	 * The activity used for inflation and by the row listeners to start a page or finish with a
	 * result.
	 */
	BaseActivity activity;

	private LayoutInflater inflater;

	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getReceiverList(view).items.size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopReceiverAddressMgtView.getReceiverList(view).items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ReceiverAddressHolder holder = null;
		
		// Only a null convertView is inflated. A recycled view is expected to carry the
		// ReceiverAddressHolder tagged below.
		if (convertView == null) {
			view = inflater.inflate(cn.zhui.client3503308.R.layout.receiver_address_row, null);
			holder = new ReceiverAddressHolder(this.view);
			holder.nameText = (TextView)view.findViewById(cn.zhui.client3503308.R.id.receiver_row_name);
			holder.phoneText = (TextView)view.findViewById(cn.zhui.client3503308.R.id.receiver_row_phone);
			holder.postcodeText = (TextView)view.findViewById(cn.zhui.client3503308.R.id.receiver_row_postcode);
			holder.addressText = (TextView)view.findViewById(cn.zhui.client3503308.R.id.receiver_row_address);
			holder.defaultBadge = (TextView)view.findViewById(cn.zhui.client3503308.R.id.receiver_row_default_badge);
			view.setTag(holder);
		} else {
			
			holder = (ReceiverAddressHolder)convertView.getTag();
		}
		
		ReceiverInfo info = ((ReceiverInfo)WeShopReceiverAddressMgtView.getReceiverList(this.view).items.get(position));

		
		
		// The badge visibility is set in both branches because a recycled row keeps the previous
		// receiver's state.
		if (info.isDefault) {
			// 默认联系人
			holder.defaultBadge.setVisibility(View.VISIBLE);
		} else {
			// 非默认联系人
			holder.defaultBadge.setVisibility(View.GONE);
		}
		
		// All four texts are overwritten and both click listeners are recreated with this position
		// on every bind. This keeps a recycled row from holding another receiver's data or target.
		holder.nameText.setText(info.receiverName);
		holder.phoneText.setText(info.mobileNumber);
		holder.postcodeText.setText(info.postCode);
		holder.addressText.setText(info.address);
		
		// 设置收货人姓名点击事件监听
		holder.nameText.setOnClickListener(new ReceiverSelectClickListener(this, position));
		// 设置收货人电话点击事件监听
		holder.phoneText.setOnClickListener(new ReceiverEditClickListener(this, position));		
		
		return view;
	
	}
}
