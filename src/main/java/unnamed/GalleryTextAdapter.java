/*
 * Shows a list of ActionItem entries as text rows, each with an optional icon, and highlights the
 * row whose position equals the gallery view's selected index. Tapping a row's text goes to
 * GalleryTextClickListener, which selects that action and reloads the gallery.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryTextAdapter extends BaseAdapter {
	
	/**
	 * Package-private so GalleryTextClickListener can reach the gallery view.
	 */
	final CListGalleryView galleryView;
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list object itself, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	private ArrayList items;

	public GalleryTextAdapter(CListGalleryView galleryView, ArrayList items) {
		this.galleryView = galleryView;
		this.items = items;
		inflater = (LayoutInflater)CListGalleryView.getActivity(galleryView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem)items.get(position);
		// A null entry returns convertView unchanged, which is null when nothing is being
		// recycled.
		if(item == null){
			
		}else{
			View itemLayout = convertView; 
			TextItemHolder holder;
			// Only the tag is checked, since every row uses the same layout.
			if(itemLayout == null || itemLayout.getTag() == null){
				holder = new TextItemHolder(this);
				itemLayout = inflater.inflate(R.layout.itemlayout_gallery_text_default, null);
				holder.text = (TextView)itemLayout.findViewById(R.id.itemlayout_gallery_text_default_text);
				holder.icon = (ImageView)itemLayout.findViewById(R.id.itemlayout_gallery_text_default_icon);
				itemLayout.setTag(holder);
			}else{
				holder = (TextItemHolder)itemLayout.getTag();
			}
			// The colour is set on every bind because a recycled row may still carry the selected
			// colour.
			if(CListGalleryView.getSelectedIndex(galleryView) == position){
				holder.text.setTextColor(galleryView.getResources().getColor(R.color.textPopSelectColor));
			}else{
				holder.text.setTextColor(galleryView.getResources().getColor(R.color.textPopColor));
			}
			// Icon types 10 and 11 set the top and bottom icons. Other types clear any icon from a
			// recycled view.
			if(item.iconType == 10){
				holder.icon.setImageResource(R.drawable.btn_top);
			}else if(item.iconType == 11){
				holder.icon.setImageResource(R.drawable.btn_bottom);
			}else{
				holder.icon.setImageDrawable(null);
			}
			holder.text.setText(item.title);
			// A new listener is attached on each bind so a recycled row acts on its current item.
			holder.text.setOnClickListener(new GalleryTextClickListener(this, item));
			return itemLayout;
		}
		return convertView;
	}

}
