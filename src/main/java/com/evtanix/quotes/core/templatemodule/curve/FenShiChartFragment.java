/*
 * Fragment that shows the intraday curve for one stock, with an optional bid curve beside it that
 * slides in and out. The builder stores the stock info and a position in the arguments. onCreate
 * reads the stock info back, and onCreateView inflates a layout chosen by market code once, then
 * reuses that cached root. onResume wires the curves, decides bid visibility, dispatches requests
 * and registers bus observers, and onPause removes those observers again. Showing or hiding the
 * bid curve re-lays out the main curve through updateChildParams, and the bid view calls back
 * through closeOrOpenBid and notifyShowTitle.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evtanix.android.component.GGBasePageButton;
import com.evtanix.android.component.PriceHGTRight;
import com.evtanix.android.component.StockBaseMMPriceView;
import com.evtanix.android.component.USPriceHGTRight;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.view.BidColorView;
import com.evtanix.android.component.curve.view.CurveColorView;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.listener.OnBidShowOrCloseListener;
import com.evtanix.android.component.dialogplus.DialogPlus;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.component.hangqing.qiquan.QiQuanBasePageButton;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.price.generated.anno.EventsDefineAsFenshiCurveDataEvents;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

import java.util.Objects;
import java.util.Vector;

/**
 * 分时图
 */
public class FenShiChartFragment extends BaseQuoteFragment implements OnBidShowOrCloseListener {
    /**
     * Argument key for the serializable stock info, read back in onCreate.
     */
    public static final String EXTRA_STOCK_INFO = "extra:stockInfo";
    /**
     * Argument key for the position; any value other than -1 becomes the root view's id.
     */
    public static final String EXTRA_POSITION = "extra:position";
    public static final String TAG = "FenShiChartFragment";

    /**
     * Stock being charted: set from the arguments in onCreate, and onCreateView requires it to be
     * non-null.
     */
    public EQBasicStockInfo stockInfo;

    public View priceButtonView;
    public CurveColorView curveColorView;
    public CurveSurfaceView curveSurfaceView;
    /**
     * Bid curve, null when the inflated layout has no R.id.bid view, so the bid paths check it
     * before use.
     */
    public CurveSurfaceView bidSurfaceView;
    public BidColorView bidNameView;
    public LinearLayout fenshiContainer;
    /**
     * rightPriceView is looked up with the same id as priceButtonView, so both refer to the same
     * view.
     */
    public View centerRightView, yidangPriceButtonView, rightPriceView;

    /**
     * Root inflated once and kept across view recreations until onDestroy, so the bound views and
     * price components outlive onDestroyView.
     */
    public View cachedRootView;
    public DialogPlus dialog;

    /**
     * Filled by initPriceComponents with the StockBaseMMPriceView components; onStockChanged
     * pushes stock updates to each of them.
     */
    public Vector<IComponent> priceComponents = new Vector<>();

    public Runnable drawFinishCallback;

    /**
     * Collects the stock info and position, which build copies into the fragment's argument
     * bundle.
     */
    public static final class Builder {
        public int position;
        public EQBasicStockInfo stockInfo;

        public Builder() {}

        public Builder setPosition(final int position) {
            this.position = position;
            return this;
        }

        public Builder setStockInfo(final EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            return this;
        }

