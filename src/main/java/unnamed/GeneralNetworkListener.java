package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Reports network and permission errors from the map library with a toast.
 */
public final class GeneralNetworkListener implements MKGeneralListener {
  @Override
  public final void onGetNetworkState(int error) {
    ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + error);
    Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onGetPermissionState(int error) {
    ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + error);
    // A non-zero error code (the key was refused) shows the toast and marks permission as failed;
    // 0 is just logged.
    if (error != 0) {
      Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
      MyApplication.instance.permissionOk = false;
    }
  }
}
