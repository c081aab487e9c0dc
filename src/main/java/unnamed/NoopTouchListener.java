/*
 * Touch listener that ignores the grid view it is given and returns false, so touches are never
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.view.CListGridView;

public final class NoopTouchListener implements View.OnTouchListener 
  {
     public NoopTouchListener(CListGridView view)
     {
     }
      public final boolean onTouch(View view, MotionEvent motionevent)
      {
         return false;
      }
  }
