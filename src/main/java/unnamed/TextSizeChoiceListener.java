/*
 * Maps the picked index to a platform text appearance and stores it under "txtSize", closes the
 * dialog, then reloads the article from page 1 on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

/** The chosen text size (0 small, 1 medium, 2 large) is kept and the article shown again. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	private static final int[] SIZES = { android.R.style.TextAppearance_Small,
			android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private final ContentTextSizeMenuListener owner;

	TextSizeChoiceListener(ContentTextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes SIZES, so it must be 0 to 2.
		owner.contentView.p.edit().putInt("txtSize", SIZES[which]).commit();
		owner.contentView.dialog.dismiss();
		owner.contentView.CurrentPage = 1;
		new Thread(owner.contentView.loadContent).start();
	}
}
