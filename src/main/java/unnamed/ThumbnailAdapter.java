/*
 * List adapter for the detail page's thumbnail strip. It takes the thumbnail items from the view
 * once, at construction, and builds each row from the thumbnail_item layout. Each row reuses the
 * holder stored in a recycled row's tag, loads a 96-dip square image, sets the row text and
 * attaches a click listener for its item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList items;
    BaseActivity context;

    public ThumbnailAdapter(CommodityDetailPageView view, BaseActivity context)
    {
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Keeps the reference the view returns, so the adapter sees any later changes made to that
        // same list.
        items = CommodityDetailPageView.getThumbItems(view);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	ThumbnailHolder holder;
        ThumbnailItem item = (ThumbnailItem)items.get(position);
        // A null entry returns convertView unchanged, which is null when the row is not recycled.
        if(item != null)
        {
            // A recycled view without a tag gets a fresh layout, so only views built here are
            // reused.
            if((convertView == null) || (convertView.getTag() == null))
            {
                holder = new ThumbnailHolder(this, (byte)0);
                convertView = inflater.inflate(R.layout.thumbnail_item, null);
                holder.image = ((ImageView)convertView.findViewById(R.id.thumbnail_image));
                holder.text = ((TextView)convertView.findViewById(R.id.thumbnail_text));
                convertView.setTag(holder);
            } else
            {
                holder = (ThumbnailHolder) convertView.getTag();
            }
            // Rows with no image URL still call the loader, with an empty URL, size 0 and the
            // default image.
            if(!item.imageUrl.equals(""))
            {
            	int size = AppUtils.dipToPx(context, 96.0F);
            	context.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, item.imageUrl, size, size), holder.image, context.defaultImage, size, size, null, 0);
            } else
            {
            	context.imageLoader.loadImage(context, "", holder.image, context.defaultImage, 0, 0, null, 0);
            }
            // Empty text clears a recycled row's previous text.
            if(!item.text.equals(""))
                holder.text.setText(item.text);
            else
                holder.text.setText("");
            // A new listener is attached on every bind, so a recycled row clicks through to the
            // item it currently shows.
            convertView.setOnClickListener(new ThumbnailClickListener(this, item));
        }
        return convertView;
    }
}
