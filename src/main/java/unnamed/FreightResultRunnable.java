/*
 * Applies a freight result to the order cart. It sets each seller's freight label and text on the
 * first item of that seller's cart group, refreshes the list, sums the usable freight amounts and
 * redraws the total. A result whose status failed only shows the server message.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderCartView;

final class FreightResultRunnable implements Runnable
{
    private FreightCalcTask task;
    private FreightResult result;
    
    FreightResultRunnable(FreightCalcTask task, FreightResult result)
    {
        this.task = task;
        this.result = result;
    }
    
    @Override
    public void run()
    {
        if (result.status.success)
        {
            for (int i = 0; i < task.listener.view.cartGroups.size(); i++)
            {
                // The first item of each group stands for the whole group; only its freight fields
                // change.
                CartItemInfo item = task.listener.view.cartGroups.get(i).get(0);
                
                for (int j = 0; j < result.entries.size(); j++)
                {
                    if (item.sellerId == ((FreightEntry)result.entries.get(j)).sellerId)
                    {
                        // Codes -1 and 0 show a failure label with the server message as text.
                        // Code 1 uses the message as the label and the price text as the text. Any
                        // other code leaves both fields as they were.
                        switch (((FreightEntry)result.entries.get(j)).detail.code)
                        {
                        case -1:
                        case 0:
                            item.freightLabel = WeShopOrderCartView.getActivity(task.listener.view).getResources().getString(R.string.price_freight_calc_failure);
                            item.freightText = ((FreightEntry)result.entries.get(j)).detail.message;
                            break;
                            
                        case 1:
                            item.freightLabel = ((FreightEntry)result.entries.get(j)).detail.message;
                            item.freightText = ((FreightEntry)result.entries.get(j)).detail.price.getText();
                            
                            break;
                        }
                    }
                }
            }
            
            WeShopOrderCartView.getAdapter(task.listener.view).notifyDataSetChanged();
            
            // Reset before summing, so a repeated result does not add onto an earlier freight.
            WeShopOrderCartView.setFreight(task.listener.view, 0);
            for (int i = 0; i < result.entries.size(); i++)
            {
                FreightDetail freightDetail = ((FreightEntry)result.entries.get(i)).detail;
                
                // Any entry with a code above 0 counts, even one the switch above left unchanged,
                // while a null or empty amount is skipped. Example: amounts "5" and "7.5" add 12.5
                // to the value getShipping returns.
                if (freightDetail.code > 0 && freightDetail.price != null && freightDetail.price.amount != null && !freightDetail.price.amount.equals(""))
                {
                    // Each usable entry adds its seller's freight, so with several sellers all count.
                    WeShopOrderCartView.setFreight(task.listener.view, WeShopOrderCartView.getShipping(task.listener.view) + Double.parseDouble(freightDetail.price.amount));
                }
            }
            
            // The total is price minus discount plus freight, to two decimal places. Example: 100
            // - 10 + 12.5 shows the currency symbol followed by 102.50.
            WeShopOrderCartView.getTotalView(task.listener.view).setText(WeShopOrderCartView.getCurrencySymbol(task.listener.view) + String.format("%.2f", WeShopOrderCartView.getTotalPrice(task.listener.view) - WeShopOrderCartView.getDiscount(task.listener.view) + WeShopOrderCartView.getShipping(task.listener.view)));
        }
        else
        {
            WeShopOrderCartView.showMessage(task.listener.view, WeShopOrderCartView.getActivity(task.listener.view), result.status.message);
        }
    }
}
