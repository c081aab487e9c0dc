/*
 * Shows a server list a page at a time in a ListView, below a home button and an empty-state text.
 * The constructor builds the views, sets the activity's refresh and reload callbacks, then calls
 * reload. reload clears the rows, resets the page to 1 and runs the shared loader on a new thread.
 * load fetches page this.page off the UI thread and posts the merge to the main looper, where rows
 * are appended, pageCount is updated and the activity binds the content. The static accessors let
 * the listener and task classes read and move the paging state and reach the adapter and views.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.GalleryContent;
import unnamed.GridItem;
import unnamed.ListActivityResultListener;
import unnamed.ListRefreshListener;
import unnamed.ListNextPageScrollListener;
import unnamed.ListUpdateListener;
import unnamed.RemoveRequest;
import unnamed.RemoveRowTask;
import unnamed.MainLaunchClickListener;
import unnamed.ScrollBottomListener;

import java.util.ArrayList;

/** A paged content list: the next page loads when the list is scrolled to its end. */
public class CListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * Main-looper handler: load runs on a worker thread, and every view change it makes is posted
	 * through here.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private GalleryContent content;
	private ListAdapter adapter = new ListAdapter();
	private View footerView;
	private TextView emptyView;
	/**
	 * The 1-based page the next load fetches; reload puts it back to 1 and nextPage advances it.
	 */
	private int page = 1;
	/**
	 * Taken from the server's pageInfo after each successful load; it starts at 1, so before the
	 * first answer the list counts as a single page.
	 */
	private int pageCount = 1;
	/**
	 * True from the start of load until its result is posted back or the fetch throws; helpers
	 * read it through isLoading.
	 */
	private boolean loading;
	private boolean loadComplete;
	/**
	 * -1 means no position has been recorded; reload resets it to that.
	 */
	private int lastScrollPosition = -1;
	/**
	 * One shared runnable for the first page, each later page and each retry, every time on a
	 * fresh thread.
	 */
	private Runnable loader = new Runnable() {
		public void run() {
			load();
		}
	};

	public CListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		Button home = new Button(activity);
		home.setText(R.string.list_home);
		home.setOnClickListener(new MainLaunchClickListener(this));
		addView(home);
		emptyView = new TextView(activity);
		emptyView.setId(R.id.clist_empty);
		emptyView.setText(R.string.list_empty);
		emptyView.setVisibility(GONE);
		addView(emptyView);
		ListView list = new ListView(activity);
		list.setId(R.id.clist_list);
		LinearLayout footer = new LinearLayout(activity);
		footer.addView(new ProgressBar(activity));
		TextView loadingText = new TextView(activity);
		loadingText.setText(R.string.loading);
		footer.addView(loadingText);
		footerView = footer;
		// Added as not selectable and hidden until needed; load hides it again after every result.
		list.addFooterView(footer, null, false);
		footer.setVisibility(GONE);
		list.setAdapter(adapter);
		// ListNextPageScrollListener receives only the three counts (first visible, visible count,
		// total), not the view.
		final ScrollBottomListener scrollListener = new ListNextPageScrollListener(this);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int visible, int total) {
				scrollListener.onScroll(first, visible, total);
			}

			public void onScrollStateChanged(AbsListView view, int state) {
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer comes after every row, so a row's position indexes adapter.items
				// directly.
				open((GridItem) adapter.items.get(position));
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, so no ordinary click follows it.
				askRemove(adapter.items.get(position));
				return true;
			}
		});
		// Height 0 with weight 1: the list takes all the space left below the button and the empty
		// text.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		activity.refreshCallback = new ListRefreshListener(this);
		activity.reloadCallback = new ListUpdateListener(this);
		// The first page loads at once; the constructor returns before it arrives.
		reload(this, activity);
	}

	/** Opens the row's default (else first) action; its result may ask the list to reload. */
	private void open(GridItem row) {
		if (row.actions.isEmpty())
			return;
		// Example: with actions [A, B(default), C(default)] the loop picks B, the first default;
		// with none marked default, A is kept.
		ActionItem action = (ActionItem) row.actions.get(0);
		for (Object a : row.actions)
			if (((ActionItem) a).isDefault) {
				action = (ActionItem) a;
				break;
			}
		// Set before launching, so the launched action's result comes back to this list together
		// with the action that produced it.
		activity.resultCallback = new ListActivityResultListener(this, action);
		ActionLauncher.launch(activity, action, null);
	}

	/** A long press asks before the row is removed on the server and from the list. */
	private void askRemove(final Object row) {
		new AlertDialog.Builder(activity).setMessage(R.string.list_remove_confirm)
				.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Removal runs on its own thread; the adapter and the row go to
						// RemoveRequest, and nothing in this class changes the rows here.
						new Thread(new RemoveRowTask(new RemoveRequest(adapter, row))).start();
					}
				}).setNegativeButton(R.string.button_cancel, null).show();
	}

	/** Runs on a worker thread: fetches the current page and appends it on the UI thread. */
	private void load() {
		// Set on the worker thread; it is cleared only inside the posted runnable or in the catch.
		loading = true;
		try {
			// The local page shadows the field: this.page chooses which page to fetch, and the
			// reply is called page below.
			final GalleryContent page = ApiClient.loadList(activity, item, "", this.page, 0, "");
			handler.post(new Runnable() {
				public void run() {
					loading = false;
					footerView.setVisibility(GONE);
					// A failed page leaves the rows, content and pageCount as they were and shows
					// the error dialog instead.
					if (!page.result.success) {
						showError(page.result);
						return;
					}
					content = page;
					pageCount = page.pageInfo.pageCount;
					// Pages append: after reload empties the rows, page 1 fills them and each
					// later page adds to the end.
					adapter.items.addAll(page.items);
					adapter.notifyDataSetChanged();
					// The empty text shows only when no rows remain after the merge.
					emptyView.setVisibility(adapter.items.isEmpty() ? VISIBLE : GONE);
					// getEmptyView returns the ListView itself, which is made visible again after
					// every successful load.
					getEmptyView(CListView.this).setVisibility(VISIBLE);
					loadComplete = true;
					activity.bindContent(page);
				}
			});
		} catch (final Exception e) {
			// A thrown fetch posts nothing back; only the message is shown.
			loading = false;
			ActionLauncher.showMessage(activity, String.valueOf(e.getMessage()), null);
		}
	}

	/** The server's failed status: its actions and retry, as the other lists show it. */
	private void showError(final unnamed.ActionResult2 status) {
		CharSequence[] entries = ListDialogs.entries(activity, status);
		ListDialogs.show(activity, status, entries, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Any entry past the status's actions counts as retry: with two actions, index 2
				// reruns the loader on a new thread.
				if (which < status.actions.size())
					ActionLauncher.launch(activity, (ActionItem) status.actions.get(which), null);
				else
					new Thread(loader).start();
			}
		});
	}

	/** The list's rows: title and summary of each entry; a row's removal takes it from here. */
	public final class ListAdapter extends BaseAdapter {
		/**
		 * Raw list of GridItem rows, shared with the paging and removal code; as with any adapter,
		 * change it on the UI thread and call notifyDataSetChanged afterwards.
		 */
		public ArrayList items = new ArrayList();
		public final CListView listView = CListView.this;
		public final Context context = getContext();

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// Ids are positions, so they shift when a row is removed.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused when one is passed in; only new rows are inflated.
			if (convertView == null)
				convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
			GridItem row = (GridItem) items.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(row.title);
			((TextView) convertView.findViewById(android.R.id.text2)).setText(row.summary);
			return convertView;
		}
	}

	public static BaseActivity getActivity(CListView v) {
		return v.activity;
	}

	public static Object getContent(CListView v) {
		return v.content;
	}

	/** Starts again from the first page. */
	public static void reload(CListView v, BaseActivity activity) {
		// Reset before the thread starts, so the loader fetches page 1 and scroll tracking starts
		// over.
		v.page = 1;
		v.lastScrollPosition = -1;
		// Clearing first keeps appended pages from mixing with an earlier load.
		v.adapter.items.clear();
		v.adapter.notifyDataSetChanged();
		new Thread(v.loader).start();
	}

	public static ListAdapter getListAdapter(CListView v) {
		return v.adapter;
	}

	public static ActionItem getActionItem(CListView v) {
		return v.item;
	}

	/** What RemoveItemTask hides when the last row is gone: the list. */
	public static View getEmptyView(CListView v) {
		return v.findViewById(R.id.clist_list);
	}

	/** What it shows then: the text that the list is empty. */
	public static View getContentView(CListView v) {
		return v.emptyView;
	}

	public static View getFooterView(CListView v) {
		return v.footerView;
	}

	public static int getPage(CListView v) {
		return v.page;
	}

	public static int getPageCount(CListView v) {
		return v.pageCount;
	}

	public static void nextPage(CListView v) {
		// Only moves the counter; a caller still has to run getLoadRunnable on a thread to fetch
		// the page.
		v.page++;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	public static void setLoadComplete(CListView v, boolean complete) {
		v.loadComplete = complete;
	}

	public static int getLastScrollPosition(CListView v) {
		return v.lastScrollPosition;
	}

	public static void setLastScrollPosition(CListView v, int position) {
		v.lastScrollPosition = position;
	}

	public static Runnable getLoadRunnable(CListView v) {
		return v.loader;
	}
}
