package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.ActionView;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class CatalogSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{
    final ActionView view;
    private FormField item;
    private FormField param;

    public CatalogSpinnerListener(ActionView actionview, FormField itemField, FormField paramField)
    {
        view = actionview;
        item = itemField;
        param = paramField;
    }

    /**
     * Reloads the dependent spinner's options from the server for the chosen catalog value. The
     * HTTP call runs on its own thread; the options change on the main thread.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View selectedView, final int i, long id)
    {
        new Thread(new Runnable() { public final void run() {
        try
        {
            BaseActivity baseactivity = ActionView.getHostActivity(view);
            int zid = ActionView.getActionItem(view).type;
            int actionId = ActionView.getActionItem(view).actionId;
            String catalogId = item.formItem.catalogId;
            String cataValue = ((CatalogEntry) param.options.get(i)).value;
            String sourceId = ActionView.getActionItem(view).sourceId;
            String actionParam = ActionView.getActionItem(view).actionParam;
            ActionItem actionitem = ActionView.getActionItem(view);
            // Query order: ActionID, ZID, CataLogID, the common params, then SourceID and
            // CataValue when set. actionParam is appended raw, so it must begin with "&".
            String url = (new StringBuilder()).append(ServerConfig.getBaseUrl(baseactivity, actionitem.server))
                    .append("/action/Catalog.").append(ServerConfig.pageExtension)
                    .append("?ActionID=").append(actionId).append("&ZID=").append(zid)
                    .append("&CataLogID=").append(URLEncoder.encode(catalogId, "UTF-8"))
                    .append(ServerConfig.getCommonParams(baseactivity)).toString();
            if (sourceId != null)
            {
                url = (new StringBuilder()).append(url).append("&SourceID=").append(URLEncoder.encode(sourceId, "UTF-8")).toString();
            }
            if (cataValue != null)
            {
                url = (new StringBuilder()).append(url).append("&CataValue=").append(URLEncoder.encode(cataValue, "UTF-8")).toString();
            }
            if (actionParam != null)
            {
                url = (new StringBuilder()).append(url).append(actionParam).toString();
            }
            // A non-negative cacheTime turns caching on.
            final CatalogResponse catalogresponse = new CatalogResponse(HttpClient.request(baseactivity, url, actionitem.cacheTime, actionitem.cacheTime >= 0, false));
            if (!catalogresponse.status.success)
            {
                final String msg = catalogresponse.status.message;
                // Errors go through the view's handler so the toast is shown on the main thread.
                view.handler.post(new ShowMessageRunnable(CatalogSpinnerListener.this, msg));
                return;
            }
            if (item.input instanceof Spinner)
            {
                view.handler.post(new Runnable() { public final void run() {
                Spinner spinner = (Spinner) item.input;
                int size = catalogresponse.entries.size();
                ArrayList arraylist = item.options;
                // The options list is cleared and refilled in place, so its indices line up with
                // the new adapter positions.
                arraylist.clear();
                ArrayList titles = new ArrayList();
                for (int index = 0; index < size; index++)
                {
                    arraylist.add(catalogresponse.entries.get(index));
                    titles.add(((CatalogEntry) catalogresponse.entries.get(index)).text);
                }

                // 0x7f0300af is used both as the item layout and as the drop-down layout.
                ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(ActionView.getHostActivity(view), 0x7f0300af, (String[]) titles.toArray(new String[0]));
                arrayadapter.setDropDownViewResource(0x7f0300af);
                spinner.setAdapter(arrayadapter);
                ActionView.restoreSelection(view, item);
                }});
            }
        }
        catch (Exception exception) {
            // Any failure, network or parsing, ends as a toast with the exception message.
            view.handler.post(new ShowErrorRunnable(CatalogSpinnerListener.this, exception));
        }
        }}).start();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }

}
