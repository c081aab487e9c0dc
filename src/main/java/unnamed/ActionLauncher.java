package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.HtmlModeActivity;
import cn.zhui.client3503308.MediaPlayerActivity;
import cn.zhui.client3503308.MyCouponActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.WeShopArgueActivity;
import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.main;
import cn.zhui.client3503308.view.WeShopUserInfoView;
import cn.zhui.client3503308.view.CListGMapView;
import cn.zhui.client3503308.view.WeShopFriendDynamicView;

import java.util.ArrayList;

/** Opens what an action names, and shows the server's messages with the actions they offer. */
public final class ActionLauncher {
	/** The request code of the pages it opens, so their results come back to the caller. */
	public static final int REQUEST_PAGE = 60234;

	private ActionLauncher() {
	}

	/**
	 * Passes an empty extra parameter, so only the action's own parameters are sent.
	 */
	public static void launch(Context context, ActionItem item, InnerItem inner) {
		launchWithParam(context, item, "", inner, null);
	}

	/** Opens the action with extraParam appended to its parameters. */
	public static void launchWithParam(Context context, ActionItem item, String extraParam, InnerItem inner,
			Object unused) {
		// An Activity context gets mode 1, so results come back to it under REQUEST_PAGE. Any
		// other context gets mode 0, which adds NEW_TASK in startPage.
		open(context, item, extraParam, inner, context instanceof Activity ? 1 : 0, null, null);
	}

	/**
	 * Opens the action with extraParam appended to its parameters: mode 0 starts its page, 1
	 * starts it for a result, a negative mode puts the page into the container of the
	 * BaseActivity that is the context.
	 */
	public static void open(Context context, ActionItem item, String extraParam, InnerItem inner, int mode,
			LayoutRelative container, ViewGroup.LayoutParams params) {
		// Given params are copied into RelativeLayout params for the loading tasks. Params stay
		// null when none are given.
		switch (item.type) {
		case 100:
			Intent home = new Intent(context, main.class);
			// CLEAR_TOP with SINGLE_TOP returns to the existing home screen and closes the screens
			// above it, instead of stacking another one.
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(home);
			break;
		case 15:
			// The web app mode: the server's page as the whole screen.
			context.startActivity(new Intent(context, HtmlModeActivity.class));
			break;
		case MediaPlayerActivity.TYPE:
			// the media's address, taken from the server when relative
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("url",
					ApiClient.buildImageUrl(context, item.url, 0, 0)));
			break;
		case MyCouponActivity.TYPE:
			// The coupon page takes no action data, only the start mode.
			startPage(context, new Intent(context, MyCouponActivity.class), mode);
			break;
		case WeShopFriendDynamicView.TYPE:
			new FriendDynamicLoadTask(context, item, mode, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		case 10:
			new ContentOpenTask(context, item, extraParam, mode, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		case WeShopArgueActivity.TYPE:
			Intent argue = new Intent(context, WeShopArgueActivity.class);
			// extraParam follows the action's own parameters as plain text. For example, "&a=1"
			// plus "&b=2" gives "&a=1&b=2".
			argue.putExtra("ActionParam", item.actionParam + extraParam);
			startPage(context, argue, mode);
			break;
		case WeShopUserInfoView.TYPE:
			new UserInfoLoadTask(context, item, "", mode, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		case 200009:
			new LoadPageTask(context, item, mode, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		case 280:
			// The nearby shops: the first page, for the action's first district.
			new ShopListLoadTask(context, item, mode, item.districts, 1, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		case 38:
			// The list on a Google map, a screen of its own.
			startPage(context, pageIntent(context, item, item.actionParam + extraParam, inner)
					.setClass(context, CListGMapView.class), mode);
			break;
		case 200010:
			// A shop's home ("&shopId=N").
			new ShopHomeTask(context, item, mode, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		case 30:
			new ActionExecuteTask(context, item, extraParam, 0, mode, inner, container,
					params == null ? null : new RelativeLayout.LayoutParams(params)).execute();
			break;
		default:
			Intent intent = pageIntent(context, item, item.actionParam + extraParam, inner);
			// Mode 0 or 1 starts the page as a screen. A negative mode builds it as a view inside
			// the container, which must then be given.
			if (mode >= 0) {
				startPage(context, intent, mode);
				break;
			}
			// Here the context must be a BaseActivity. A null page adds nothing to the container.
			View page = BaseActivity.createPage((BaseActivity) context, intent);
			if (page != null)
				container.addView(page, params);
		}
	}

	/** Opens the action for a result, which comes back to the listener. */
	public static void runActionWithListener(BaseActivity activity, ActionItem item, ActivityResultCallback listener,
			InnerItem inner, Object unused) {
		// The listener is stored before the page starts, so the result the page returns can find
		// it.
		activity.resultCallback = listener;
		open(activity, item, "", inner, 1, null, null);
	}

	/** The intent that opens BaseActivity on the action, before the page's own payload is added. */
	public static Intent pageIntent(Context context, ActionItem item, String param, InnerItem inner) {
		// ActionItem and InnerItem travel as Serializable extras. The type also goes as "ZID", the
		// name the server uses for it.
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("ZID", item.type);
		intent.putExtra("ActionID", item.actionId);
		intent.putExtra("SourceID", item.sourceId);
		intent.putExtra("ActionParam", param);
		intent.putExtra("InnerItem", inner);
		if (!item.keepHistory)
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		return intent;
	}

	/** Mode 0 starts the page, 1 starts it for a result to the calling Activity. */
	public static void startPage(Context context, Intent intent, int mode) {
		// Mode 1 needs an Activity context. Any mode other than 0 or 1 starts nothing here.
		if (mode == 1)
			((Activity) context).startActivityForResult(intent, REQUEST_PAGE);
		else if (mode == 0) {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Shows the message; the actions that come with the status are offered as choices. May be
	 * called from any thread.
	 */
	public static void showMessage(final Activity activity, final String message, final ActionResult2 status) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A finishing activity cannot show a dialog, so the message is dropped.
				if (activity.isFinishing())
					return;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon);
				// A null status counts as no actions, which gives a plain error dialog with the
				// message.
				final ArrayList actions = status == null ? new ArrayList() : status.actions;
				if (actions.isEmpty()) {
					builder.setTitle(R.string.error_title).setMessage(message);
				} else {
					String[] titles = new String[actions.size()];
					for (int i = 0; i < titles.length; i++)
						titles[i] = ((ActionItem) actions.get(i)).title;
					// With actions, the message becomes the title and each action's title becomes
					// a choice. A tapped choice launches without an InnerItem.
					builder.setTitle(message).setItems(titles, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							launch(activity, (ActionItem) actions.get(which), null);
						}
					});
				}
				// The OK button only closes the dialog.
				builder.setNegativeButton(R.string.button_ok, null).show();
			}
		});
	}
}
