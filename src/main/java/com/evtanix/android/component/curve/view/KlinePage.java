/*
 * Builds the candlestick chart page on a CurveSurfaceView. initView assembles a tree of curve
 * views into rootView: a main kline unit (zoom toolbar, price graph, price and date scales,
 * floaters, optional history-date text), then one indicator unit, or two on large screens.
 * onForeground shows or hides the history text, registers three event-bus observers and passes the
 * stock to the zoom toolbar. onBackground stores the zoom index in KlineWidthUtil, resets the
 * kline unit and removes the observers. The eventBusRegistered flag keeps registration and removal
 * paired across repeated foreground and background calls.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiUtil;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * K线页面
 */
public class KlinePage extends CurveSurfaceView {

    /**
     * Created only when history fenshi is enabled; otherwise it stays null, which is why
     * onForeground checks it before use.
     */
    public CurveDateText dateText;

    public CurveZoomToolBar zoomToolBar;

    /**
     * Set by initEventBus and cleared by removeEventBus. It stops a second foreground call from
     * adding the observers again, and makes removal a no-op before any registration.
     */
    public boolean eventBusRegistered = false;

    /**
     * On a stock-selected event, clears the overlap flag in SettingConfig before refreshing, so
     * the vertical views redraw without overlap.
     */
    public Observer<EQBasicStockInfo> klineOverlapObserver = (info) -> {
        Logger.tag("curveview").print("EventBus: KlinePage klineOverlapObserver receive");
        SettingConfig.INSTANCE.setOverlapFlag(false);
        refreshVerticalView();
    };

    /**
     * Calls CurveSurfaceView's onForeground, not this class's override. It reruns the parent's
     * foreground work without touching dateText or re-registering observers.
     */
    public Observer<Object> klineTechSettingObserver = (obj) -> {
        Logger.tag("curveview").print("EventBus: KlinePage klineTechSettingObserver receive");
        SettingConfig.INSTANCE.setOverlapFlag(false);
        super.onForeground();
    };

    public final Observer<Object> curveViewInvalidateObserver = (obj) -> {
        Logger.tag("curveview").print("EventBus: CurveViewInvalidate receive");
        invalidate();
    };

    public KlinePage(Context context) {
        super(context);
    }

