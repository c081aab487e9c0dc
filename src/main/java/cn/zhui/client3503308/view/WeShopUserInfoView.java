/*
 * Shows the user centre. bindUserInfo fills in the name, posts the avatar load to the main-thread
 * handler and wires the five order-state filters, settings and sync to listener classes that
 * receive this view. It also takes over the activity's result callback. When the bound info is a
 * UserInfoResponse with a dynamic, showDynamic shows that dynamic's first entry and its action
 * buttons, then scrolls it into view. The order counts load on a new thread through
 * OrderCountLoader, and the static getters below expose the badges, loading view, user and
 * personal info to these helpers.
 */
package cn.zhui.client3503308.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.FriendDynamicItem;
import unnamed.OrderCountLoader;
import unnamed.OrderShortcutClickListener;
import unnamed.PersonalCenterItem;
import unnamed.UserInfoScrollTask;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoToShipClickListener;
import unnamed.UserInfoShippedClickListener;
import unnamed.UserInfoToEvaluateClickListener;
import unnamed.UserInfoDisputedClickListener;
import unnamed.UserInfoToPayClickListener;
import unnamed.UserInfoOptionClickListener;
import unnamed.UserInfoResponse;
import unnamed.UserInfoResult;
import unnamed.UserInfoSyncClickListener;

import java.util.List;

/**
 * The user centre (type 240): avatar, the counts of orders in each state (each opening its
 * orders), settings, sync and the latest dynamic with its actions.
 */
public class WeShopUserInfoView extends ScrollView {
	public static final int TYPE = 240;
	private BaseActivity activity;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private UserInfoResult info;
	/**
	 * After bindUserInfo this is never null, because a null argument is stored as "".
	 * getHideAccountFlag returns it.
	 */
	private String plusParams = "";
	/**
	 * This is read and written only through getActionType and setActionType.
	 */
	private int actionType;
	private UserInfoResponse.PersonalInfo personalInfo;

	public WeShopUserInfoView(Context context) {
		super(context);
		// Inflating in the constructor means the views looked up by bindUserInfo and the getters
		// already exist before binding.
		LayoutInflater.from(context).inflate(R.layout.weshop_user_info, this);
	}

	public void bindUserInfo(BaseActivity activity, UserInfoResult info, String plusParams) {
		this.activity = activity;
		this.info = info;
		this.plusParams = plusParams == null ? "" : plusParams;
		((TextView) findViewById(R.id.user_info_name)).setText(info.user.name);
		// Because it is posted rather than run at once, the avatar load happens on a later pass of
		// the main looper, after binding finishes.
		uiHandler.post(new UserInfoAvatarLoader(this));
		findViewById(R.id.user_info_filter_to_pay).setOnClickListener(new UserInfoToPayClickListener(this));
		findViewById(R.id.user_info_filter_to_ship).setOnClickListener(new UserInfoToShipClickListener(this));
		findViewById(R.id.user_info_filter_shipped).setOnClickListener(new UserInfoShippedClickListener(this));
		findViewById(R.id.user_info_filter_to_evaluate).setOnClickListener(new UserInfoToEvaluateClickListener(this));
		findViewById(R.id.user_info_filter_disputed).setOnClickListener(new UserInfoDisputedClickListener(this));
		findViewById(R.id.user_info_settings).setOnClickListener(new UserInfoOptionClickListener(this));
		findViewById(R.id.user_info_sync).setOnClickListener(new UserInfoSyncClickListener(this));
		activity.resultCallback = new UserInfoActivityResultListener(this);
		// Only a UserInfoResponse carries personal info. Any other UserInfoResult leaves this
		// null, and showDynamic is skipped.
		personalInfo = info instanceof UserInfoResponse ? ((UserInfoResponse) info).personalInfo : null;
		if (personalInfo != null && personalInfo.dynamic != null)
			showDynamic(personalInfo.dynamic, personalInfo.dynamic.actions);
		// The count load starts last, after every listener and the result callback are in place.
		refreshOrderCounts(this);
	}

