/*
 * Counts down on a background thread while the send-code button stays disabled, rewriting its
 * label each second and restoring its enabled state and original label at the end. The starting
 * count is the first Integer passed to execute.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
   private WeShopLoginView loginView;

   CountdownTask(WeShopLoginView loginView) {
      this.loginView = loginView;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.countdown((Integer[])params);
   }

   @Override
   protected final void onPostExecute(Object result) {
      WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(true);
      WeShopLoginView.getSendCodeButton(this.loginView).setText(R.string.send_code);
   }

   @Override
   protected final void onProgressUpdate(Object[] values) {
      Integer[] seconds = (Integer[])values;
      // "#" in the template is replaced by the remaining seconds
      String text = WeShopLoginView.getActivity(this.loginView).getString(R.string.code_countdown).replace("#", String.valueOf(seconds[0]));
      WeShopLoginView.getSendCodeButton(this.loginView).setText(text);
   }

   @Override
   protected final void onPreExecute() {
      WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(false);
   }

   /**
    * Publishes every value from the start down to zero inclusive and sleeps one second after each,
    * so a start of 60 gives 61 updates and about 61 seconds before onPostExecute.
    */
   private Void countdown(Integer... seconds) {
      for(int remaining = seconds[0]; remaining >= 0; --remaining) {
         publishProgress(new Integer[]{remaining});

         try {
            Thread.sleep(1000L);
         } catch (InterruptedException e) {
            // An interrupt only cuts that one wait short; the loop keeps counting.
            e.printStackTrace();
         }
      }

      return null;
   }
}
