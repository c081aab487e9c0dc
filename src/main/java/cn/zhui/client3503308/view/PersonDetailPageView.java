package cn.zhui.client3503308.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import unnamed.ActionItem;
import unnamed.ContentResult;

/** A person's detail page (viewType 301). Only its shape so far: the issue of these pages fills it in. */
public class PersonDetailPageView extends LinearLayout {
	public PersonDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, ContentResult result) {
	}
}
