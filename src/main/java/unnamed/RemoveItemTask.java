/*
 * Removes one item from its page's list, reaching the page through the holder's task and request
 * chain. If the list becomes empty, it toggles the empty and content views and sets the empty text
 * to the list_empty string. Otherwise it tells the list adapter to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListView;

final class RemoveItemTask implements Runnable
{
    private ListItemHolder holder;

    RemoveItemTask(ListItemHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        holder.task.request.page.items.remove(holder.task.request.item);
        if(holder.task.request.page.items.size() == 0)
        {
            CListView.getEmptyView(holder.task.request.page.listView).setVisibility(View.GONE);
            CListView.getContentView(holder.task.request.page.listView).setVisibility(View.VISIBLE);
            ((TextView)holder.task.request.page.listView.findViewById(R.id.clist_empty)).setText(holder.task.request.page.context.getResources().getString(R.string.list_empty));
        } else
        {
            CListView.getListAdapter(holder.task.request.page.listView).notifyDataSetChanged();
        }
    }
}
