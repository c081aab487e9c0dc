/*
 * When a catalog spinner's choice changes, the options of a dependent form field are fetched from
 * the server and refilled. A background thread builds the Catalog URL from the view's action item
 * and the chosen entry's value, then makes the request. Results, errors and server messages are
 * posted to the view's handler so they reach the UI on its thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ActionView;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class CatalogSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{
    /**
     * Kept package-private so ShowErrorRunnable and ShowMessageRunnable can reach the host
     * activity.
     */
    final ActionView view;
    /**
     * item is the field whose options are replaced. param is the field whose options hold the
     * value chosen at the selected position.
     */
    private FormField item;
    private FormField param;

    public CatalogSpinnerListener(ActionView actionView, FormField itemField, FormField paramField)
    {
        view = actionView;
        item = itemField;
        param = paramField;
    }

    /**
     * Reloads the dependent spinner's options from the server for the chosen catalog value. The
     * HTTP call runs on its own thread; the options change on the main thread.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View selectedView, final int position, long id)
    {
        new Thread(new Runnable() { public final void run() {
        try
        {
            BaseActivity activity = ActionView.getHostActivity(view);
            int zid = ActionView.getActionItem(view).type;
            int actionId = ActionView.getActionItem(view).actionId;
            String catalogId = item.formItem.catalogId;
            // The position indexes param.options, so that list must be in the same order as the
            // spinner's entries.
            String cataValue = ((CatalogEntry) param.options.get(position)).value;
            String sourceId = ActionView.getActionItem(view).sourceId;
            String actionParam = ActionView.getActionItem(view).actionParam;
            ActionItem action = ActionView.getActionItem(view);
            // The catalog id is UTF-8 encoded, e.g. "?ActionID=5&ZID=2&CataLogID=..." followed by
            // the common parameters.
            String url = ServerConfig.getBaseUrl(activity, action.server)
                    + "/action/Catalog." + ServerConfig.pageExtension
                    + "?ActionID=" + actionId + "&ZID=" + zid
                    + "&CataLogID=" + URLEncoder.encode(catalogId, "UTF-8")
                    + ServerConfig.getCommonParams(activity);
            // The SourceID and CataValue parts are added only when their values are non-null.
            if (sourceId != null)
            {
                url = url + "&SourceID=" + URLEncoder.encode(sourceId, "UTF-8");
            }
            if (cataValue != null)
            {
                url = url + "&CataValue=" + URLEncoder.encode(cataValue, "UTF-8");
            }
            if (actionParam != null)
            {
                // actionParam is appended as is, without encoding.
                url = url + actionParam;
            }
            final CatalogResponse response = new CatalogResponse(HttpClient.request(activity, url, action.cacheTime, action.cacheTime >= 0, false));
            if (!response.status.success)
            {
                // On failure the dependent field keeps its old options.
                view.handler.post(new ShowMessageRunnable(CatalogSpinnerListener.this, response.status.message));
                return;
            }
            // Only a Spinner input is refilled; for other input types a successful response
            // changes nothing.
            if (item.input instanceof Spinner)
            {
                view.handler.post(new Runnable() { public final void run() {
                Spinner spinner = (Spinner) item.input;
                int size = response.entries.size();
                // The field's own options list is cleared and refilled in place, in the same order
                // as titles, so position lookups match the new entries.
                ArrayList options = item.options;
                options.clear();
                ArrayList titles = new ArrayList();
                for (int index = 0; index < size; index++)
                {
                    options.add(response.entries.get(index));
                    titles.add(((CatalogEntry) response.entries.get(index)).text);
                }

                // catalog_spinner_item is used both as the item layout and as the drop-down layout.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActionView.getHostActivity(view), R.layout.catalog_spinner_item, (String[]) titles.toArray(new String[0]));
                adapter.setDropDownViewResource(R.layout.catalog_spinner_item);
                spinner.setAdapter(adapter);
                // This runs after the new adapter is set, so the restored selection applies to the
                // new entries.
                ActionView.restoreSelection(view, item);
                }});
            }
        }
        catch (Exception exception) {
            // Errors from building the URL, the request or parsing all end here as a toast.
            view.handler.post(new ShowErrorRunnable(CatalogSpinnerListener.this, exception));
        }
        }}).start();
    }

    /**
     * Clearing the selection does not touch the dependent field.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }

}
