/*
 * Binds a loaded commodity detail onto the page's views. It first copies the html, subtitle,
 * images, second banner text, category and thumbnail list into the view. It then fills the main
 * image, texts, price block, two banners, promo panel, thumbnail section, thumbnail list and share
 * button, hiding each part whose data is empty. The click listeners built here keep a reference to
 * this task and read the view, activity and data through it. The run ends by passing the view's
 * stored detail to the activity's showContentInfo.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CommodityDetailPageView;

public final class DetailBindTask implements Runnable
{
    /**
     * These fields are package-visible so the click listeners created below can reach the page,
     * the data and the activity.
     */
    final CommodityDetailPageView view;
    final DetailData data;
    final Activity activity;

    public DetailBindTask(CommodityDetailPageView view, DetailData detailData, Activity activity)
    {
        this.view = view;
        this.data = detailData;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if(data != null)
        {
            CommodityDetailPageView.setHtml(view, data.product.html);
            CommodityDetailPageView.setSubtitle(view, data.promo.subtitle);
            CommodityDetailPageView.setImages(view, data.product.images);
            CommodityDetailPageView.setSecondText(view, data.secondBanner.text);
            CommodityDetailPageView.setCategory(view, data.thumbSection.category);
            CommodityDetailPageView.setThumbs(view, data.thumbnails);
            if(data.product != null)
            {
                // The main image is shown only when the first image URL is non-empty. The array
                // must hold at least one element, or the indexing throws.
                if(!CommodityDetailPageView.getImageUrls(view)[0].equals(""))
                {
                    // The square side is 95 percent of the screen width, rounded down by integer
                    // division. For example, a 720-pixel screen gives 720 * 95 / 100 = 684 pixels
                    // for both width and height, and the same size is requested from the image URL
                    // builder.
                    int side = (CommodityDetailPageView.getActivity(view).screenWidth * 95) / 100;
                    CommodityDetailPageView.getMainImage(view).getLayoutParams().width = side;
                    CommodityDetailPageView.getMainImage(view).getLayoutParams().height = side;
                    CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, CommodityDetailPageView.getImageUrls(view)[0], side, side), CommodityDetailPageView.getMainImage(view), CommodityDetailPageView.getActivity(view).defaultImage, side, side, null, 0);
                    // Tapping the main image opens the album with the view's image URL array.
                    CommodityDetailPageView.getMainImage(view).setOnClickListener(new MainImageClickListener(this));
                }
                // An empty title, subtitle or description leaves the existing text in that view
                // unchanged rather than clearing it.
                if(!data.product.title.equals(""))
                    CommodityDetailPageView.getTitleView(view).setText(data.product.title);
                if(!data.product.subtitle.equals(""))
                    CommodityDetailPageView.getSubtitleView(view).setText(data.product.subtitle);
                if(!data.product.description.equals(""))
                    CommodityDetailPageView.getDescView(view).setText(data.product.description);
                // Price, sale, stock and unit are each hidden when empty.
                if(!data.product.price.equals(""))
                {
                    CommodityDetailPageView.getPriceView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getPriceView(view).setText(data.product.price);
                    // The price is drawn struck through; this replaces any other paint flags.
                    CommodityDetailPageView.getPriceView(view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else
                {
                    CommodityDetailPageView.getPriceView(view).setVisibility(View.GONE);
                }
                if(!data.product.sale.equals(""))
                {
                    CommodityDetailPageView.getSaleView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getSaleView(view).setText(data.product.sale);
                } else
                {
                    CommodityDetailPageView.getSaleView(view).setVisibility(View.GONE);
                }
                if(!data.product.stock.equals(""))
                {
                    CommodityDetailPageView.getStockView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getStockView(view).setText(data.product.stock);
                } else
                {
                    CommodityDetailPageView.getStockView(view).setVisibility(View.GONE);
                }
                if(!data.product.unit.equals(""))
                {
                    CommodityDetailPageView.getUnitView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getUnitView(view).setText(data.product.unit);
                } else
                {
                    CommodityDetailPageView.getUnitView(view).setVisibility(View.GONE);
                }
                // A banner is shown only when the data has a banner and the view holds an action
                // item for it. If either is missing, the banner is hidden.
                if((data.product.banner != null) && (CommodityDetailPageView.getBannerItem(view) != null))
                {
                    if(data.product.banner.visible)
                    {
                        CommodityDetailPageView.getBannerView(view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getBannerView(view).setClickable(true);
                        CommodityDetailPageView.getBannerText(view).setText(data.product.banner.text);
                        if(!data.product.banner.disabled)
                        {
                            // Styles 0 to 2 each pick a background. Any other value keeps the
                            // current background, but the banner still gets its click listener.
                            switch(data.product.banner.style)
                            {
                            case 0:
                                CommodityDetailPageView.getBannerView(view).setBackgroundResource(R.drawable.banner_style0);
                                break;

                            case 1:
                                CommodityDetailPageView.getBannerView(view).setBackgroundResource(R.drawable.banner_style1);
                                break;

                            case 2:
                                CommodityDetailPageView.getBannerView(view).setBackgroundResource(R.drawable.banner_style2);
                                break;
                            }
                            CommodityDetailPageView.getBannerView(view).setOnClickListener(new BannerClickListener(this));
                        } else
                        {
                            // A disabled banner keeps the style-0 background whatever its style
                            // value and gets no click listener, although setClickable(true) was
                            // already applied above.
                            CommodityDetailPageView.getBannerView(view).setBackgroundResource(R.drawable.banner_style0);
                        }
                    } else
                    {
                        // A banner marked not visible is hidden even though an action item exists
                        // for it.
                        CommodityDetailPageView.getBannerView(view).setVisibility(View.GONE);
                    }
                } else
                {
                    CommodityDetailPageView.getBannerView(view).setVisibility(View.GONE);
                }
                // The promo panel is hidden when its title is empty. With a title, the panel
                // becomes tappable only if the view holds a promo action item.
                if(data.promo.title.equals(""))
                {
                    CommodityDetailPageView.getPromoView(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getPromoView(view).setVisibility(View.VISIBLE);
                    if(!data.promo.title.equals(""))
                        CommodityDetailPageView.getPromoTitleView(view).setText(data.promo.title);
                    if(!data.promo.summary.equals(""))
                        CommodityDetailPageView.getPromoSubView(view).setText(data.promo.summary);
                    if(!data.promo.description.equals(""))
                        CommodityDetailPageView.getPromoDescView(view).setText(data.promo.description);
                    if(CommodityDetailPageView.getPromoItem(view) != null)
                        CommodityDetailPageView.getPromoView(view).setOnClickListener(new PromoClickListener(this));
                }
                // The second banner follows the same rules as the first, using its own data and
                // action item.
                if((data.secondBanner.banner != null) && (CommodityDetailPageView.getSecondBannerItem(view) != null))
                {
                    if(data.secondBanner.banner.visible)
                    {
                        CommodityDetailPageView.getSecondBannerView(view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getSecondBannerView(view).setClickable(true);
                        CommodityDetailPageView.getSecondBannerText(view).setText(data.secondBanner.banner.text);
                        if(!data.secondBanner.banner.disabled)
                        {
                            switch(data.secondBanner.banner.style)
                            {
                            case 0:
                                CommodityDetailPageView.getSecondBannerView(view).setBackgroundResource(R.drawable.banner_style0);
                                break;

                            case 1:
                                CommodityDetailPageView.getSecondBannerView(view).setBackgroundResource(R.drawable.banner_style1);
                                break;

                            case 2:
                                CommodityDetailPageView.getSecondBannerView(view).setBackgroundResource(R.drawable.banner_style2);
                                break;
                            }
                            CommodityDetailPageView.getSecondBannerView(view).setOnClickListener(new SecondBannerClickListener(this));
                        } else
                        {
                            CommodityDetailPageView.getSecondBannerView(view).setBackgroundResource(R.drawable.banner_style0);
                        }
                    } else
                    {
                        CommodityDetailPageView.getSecondBannerView(view).setVisibility(View.GONE);
                    }
                } else
                {
                    CommodityDetailPageView.getSecondBannerView(view).setVisibility(View.GONE);
                }
                // The thumbnail section is shown only when its text is non-empty.
                if(data.thumbSection.text.equals(""))
                {
                    CommodityDetailPageView.getThumbPanel(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getThumbPanel(view).setVisibility(View.VISIBLE);
                    if(!data.thumbSection.iconUrl.equals(""))
                    {
                        // Treats the icon view's current width as dip and converts it to pixels.
                        // Before layout, getWidth returns 0.
                        int iconSize = AppUtils.dipToPx(activity, CommodityDetailPageView.getThumbIcon(view).getWidth());
                        CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, data.thumbSection.iconUrl, iconSize, iconSize), CommodityDetailPageView.getThumbIcon(view), CommodityDetailPageView.getActivity(view).defaultImage, iconSize, iconSize, null, 0);
                    }
                    if(!data.thumbSection.text.equals(""))
                        CommodityDetailPageView.getThumbText(view).setText(data.thumbSection.text);
                    if(!data.thumbSection.image.equals(""))
                    {
                        // The image string is first looked up as a resource name. A result of 0 is
                        // treated as not found, and the string is then loaded as a URL at the
                        // image view's current size, with the extra arguments png and 1.
                        int resId = AppUtils.getResourceId(CommodityDetailPageView.getActivity(view), data.thumbSection.image);
                        if(resId == 0)
                            CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, data.thumbSection.image, CommodityDetailPageView.getThumbImageView(view), CommodityDetailPageView.getActivity(view).defaultImage, CommodityDetailPageView.getThumbImageView(view).getWidth(), CommodityDetailPageView.getThumbImageView(view).getHeight(), "png", 1);
                        else
                            CommodityDetailPageView.getThumbImageView(view).setImageResource(resId);
                    }
                    // The section becomes tappable only when the view holds a thumb action item.
                    if(CommodityDetailPageView.getThumbItem(view) != null)
                        CommodityDetailPageView.getThumbView(view).setOnClickListener(new ThumbSectionClickListener(this));
                }
                // The list panel is hidden when the list is null or empty, or when its first entry
                // has no image URL; later entries are not checked. The adapter reads the thumbnail
                // items stored on the view, not this data directly.
                if((data.thumbnails == null) || (data.thumbnails.size() == 0) || ((ThumbnailItem)data.thumbnails.get(0)).imageUrl.equals(""))
                {
                    CommodityDetailPageView.getThumbListPanel(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getThumbListPanel(view).setVisibility(View.VISIBLE);
                    ThumbnailAdapter adapter = new ThumbnailAdapter(view, CommodityDetailPageView.getActivity(view));
                    CommodityDetailPageView.getThumbList(view).setAdapter(adapter);
                }
                // Share is wired whenever product data exists. It sends the action item, the title
                // and the first image URL.
                CommodityDetailPageView.getShareButton(view).setImageResource(R.drawable.icon_share);
                CommodityDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener(this));
            }
        }
        // This call runs whether or not any data was bound above.
        CommodityDetailPageView.getActivity(view).showContentInfo(CommodityDetailPageView.getDetail(view));
    }
}
