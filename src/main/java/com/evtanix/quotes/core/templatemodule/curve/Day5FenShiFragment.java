/*
 * Shows the five-day intraday chart page for one stock. It inflates a layout chosen from the
 * stock's market code and sets the root view's id to a position taken from its arguments. Builder
 * packs the stock info and the position into the argument Bundle. onCreateView and
 * onViewStateRestored read the position back, while resolveLayoutId uses the stockInfo field from
 * the base class. Once the view exists, it is set up, a quote is requested, and the curve view, if
 * present, gets its period and a fixed height. Lifecycle callbacks forward to the base dispatch
 * methods: foreground and request on resume, background on pause, remove on destroy.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

/**
 * 五日分时页面，布局按股票所属市场选择。
 */
public class Day5FenShiFragment extends BaseQuoteFragment {
    /**
     * Argument key under which Builder.build stores the EQBasicStockInfo as a Serializable.
     */
    public static final String EXTRA_STOCK_INFO = "extra:stockInfo";
    public static final String EXTRA_POSITION = "extra:position";


    public static Builder builder() {
        return new Builder();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(resolveLayoutId(), container, false);
        // -1 means no id is set. Builder always writes a position, so a builder used without
        // setPosition writes 0 and the root view gets id 0.
        int position = getArguments().getInt(EXTRA_POSITION, -1);
        if (position != -1) {
            rootView.setId(position);
        }
        return rootView;
    }

    @LayoutRes
    private int resolveLayoutId() {
        // A missing stock or an empty market code goes straight to the default layout, without
        // calling the resolver.
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mMarket)) {
            return R.layout.day_5_fenshi_fragment_default_market;
        }
        return new MarketLayoutResolver().getLayoutForMarket(stockInfo.mMarket);
    }

    /**
     * Maps a market code string to a layout; any code not listed keeps the default layout. For
     * example, "176" gives the hk_index layout and "177" gives the hk layout.
     */
    public static class MarketLayoutResolver {
        @LayoutRes
        public int getLayoutForMarket(@NonNull String market) {
            int layoutId = R.layout.day_5_fenshi_fragment_default_market;
            switch (market) {
                case "16":
                case "24":
                case "32":
                case "48":
                case "49":
                case "89":
                case "90":
                case "120":
                case "144":
                case "208":
                case "216":
                case "UZXI":
                    layoutId = R.layout.day_5_fenshi_fragment_index_market;
                    break;

                case "88":
                    layoutId = R.layout.day_5_fenshi_fragment_oversea_index_market;
                    break;

                // These codes are listed explicitly but resolve to the same default layout as
                // unlisted codes.
                case "161":
                case "162":
                case "169":
                case "170":
                case "171":
                case "185":
                case "186":
                case "188":
                case "189":
                    layoutId = R.layout.day_5_fenshi_fragment_default_market;
                    break;

                case "176":
                    layoutId = R.layout.day_5_fenshi_fragment_hk_index_market;
                    break;

                case "177":
                case "178":
                case "179":
                case "180":
                case "181":
                case "182":
                    layoutId = R.layout.day_5_fenshi_fragment_hk_market;
                    break;

                case "19":
                case "35":
                    layoutId = R.layout.day_5_fenshi_fragment_bond_market;
                    break;

                case "20":
                case "36":
                    layoutId = R.layout.day_5_fenshi_fragment_hushen_fund_market;
                    break;

                case "218":
                case "UAGM":
                    layoutId = R.layout.day_5_fenshi_fragment_london_metal_market;
                    break;

                case "65":
                case "66":
                case "67":
                case "81":
                case "92":
                case "217":
                case "219":
                case "UGFF":
                        layoutId = R.layout.day_5_fenshi_fragment_foreign_future_market;
                break;
            }
            return layoutId;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchRemove();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground is dispatched before the request is made.
        dispatchForeground();
        dispatchRequest();
        // The hangqing type is set to 2 only when the shared ToolbarViewModel already returns a
        // non-null LiveData.
        if (ToolbarViewModel.sharedOf(this).getHangqingTypeLiveDatas() != null){
            ToolbarViewModel.sharedOf(this).setHangqingTypeLiveDatas(2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        requestQuote();

        CurveSurfaceView curveView = view.findViewById(R.id.curveview);
        if (curveView != null){
            // Runs only when the inflated layout contains a curveview. The period is set and
            // observers are notified with 21, and the height is then taken from the hxui_dp_430
            // dimension.
            curveView.setPeriodAndNotify(21);
            ViewGroup.LayoutParams layoutParams = curveView.getLayoutParams();
            // The existing LayoutParams object is changed in place, not replaced.
            layoutParams.height = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(),R.dimen.hxui_dp_430);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Applies the position id again after the saved view state is restored, using the same -1
        // rule as onCreateView.
        int position = getArguments().getInt(EXTRA_POSITION, -1);
        if (position != -1) {
            requireView().setId(position);
        }
    }

    /**
     * Collects the stock info and the position; build writes both into a new argument Bundle, so
     * unset fields go in as null and 0.
     */
    public static final class Builder {
        public EQBasicStockInfo stockInfo;
        public int position;

        public Builder setStockInfo(final EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            return this;
        }

        public Builder setPosition(final int position) {
            this.position = position;
            return this;
        }

        public Day5FenShiFragment build() {
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_STOCK_INFO, stockInfo);
            args.putInt(EXTRA_POSITION, position);
            Day5FenShiFragment fragment_style = new Day5FenShiFragment();
            fragment_style.setArguments(args);
            return fragment_style;
        }
    }


}
