/*
 * Feeds the image-and-text grid from the screen's item list and chooses a layout for each
 * position. Items whose tile type is 1 get a tile view with a thumbnail, title, price band, prices
 * and label, cached in a TileHolder on the view's tag. Every other non-null item gets a plain
 * image, title and summary cell, cached in an ItemHolder. A recycled view is reused only when its
 * tag holds the matching holder type, so the two layouts never mix. Null items yield a null view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.MyGridImageTextItem;
import cn.zhui.client3503308.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class MixedItemAdapter extends BaseAdapter {

	private CListGridImgTxtView gridView;
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Reassigned with the screen's current list before notifyDataSetChanged when pages are added
	 * or a trailing loading entry is removed.
	 */
	ArrayList items;

	MixedItemAdapter(CListGridImgTxtView view,BaseActivity activity)
	{
		gridView = view;
		items=CListGridImgTxtView.getItemList(view);
		this.activity=activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parentView)
	{
		// The content width is the cell width less 20 dp converted by AppUtils.dipToPx; a
		// 300-pixel cell with a converted value of 30 leaves 270.
		int width = CListGridImgTxtView.getItemWidth(gridView) - AppUtils.dipToPx(activity, 20.0F);

		GridItem gridItem = (GridItem) items.get(position);
		View itemView;
		
		if(gridItem ==null){
		  itemView = null;
		}
		else {
			// Stays false unless the tile layout is built, so unknown tile types and items without
			// tiles fall through to the plain cell below.
			boolean handledAsTile = false;
			if(gridItem.tile!=null && gridItem.tile.type!=0)
			{
				
				switch (gridItem.tile.type) {
				case 1:
					TileHolder holder;
		
					// A view is reused only if its tag is a TileHolder; a view from the plain
					// layout gets a freshly inflated tile layout instead.
					if(convertView!=null && convertView.getTag()!=null && (convertView.getTag() instanceof TileHolder)){
						
						holder = (TileHolder) convertView.getTag();
						
					}else{
						ApiClient.log("CListGridImageTxtActivity new holder");
						holder = new TileHolder(this, (byte) 0);
						convertView=inflater.inflate(R.layout.list_tile_item, null);
						holder.thumbView = (ImageView)convertView.findViewById(R.id.tile_thumb);
						holder.titleView = (TextView)convertView.findViewById(R.id.tile_title);
						holder.priceLayout = (RelativeLayout)convertView.findViewById(R.id.tile_price_layout);
						holder.labelView= (TextView)convertView.findViewById(R.id.tile_lable);
						holder.nowPriceView = (TextView)convertView.findViewById(R.id.tile_now_price);
						holder.oldPriceView = (TextView)convertView.findViewById(R.id.tile_old_price);
						
						// The thumbnail is a square of the content width. The price band is as
						// wide and a quarter as tall plus 10, so a width of 270 gives a 270 by 77
						// band.
						holder.thumbView.getLayoutParams().width=width;
						holder.thumbView.getLayoutParams().height=width;
		
						holder.priceLayout.getLayoutParams().width=width;
						holder.priceLayout.getLayoutParams().height=width/4+10;
												
						convertView.setTag(holder);
					}
					
					
					
					// The visibility test reads tile.info.image, but the image actually loaded is
					// gridItem.imageUrl.
					if(!gridItem.tile.info.image.equals("")){
			        	
			        	holder.thumbView.setVisibility(View.VISIBLE);
						// The image is requested as a square of the content width, matching the
						// thumbnail size set when the view was inflated.
						activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity,gridItem.imageUrl,width,width),holder.thumbView,activity.defaultImage,width,width,null,0);
					}else{
						
						holder.thumbView.setVisibility(View.GONE);
					}
							
					// Titles may hold HTML markup, which Html.fromHtml turns into styled text; an
					// empty title hides the view.
					if(!gridItem.tile.info.title.equals("")){

			        	holder.titleView.setVisibility(View.VISIBLE);
				        holder.titleView.setText(Html.fromHtml(gridItem.tile.info.title));
					}else{
						holder.titleView.setVisibility(View.GONE);
					}

					if(gridItem.tile.info.style!=0){
					   // Looks up a bundled drawable named tab_ plus the style number, so style 3
					   // gives tab_3. When the lookup returns 0, the background is left to a
					   // TabBackgroundLoader started with execute.
					   int imgId=AppUtils.getResourceId(activity,"tab_"+gridItem.tile.info.style);
					     if(imgId==0)
					     {
					        new TabBackgroundLoader(activity,holder.priceLayout,"tab_"+gridItem.tile.info.style).execute();
					     }
					     else
					     {
					        holder.priceLayout.setBackgroundResource(imgId);
					     }
				
					}else{
						// Style 0 resets the band to the default background, which matters when a
						// recycled view still carries a styled one.
						holder.priceLayout.setBackgroundResource(R.drawable.list_item_pbg);
					}
					
					// A price of "0" hides the current price. Otherwise the string resource
					// c_show_price_left picks the format: "0" puts the c_yuan prefix before the
					// raw price, "2" formats the price and appends a fixed suffix character, and
					// any other value formats it and puts the prefix first.
					if(!gridItem.tile.info.price.equals("0")){ 

						holder.nowPriceView.setVisibility(View.VISIBLE);
			        	if(activity.getString(R.string.c_show_price_left).equals("0")){
			        		holder.nowPriceView.setText(activity.getString(R.string.c_yuan)+gridItem.tile.info.price);
			        	}else if(activity.getString(R.string.c_show_price_left).equals("2")){
			        		
			        		String price = gridItem.tile.info.price;
				    		
				    		price = AppUtils.formatPrice(price);
				    		
				    		holder.nowPriceView.setText(price+"\u5186");
			        		
			        	}else{
				    		
				    		String price = gridItem.tile.info.price;
				    		
				    		price = AppUtils.formatPrice(price);
				    		
				    		holder.nowPriceView.setText(activity.getString(R.string.c_yuan)+price);
				    		
				    	}
			        	
					}else{
						holder.nowPriceView.setVisibility(View.GONE);
					}
					
					// The old price shows only when it is neither "0" nor empty. It gets the
					// c_yuan prefix without formatting and is drawn struck through.
					if(!gridItem.tile.info.oldPrice.equals("0") && !gridItem.tile.info.oldPrice.equals("")){
						
						holder.oldPriceView.setVisibility(View.VISIBLE);
		                holder.oldPriceView.setText(activity.getString(R.string.c_yuan)+gridItem.tile.info.oldPrice);
		                holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
					}else{
						holder.oldPriceView.setVisibility(View.GONE);
					}					
					
					// The label color follows the style: 1, 2 and 4 each get their own color,
					// while 3 and any other nonzero style share one. Style 0 leaves the holder's
					// color as it was.
					if (gridItem.tile.info.style != 0) {
						int backgroundColor;
						switch (gridItem.tile.info.style) {
						case 4:
							backgroundColor = 0xFF14A3A9;
							break;
						case 1:
							backgroundColor = 0xFF8D8D8D;
							break;
						case 3:
							backgroundColor = 0xFFFF4204;
							break;
						case 2:
							backgroundColor = 0xFF50892B;
							break;
						default:
							backgroundColor = 0xFFFF4204;
							break;
						}
						// The color is kept on the holder, so a recycled tile whose style is 0
						// shows its label in the color left by the previous tile.
						holder.labelColor = backgroundColor;
					}
					
					if(!gridItem.tile.info.label.equals("")){
						
						holder.labelView.setVisibility(View.VISIBLE);
						
						holder.labelView.setBackgroundColor(holder.labelColor);
						holder.labelView.setText(gridItem.tile.info.label);
						
						
					}else{
						holder.labelView.setVisibility(View.GONE);
					}
					
					// The touch listener, background and click listener are set again on every
					// bind because a recycled view still carries its previous item's. A click goes
					// to GridItemClickListener with this item.
					convertView.setOnTouchListener(new TileTouchListener(this));
					convertView.setBackgroundColor(activity.getResources().getColor(R.color.tile_bg_color));
					convertView.setOnClickListener(new GridItemClickListener(this,gridItem));
					
					
					handledAsTile = true;
					itemView = convertView;
					
					break;
				default:
					itemView = convertView;
					break;
				}
			}
			else
			{
				itemView = convertView;
			}

			if(!handledAsTile){
				ItemHolder holder;
				// A new plain cell is built when there is no view or its tag is not an ItemHolder,
				// for example when the recycled view is a tile.
				if (itemView == null
						|| itemView.getTag() == null
						|| !(itemView.getTag() instanceof ItemHolder)) {
		
					holder = new ItemHolder(this, (byte) 0);
					// MyGridImageTextItem is itself the cell view and exposes its image, title and
					// summary views, which the holder keeps.
					MyGridImageTextItem item = new MyGridImageTextItem(activity,width,true);
					holder.imageView = item.imageView;
					holder.titleView = item.titleView;
					holder.summaryView = item.summaryView;
					itemView = item;
					itemView.setTag(holder);
				} else {
					holder = (ItemHolder) itemView.getTag();
					
				}
				
				// The cell is the full item width wide and as tall as its content.
				itemView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getItemWidth(gridView), ViewGroup.LayoutParams.WRAP_CONTENT));

				itemView.setClickable(true);
				
				holder.imageView.setAdjustViewBounds(false);
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
				
				holder.titleView.setText(Html.fromHtml(gridItem.title));
				holder.summaryView.setText(Html.fromHtml(gridItem.summary));

				// The image is requested at 90% of the content width with no height given, so a
				// width of 270 gives 243.
				activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, gridItem.imageUrl,(int)(width * 0.9), 0),holder.imageView,activity.defaultImage,(int)(width * 0.9),0,null,0);
			   
				// Only the image gets a click listener here, unlike the tile layout where the
				// whole view gets one.
				holder.imageView.setOnClickListener(new GridItemClickListener(this,gridItem));
		
			}
		}
		
		// Null when the item was null; otherwise the tile or plain cell that was just bound.
		return itemView;	
	}
	
}