	/** The dynamic's first entry (a tap opens it) and a button for each of its actions. */
	public void showDynamic(FriendDynamicItem dynamic, List actions) {
		View layout = findViewById(R.id.user_info_dynamic);
		layout.setVisibility(View.VISIBLE);
		TextView entry = (TextView) findViewById(R.id.user_info_dynamic_text);
		// With no entries, the text and its click listener stay as they were, but the action
		// buttons are still rebuilt.
		if (!dynamic.content.items.isEmpty()) {
			entry.setText(((PersonalCenterItem) dynamic.content.items.get(0)).title);
			entry.setOnClickListener(new OrderShortcutClickListener(this, dynamic));
		}
		LinearLayout buttons = (LinearLayout) findViewById(R.id.user_info_actions);
		// Clearing the row first means a second call replaces the buttons instead of adding more.
		buttons.removeAllViews();
		for (Object o : actions) {
			Button button = new Button(activity);
			button.setText(((ActionItem) o).title);
			// Each button's listener gets only the action's type, not the whole action.
			button.setOnClickListener(new UserInfoActionClickListener(this, ((ActionItem) o).type));
			buttons.addView(button);
		}
		// Once laid out, the dynamic scrolls into view.
		final View shown = layout;
		post(new Runnable() {
			public void run() {
				// Only a dynamic placed below the top of the content starts the scroll;
				// UserInfoScrollTask gets its top and 20.
				if (shown.getTop() > 0)
					new UserInfoScrollTask(WeShopUserInfoView.this).execute(shown.getTop(), 20);
			}
		});
	}

	public static void refreshOrderCounts(WeShopUserInfoView v) {
		// The loading view becomes visible before the thread starts.
		v.findViewById(R.id.user_info_loading).setVisibility(View.VISIBLE);
		new Thread(new OrderCountLoader(v)).start();
	}

	public static void scrollByStep(WeShopUserInfoView v, int step) {
		// Scrolls vertically by step pixels from the current position; a negative step scrolls up.
		v.scrollBy(0, step);
	}

	/** Shows the message; may be called from any thread. */
	public static void showError(WeShopUserInfoView v, BaseActivity activity, String message) {
		// The message uses the activity passed in, not this view's own activity.
		ActionLauncher.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopUserInfoView v) {
		return v.activity;
	}

	public static Handler getUiHandler(WeShopUserInfoView v) {
		return v.uiHandler;
	}

	public static int getActionType(WeShopUserInfoView v) {
		return v.actionType;
	}

	public static void setActionType(WeShopUserInfoView v, int type) {
		v.actionType = type;
	}

	public static ImageView getAvatarView(WeShopUserInfoView v) {
		return (ImageView) v.findViewById(R.id.user_info_avatar);
	}

	public static UserInfoResult.User getUser(WeShopUserInfoView v) {
		// Valid only after bindUserInfo, because info is null until then.
		return v.info.user;
	}

	public static UserInfoResponse.PersonalInfo getPersonalInfo(WeShopUserInfoView v) {
		return v.personalInfo;
	}

	public static void setPersonalInfo(WeShopUserInfoView v, UserInfoResponse.PersonalInfo info) {
		v.personalInfo = info;
	}

	public static View getDynamicLayout(WeShopUserInfoView v) {
		return v.findViewById(R.id.user_info_dynamic);
	}

	public static View getLoadingView(WeShopUserInfoView v) {
		return v.findViewById(R.id.user_info_loading);
	}

	public static TextView getFirstCountBadge(WeShopUserInfoView v) {
		// The five badges follow the order of the filters wired in bindUserInfo: to pay, to ship,
		// shipped, to evaluate and disputed.
		return (TextView) v.findViewById(R.id.user_info_count_to_pay);
	}

	public static TextView getSecondCountBadge(WeShopUserInfoView v) {
		return (TextView) v.findViewById(R.id.user_info_count_to_ship);
	}

	public static TextView getThirdCountBadge(WeShopUserInfoView v) {
		return (TextView) v.findViewById(R.id.user_info_count_shipped);
	}

	public static TextView getFourthCountBadge(WeShopUserInfoView v) {
		return (TextView) v.findViewById(R.id.user_info_count_to_evaluate);
	}

	public static TextView getFifthCountBadge(WeShopUserInfoView v) {
		return (TextView) v.findViewById(R.id.user_info_count_disputed);
	}

	public static String getHideAccountFlag(WeShopUserInfoView v) {
		// Returns plusParams as given to bindUserInfo, or "" when that was null.
		return v.plusParams;
	}
}
