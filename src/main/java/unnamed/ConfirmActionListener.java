/*
 * Confirms an order row's second action. It fills in any missing item, order and seller
 * parameters, marks the action confirmed and runs it with the order view's action listener.
 * OrderListAdapter only creates a SecondActionClickListener for rows with two or more actions and
 * at least one order item.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopMyOrderView;

final class ConfirmActionListener implements DialogInterface.OnClickListener
{
    private SecondActionClickListener parent;
    
    ConfirmActionListener(SecondActionClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The indexOf checks stop repeated confirmations from appending a parameter twice, and
        // both values come from the first order item. Example: "a=1" becomes "a=1&itemid=5&OID=9".
        if (((ActionItem)parent.item.actions.get(1)).actionParam.indexOf("itemid") < 0)
        {
            ((ActionItem)parent.item.actions.get(1)).actionParam += "&itemid=" + ((OrderItem)parent.item.orderItems.get(0)).itemId;
        }
        
        if (((ActionItem)parent.item.actions.get(1)).actionParam.indexOf("OID") < 0)
        {
            ((ActionItem)parent.item.actions.get(1)).actionParam += "&OID=" + ((OrderItem)parent.item.orderItems.get(0)).orderId;
        }
        
        // This parameter goes on the first action, not on the one run below.
        if (((ActionItem)parent.item.actions.get(0)).actionParam.indexOf("toUID") < 0)
        {
            ((ActionItem)parent.item.actions.get(0)).actionParam += "&toUID=" + parent.item.sellerUid;
        }
        
        ((ActionItem)parent.item.actions.get(1)).confirmed = true;
        ActionLauncher.runActionWithListener(parent.adapter.activity, (ActionItem)parent.item.actions.get(1), WeShopMyOrderView.getActionListener(parent.adapter.view), null, null);
    }
}
