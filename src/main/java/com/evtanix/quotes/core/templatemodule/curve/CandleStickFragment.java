/*
 * Hosts one candlestick chart page for a stock. It picks a layout by market code, wires the
 * CurveSurfaceView to a ToolbarViewModel shared with the parent, and toggles a jeton panel and a
 * zone-statistics header over the chart. Builder arguments are read in onCreate (stock info),
 * onCreateView (page id) and setupCurve (period). onViewCreated binds views, sets the curve's
 * listeners and observes the shared LiveData; the notify and switch callbacks act only while
 * resumed. onResume restores jeton visibility from JetonStatusUtils, records the period for the
 * market, dispatches foreground and request, and registers bus observers that onPause removes.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evtanix.android.component.JetonView;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.CurveColorView;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatNotifyType;
import com.evtanix.android.component.curve.zonestat.view.ZoneStatCurveHeadView;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.jeton.JetonStatusUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.ToastUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.quotes.core.templatemodule.curve.cusor.CursorUiStateHolder;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsCmfbEvents;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.guide.GuideManager;

import java.util.Objects;

public class CandleStickFragment extends BaseQuoteFragment {
    /**
     * Argument keys written by Builder.build: a missing period reads as 5 in setupCurve, and a
     * missing position reads as -1, which keeps the layout's own root id.
     */
    public static final String EXTRA_PERIOD = "extra:period";
    public static final String EXTRA_STOCK_INFO = "extra:stockInfo";
    public static final String EXTRA_POSITION = "extra:position";
    public static final String TAG = "CandleStickFragment";
    public static final String VALUE_UP = "up";
    public static final String VALUE_DOWN = "down";
    public static final String VALUE_FINGER = "finger";
    public static final String VALUE_YES = "yes";
    public static final String VALUE_NO = "no";

    /**
     * With the view pool enabled this tree is kept across onCreateView calls and reused, so it
     * must first be detached from whatever parent held it before.
     */
    public View rootView;
    public CurveSurfaceView curveView;
    public TextView xuanguButton; //选股按钮
    public TextView adjustTypeText;
    public JetonView jetonView;
    public EQBasicStockInfo stockInfo8;

    public ZoneStatCurveHeadView zoneStatHeadView;
    public RelativeLayout colorViewLayout;

    public int period;

    /**
     * Written by the curve's touch listener on every event; that listener returns false, so the
     * curve still handles the touch itself.
     */
    public int touchAction;
    public double touchY;
    /**
     * Created once in showGuide; when GuideManager runs it, the dismiss listener it passes is kept
     * in guideDismissListener.
     */
    public GuideManager.HexinGuide guide;
    public GuideManager.OnGuideDismissListener guideDismissListener;
    public CurveColorView klineTextView;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * With no stock info or an empty market the default layout is used; otherwise
     * MarketLayoutResolver maps the code. For example, "176" gives the HK index layout and any
     * unlisted code the default layout.
     */
    private int getLayoutId() {
        if (stockInfo8 == null || TextUtils.isEmpty(stockInfo8.mMarket)) {
            return R.layout.candle_stick_fragment_default_market;
        }

        return new MarketLayoutResolver().getLayoutIdForMarket(stockInfo8.mMarket);
    }

    public Observer<Object> foregroundObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable final Object o) {
            CurveSurfaceView candleChartView = CandleStickFragment.this.curveView;
            if (candleChartView != null) {
                candleChartView.onForeground();
            }
        }
    };

    public Observer<Boolean> adjustTypeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable final Boolean o) {
            updateAdjustTypeText();
        }
    };

    /**
     * Handles the cmfb change bus event. True first writes false to the shared zone-stat switch,
     * then shows the jeton, so the two overlays don't stay up together. False only hides the
     * jeton.
     */
    public Observer<Boolean> zoneStatSwitchObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable final Boolean zoneStatState) {
            if (zoneStatState) {
                getToolbarViewModel().setZoneStatSwitchLiveData(false);
                showJeton();
            } else {
                hideJeton();
            }
        }
    };

    /**
     * Called from onResume and undone in onPause with the same observer instances, so these bus
     * events reach the page only while it is resumed.
     */
    private void registerBusEvents() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCmfbEvents.class).cmfbChangeEvent().observe(zoneStatSwitchObserver);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).quickSettingChanged().observe(adjustTypeObserver);
    }

    private void unregisterBusEvents() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCmfbEvents.class).cmfbChangeEvent().removeObserver(zoneStatSwitchObserver);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).quickSettingChanged().removeObserver(adjustTypeObserver);
    }

    /**
     * The jeton, collapse, button container, color layout and zone-stat header views are
     * dereferenced without checks, so every market layout must contain them.
     */
    private void bindViews(final View v) {
        klineTextView = v.findViewById(R.id.kline_text_view);

        curveView = v.findViewById(R.id.curveview);
        final ViewGroup.LayoutParams lp = curveView.getLayoutParams();
        // The chart height comes from a dimension resource, overriding the height the market
        // layout declares.
        lp.height = requireContext().getResources().getDimensionPixelSize(R.dimen.hx_hanqing_quote_candle_stick_height);
        KlineUnit klineUnit = curveView.getKlineUnit();
        //设置选股按钮
        xuanguButton = v.findViewById(R.id.tv_xuangu);
        // The stock-picking button is attached only when the curve has a kline unit.
        if (klineUnit != null) {
            klineUnit.getKlineConfig().setXuanguEnabled(true);
            klineUnit.setXuanguButton(xuanguButton);
        }
        jetonView = v.findViewById(R.id.jeton_view);
        final View collapse = v.findViewById(R.id.jeton_collapse);
        Objects.requireNonNull(jetonView).setCollapseButtonVisibility(View.GONE, collapse);
        // hideJeton also saves status 0, so a jeton closed here stays hidden on the next resume.
        collapse.setOnClickListener(view -> {
            hideJeton();
        });
        // 复权
        adjustTypeText = v.findViewById(R.id.tv_hou);
        final View buttonContainer = v.findViewById(R.id.ll_button_container);
        // Adjust-type visibility is rechecked on each layout pass of the button container; it
        // depends only on whether stockInfo8 supports adjustment.
        buttonContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v,
                                       final int left,
                                       final int top,
                                       final int right,
                                       final int bottom,
                                       final int oldLeft,
                                       final int oldTop,
                                       final int oldRight,
                                       final int oldBottom) {
                updateAdjustTypeVisibility();
            }
        });

        zoneStatHeadView = v.findViewById(R.id.id_zone_stat_curve_head_view);
        colorViewLayout = v.findViewById(R.id.curveColorView_layout);
        // Starts in the zone-stats-off state: the color row is shown and the header is hidden.
        colorViewLayout.setVisibility(View.VISIBLE);
        zoneStatHeadView.setVisibility(View.GONE);
    }

    public final ToolbarViewModel getToolbarViewModel() {
        return ToolbarViewModel.sharedOf(this);
    }

    /**
     * Closes any open history intraday chart when the shared live stock differs from this page's
     * stock; with no stock info nothing happens.
     */
    public final void onLiveStockChanged(final Stock stock) {
        final EQBasicStockInfo eqBasicStockInfo = stockInfo8;
        //切换到其他股票时关闭历史分时
        if (eqBasicStockInfo != null && !stock.isSame(Quotes.toStock(eqBasicStockInfo))) {
            closeHistoryPriceChart();
        }
    }

    public final void onZoomIndexChanged(final Integer zoneStatIndex) {
        Log.d("TAG", "onZoomIndexChange zoomIndex is " + zoneStatIndex);
        curveView.updateZoomIndex(zoneStatIndex);
    }

    /**
     * Null types, and any call while not resumed, are ignored, so pages off screen don't react.
     * The type reaches the kline unit's processor first. The cursor type then checks the last
     * kline, and the placed-in-middle type checks the number of visible klines.
     */
    public final void onZoneStatNotify(final ZoneStatNotifyType unspecified) {
        if (unspecified == null) {
            return;
        }
        if (isResumed()) {
            KlineUnit klineUnit = curveView.getKlineUnit();
            if (null != klineUnit) {
                klineUnit.getZoneStatProcessor().setNotifyType(unspecified);
            }
            if (unspecified == ZoneStatNotifyType.ZONE_STAT_NOTIFY_CURSOR) {
                enableZoneStatForCursor();
            } else if (unspecified == ZoneStatNotifyType.ZONE_STAT_NOTIFY_PLACED_IN_MIDDLE) {
                enableZoneStatIfEnoughKlines();
            }
        }
    }

    /**
     * Applies the shared switch only while resumed. When it is turned off, the header data is
     * cleared before hiding so old stats don't reappear when it is next shown.
     */
    public final void onZoneStatSwitchChanged(final Boolean zoneStatState) {
        if (isResumed()) {
            Logger.debug("onZoneStatSwitchChange zoneStatState:{}" + zoneStatState);
            curveView.updateZoneStat(zoneStatState);
            if (zoneStatState) {
                colorViewLayout.setVisibility(View.GONE);
                //显示区间统计
                zoneStatHeadView.setVisibility(View.VISIBLE);
            } else {
                colorViewLayout.setVisibility(View.VISIBLE);
                //清除zoneStaftHeadView数据
                zoneStatHeadView.setZoneStatHeadInfo(null);
                //隐藏区间统计
                zoneStatHeadView.setVisibility(View.GONE);
            }
        }
    }

    public final void onZoneStatHeadInfoChanged(final ZoneStatHeadInfo zoneStatHeadInfo) {
        if (null != zoneStatHeadView) {
            zoneStatHeadView.setZoneStatHeadInfo(zoneStatHeadInfo);
        }
    }

    /**
     * The drag status goes to both the header and the curve, each skipped if not yet bound.
     */
    public final void onZoneStatDragStatusChanged(final int zoneStatStatus) {
        if (null != zoneStatHeadView) {
            zoneStatHeadView.setZoneStatDragStatus(zoneStatStatus);
        }
        if (null != curveView) {
            curveView.setZoneStatDragStatus(zoneStatStatus);
        }
    }

    /**
     * Away from the last kline, this closes the jeton and history chart and writes true to the
     * shared switch, which reaches onZoneStatSwitchChanged. At the last kline only the toast is
     * shown.
     */
    public final void enableZoneStatForCursor() {
        if (!curveView.isArriveLastKline()) {
            //关闭JetonView
            hideJeton();
            closeHistoryPriceChart();
            getToolbarViewModel().setZoneStatSwitchLiveData(true);
        } else {
            //否则提示
            showPeriodTooShortToast();
        }
    }


    public final void updateAdjustTypeVisibility() {
        if (StockMarketUtils.isSupportAdjust(stockInfo8)) {
            adjustTypeText.setVisibility(View.VISIBLE);
        } else {
            adjustTypeText.setVisibility(View.GONE);
        }
    }

    public int getPeriod() {
        return period;
    }

    /**
     * With 0 or 1 klines on screen the toast is shown; with 2 or more the same steps as
     * enableZoneStatForCursor run.
     */
    public final void enableZoneStatIfEnoughKlines() {
        //如果当前可视区域小于2根，则提示
        if (curveView.getScreenKlineNum() < 2) {
            showPeriodTooShortToast();
        } else {
            hideJeton();
            closeHistoryPriceChart();
            getToolbarViewModel().setZoneStatSwitchLiveData(true);
        }
    }

    /**
     * Period 5 queues this page's guide. Whatever the period, GuideManager is then asked after 500
     * ms to show its pending guides.
     */
    public final void showGuideIfNeeded() {
        if (getPeriod() == 5) {
            showGuide();
        }

        GlobalHandler.postDelayed(() -> GuideManager.getInstance().showGuideIfNotTesting(), 500L);
    }

    public final void showPeriodTooShortToast() {
        ToastUtils.showToast("周期过少,无法进行区间统计");
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments stockInfo8 stays null, and getLayoutId then picks the default
            // layout.
            stockInfo8 = (EQBasicStockInfo) arguments.getSerializable(EXTRA_STOCK_INFO);
        }
    }

    //view池实现，复用时先从parent上remove
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The pooled root is inflated only once per fragment instance. Later calls reuse it after
        // removing it from its previous parent, since a view can have only one parent.
        if (QuoteConfigure.getInstance().isViewPoolEnabled()) {
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                final ViewParent parent = rootView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootView);
                }
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // Requires arguments, as Builder.build sets. A position other than -1 becomes the root's
        // id; onViewStateRestored applies it again.
        final int viewId = getArguments().getInt(EXTRA_POSITION, -1);
        if (viewId != -1) {
            rootView.setId(viewId);
        }

        // Observed with the view lifecycle owner, so the observer stops when the view is destroyed
        // and a recreated view registers a new one.
        ToolbarViewModel.sharedOf(this).getLiveStock().observe(getViewLifecycleOwner(), this::onLiveStockChanged);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dispatchRemove();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Backgrounds the page and drops the bus observers that onResume registered.
        dispatchBackground();

        unregisterBusEvents();
    }

    @Override
    public void onResume() {
        super.onResume();

        final JetonStatusUtils jetonStatusUtils = JetonStatusUtils.INSTANCE;

        // 0 表示筹码隐藏
        if (jetonStatusUtils.getStatus() == 0) {
            // The jeton is toggled only when its visibility differs from the saved status, because
            // showJeton and hideJeton also redraw the curve and hideJeton rewrites the status.
            if (isJetonShowing()) {
                hideJeton();
            }
        } else {
            if (!isJetonShowing()) {
                showJeton();
            }

        }
        // The units take the market's period when the curve attaches in the foreground, so this
        // page's period is recorded for its market first.
        if (stockInfo8 != null) {
            CurveDataHelper.getRuntimeManager().getDataStruct().setPeriodForMarket(period, stockInfo8.mMarket);
        }
        dispatchForeground();
        dispatchRequest();
        registerBusEvents();
        // The hangqing type is set to 1 only when the view model already holds that LiveData.
        if (getToolbarViewModel().getHangqingTypeLiveDatas() != null) {
            getToolbarViewModel().setHangqingTypeLiveDatas(1);
        }

        updateAdjustTypeVisibility();
        updateAdjustTypeText();

        showGuideIfNeeded();

        // 主题处理
        if (xuanguButton != null) {
            xuanguButton.setBackgroundResource(ThemeManager.getDrawableRes(this.getContext(), R.drawable.curve_button));
            xuanguButton.setTextColor(ThemeManager.getColor(this.getContext(), R.color.curve_button_text_color));
        }
        if (adjustTypeText != null) {
            adjustTypeText.setTextColor(ThemeManager.getColor(this.getContext(), R.color.curve_button_text_color));
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupCurve runs after bindViews because it needs curveView and klineTextView. The period
        // it reads is later recorded by onResume, which runs after this.
        setupView(view);
        requestQuote();
        bindViews(view);
        setupCurve();
        //区间统计对外接口事件
        ToolbarViewModel model = ToolbarViewModel.sharedOf(this);
        if (curveView != null) {//区间统计
            // The shared model receives zone-stat, kline date and zoom callbacks from the curve;
            // its LiveData come back to the observers below.
            curveView.setZoneStatListener(model);
            curveView.setKlineDateListener(model);
            curveView.setZoomListener(model);
        }
        //接收回调数据
        model.getCurveZoomIndexLiveDatas().observe(getViewLifecycleOwner(), this::onZoomIndexChanged);
        ToolbarViewModel.sharedOf(this).getZoneStatNotifyLiveDatas().observe(getViewLifecycleOwner(), this::onZoneStatNotify);
        ToolbarViewModel.sharedOf(this).getZoneStatSwitchLiveData().observe(getViewLifecycleOwner(), this::onZoneStatSwitchChanged);
        ToolbarViewModel.sharedOf(this).getZoneStatHeadInfo().observe(getViewLifecycleOwner(), this::onZoneStatHeadInfoChanged);
        ToolbarViewModel.sharedOf(this).getZoneStatDragStatus().observe(getViewLifecycleOwner(), this::onZoneStatDragStatusChanged);

        //touch有关处理
        curveView.setOnTouchListener((v, event) -> {
            touchAction = event.getActionMasked();
            touchY = event.getY();
            return false;
        });
    }

    public boolean isJetonShowing() {
        final View jeton = jetonView;
        // True only when the jeton view is bound and VISIBLE; GONE or INVISIBLE both count as not
        // showing.
        return jeton != null && jeton.getVisibility() == View.VISIBLE;
    }

    /**
     * Reuses one guide instance, so repeated calls hand the same object to GuideManager.
     */
    public final void showGuide() {
        if (guide == null) {
            guide = dismissListener -> {
                guideDismissListener = dismissListener;
            };
        }

        GuideManager.getInstance().addPendingGuide(guide);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reapplies the position id after view state restore, after the super call.
        final int viewId = getArguments().getInt(EXTRA_POSITION, -1);
        if (viewId != -1) {
            this.requireView().setId(viewId);
        }
    }

    /**
     * Registers the kline unit as the jeton listener and initializes the jeton with the curve
     * before announcing it shown. The curve is then redrawn through its handler message and
     * notifyDraw. Unlike hideJeton, it does not save a status.
     */
    public void showJeton() {
        jetonView.setVisibility(View.VISIBLE);
        jetonView.registeJetonListener(curveView.getKlineUnit());
        jetonView.init(curveView);
        jetonView.notifyJetonShow(true);
        sendRedrawMessage();
        curveView.notifyDraw();
    }

    public void hideJeton() {
        jetonView.setVisibility(View.GONE);
        jetonView.notifyJetonShow(false);
        sendRedrawMessage();
        curveView.notifyDraw();
        // Status 0 is the value onResume treats as hidden.
        JetonStatusUtils.INSTANCE.saveStatus(0);
    }

    public final void setupCurve() {
        KlineUnit klineUnit = Objects.requireNonNull(curveView).getKlineUnit();
        Objects.requireNonNull(klineUnit).bindColorView(klineTextView);
        // A missing period defaults to 5; the curve is given it at once, and onResume later
        // records it for the market.
        period = getArguments().getInt(EXTRA_PERIOD, 5);
        curveView.setPeriodAndNotify(period);
        curveView.setCursorUiStateHolder(new CursorUiStateHolder());
    }

    /**
     * Uses getContext without a check, so it must run while attached. It runs from onResume and
     * from the quick-setting bus observer, which is registered only while resumed.
     */
    public final void updateAdjustTypeText() {
        int adjustType = CurveFloater.getCfqSetting();

        // 1 后复权，10 前复权，其余除权
        switch (adjustType) {
            case 1:
                adjustTypeText.setText((getContext()).getText(R.string.kline_set_hfq));
                break;
            case 10:
                adjustTypeText.setText((getContext()).getText(R.string.kline_set_qfq));
                break;
            default:
                adjustTypeText.setText((getContext()).getText(R.string.kline_set_cq));
                break;
        }
    }

    public void closeHistoryPriceChart() {
        // A missing curve or kline unit is only logged and nothing is closed.
        if (null != curveView) {
            KlineUnit klineUnit = curveView.getKlineUnit();
            if (klineUnit != null) {
                klineUnit.onHistoryFenshiClosed();
            } else {
                Log.d(TAG, "closeHistoryPriceChartView klineUnit is null");
            }
        } else {
            Log.d(TAG, "closeHistoryPriceChartView candleStickChart is null");
        }
    }

    /**
     * Sends a message with what and arg1 set to 4 to the curve's handler. View.getHandler is null
     * while the view is detached, and then nothing is sent.
     */
    public void sendRedrawMessage() {
        if (curveView != null) {
            Handler handler = curveView.getHandler();
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.arg1 = 4;
                message.what = 4;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Fields start as a null stock, period 0 and position 0, and build writes all three keys. So a
     * built fragment gets period 0 unless setPeriod is called, rather than setupCurve's default 5.
     */
    public static final class Builder {
        public EQBasicStockInfo stockInfo;
        public int period;
        public int position;

        public CandleStickFragment build() {
            final Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_STOCK_INFO, stockInfo);
            bundle.putSerializable(EXTRA_PERIOD, period);
            bundle.putInt(EXTRA_POSITION, position);

            final CandleStickFragment fragment = new CandleStickFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Builder setPeriod(final int period) {
            this.period = period;
            return this;
        }

        public Builder setStockInfo(final EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            return this;
        }

        public Builder setPosition(final int position) {
            this.position = position;
            return this;
        }

    }

    /**
     * 不同市场layout布局映射
     */
    public static class MarketLayoutResolver {

        /**
         * A switch on a null String throws; getLayoutId rules out null and empty markets before
         * calling this. Codes not listed fall to the default layout.
         */
        public int getLayoutIdForMarket(final String market) {
            switch (market) {
                /**指数*/
                case "16":
                case "24":
                case "32":
                case "48":
                case "49":
                case "88":
                case "89":
                case "90":
                case "92":
                case "120":
                case "144":
                case "208":
                case "216":
                case "217":
                case "219":
                case "UZXI":
                    return R.layout.candle_stick_fragment_index_market;
                /**债券*/
                case "19":
                case "35":
                    return R.layout.candle_stick_fragment_bond_market;
                /**场内基金*/
                case "20":
                case "36":
                    return R.layout.candle_stick_fragment_hushen_fund_market;
                /**期权*/
                case "57":
                case "161":
                case "162":
                case "169":
                case "170":
                case "171":
                case "185":
                case "186":
                case "188":
                case "189":
                case "233":
                    return R.layout.candle_stick_fragment_option_market;
                /**港股*/
                case "73":
                case "177":
                case "178":
                case "179":
                case "180":
                case "181":
                case "182":
                    return R.layout.candle_stick_fragment_hk_market;
                /**上海黄金*/
                case "81":
                    return R.layout.candle_stick_fragment_shangghai_gold_market;
                /**港股指数*/
                case "176":
                    return R.layout.candle_stick_fragment_hk_index_market;
                /**伦敦金属*/
                case "218":
                case "UAGM":
                    return R.layout.candle_stick_fragment_london_metal_market;
                default:
                    return R.layout.candle_stick_fragment_default_market;
            }
        }

    }
}
