/*
 * Handles a choice from a list built from an action result, and always dismisses the grid screen's
 * progress dialog first. A choice index below the number of result actions launches that action.
 * An index equal to that count restarts the load task on a new thread unless the result is fatal.
 * With three actions, choices 0 to 2 launch and choice 3 retries.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridImgTxtView;

public final class GridImgTxtResultChoiceListener implements DialogInterface.OnClickListener
{
   private ActionResult2 result;
   private Context context;
   private CListGridImgTxtView gridView;
   private CharSequence[] items;
   public GridImgTxtResultChoiceListener(CListGridImgTxtView view,ActionResult2 result,Context context,CharSequence[] items){
      gridView=view;
      this.result=result;
     this.context=context;
      this.items=items;
   }
   public final void onClick(DialogInterface dialog, int which)
   {
      CListGridImgTxtView.getProgressDialog(gridView).dismiss();
      if(which<result.actions.size())
      {
         ActionLauncher.launch(context,(ActionItem)result.actions.get(which),null);
      }
      else if(which==result.actions.size() && !result.fatal)
      {
         new Thread(CListGridImgTxtView.getLoadTask(gridView)).start();
      }
   }
}
