/*
 * Builds an evaluation form from a layout: a text box capped at 140 characters with a count, a
 * grid of chosen photos, an add-photo button and submit. Typing, photo picking, submit, activity
 * results and refresh are handled by separate listener classes. Those classes reach the text,
 * views and photo lists through the static accessors. The order parameter seeds `coverList` and is
 * also returned as the query.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.EvaluationActivityResultHandler;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationPhotoClickListener;
import unnamed.EvaluationReloader;
import unnamed.EvaluationSubmitClickListener;
import unnamed.EvaluationTextWatcher;
import unnamed.PicGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishes (type 244) or evaluates (245, isOrder) an order, the order in its actionParam: up to 140
 * characters and photos from the album, uploaded as they are chosen.
 */
public class WeShopEvaluationView extends LinearLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final EditText editText;
	private final TextView countView;
	private final View addPicView;
	private final GridView picGrid;
	private final View contentLayout;
	/**
	 * The photo lists are raw `ArrayList`s filled by the helper classes.
	 */
	private final ArrayList picList = new ArrayList();
	private final List picGroups = new ArrayList();
	private final List coverList = new ArrayList();
	/**
	 * Starts as the very same list object as `picList`, so changes through either show in both
	 * until `setSelectedPics` replaces it.
	 */
	private ArrayList selectedPics = picList;
	private PicGridAdapter picAdapter;

	public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this);
		editText = (EditText) findViewById(R.id.evaluation_text);
		countView = (TextView) findViewById(R.id.evaluation_count);
		addPicView = findViewById(R.id.evaluation_add_pic);
		picGrid = (GridView) findViewById(R.id.weshop_evaluation_lay_pics);
		contentLayout = findViewById(R.id.evaluation_content);
		// Input beyond 140 characters, typed or pasted, is cut off by the filter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
		editText.addTextChangedListener(new EvaluationTextWatcher(this));
		// The album is told which order its photos are for.
		if (!item.actionParam.equals(""))
			coverList.add(item.actionParam);
		addPicView.setOnClickListener(new EvaluationPhotoClickListener(this));
		findViewById(R.id.evaluation_submit).setOnClickListener(new EvaluationSubmitClickListener(this, item));
		// Overwrites the activity's callbacks, so picker results and refreshes now come to this
		// view.
		activity.resultCallback = new EvaluationActivityResultHandler(this);
		activity.refreshCallback = new EvaluationReloader(this);
	}

	public static void showError(WeShopEvaluationView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.error_title).setMessage(message)
				.setPositiveButton(R.string.button_ok, new EvaluationDialogDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopEvaluationView v) {
		return v.handler;
	}

	public static EditText getEditText(WeShopEvaluationView v) {
		return v.editText;
	}

	public static TextView getCountView(WeShopEvaluationView v) {
		return v.countView;
	}

	public static InputMethodManager getInputMethod(WeShopEvaluationView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static View getAddPicView(WeShopEvaluationView v) {
		return v.addPicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView v) {
		return v.picGrid;
	}

	public static View getContentLayout(WeShopEvaluationView v) {
		return v.contentLayout;
	}

	public static PicGridAdapter getPicAdapter(WeShopEvaluationView v) {
		return v.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView v, PicGridAdapter adapter) {
		v.picAdapter = adapter;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView v) {
		return v.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) {
		v.selectedPics = pics;
	}

	public static ArrayList getPicList(WeShopEvaluationView v) {
		return v.picList;
	}

	public static List getCoverList(WeShopEvaluationView v) {
		return v.coverList;
	}

	public static List getPicGroups(WeShopEvaluationView v) {
		return v.picGroups;
	}

	public static boolean hasPics(WeShopEvaluationView v) {
		// Checks `picGroups`, not `picList` or `selectedPics`.
		return !v.picGroups.isEmpty();
	}

	public static String getQueryParams(WeShopEvaluationView v) {
		// The order's parameters, unchanged, as the submit query.
		return v.item.actionParam;
	}
}
