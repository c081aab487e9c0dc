/*
 * Sends the receiver address to the server on a background thread and finishes the form activity
 * on success. A new address is sent to the add page as URL query parameters, and the returned id
 * is stored on the receiver info. An edited address goes through ApiClient.saveReceiver. A failed
 * status or an exception posts an error runnable to the view's handler, so the message shows on
 * the UI thread.
 */
package unnamed;

import android.content.Intent;

import org.json.JSONObject;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable {
   final AddressSaveClickListener listener;

   AddressSaveTask(AddressSaveClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      try {
         if (!WeShopReceiverAddressAddView.isModify(this.listener.view)) {
            BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
            ReceiverInfo receiver = WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view);
            // Street, name, mobile and post code are URL-encoded. The ids, area code, phone,
            // extension and default flag are appended as they are.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.pageExtension + "?Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId + "&postCode=" + URLEncoder.encode(receiver.postCode) + "&address=" + URLEncoder.encode(receiver.address) + "&receiverName=" + URLEncoder.encode(receiver.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiver.mobileNumber) + "&areaCode=" + receiver.areaCode + "&phoneNumber=" + receiver.phone + "&phoneExt=" + receiver.phoneExt + "&IsDefault=" + receiver.isDefault + ServerConfig.getCommonParams(activity);
            JSONObject result = HttpClient.request(activity, url, 0, true, false);
            AddAddressResult addAddressResult = new AddAddressResult(result);
            if (addAddressResult.status.success) {
               Intent data = new Intent();
               // The server's new id is copied onto the receiver info before it goes into the
               // intent, so the caller receives the saved id.
               WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view).id = addAddressResult.receiverId;
               data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
               // New addresses return result code 10003 and edits return 10001, so the caller can
               // tell them apart.
               WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10003, data);
               WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
            } else {
               WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new AddressSaveErrorRunnable(this, addAddressResult));
            }
         } else {
            ActionResult2 saveResult = ApiClient.saveReceiver(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
            if (saveResult.success) {
               Intent data = new Intent();
               data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
               WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10001, data);
               WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
            } else {
               WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new AddressUpdateErrorRunnable(this, saveResult));
            }
         }

         // This runs after either branch, so the dialog closes whether or not the save succeeded.
         this.listener.view.progressDialog.dismiss();
      } catch (final Exception e) {
         this.listener.view.progressDialog.dismiss();
         e.printStackTrace();
         // String.valueOf turns a null exception message into the text "null" before it reaches
         // showError on the UI thread.
         WeShopReceiverAddressAddView.getHandler(this.listener.view).post(new Runnable() { public void run() {
            WeShopReceiverAddressAddView.showError(listener.view, WeShopReceiverAddressAddView.getActivity(listener.view), String.valueOf(e.getMessage())); } });
      }

   }
}
