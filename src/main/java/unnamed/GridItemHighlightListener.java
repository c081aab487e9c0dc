/*
 * Highlights the selected grid cell and restores the previous one. Each selection repaints the
 * last selected view with the stored color, then remembers the new view along with the normal tile
 * color and paints it with the selected tile color. When nothing is selected, the last view is
 * repainted with the stored color. On the first selection there is no previous view, so nothing is
 * restored. Resource errors while selecting are swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGridView;

public final class GridItemHighlightListener implements AdapterView.OnItemSelectedListener 
   {
      
      private CListGridView gridView;
      private View selectedView;
      private int selectedColor;
      
      public GridItemHighlightListener(CListGridView view)
       {
          gridView = view;
          selectedColor=0;
          selectedView = null;
       }
      public final void onItemSelected(AdapterView parent, View view, int position, long id)
      {
         try
         {
            if(selectedView != null)
               selectedView.setBackgroundColor(selectedColor);
            selectedColor=gridView.getResources().getColor(R.color.tile_bg_color);
            selectedView=view;
            view.setBackgroundColor(view.getResources().getColor(R.color.tile_selected_bg_color));
         }
         catch(Exception e){}
      }

      public final void onNothingSelected(AdapterView parent)
      {
         if(selectedView != null)
            selectedView.setBackgroundColor(selectedColor);
      }

   }
