/*
 * Feeds a grid of evaluation photos from a list of AlbumPhoto entries. Whatever the list's last
 * element holds, its cell shows the add-photo image and opens EvaluationPhotoClickListener. Every
 * other cell shows the photo at its path.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

import java.util.ArrayList;

/** The chosen photos of an evaluation; the last cell adds more. */
public final class PicGridAdapter extends BaseAdapter {
	private final WeShopEvaluationView view;
	private final ArrayList pics;

	public PicGridAdapter(WeShopEvaluationView view, ArrayList pics) {
		this.view = view;
		this.pics = pics;
	}

	public AlbumPhoto getPicItem(int position) {
		return (AlbumPhoto) pics.get(position);
	}

	public int getCount() {
		return pics.size();
	}

	public Object getItem(int position) {
		return pics.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call creates a new ImageView. Photo cells decode their file with BitmapFactory at
		// full size on every bind.
		ImageView image = new ImageView(parent.getContext());
		if (position == pics.size() - 1) {
			image.setImageResource(R.drawable.evaluation_add_pic);
			image.setOnClickListener(new EvaluationPhotoClickListener(view));
		} else
			image.setImageBitmap(BitmapFactory.decodeFile(getPicItem(position).path));
		return image;
	}
}
