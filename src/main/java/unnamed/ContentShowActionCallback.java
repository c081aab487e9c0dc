/*
 * Refresh callback that asks the hosting activity to redisplay the content view's latest loaded
 * page info.
 */
package unnamed;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentShowActionCallback implements Reloadable {
	private ContentShowView contentView;
	public ContentShowActionCallback(ContentShowView view){
		contentView=view;
	}
	@Override
	public void onRefresh() {
		contentView.context.showContentInfo(contentView.contentshowInfo);
	}

}
