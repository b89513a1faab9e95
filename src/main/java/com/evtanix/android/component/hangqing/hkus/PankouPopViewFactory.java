/*
 * Builds the order-book popup view for one stock, picking a layout first by orientation and then
 * by market: US, then Hong Kong, then a generic layout. Landscape views get a resized title bar
 * plus a themed title colour and close icon. Portrait views get a themed background and divider,
 * and the generic portrait layout also gets adjusted margins. Every view is inflated without a
 * parent, so the caller must attach the returned view. The fields set in the constructor are read
 * again on each build.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class PankouPopViewFactory {
    public Context context;
    public boolean vertical;
    public EQBasicStockInfo stockInfo;

    /**
     * The flag decides which of the two builders createPopView uses. Inflation and most theme
     * lookups use the given context, while the dimension lookups use the global Utils context.
     */
    public PankouPopViewFactory(EQBasicStockInfo stockInfo, boolean surVertical, Context context) {
        this.stockInfo = stockInfo;
        this.vertical = surVertical;
        this.context = context;
    }

    public View createPopView() {
        if (vertical) {
            return createPortraitPopView();
        } else {
            return createLandscapePopView();
        }
    }

    public final View createLandscapePopView() {
        View view = null;
        // A stock that is neither US nor Hong Kong falls through to the generic landscape layout.
        if (isUsStock()) {
            view = LayoutInflater.from(context).inflate(R.layout.land_us_fenshi_pankou_view_pop,
                    null);
        } else if (StockMarketUtils.isHkMarket(stockInfo.mMarket)) {
            view = LayoutInflater.from(context).inflate(R.layout.land_hk_fenshi_pankou_view_pop, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.land_fenshi_pankou_view_pop,
                    null);
        }

        View titleLayout = view.findViewById(R.id.title_layout);
        // Layouts without a title_layout are left as inflated. Otherwise the height becomes 35dp,
        // and the top margin becomes 8dp when the params support margins.
        if (null != titleLayout) {
            titleLayout.getLayoutParams().height =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_35);
            if (titleLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin =
                        HXUISystemDimensHelper.getDimensionPixelOffset(Utils.getContext(), R.dimen.hxui_dp_8);
            }
        }

        // These two views are used without null checks, so every landscape layout must contain
        // tv_pankou_title and iv_close.
        TextView titleTv = (TextView) view.findViewById(R.id.tv_pankou_title);
        ImageView closeImg = (ImageView) view.findViewById(R.id.iv_close);

        titleTv.setTextColor(ThemeManager.getColor(context, R.color.land_curve_stock_name_color));
        closeImg.setImageResource(ThemeManager.getDrawableRes(context,
                R.drawable.land_curve_pankou_close));

        return view;
    }

    public final View createPortraitPopView() {
        View view = null;
        if (isUsStock()) {
            view = LayoutInflater.from(context).inflate(R.layout.us_fenshi_pankou_view_pop, null);
        } else if (StockMarketUtils.isHkMarket(stockInfo.mMarket)) {
            view = LayoutInflater.from(context).inflate(R.layout.hk_fenshi_pankou_view_pop, null);
        } else {
            // Unlike the US and Hong Kong layouts, the generic one has its margins adjusted in its
            // own method before the shared theming below.
            view = createDefaultPopView();
        }

        // Every portrait layout, the generic one included, must contain fenshi_head_pankou and
        // fenshi_pop_line, because both are themed here without null checks.
        view.findViewById(R.id.fenshi_head_pankou).setBackgroundColor(
                ThemeManager.getColor(Utils.getContext(), R.color.fenshi_pop_bg));
        view.findViewById(R.id.fenshi_pop_line).setBackgroundColor(
                ThemeManager.getColor(context, R.color.hxui_common_color_divider));
        return view;
    }

    public final View createDefaultPopView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fenshi_pankou_view_pop, null);
        View detailLayout = view.findViewById(R.id.fenshi_hangqing_detail_layout);
        if (null != detailLayout) {
            // Only margin-aware params get the 12dp top and 10dp bottom spacing; other param types
            // keep the layout's own values.
            if (detailLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) detailLayout.getLayoutParams()).topMargin =
                        HXUISystemDimensHelper.getDimensionPixelOffset(Utils.getContext(), R.dimen.hxui_dp_12);
                ((ViewGroup.MarginLayoutParams) detailLayout.getLayoutParams()).bottomMargin =
                        HXUISystemDimensHelper.getDimensionPixelOffset(Utils.getContext(), R.dimen.hxui_dp_10);
            }
        }
        return view;
    }

    public final boolean isUsStock() {
        // Null-safe: a missing stockInfo counts as not US.
        return (stockInfo != null && StockMarketUtils.isUsMarket(stockInfo.mMarket));
    }
}
