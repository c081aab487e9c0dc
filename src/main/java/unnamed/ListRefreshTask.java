package unnamed;

import cn.zhui.client3503308.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Runs on the UI thread after a successful fetch. It merges the fetched page into the view's item
 * or image list, rebinds the adapter, then ends the loading state.
 */
public final class ListRefreshTask implements Runnable
	{
	
	private CListGridImgTxtView gridView;
	public ListRefreshTask(CListGridImgTxtView view)
	{
		gridView = view;
	}
	
	
	public final void run()
	{
		// 如果是刷新动作，则清空原有数据
		if(CListGridImgTxtView.isRefresh(gridView))
		{
			// On a refresh both lists are emptied, so a refresh starts the view over from the
			// first page's data.
			CListGridImgTxtView.getItemList(gridView).clear();
			CListGridImgTxtView.getImageList(gridView).clear();
		}
		else
		{
			// 移除列表末尾的附加项
			if(CListGridImgTxtView.getItemList(gridView).size()>0&&CListGridImgTxtView.getItemList(gridView).get(CListGridImgTxtView.getItemList(gridView).size()-1)instanceof LoadingBannerItem)
			{
				// A trailing LoadingBannerItem is dropped before the new page is appended, so it never
				// ends up in the middle of the list.
				CListGridImgTxtView.getItemList(gridView).remove(CListGridImgTxtView.getItemList(gridView).size()-1);
				if(CListGridImgTxtView.getListType(gridView)==1)
				{
					// This cast holds only while the grid's current adapter is a MixedItemAdapter;
					// with any other adapter it throws a ClassCastException.
					MixedItemAdapter adapter=(MixedItemAdapter) (CListGridImgTxtView.getGridView(gridView).getAdapter());
					adapter.items=CListGridImgTxtView.getItemList(gridView);
					adapter.notifyDataSetChanged();
				}
			}
			if(CListGridImgTxtView.getImageList(gridView).size()>0&&CListGridImgTxtView.getImageList(gridView).get(CListGridImgTxtView.getImageList(gridView).size()-1)instanceof LoadingThumbItem)
			{
				// A trailing LoadingThumbItem in the image list is dropped in the same way before new
				// images are added.
				CListGridImgTxtView.getImageList(gridView).remove(CListGridImgTxtView.getImageList(gridView).size()-1);
				if(CListGridImgTxtView.getListType(gridView)==1)
				{
					ImageAdapter adapter=(ImageAdapter) (CListGridImgTxtView.getGridView(gridView).getAdapter());
					adapter.images=CListGridImgTxtView.getImageList(gridView);
					adapter.notifyDataSetChanged();
				}
			}
		}

		// With lists still empty before this page is appended (a first load or a refresh), the tab
		// strip is built anew and the empty view shows only when this page brings nothing; else the
		// tabs are updated in place.
		if(CListGridImgTxtView.getItemList(gridView).size()>0||CListGridImgTxtView.getImageList(gridView).size()>0)
			CListGridImgTxtView.setTabList(gridView,CListGridImgTxtView.getResult(gridView).navigation);
		else
			gridView.showEmptyView(CListGridImgTxtView.getResult(gridView).navigation);

		// 填充数据
		if(CListGridImgTxtView.getResult(gridView).items.size() > 0)
		{
			// 填充每项数据信息
			for(GridItem item:(ArrayList<GridItem>) CListGridImgTxtView.getResult(gridView).items)
				CListGridImgTxtView.getItemList(gridView).add(item);
			
			// 更新适配器
			if(CListGridImgTxtView.getPageNumber(gridView)>1)
			{
				// Later pages reuse the existing adapter. A cast or null failure here is
				// swallowed, so the list can silently stay unchanged.
				try
				{
					MixedItemAdapter adapter=(MixedItemAdapter) (CListGridImgTxtView.getGridView(gridView).getAdapter());
                    adapter.items=CListGridImgTxtView.getItemList(gridView);
					adapter.notifyDataSetChanged();
				}
				catch(Exception e)
				{
					
				}
			}
			else
			{
				// Page 1 builds a fresh adapter, which reads the current item list in its
				// constructor.
				CListGridImgTxtView.getGridView(gridView).setAdapter(new MixedItemAdapter(gridView, CListGridImgTxtView.getActivity(gridView)));
			}
		}
		else if(CListGridImgTxtView.getResult(gridView).images.size()>0)
		{
			for(ImageItem image:(ArrayList<ImageItem>) CListGridImgTxtView.getResult(gridView).images)
				CListGridImgTxtView.getImageList(gridView).add(image);
			
			if(CListGridImgTxtView.getPageNumber(gridView)>1)
			{
				try
				{
					ImageAdapter adapter=(ImageAdapter) (CListGridImgTxtView.getGridView(gridView).getAdapter());
                    adapter.images=CListGridImgTxtView.getImageList(gridView);
					adapter.notifyDataSetChanged();
				}
				catch(Exception e)
				{
					
				}
			}
			else
			{
				// Items take precedence. Images are used only when the result holds no items.
				CListGridImgTxtView.getGridView(gridView).setAdapter(new ImageAdapter(gridView, CListGridImgTxtView.getActivity(gridView)));
			}
		}

		// 恢复UI并解除进度对话框
		CListGridImgTxtView.setLoading(gridView, false);
		
		// Loading is cleared before the result is applied and the dialog is dismissed.
		CListGridImgTxtView.getActivity(gridView).bindContent(CListGridImgTxtView.getResult(gridView));
		CListGridImgTxtView.getProgressDialog(gridView).dismiss();
	}


	}
