package cn.zhui.client3503308;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3503308.view.CListView;
import stubs.StubServer;
import unnamed.ActionItem;

/** The content lists and module pages, each opened from the home menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/** Starts the app, taps the home menu's row with the title and opens the page it starts. */
	static BaseActivity open(String title) throws Exception {
		TestSupport.server();
		main home = TestSupport.startMain();
		AdapterView menu = (AdapterView) home.findViewById(R.id.main_menu);
		TestSupport.waitFor(() -> menu.getCount() > 0);
		for (int i = 0; i < menu.getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			if (((TextView) row.findViewById(R.id.action_item_title)).getText().toString().equals(title))
				row.performClick();
		}
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(60234, started.requestCode);
		return Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
	}

	/** The action that the page started for a result. */
	static ActionItem opened(BaseActivity page) {
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(60234, started.requestCode);
		return (ActionItem) started.intent.getSerializableExtra("ActionItem");
	}

	@Test
	public void contentListPagesOpensRowsAndGoesHome() throws Exception {
		BaseActivity page = open("Articles");
		ListView list = (ListView) page.findViewById(R.id.clist_list);
		CListView view = (CListView) list.getParent();
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 10);
		assertEquals("Articles", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
		list.setSelection(9);
		TestSupport.waitFor(() -> CListView.getListAdapter(view).items.size() == 20);
		list.performItemClick(null, 12, 12);
		assertEquals("a13", opened(page).sourceId);
		for (int i = 0; i < view.getChildCount(); i++)
			if (view.getChildAt(i) instanceof android.widget.Button)
				view.getChildAt(i).performClick();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}
}
