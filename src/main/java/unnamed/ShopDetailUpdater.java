/*
 * Copies the shop record held by the detail view into its labels, title, logo, web view and
 * discount badge, and does nothing while the shop is null. Each string field is tested with
 * equals(""), so all of them must be non-null once a shop is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable
{
    private WeShopAroundDetailView view;

    public ShopDetailUpdater(WeShopAroundDetailView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        if (WeShopAroundDetailView.getShop(this.view) != null)
        {
            // A named shop sets both the name label and the host activity's title; an unnamed shop
            // gets the default title and leaves the name label unchanged.
            if (!WeShopAroundDetailView.getShop(this.view).name.equals(""))
            {
                WeShopAroundDetailView.getNameView(this.view).setText(WeShopAroundDetailView.getShop(this.view).name);
                WeShopAroundDetailView.getHostActivity(this.view).updateTitle(WeShopAroundDetailView.getShop(this.view).name, null);
            }
            else
            {
                WeShopAroundDetailView.getHostActivity(this.view).setTitle(R.string.around_default_title);
            }

            if (!WeShopAroundDetailView.getShop(this.view).logoUrl.equals(""))
            {
                // The logo is requested at 70 by 70 through the host activity's shared image
                // loader.
                WeShopAroundDetailView.getHostActivity(this.view)
                        .imageLoader.loadImage(WeShopAroundDetailView.getHostActivity(this.view),
                        WeShopAroundDetailView.getShop(this.view).logoUrl, WeShopAroundDetailView.getLogoView(this.view),
                        70, 70, "", 0);
            }

            if (!WeShopAroundDetailView.getShop(this.view).hours.equals(""))
            {
                // Hours always appear after a fixed label prefix, with fixed placeholder text when
                // the shop has none.
                WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: " + WeShopAroundDetailView.getShop(this.view).hours);
            }
            else
            {
                WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: 暂无");
            }

            // Address, description and tag are set only when non-empty, so an empty field leaves
            // whatever text the view already had.
            if (!WeShopAroundDetailView.getShop(this.view).address.equals(""))
            {
                WeShopAroundDetailView.getAddressView(this.view).setText(WeShopAroundDetailView.getShop(this.view).address);
            }

            if (!WeShopAroundDetailView.getShop(this.view).description.equals(""))
            {
                WeShopAroundDetailView.getDescriptionView(this.view).setText(WeShopAroundDetailView.getShop(this.view).description);
            }


            if (!WeShopAroundDetailView.getShop(this.view).phone.equals(""))
            {
                WeShopAroundDetailView.getPhoneView(this.view).setText(WeShopAroundDetailView.getShop(this.view).phone);
            }
            else
            {
                // An empty phone shows a string resource in place of the number.
                WeShopAroundDetailView.getPhoneView(this.view).setText(R.string.around_no_phone);
            }

            if (!WeShopAroundDetailView.getShop(this.view).webUrl.equals(""))
            {
                // The web view loads the shop's page directly whenever a web URL is given.
                WeShopAroundDetailView.getWebView(this.view).loadUrl(WeShopAroundDetailView.getShop(this.view).webUrl);
            }

            if (!WeShopAroundDetailView.getShop(this.view).tag.equals(""))
            {
                WeShopAroundDetailView.getTagView(this.view).setText(WeShopAroundDetailView.getShop(this.view).tag);
            }


            // Only discount type 1 shows the badge, with fixed text and the discount background
            // color; type 0, 2 or any other value hides it.
            switch (WeShopAroundDetailView.getShop(this.view).discountType)
            {
                case 1:
                    WeShopAroundDetailView.getDiscountView(this.view).setText("折");
                    WeShopAroundDetailView.getDiscountView(this.view).setBackgroundColor(this.view.getResources().getColor(R.color.around_discount));
                    break;
                default:
                    // INVISIBLE hides the badge but keeps its space in the layout, unlike GONE.
                    WeShopAroundDetailView.getDiscountView(this.view).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