    public KlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlinePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The whole view tree is built here, and its component references stay local. Only zoomToolBar
     * and dateText are kept in fields for onForeground.
     */
    @Override
    public void initView() {
        setBgColorRes(HXUIResHelper.getAttrResId(getContext(), R.attr.hxui_color_item_bg));
        // zoomIndex holds the shared zoom index here, not a pixel width. onBackground writes it
        // back, so the next page opens at the same zoom.
        zoomIndex = KlineWidthUtil.getZoomIndex();
        // Only fixed slots of this table are read. Slot 50 is the shared left margin for the price
        // graph, the zoom toolbar and the indicator graphs, which keeps their left edges in line.
        final int[] barHeight = CurveConfig.dimensions;
        int[] verticalWeights;
        // The large-screen table must hold at least three weights, because slot 2 sizes the extra
        // indicator area added at the end. The other table needs two.
        if (ScreenUtils.isLargeScreen()) {
            verticalWeights = CurveConfig.quoteVerticalWeights;
        } else {
            verticalWeights = CurveConfig.verticalWeights;
        }
        KlineUnit kline = new KlineUnit();
        kline.setOrientation(LinearLayout.VERTICAL);
        kline.setRid(rid);
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = verticalWeights[0];
        lp.computedLeft = -1;
        lp.computedTop = -1;
        kline.setLayoutParams(lp);

        CurveViewGroup klineGroup = new CurveViewGroup();
        klineGroup.setOrientation(LinearLayout.VERTICAL);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;

        // Uses the same slot as klineGraph.setBottomSpace below, so the group reserves the same
        // bottom space the graph leaves.
        lp.bottomMargin = barHeight[5];

        klineGroup.setLayoutParams(lp);
        kline.addChild(klineGroup);

        zoomToolBar = new CurveZoomToolBar(getContext());
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = barHeight[11];
        lp.computedLeft = -1;
        // Pinned to the bottom of its parent at the shared left margin. Layer 1 separates it from
        // the price graph, which is set to layer 0.
        lp.bottomOfParent = true;
        lp.leftMargin = barHeight[50];
        lp.layer = 1;
        zoomToolBar.setLayoutParams(lp);
        // Toolbar clicks go to the kline unit. The unit also gets a back reference through
        // setZoomToolBar on the next lines.
        zoomToolBar.setOnCurveViewClickListener(kline);
        klineGroup.addChild(zoomToolBar);
        kline.setZoomToolBar(zoomToolBar);

        // The history-date text is built only when the feature is enabled; onForeground later
        // decides per stock whether it is hidden.
        if (HistoryFenshiUtil.isHistoryFenshiEnabled()) {
            dateText = new CurveDateText();
            lp = new CurveViewGroup.CurveLayoutParams();
            lp.computedTop = -2;
            lp.computedLeft = -2;
            lp.topMargin = lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
            dateText.setText(getResources().getString(R.string.history_text));
            dateText.setLayoutParams(lp);
            dateText.setOnCurveViewClickListener(kline);
            dateText.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_9));
            dateText.setCurveUnit(kline);
        }
        CurveText rightText = new CurveText();
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -2;
        lp.computedLeft = -2;
        rightText.setLayoutParams(lp);
        rightText.setTextSize(barHeight[4] - 2);

        KlineGraph klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.leftMargin = barHeight[50];
        lp.layer = 0;
        klineGraph.setLayoutParams(lp);
        klineGraph.setBottomSpace(barHeight[5]);
        klineGraph.setViewId(6);
        klineGraph.setOnCurveViewClickListener(kline);
        klineGraph.setParentView(kline);
        klineGraph.setMovingImp(new GraphMovingImp(klineGraph));
        klineGraph.addText(rightText);

        if (!HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand()) {
            // 折叠屏展开时不添加历史日期文本
            klineGraph.addText((dateText));
        }

        addZoneStatView(barHeight, kline, klineGroup, klineGraph);

        // Vertical price scale with five ticks, left-aligned and drawn in the shared typeface and
        // gray.
        CurveScale scale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        scale.setLayoutParams(new CurveViewGroup.CurveScaleCommonParams());
        scale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        scale.setTextAlign(Paint.Align.LEFT);
        scale.setParentView(kline);

        scale.setTextSize(barHeight[51]);
        scale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        scale.setTypeface(HQTypeFace.getTypeface());
        scale.setTickCount(5);
        klineGraph.addScale(scale);

        // Horizontal date scale with two ticks. setKline(true) marks it as a kline date axis; its
        // horizontalSpacing reuses the shared left margin.
        CurveScale dateScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.horizontalSpacing = barHeight[50];
        dateScale.setLayoutParams(lp);
        dateScale.setParentView(kline);
        dateScale.setKline(true);
        dateScale.setTypeface(HQTypeFace.getTypeface());
        dateScale.setTextSize(barHeight[51]);
        dateScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        dateScale.setTickCount(2);
        klineGraph.addScale(dateScale);

        CurveFloater crossFloater = new CurveFloater(0);
        crossFloater.setParentView(kline);
        crossFloater.setType(2);
        crossFloater.setDynamicDirection(true);
        crossFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        crossFloater.setTextSize(barHeight[5]);
        klineGraph.addFloater(crossFloater);

        // The custom floater is its own click listener and is also the page's cursor-visibility
        // listener, so cursor show and hide events reach it directly.
        DSTXCurveCursorCustomFloater customFloater = new DSTXCurveCursorCustomFloater();
        customFloater.setParentView(kline);
        customFloater.setCurveUnit(kline);
        customFloater.setActionId(10001);
        customFloater.setOnCurveViewClickListener(customFloater);
        klineGraph.addCustomFloater(customFloater);
        setOnCursorVisibleListener(customFloater);

        // First indicator area; it takes the second height weight, below the kline unit's first
        // weight.
        TechUnit kline_colorText_0 = new TechUnit(rid);
        kline_colorText_0.setOrientation(LinearLayout.VERTICAL);
        kline_colorText_0.setRid(rid);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = verticalWeights[1];
        lp.computedLeft = -1;
        lp.computedTop = -1;
        kline_colorText_0.setLayoutParams(lp);

        CurveColorText colorText = new CurveColorText();
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -2;
        lp.alignEndOffset = barHeight[50];
        lp.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        colorText.setLayoutParams(lp);
        colorText.setParentView(kline_colorText_0);
        colorText.setTypeface(HQTypeFace.getTypeface());
        colorText.setTextSize(barHeight[51]);
        colorText.setShowParam(true);
        colorText.setBoxOutside(true);
        // The same color text is both the unit's cursor-visibility listener and its main color
        // text, so cursor moves update the values shown.
        kline_colorText_0.setCursorVisibleListener(colorText);
        kline_colorText_0.setMainColorText(colorText);

        CurveView openPosition = new CurveButton();
        openPosition.setVisibility(View.GONE);
        openPosition.setActionId(18);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = barHeight[0];
        lp.computedTop = barHeight[1];
        openPosition.setLayoutParams(lp);
        openPosition.setParentView(kline_colorText_0);
        openPosition.setOnCurveViewClickListener(kline_colorText_0);
        openPosition.setTextSize(barHeight[2]);


        // Top padding is two 5dp gaps plus the color text height, so plotting starts below the
        // indicator text line. Example: with 10 px per 5dp and a text height of 24.7, it is 10*2 +
        // 24 = 44, since the cast truncates.
        final int macdTopMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5)*2 + (int)colorText.getTextHeight();
        TechGraph kline_macd = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        lp = new CurveViewGroup.CurveLayoutParams();

        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
        lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);

        lp.leftMargin = barHeight[50];
        kline_macd.setViewId(4);
        kline_macd.setLayoutParams(lp);
        kline_macd.setVerticalPadding(macdTopMargin, 0);

        kline_macd.setParentView(kline_colorText_0);
        kline_macd.setOnCurveViewClickListener(kline_colorText_0);

        // The cast selects the CurveView overload of addChild. setGraph then records the same
        // object as the unit's graph.
        kline_colorText_0.addChild((CurveView) kline_macd);
        kline_colorText_0.setGraph(kline_macd);

        kline_macd.addText(colorText);


        // Right-aligned value scale for the indicator, positioned from dimension slot 0 and drawn
        // without a background.
        CurveScale macdRightScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);

        lp = new CurveViewGroup.CurveScaleCommonParams(0);
        lp.computedLeft = barHeight[0];
        lp.computedTop = -2;
        macdRightScale.setLayoutParams(lp);
        macdRightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        macdRightScale.setParentView(kline_colorText_0);
        macdRightScale.setShowBackground(false);

        macdRightScale.setTextSize(barHeight[51]);
        macdRightScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        macdRightScale.setTypeface(HQTypeFace.getTypeface());
        kline_macd.addScale(macdRightScale);


        // Cross-cursor floater for the indicator, configured the same way as the price graph's
        // floater.
        CurveFloater macdCrossFloater = new CurveFloater(0);
        macdCrossFloater.setParentView(kline_colorText_0);
        macdCrossFloater.setType(2);
        macdCrossFloater.setDynamicDirection(true);
        macdCrossFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        macdCrossFloater.setTextSize(barHeight[5]);
        kline_macd.addFloater(macdCrossFloater);


        kline_macd.setMovingImp(new GraphMovingImp(kline_macd));

        // The cover is created with default layout params and attached to the indicator graph
        // through setCover.
        CurveCover kline_cover_2 = new CurveCover();
        kline_cover_2.setParentView(kline_colorText_0);
        lp = new CurveViewGroup.CurveLayoutParams();
        kline_cover_2.setLayoutParams(lp);
        kline_macd.setCover(kline_cover_2);

        // Units are added in stacking order: kline first, then the indicator areas below it in
        // this vertical root.
        rootView.setOrientation(LinearLayout.VERTICAL);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        rootView.addChild(kline);
        rootView.addChild(kline_colorText_0);

        // 大屏时再加一个指标区
        if (ScreenUtils.isLargeScreen()) {
            // Mirrors the first indicator area but reuses the local variables. The first area's
            // objects are already attached, so reassigning them only changes local references.
            // macdTopMargin is still the value computed from the first color text.
            TechUnit kline_colorText_1 = new TechUnit(rid);
            kline_colorText_1.setOrientation(LinearLayout.VERTICAL);
            kline_colorText_1.setRid(rid);
            lp = new CurveViewGroup.CurveLayoutParams();
            lp.heightPercent = verticalWeights[2];
            lp.computedLeft = -1;
            lp.computedTop = -1;
            kline_colorText_1.setLayoutParams(lp);

            colorText = new CurveColorText();
            lp = new CurveViewGroup.CurveLayoutParams();
            lp.computedLeft = -1;
            lp.computedTop = -2;
            lp.alignEndOffset = barHeight[50];
            lp.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
            // Only this second indicator's text sets verticalSpacing; the first area's text leaves
            // it at the default.
            lp.verticalSpacing = barHeight[23];
            colorText.setLayoutParams(lp);
            colorText.setParentView(kline_colorText_1);
            colorText.setTypeface(HQTypeFace.getTypeface());
            colorText.setTextSize(barHeight[51]);
            colorText.setShowParam(true);
            colorText.setBoxOutside(true);
            kline_colorText_1.setCursorVisibleListener(colorText);
            kline_colorText_1.setMainColorText(colorText);

            kline_macd = new TechGraph(CurveCursor.Mode.Line, 2, 1);
            lp = new CurveViewGroup.CurveLayoutParams();

            lp.computedTop = -1;
            lp.computedLeft = -1;
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);

            lp.leftMargin = barHeight[50];
            kline_macd.setViewId(4);
            kline_macd.setLayoutParams(lp);
            kline_macd.setVerticalPadding(macdTopMargin, 0);

            kline_macd.setParentView(kline_colorText_1);
            kline_macd.setOnCurveViewClickListener(kline_colorText_1);

            kline_colorText_1.addChild((CurveView) kline_macd);
            kline_colorText_1.setGraph(kline_macd);

            kline_macd.addText(colorText);

            macdRightScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);

            lp = new CurveViewGroup.CurveScaleCommonParams(0);
            lp.computedLeft = barHeight[0];
            lp.computedTop = -2;
            macdRightScale.setLayoutParams(lp);
            macdRightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
            macdRightScale.setParentView(kline_colorText_1);
            macdRightScale.setShowBackground(false);

            macdRightScale.setTextSize(barHeight[51]);
            macdRightScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            macdRightScale.setTypeface(HQTypeFace.getTypeface());
            kline_macd.addScale(macdRightScale);


            macdCrossFloater = new CurveFloater(0);
            macdCrossFloater.setParentView(kline_colorText_1);
            macdCrossFloater.setType(2);
            macdCrossFloater.setDynamicDirection(true);
            macdCrossFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
            macdCrossFloater.setTextSize(barHeight[5]);
            kline_macd.addFloater(macdCrossFloater);


            kline_macd.setMovingImp(new GraphMovingImp(kline_macd));

            kline_cover_2 = new CurveCover();
            kline_cover_2.setParentView(kline_colorText_1);
            lp = new CurveViewGroup.CurveLayoutParams();
            kline_cover_2.setLayoutParams(lp);
            kline_macd.setCover(kline_cover_2);

            rootView.addChild(kline_colorText_1);

        }

    }

    /**
     * Order matters: the parent's background work runs first. Then the zoom index is saved, so the
     * next page's initView starts at the same zoom, the kline unit is reset, and the observers are
     * removed.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        KlineWidthUtil.setZoomIndex(zoomIndex);
        KlineUnit kline = getKlineUnit();
        if (kline != null) {
            kline.onReset2();
        }
        removeEventBus();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // With no stock info, everything below is skipped, including observer registration and the
        // toolbar update.
        if (stockInfo != null) {
            final String mMarket = stockInfo.mMarket;
            if (dateText != null) {
                // Hidden for stocks that do not support history fenshi, and shown again for those
                // that do, since the same page can be reused across stocks.
                if (HistoryFenshiUtil.isSupportHistoryFenshi(stockInfo)) {
                    dateText.setHidden(false);
                } else {
                    dateText.setHidden(true);
                }
            }
            initEventBus();
            zoomToolBar.setStockInfo(stockInfo);
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so these observers stay active until
     * removeEventBus runs. A fresh proxy is created for each subscription.
     */
    private void initEventBus() {
        if (!eventBusRegistered) {
            Logger.log("EventBus: KlinePage initEventBus");
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockSelected().observeForever(klineOverlapObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeKlineTechSetting().observeForever(klineTechSettingObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCurveViewInvalidate().observeForever(curveViewInvalidateObserver);
            eventBusRegistered = true;
        }
    }
    /**
     * Removes exactly the three observer instances that initEventBus registered; the fields hold
     * the same lambda objects, so removal matches.
     */
    private void removeEventBus() {
        if (eventBusRegistered) {
            Logger.tag("curveview").print("EventBus: KlinePage removeEventBus");
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockSelected().removeObserver(klineOverlapObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeKlineTechSetting().removeObserver(klineTechSettingObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCurveViewInvalidate().removeObserver(curveViewInvalidateObserver);
            eventBusRegistered = false;
        }
    }
}
