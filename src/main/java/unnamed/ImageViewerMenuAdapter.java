/*
 * Supplies the image viewer's menu rows from a list of ActionItem objects. Rows are reused through
 * a ViewHolder kept in each view's tag. Each row's look and click action depend on the item's
 * type: 100 gets the home icon and title with MainNavigationListener, and 105 gets the refresh
 * icon and title with RefreshClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.ImageViewerActivity;
import cn.zhui.client3503308.R;

import java.util.ArrayList;

public final class ImageViewerMenuAdapter extends BaseAdapter {
  /**
   * Package-visible because MainNavigationListener starts activities from this context.
   */
  Context context;
  private LayoutInflater inflater;
  private ArrayList items;
  /**
   * Package-visible because RefreshClickListener reloads this activity's page.
   */
  final ImageViewerActivity activity;

  public ImageViewerMenuAdapter(final ImageViewerActivity activity, Context context, ArrayList items) {
    this.activity = activity;
    this.context = context;
    this.items = items;
    this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // The position doubles as the id, so ids change when the list changes.
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    ViewHolder holder;
    // A recycled view is reused only when its tag is a ViewHolder. Otherwise a new row is inflated
    // and tagged.
    if (view != null && view.getTag() != null && view.getTag() instanceof ViewHolder) {
      holder = (ViewHolder)view.getTag();
    } else {
      holder = new ViewHolder(this);
      view = this.inflater.inflate(R.layout.viewer_menu_item, null);
      holder.icon = (ImageView)view.findViewById(R.id.viewer_menu_icon);
      holder.title = (TextView)view.findViewById(R.id.weshop_comment_item_name);
      view.setTag(holder);
    }

    ActionItem item = (ActionItem)this.items.get(position);

    // Items of any other type get no icon, title or listener set here.
    switch (item.type) {
    case 100:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.viewer_home));
      holder.title.setText(this.activity.getResources().getString(R.string.viewer_home));
      // A new listener is created each time the row is bound.
      view.setOnClickListener(new MainNavigationListener(this));
      break;
    case 105:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.viewer_refresh));
      holder.title.setText(this.activity.getResources().getString(R.string.viewer_refresh));
      view.setOnClickListener(new RefreshClickListener(this));
      break;
    }

    return view;
  }
}
