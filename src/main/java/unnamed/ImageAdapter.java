/*
 * Feeds an image grid in which each position shows one image item from the screen's image list,
 * loaded through the activity's image loader at the screen's item width. Tapping an image goes to
 * ImageClickListener, which reloads the screen from page one with that image's id as the target.
 * The list field can be swapped and the adapter notified when pages are appended.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.component.MyGridImageView;
import cn.zhui.client3503308.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter {

	
	final CListGridImgTxtView gridView;
	private BaseActivity activity;
	/**
	 * Reassigned with the screen's current image list before notifyDataSetChanged when the list
	 * grows or a trailing loading entry is removed.
	 */
	ArrayList images;

	ImageAdapter(CListGridImgTxtView view,BaseActivity activity)
	{
		gridView = view;
		images=CListGridImgTxtView.getImageList(view);
		this.activity=activity;
	}

	public final int getCount() {
		return images.size();
	}

	public final Object getItem(int position) {
		return images.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {


		ImageItem item = null;
		MyGridImageView child = null;
		if (convertView != null){
			child = (MyGridImageView) convertView;
		}
		else {
			//每个ImageView
			item = (ImageItem)images.get(position);
			// Only checked when a new view would be built; child is still null at this point, so a
			// null item returns null.
			if(item==null){
				
				return child;
				
			}
			child = new MyGridImageView(activity,true);
			// The cell height is the item width plus 30 pixels, so a width of 200 gives a 200 by
			// 230 cell.
			child.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getItemWidth(gridView), CListGridImgTxtView.getItemWidth(gridView)+30));
			child.setAdjustViewBounds(false);
			child.setScaleType(ImageView.ScaleType.CENTER);

		}

		
		// Read again here because a recycled view skips the branch above that first reads the
		// item.
		item = (ImageItem)images.get(position);

		activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, 
				                                                         item.imageUrl,CListGridImgTxtView.getItemWidth(gridView), 0),
		                                                         child,activity.defaultImage,CListGridImgTxtView.getItemWidth(gridView),0,null,0);
		
		child.setClickable(true);
		child.setOnClickListener(new ImageClickListener(this,item));
		return child;

	}
	
	
	
	
}
