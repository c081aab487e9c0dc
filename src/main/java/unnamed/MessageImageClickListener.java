/*
 * Click handler on a message's attachment icon. It finds the attachment whose id matches the
 * message's attachmentId in the owner view's attachment list and shows it in the detail panel. The
 * image loads into a square of three fifths of the screen width, and the name and formatted size
 * are filled in. The panel then slides down from above over 500 ms, AnimationRotateListener turns
 * the arrow, and ImageHideClickListener on the close view slides it back.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

final class MessageImageClickListener implements View.OnClickListener {
    private MessageItem message;
    final MessageHistoryAdapter adapter;

    MessageImageClickListener(MessageHistoryAdapter adapter, MessageItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Without an attachment list the click does nothing.
        if (WeShopMessageHistroyListView.getAttachments(adapter.owner) == null)
            return;
        // The first matching attachment is shown and the method returns; with no match the panel
        // stays as it was.
        for (Object entry : WeShopMessageHistroyListView.getAttachments(adapter.owner)) {
            MessageAttachment attachment = (MessageAttachment) entry;
            if (attachment.id == message.attachmentId) {
                // For example, a 1080-pixel-wide screen gives 648-pixel sides; FIT_XY stretches
                // the image to fill that square.
                int size = adapter.activity.screenWidth * 3 / 5;
                WeShopMessageHistroyListView.getImageView(adapter.owner).getLayoutParams().width = size;
                WeShopMessageHistroyListView.getImageView(adapter.owner).getLayoutParams().height = size;
                WeShopMessageHistroyListView.getImageView(adapter.owner).setScaleType(ImageView.ScaleType.FIT_XY);
                adapter.activity.imageLoader.loadImage(adapter.activity, ApiClient.buildImageUrl(
                        adapter.activity,
                        attachment.imageUrl, size, size), WeShopMessageHistroyListView.getImageView(adapter.owner),
                        adapter.activity.defaultImage, size, size, null,
                        0);
                WeShopMessageHistroyListView.getNameView(adapter.owner).setText(attachment.name);
                // The time view shows the attachment's formatted size.
                WeShopMessageHistroyListView.getTimeView(adapter.owner).setText(attachment.size.format());
                WeShopMessageHistroyListView.getDetailView(adapter.owner).setVisibility(View.VISIBLE);
                // Starts a full screen height above its place and ends at it.
                TranslateAnimation show = new TranslateAnimation(0, 0,
                        -1 * adapter.activity.screenHeight, 0);
                show.setAnimationListener(new AnimationRotateListener(this));
                show.setDuration(500);
                WeShopMessageHistroyListView.getDetailView(adapter.owner).startAnimation(show);
                WeShopMessageHistroyListView.getCloseView(adapter.owner)
                        .setOnClickListener(new ImageHideClickListener(this));
                return;
            }
        }
    }

}
