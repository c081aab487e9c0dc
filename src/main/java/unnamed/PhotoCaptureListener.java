/*
 * Starts the camera to add a photo to the album view. While there is room, it prepares a fixed
 * file on external storage and asks the camera to write there. If no card is mounted it reports
 * the storage state, and once the album is full it shakes a view instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class PhotoCaptureListener implements View.OnClickListener
{
    private AlbumHolder owner = null;

    PhotoCaptureListener(AlbumHolder holder)
    {
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        // The photo list holds one more entry than the grid counts, so 10 entries means 9 photos
        // shown, matching the /9 label, and a click then only shakes.
        if (WeShopAlbumView.getPhotos(this.owner.albumView).size() < 10)
        {
            String state = Environment.getExternalStorageState();
            // Any state but mounted shows a dialog ending with that raw state string.
            if (state.equals(Environment.MEDIA_MOUNTED))
            {
                // Every capture reuses the same path, for example <external
                // dir>/Android/data/<package>/files/camera.jpg. The path is stored on the album
                // view and read back just below.
                WeShopAlbumView.setCameraPath(this.owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.owner.albumView).getPackageName() + "/files/camera.jpg");
                File file = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));
                try
                {
                    if (!file.exists())
                    {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                }
                catch (IOException e)
                {
                    // A failed create is only logged; the camera intent is still sent with this
                    // path.
                    ApiClient.logError("ZhuiDebug", "Could not create file.", e);
                }

                ApiClient.log("ZhuiDebug", WeShopAlbumView.getCameraPath(this.owner.albumView));
                Uri path = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to this file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
                // The capture result returns to the activity's onActivityResult under request code
                // 50001.
                WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(intent, 50001);
            }
            else
            {
                new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView))
                        .setMessage(WeShopAlbumView.getActivity(this.owner.albumView).getString(R.string.no_storage_card) + state)
                        .setCancelable(true)
                        .create().show();
            }

        }
        else
        {
            WeShopAlbumView.getShakeView(this.owner.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.owner.albumView));
        }
    }
}