        public FenShiChartFragment build() {
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_STOCK_INFO, stockInfo);
            args.putInt(EXTRA_POSITION, position);
            FenShiChartFragment fragment;
            // Each branch, including the null or empty market case, creates a plain
            // FenShiChartFragment; the market code only matters later, in getLayoutResId.
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mMarket)) {
                switch (stockInfo.mMarket) {
                    case "73":
                    case "177":
                    case "178":
                    case "179":
                    case "180":
                    case "181":
                    case "182":
                        fragment = new FenShiChartFragment();
                        break;
                    default:
                        fragment = new FenShiChartFragment();
                        break;
                }
            } else {
                fragment = new FenShiChartFragment();
            }
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments stockInfo stays null, and onCreateView then fails on its
        // requireNonNull check.
        if (arguments != null) {
            stockInfo = (EQBasicStockInfo) arguments.getSerializable(EXTRA_STOCK_INFO);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is attached in onResume, so it is detached here before the reference is
        // dropped.
        if (bidSurfaceView != null) {
            bidSurfaceView.setOnBidShowOrCloseListener(null);
        }
        bidSurfaceView = null;
        cachedRootView = null;
        dispatchRemove();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (curveSurfaceView != null) {
            // The draw-finish listener is set in onViewCreated, and the root view outlives the
            // view lifecycle, so it is cleared on each onDestroyView.
            curveSurfaceView.setDrawFinishListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchBackground();
        // Observers added with observeForever are not tied to a lifecycle, so they must be removed
        // explicitly while the fragment is paused.
        unregisterEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dereferences curveSurfaceView without a check; this relies on bindViews having run in
        // onCreateView.
        addStockInfoToCurves();
        refreshBidState();
        // The fragment only listens to bid show or close events for markets that BidUtil reports
        // as bid-supported.
        if (bidSurfaceView != null && BidUtil.isMarketBidSupported(stockInfo)) {
            bidSurfaceView.setOnBidShowOrCloseListener(this);
        }
        dispatchForeground();
        refreshPriceButtonStyle();
        dispatchRequest();
        notifyCurveForeground();
        ToolbarViewModel.sharedOf(FenShiChartFragment.this).setHangqingTypeLiveDatas(0);
        // Registration is guarded by eventsRegistered, so repeated resumes never add an observer
        // twice.
        registerEvents();
    }

    private void addStockInfoToCurves() {
        // Asks SettingConfig for the overlap stock of the current one and adds it to the main
        // curve as an additional curve.
        EQBasicStockInfo additionalStockInfo = SettingConfig.INSTANCE.loadOverlap(stockInfo, true);
        curveSurfaceView.addStockInfoToAdditionalCurveViews(additionalStockInfo, true);
    }

    /**
     * Shows the bid curve when the market is supported, otherwise hides it and forces the bid view
     * to the background; isZNOpen decides only whether a newly shown bid view is also brought to
     * the foreground.
     */
    private void toggleBid(boolean isZNOpen) {
        if (bidSurfaceView == null) {
            return;
        }

        boolean isShowBid = BidUtil.isMarketBidSupported(stockInfo);

        if (isShowBid) {
            showBidCurve(isZNOpen);
        } else {
            hideBid(true);
        }
    }

    public Observer<Integer> bidStateObserver = integer -> {
        // Only a posted value of 2 re-evaluates bid visibility and foregrounds the bid view; other
        // values are ignored.
        if (integer.equals(2)) {
            if (bidSurfaceView != null) {
                refreshBidState();
                bidSurfaceView.onForeground();
            }
        }
    };

    /**
     * A stock change from the quick-setting bus adds that stock directly as an additional curve
     * and refreshes both curve views, without going through SettingConfig as onResume does.
     */
    public Observer<EQBasicStockInfo> stockInfoObserver = eqBasicStockInfo -> {
        curveSurfaceView.addStockInfoToAdditionalCurveViews(eqBasicStockInfo, true);
        curveSurfaceView.onForeground();
        curveColorView.onForeground();
    };

    public Observer<Object> foregroundObserver = o -> {
        if (curveSurfaceView != null) {
            curveSurfaceView.onForeground();
        }
    };

    public Observer<Boolean> curveDataObserver = aBoolean -> {

    };

    private void unregisterEvents() {
        // Removes exactly the three observers that registerEvents added, then clears the flag so
        // the next resume can register them again.
        if (eventsRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockChanged()
                    .removeObserver(stockInfoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCount()
                    .removeObserver(bidStateObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class).fenshiCurveFlagEvent()
                    .removeObserver(curveDataObserver);
            eventsRegistered = false;
        }
    }

    /**
     * Decision table on the global switch state. State 0 shows the bid only when it is active and
     * the market is supported. State 1 shows it whenever the market is supported, but with
     * isZNOpen false, so the view is not foregrounded. Any other state hides it. Example: state 1
     * with an unsupported market calls hideBid(isClose), and isClose decides whether the bid view
     * is forced to the background.
     */
    public void updateBidVisibility(boolean isClose, boolean isZNOpen) {
        int showBidValue = BidUtil.getBidSwitchState();
        if (showBidValue == 0) {
            if (BidUtil.isBidActive() && BidUtil.isMarketBidSupported(stockInfo)) {
                toggleBid(isZNOpen);
            } else {
                hideBid(isClose);
            }
        } else if (showBidValue == 1) {
            if (BidUtil.isMarketBidSupported(stockInfo)) {
                toggleBid(false);
            } else {
                hideBid(isClose);
            }
        } else {
            hideBid(isClose);
        }
    }

    public void hideBidTitle() {
        if (bidNameView != null && bidNameView.getVisibility() == View.VISIBLE) {
            bidNameView.setVisibility(View.GONE);
        }
        // Restores the time labels on the header view; curveColorView is used without a null
        // check.
        curveColorView.setShowTime(true);
    }

    /**
     * Opening passes isZNOpen true, so the bid view is also foregrounded; closing passes isClose
     * true, so hideBid forces the bid view to the background.
     */
    @Override
    public void closeOrOpenBid(boolean show) {
        if (show) {
            updateBidVisibility(false, true);
        } else {
            updateBidVisibility(true, false);
        }
    }

    /**
     * Sizes the bid title to the bid curve's width: a bidWidth of 120 gives a title 120 px wide
     * with wrap-content height. Widths of zero or less are ignored. The title is only set up while
     * it is GONE, so repeated calls do not reset its params, but the time labels are hidden on
     * every call that passes the checks.
     */
    @Override
    public void notifyShowTitle(int bidWidth) {
        if (bidWidth <= 0) {
            return;
        }

        if (!BidUtil.isBidEnabled(stockInfo)) {
            hideBidTitle();
            return;
        }

        // 展示集合竞价标题
        if (bidNameView != null && bidNameView.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(bidWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            bidNameView.setLayoutParams(layoutParams);
            bidNameView.setMarketId(stockInfo.mMarket);
            bidNameView.setVisibility(View.VISIBLE);
        }
        // 隐藏分时图上的时间标签
        curveColorView.setShowTime(false);
    }

    /**
     * The first call inflates and binds in a fixed order: setupCurveViews needs curveSurfaceView
     * from bindViews, and the inflate needs stockInfo from onCreate to pick a layout. Later calls
     * reuse the cached root.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;

        // 复用已创建的根视图
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(getLayoutResId(), container, false);
            rootView = cachedRootView;
            setupView(cachedRootView);
            initPriceComponents();
            requestQuote();
            bindViews(cachedRootView);
            setupCurveViews();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewParent parent = cachedRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cachedRootView);
            }
            rootView = cachedRootView;
        }

        // 设置 ID
        int position = getArguments().getInt(EXTRA_POSITION, -1);
        if (position != -1) {
            rootView.setId(position);
        }
        Objects.requireNonNull(stockInfo);

        return cachedRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (curveSurfaceView != null) {
            curveSurfaceView.setDrawFinishListener(new IOnDrawFinishListener() {
                @Override
                public void onDrawFinish() {

                }
            });
        }
        // Observed with the view lifecycle owner, so each recreated view adds one observer and it
        // is removed when that view is destroyed, even though the root itself is reused.
        ToolbarViewModel.sharedOf(this).getLiveStock().observe(getViewLifecycleOwner(), stock -> {
            FenShiChartFragment.this.onStockChanged(stock);
        });
    }

    /**
     * Rebuilds the list from the base class components, keeping only StockBaseMMPriceView
     * instances and resetting each one to its default data; the clear keeps repeated calls from
     * duplicating entries.
     */
    public final void initPriceComponents() {
        priceComponents.clear();
        Vector<IComponent> vector = getComponents();
        for (int i = 0; i < vector.size(); i++) {
            IComponent component = vector.get(i);
            if (component instanceof StockBaseMMPriceView) {
                StockBaseMMPriceView priceView = (StockBaseMMPriceView) component;
                priceComponents.add(component);
                priceView.initDefaultData();
            }
        }
    }

    public void onStockChanged(Stock stock) {
        // A null stock is ignored; otherwise each price view receives the stock's code, name and
        // market id.
        if (stock == null) {
            return;
        }

        for (IComponent component : priceComponents) {
            if (component instanceof StockBaseMMPriceView) {
                StockBaseMMPriceView priceView = (StockBaseMMPriceView) component;
                priceView.updateStockInfo(stock.getCode(), stock.getName(), stock.getMarketId());
            }
        }
    }

    public void bindViews(View rootView) {
        priceButtonView = rootView.findViewById(R.id.page_gg_price_button);
        curveColorView = rootView.findViewById(R.id.fenshi_text_view);
        curveSurfaceView = rootView.findViewById(R.id.fenshi);
        bindBidView(rootView);
        centerRightView = rootView.findViewById(R.id.page_gg_center_right);
        yidangPriceButtonView = rootView.findViewById(R.id.page_gg_price_button_yidang);
        rightPriceView = rootView.findViewById(R.id.page_gg_price_button);
        bidNameView = rootView.findViewById(R.id.bid_name_view);
        fenshiContainer = rootView.findViewById(R.id.fenshicontainer);

        // Every layout that getLayoutResId can return must contain this container, or the next
        // line throws.
        View quoteChartCenterContainer = rootView.findViewById(R.id.quote_chart_center_container);
        ViewGroup.LayoutParams layoutParams = quoteChartCenterContainer.getLayoutParams();
        // Changes the height on the existing params object in place, before the freshly inflated
        // root is attached.
        layoutParams.height = requireContext().getResources().getDimensionPixelSize(R.dimen.hx_hanqing_quote_chart_center_container_height);
    }

    public void bindBidView(View contentView) {
        // Optional view; when present, it gets the same period value, 20, that setupCurveViews
        // gives the main curve.
        bidSurfaceView = contentView.findViewById(R.id.bid);
        if (bidSurfaceView != null) {
            bidSurfaceView.setPeriodAndNotify(20);
        }
    }

    /**
     * 映射市场代码到对应的布局文件
     */
    private static class MarketLayoutMapper {
        /**
         * Maps a market code string to a layout, and any code not listed falls to the default
         * layout. Example: "178" gives the HK market layout and "UZXI" gives the index layout.
         */
        int getLayoutForMarket(String market) {
            switch (market) {
                // A50市场
                case "92":
                case "217":
                case "219":
                    return R.layout.fenshi_fragment_a50_market;
                // 上海金市场
                case "81":
                    return R.layout.fenshi_fragment_shanghai_gold_market;
                // 债券市场
                case "19":
                case "35":
                    return R.layout.fenshi_fragment_bond_market;
                // 港股市场
                case "73":
                case "76":
                case "153":
                case "156":
                case "177":
                case "178":
                case "179":
                case "180":
                case "181":
                case "182":
                    return R.layout.fenshi_fragment_hk_market;
                // 港股指数市场
                case "176":
                    return R.layout.fenshi_fragment_hk_index_market;
                case "57":
                case "233":
                    return R.layout.fenshi_fragment_option_market;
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
                    return R.layout.fenshi_fragment_index_market;
                case "88":
                    return R.layout.fenshi_fragment_oversea_index_market;
                case "161":
                case "162":
                case "169":
                case "170":
                case "171":
                case "185":
                case "186":
                case "188":
                case "189":
                case "218":
                case "UAGM":
                    return R.layout.fenshi_fragment_london_metal_market;
                case "20":
                case "36":
                    return R.layout.fenshi_fragment_hushen_fund_market;
                default:
                    return R.layout.fenshi_fragment_default_market;
            }
        }
    }

    /**
     * 根据市场代码获取布局资源ID
     *
     * @return 布局资源ID
     */
    public final int getLayoutResId() {
        // A null stock info or empty market code returns the default layout before the switch is
        // reached, since switching on a null String would throw.
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mMarket)) {
            return R.layout.fenshi_fragment_default_market;
        }

        return new MarketLayoutMapper().getLayoutForMarket(stockInfo.mMarket);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reapplies the position-based id to the view after its state has been restored.
        int position = getArguments().getInt(EXTRA_POSITION, -1);
        if (position != -1) {
            requireView().setId(position);
        }
    }

    /**
     * Shared by registerEvents and unregisterEvents so that each onResume and onPause pair adds
     * and removes each observer at most once.
     */
    public boolean eventsRegistered = false;

    private void registerEvents() {
        if (!eventsRegistered) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockChanged()
                    .observeForever(stockInfoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCount()
                    .observeForever(bidStateObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiCurveDataEvents.class).fenshiCurveFlagEvent()
                    .observeForever(curveDataObserver);
            eventsRegistered = true;
        }
    }

    /**
     * 根据右侧视图和集合竞价的显示状态，更新分时图子视图参数
     *
     * @param isShowBid 是否展示集合竞价
     */
    public void updateChildParams(boolean isShowBid) {
        // Picks the view that decides the curve's right edge: rightPriceView if it is one of the
        // four listed button types, otherwise yidangPriceButtonView if it is a USPriceHGTRight,
        // otherwise centerRightView. No view means no update. Example: rightPriceView is a GONE
        // GGBasePageButton, so needDrawRightEdge becomes true.
        if (curveSurfaceView == null) {
            return;
        }

        View tempCenterRightView = centerRightView;
        if (rightPriceView != null &&
                (rightPriceView instanceof PriceHGTRight | rightPriceView instanceof USPriceHGTRight
                        | rightPriceView instanceof QiQuanBasePageButton | rightPriceView instanceof GGBasePageButton)) {
            tempCenterRightView = rightPriceView;
        } else if (yidangPriceButtonView != null) {
            if (yidangPriceButtonView instanceof USPriceHGTRight) {
                tempCenterRightView = yidangPriceButtonView;
            }
        }
        if (tempCenterRightView == null) {
            return;
        }

        updateCurveChildParam(isShowBid, tempCenterRightView.getVisibility() != View.VISIBLE);
    }

    public void updateCurveChildParam(boolean isShowBid, boolean needDrawRightEdge) {
        // With the bid shown, both curves get new child params and the main curve also gets
        // needDrawRightEdge; with the bid hidden, only the main curve is updated and
        // needDrawRightEdge is not used.
        if (isShowBid) {
            if (bidSurfaceView != null) {
                bidSurfaceView.updateChildParam(true, false);
            }
            curveSurfaceView.updateChildParam(false, false, needDrawRightEdge);
        } else {
            curveSurfaceView.updateChildParam(true, false);
        }
    }

    /**
     * 展示集合竞价
     */
    public final void showBidCurve(boolean isZNOpen) {
        // Acts only while the bid is not visible, so repeated calls do not restart the slide-in.
        // bidSurfaceView is not null-checked here, and its caller toggleBid checks it.
        if (bidSurfaceView.getVisibility() != View.VISIBLE) {
            Animation inAnim = AnimationUtils.loadAnimation(bidSurfaceView.getContext(), R.anim.push_left_in);
            inAnim.setInterpolator(new DecelerateInterpolator());

            bidSurfaceView.clearAnimation();
            bidSurfaceView.startAnimation(inAnim);
            bidSurfaceView.setVisibility(View.VISIBLE);
            if (isZNOpen) {
                bidSurfaceView.onForeground();
            }
            updateChildParams(true);
        }
    }

    /**
     * With a bid view, visibility goes through updateBidVisibility without forcing or
     * foregrounding; without one, the main curve is still laid out in no-bid mode.
     */
    public void refreshBidState() {
        if (bidSurfaceView != null) {
            updateBidVisibility(false, false);
        } else {
            updateChildParams(false);
        }
    }

    /**
     * 隐藏集合竞价
     */
    private void hideBid(boolean isNeedForceOnBackGround) {
        // Acts only while the bid is visible. It clears this stock's entry in
        // CurveMinMaxShareManager, runs the slide-out, optionally sends the bid view to the
        // background, sets it GONE, re-lays out the main curve and hides the bid title.
        if (bidSurfaceView != null) {
            if (bidSurfaceView.getVisibility() == View.VISIBLE) {
                CurveMinMaxShareManager.getInstance().clear(stockInfo);

                bidSurfaceView.clearAnimation();
                Animation outAnim = AnimationUtils.loadAnimation(bidSurfaceView.getContext(), R.anim.push_left_out);
                outAnim.setInterpolator(new DecelerateInterpolator());
                bidSurfaceView.startAnimation(outAnim);

                if (isNeedForceOnBackGround) {
                    bidSurfaceView.onBackground();
                }
                bidSurfaceView.setVisibility(View.GONE);
                updateChildParams(false);
                hideBidTitle();
            }
        }
    }

    public final void setupCurveViews() {
        // Requires the main curve; it is linked to the header view and gets its cursor listener
        // only when curveColorView exists.
        Objects.requireNonNull(curveSurfaceView);
        if (curveColorView != null) {
            curveSurfaceView.setFenshiHeadView(curveColorView);
            curveSurfaceView.setPeriodAndNotify(20);
            curveSurfaceView.setOnCursorVisibleListener(curveColorView);
        }
    }

    public final void notifyCurveForeground() {
        if (curveColorView != null) {
            curveColorView.onForeground();
        }
    }

    public final void refreshPriceButtonStyle() {
        // Only a GGBasePageButton gets its style checked against the stock and its theme applied;
        // other button types are left alone.
        if (priceButtonView instanceof GGBasePageButton) {
            GGBasePageButton button = (GGBasePageButton) priceButtonView;
            button.checkPermissionAndSetStyle(stockInfo);
            button.setTheme();
        }
    }

}
