/*
 * Touch listener for the content view. On any touch it shows the menu and back controls and hides
 * the toolbar, unless the item's show mode is 1. It lets the surrounding slide layout take over
 * only for a rightward drag while the view is scrolled to its left edge. Down events store x1 and
 * move events store x2 on the shared view for that test.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener
{
	private ContentShowView view;
	private ActionItem item;

	public ContentTouchListener(ContentShowView view, ActionItem item)
    {
    	this.view = view;
    	this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if(item.showMode != 1)
        {
            view.toolbar.setVisibility(View.GONE);
            view.menu.setVisibility(View.VISIBLE);
            view.goback.setVisibility(View.VISIBLE);
        }
        switch (event.getAction())
        {
            default:
                break;

            // Down: record the start x for the drag test.
            case MotionEvent.ACTION_DOWN:
            	view.x1 = event.getX();
                if(!v.hasFocus())
                    v.requestFocus();
                break;

            // Up: only ensures focus.
            case MotionEvent.ACTION_UP:
                if(!v.hasFocus())
                    v.requestFocus();
                break;

            // Move: allow sliding only when scrolled to the left edge and dragging
            // right, e.g. x1 100, x2 150.
            case MotionEvent.ACTION_MOVE:
            	view.x2 = event.getX();
                if(v.getScrollX() == 0 && view.x1 - view.x2 < 0.0F)
                	view.context.slideLayout.setTouchable(true);
                else
                	view.context.slideLayout.setTouchable(false);
                break;
        }
        // Returning false leaves every event unconsumed, so the touched view still scrolls and
        // handles taps itself.
        return false;
    }
}
