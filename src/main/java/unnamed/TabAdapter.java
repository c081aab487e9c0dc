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

/**
 * Binds the tab strip. It highlights the selected index and shows a triangle icon for the type 10
 * and 11 tabs.
 */
public final class TabAdapter extends BaseAdapter
{

  final CListGridImgTxtView gridView;
  private ArrayList tabs;
  private LayoutInflater inflater;
  
  public TabAdapter(CListGridImgTxtView view,ArrayList b)
  {
      gridView=view;
      this.tabs = b;
      inflater = (LayoutInflater) CListGridImgTxtView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  public final int getCount()
  {
      return tabs.size();
  }
  public final Object getItem(int i)
  {
      return tabs.get(i);
  }
  public final long getItemId(int i)
  {
      return i;
  }
  public final View getView(int i, View view, ViewGroup viewgroup)
  {
      // A null tab returns the passed-in view unchanged, and that view may be null.
      ActionItem ni = (ActionItem)tabs.get(i);
         if(ni != null)
         {
            TabHolder holder;
            // The recycled view's tag is assumed to be a TabHolder, because this cast has no type
            // check.
            if(view != null && view.getTag() != null)
            {
               holder = (TabHolder)view.getTag();
            }
            else
            {
               holder = new TabHolder(this);
               view = inflater.inflate(R.layout.list_tab_item, null);
               holder.textView = (TextView)view.findViewById(R.id.tab_text);
               holder.iconView = (ImageView)view.findViewById(R.id.ic_sub_tab);
               view.setTag(holder);
            }
            // The selection is compared by position, so it follows the index and not the tab
            // object.
            if(CListGridImgTxtView.getSelectedTab(gridView) == i)

                holder.textView.setTextColor(gridView.getResources().getColor(R.color.tab_selected_text_color));
            else
                holder.textView.setTextColor(gridView.getResources().getColor(R.color.tab_unselected_text_color));
            
            
            // The icon is set only for types 10 and 11. Other types clear whatever icon a recycled
            // view already had.
            if(ni.type == 10 ){
               holder.iconView.setImageResource(R.drawable.tab_triangle);
            }else if(ni.type == 11){
               holder.iconView.setImageResource(R.drawable.tab_triangle_reverse);
            }else{
               holder.iconView.setImageDrawable(null);
            }

            holder.textView.setText(ni.title);
            // The click is bound to the text view, not the whole row.
            holder.textView.setOnClickListener(new TabClickListener(this,ni));
          }
      return view;
  }
  
  
  
  
  
}
