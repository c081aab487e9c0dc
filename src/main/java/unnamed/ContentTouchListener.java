package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.view.ContentShowView;

/**
 * Touch handler for the content view: shows its controls and decides whether the slide layout may
 * take the gesture.
 */
public final class ContentTouchListener implements android.view.View.OnTouchListener
{
	private ContentShowView view;
	private ActionItem item;

	public ContentTouchListener(ContentShowView view, ActionItem item)
    {
    	this.view = view;
    	this.item = item;
    }

    @Override
    public final boolean onTouch(View view1, MotionEvent motionevent)
    {
        // Show mode 1 keeps the toolbar; any other mode swaps it for the menu and back button on
        // every touch.
        if(item.showMode != 1)
        {
            view.toolbar.setVisibility(8);
            view.menu.setVisibility(0);
            view.goback.setVisibility(0);
        }
        switch (motionevent.getAction())
        {
            default:
                break;

            // Action 0 is down: record the start x for the drag test.
            case 0: // '\0'
            	view.x1 = motionevent.getX();
                if(!view1.hasFocus())
                    view1.requestFocus();
                break;

            // Action 1 is up: only ensures focus.
            case 1: // '\001'
                if(!view1.hasFocus())
                    view1.requestFocus();
                break;

            // Action 2 is move: allow sliding only when scrolled to the left edge and dragging
            // right, e.g. x1 100, x2 150.
            case 2: // '\002'
            	view.x2 = motionevent.getX();
                if(view1.getScrollX() == 0 && view.x1 - view.x2 < 0.0F)
                	view.context.slideLayout.setTouchable(true);
                else
                	view.context.slideLayout.setTouchable(false);
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
