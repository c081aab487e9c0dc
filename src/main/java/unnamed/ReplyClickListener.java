/*
 * Turns the comment input into a reply to one comment: switches its background, focuses it,
 * prefills "@name:", opens the keyboard, and records the target's author and comment ids on the
 * page view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener {
   private FeedItem item;
   private int position;
   private FeedItemAdapter adapter;

   ReplyClickListener(FeedItemAdapter adapter, FeedItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      WeShopDetailPageView.getCommentInput(this.adapter.pageView).setBackgroundResource(R.drawable.comment_input_reply);
      WeShopDetailPageView.getCommentInput(this.adapter.pageView).requestFocus();
      // The prefix is kept on the page view as well as placed in the input.
      WeShopDetailPageView.setReplyPrefix(this.adapter.pageView, "@" + this.item.name + ":");
      // For the name "Ann" the text is "@Ann:", length 5, which is the name length 3 plus 2 for
      // the @ and the colon.
      WeShopDetailPageView.getCommentInput(this.adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.pageView));
      // Place the cursor right after "@name:"
      WeShopDetailPageView.getCommentInput(this.adapter.pageView).setSelection(this.item.name.length() + 2);
      ((InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.pageView), 0);
      // Both ids come from the adapter list at the position captured at bind time rather than from
      // the stored item.
      WeShopDetailPageView.setReplyAuthorId(this.adapter.pageView, ((FeedItem)this.adapter.items.get(this.position)).authorId);
      WeShopDetailPageView.setReplyCommentId(this.adapter.pageView, ((FeedItem)this.adapter.items.get(this.position)).id);
   }
}
