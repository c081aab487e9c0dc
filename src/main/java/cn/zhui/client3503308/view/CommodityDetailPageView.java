package cn.zhui.client3503308.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import unnamed.ActionItem;
import unnamed.ContentResult;

/** A product's detail page (viewType 2). Only its shape so far: the issue of these pages fills it in. */
public class CommodityDetailPageView extends LinearLayout {
	public CommodityDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, ContentResult result) {
	}
}
