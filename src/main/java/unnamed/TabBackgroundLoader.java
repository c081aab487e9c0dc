package unnamed;

import android.content.Context;
import android.view.View;

/** Downloads a tile background that the app does not bundle, by its drawable name. */
final class TabBackgroundLoader extends ImageLoadTask {
	TabBackgroundLoader(Context context, View view, String name) {
		// For example, the name "tab_bg" gives the path "/img/tab_bg.png".
		super(context, view, "/img/" + name + ".png");
	}
}
