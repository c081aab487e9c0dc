/*
 * Applies a receiver chosen or edited on a REQUEST_PAGE screen to the order cart. It stores the
 * receiver on the cart info, swaps the add hint for the name and address lines, and records the
 * receiver id on the view. When that id differs from the one freight was last computed for,
 * FreightCalcTask recomputes freight on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class AddressResultListener implements ActivityResultCallback
{
    final WeShopOrderCartView view;
    
    public AddressResultListener(WeShopOrderCartView view)
    {
        this.view = view;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request codes and result codes are ignored, as is a result that has no
        // ReceiverInfo extra.
        if (requestCode == ActionLauncher.REQUEST_PAGE && (resultCode == 10002 || resultCode == 10003))
        {
            ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
            
            if (receiverInfo != null)
            {
                WeShopOrderCartView.getCartInfo(view).receiver = receiverInfo;
                WeShopOrderCartView.getCartInfo(view).hasReceiver = true;
                WeShopOrderCartView.getReceiverNameView(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getAddReceiverHintView(view).setVisibility(View.GONE);
                
                String finalString = WeShopOrderCartView.getActivity(view).getResources().getString(R.string.receiver) + " ";
                
                // The mobile number is used before the phone, and with both empty the name line
                // keeps its old text. Example: label R, name A and mobile 123 give "R A  123",
                // with two spaces before the number.
                if (!receiverInfo.mobileNumber.equals(""))
                {
                    finalString += receiverInfo.receiverName + "  " + receiverInfo.mobileNumber;
                    WeShopOrderCartView.getReceiverNameView(view).setText(finalString);
                }
                else if (!receiverInfo.phone.equals(""))
                {
                    finalString += receiverInfo.receiverName + "  " + receiverInfo.phone;
                    WeShopOrderCartView.getReceiverNameView(view).setText(finalString);
                }
                
                WeShopOrderCartView.getReceiverAddressView(view).setText(receiverInfo.address);
                // FreightCalcTask reads the receiver id back from the view, so it must be set
                // before the task starts.
                WeShopOrderCartView.setReceiverId(view, receiverInfo.id);
                
                // Freight is only recalculated when the receiver changes
                if (WeShopOrderCartView.getFreightReceiverId(view) != receiverInfo.id)
                {
                    // It is recorded before the thread starts, so a repeat result with the same id
                    // starts no second calculation.
                    WeShopOrderCartView.setFreightReceiverId(view, receiverInfo.id);
                    new Thread(new FreightCalcTask(this, receiverInfo)).start();
                }
            }
        }
    }
}
