/*
 * Runs on the UI thread after a successful detail load and merges the fetched page of replies into
 * the current tab's adapter. For tab 1 or 2 it drops the adapter's last row and appends the new
 * replies. When the server reports a next page, it also adds a loading-more row and advances that
 * tab's page counter. It then refreshes the adapter and resizes the list view to fit its rows.
 * Other tab values change nothing, and the progress dialog is dismissed afterwards.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboDetailListUpdateTask implements Runnable
{

    WeiboDetailListUpdateTask(WeiboDetailLoadTask weiboDetailLoadTask)
    {
        task = weiboDetailLoadTask;
    }

    @Override
    public final void run()
    {
        switch(WeiboDetailPageView.getCurrentTab(task.view))
        {
        default:
            break;

        case 1:
            // With no new replies the list is left as it is, including its footer row.
            if(WeiboDetailPageView.getDetailResult(task.view).detail.replies.items.size() > 0)
                try
                {
                    // the last row is the footer; it is replaced after the new rows
                    WeiboDetailPageView.getFirstTabAdapter(task.view).items.remove(WeiboDetailPageView.getFirstTabAdapter(task.view).getCount() - 1);
                    // The loop body sits in the for header: each reply is cast to WeiboComment and
                    // appended in server order.
                    for(Iterator iterator = WeiboDetailPageView.getDetailResult(task.view).detail.replies.items.iterator(); iterator.hasNext(); WeiboDetailPageView.getFirstTabAdapter(task.view).items.add((WeiboComment)iterator.next()));
                    if(WeiboDetailPageView.getDetailResult(task.view).detail.replies.next != null)
                    {
                        WeiboDetailPageView.getFirstTabAdapter(task.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(task.view).getString(R.string.loading_more)));
                        // The next page is the one just loaded plus one, e.g. currentPage 2 sets
                        // the tab's page to 3; with no next page the counter keeps its value and
                        // no loading row is added.
                        WeiboDetailPageView.setFirstTabPage(task.view, WeiboDetailPageView.getDetailResult(task.view).paging.currentPage + 1);
                    }
                    WeiboDetailPageView.getFirstTabAdapter(task.view).notifyDataSetChanged();
                    // The list height is recomputed from its children after the rows change, so
                    // the added replies get room.
                    task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(task.view));
                }
                catch(Exception exception)
                {
                    // A failure partway leaves the rows applied so far in place; the dialog is
                    // still dismissed below.
                    exception.printStackTrace();
                }
            break;

        case 2:
            if(WeiboDetailPageView.getDetailResult(task.view).detail.replies.items.size() > 0)
                try
                {
                    // Same steps as tab 1, on the second tab's adapter and page counter.
                    WeiboDetailPageView.getSecondTabAdapter(task.view).items.remove(WeiboDetailPageView.getSecondTabAdapter(task.view).getCount() - 1);
                    for(Iterator iterator = WeiboDetailPageView.getDetailResult(task.view).detail.replies.items.iterator(); iterator.hasNext(); WeiboDetailPageView.getSecondTabAdapter(task.view).items.add((WeiboComment)iterator.next()));
                    if(WeiboDetailPageView.getDetailResult(task.view).detail.replies.next != null)
                    {
                        WeiboDetailPageView.getSecondTabAdapter(task.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(task.view).getString(R.string.loading_more)));
                        WeiboDetailPageView.setSecondTabPage(task.view, WeiboDetailPageView.getDetailResult(task.view).paging.currentPage + 1);
                    }
                    WeiboDetailPageView.getSecondTabAdapter(task.view).notifyDataSetChanged();
                    task.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(task.view));
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            break;
        }
        WeiboDetailPageView.getProgressDialog(task.view).dismiss();
    }

    private WeiboDetailLoadTask task;
}
