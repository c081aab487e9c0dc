/*
 * Feeds the tab strip of the image-and-text grid screen from a list of actions. Each tab view is
 * inflated once, with its text and icon views cached in a TabHolder on the tag. On each bind, the
 * text color shows whether the position is the screen's selected tab, and the icon follows the tab
 * type. A TabClickListener for that tab is attached to the text. A null tab returns the convert
 * view unchanged, which may be null.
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
import cn.zhui.client3503308.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class TabAdapter extends BaseAdapter
{

  /**
   * Read by TabClickListener to select tabs and reload them on this screen.
   */
  final CListGridImgTxtView gridView;
  private ArrayList tabs;
  private LayoutInflater inflater;
  
  public TabAdapter(CListGridImgTxtView view,ArrayList tabs)
  {
      gridView=view;
      this.tabs = tabs;
      inflater = (LayoutInflater) CListGridImgTxtView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  public final int getCount()
  {
      return tabs.size();
  }
  public final Object getItem(int position)
  {
      return tabs.get(position);
  }
  public final long getItemId(int position)
  {
      return position;
  }
  public final View getView(int position, View convertView, ViewGroup parent)
  {
      ActionItem tab = (ActionItem)tabs.get(position);
         if(tab != null)
         {
            TabHolder holder;
            // Any view that already carries a tag is reused as a TabHolder; an untagged or missing
            // view gets a freshly inflated tab layout.
            if(convertView != null && convertView.getTag() != null)
            {
               holder = (TabHolder)convertView.getTag();
            }
            else
            {
               holder = new TabHolder(this);
               convertView = inflater.inflate(R.layout.list_tab_item, null);
               holder.textView = (TextView)convertView.findViewById(R.id.tab_text);
               holder.iconView = (ImageView)convertView.findViewById(R.id.ic_sub_tab);
               convertView.setTag(holder);
            }
            // The text color is set on both branches, so a recycled view never keeps a previous
            // selection color.
            if(CListGridImgTxtView.getSelectedTab(gridView) == position)

                holder.textView.setTextColor(gridView.getResources().getColor(R.color.tab_selected_text_color));
            else
                holder.textView.setTextColor(gridView.getResources().getColor(R.color.tab_unselected_text_color));
            
            
            // The icon is set only for types 10 and 11. Other types clear whatever icon a recycled
            // view already had.
            if(tab.type == 10 ){
               holder.iconView.setImageResource(R.drawable.tab_triangle);
            }else if(tab.type == 11){
               holder.iconView.setImageResource(R.drawable.tab_triangle_reverse);
            }else{
               holder.iconView.setImageDrawable(null);
            }

            holder.textView.setText(tab.title);
            // A new listener is attached on each bind, so a recycled view always acts for the tab
            // at its current position.
            holder.textView.setOnClickListener(new TabClickListener(this,tab));
          }
      return convertView;
  }
  
  
  
  
  
}
