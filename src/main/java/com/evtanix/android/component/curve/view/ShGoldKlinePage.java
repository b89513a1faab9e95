/*
 * Builds a candlestick chart page. initView assembles a tree of curve units under rootView: a
 * KlineUnit with its graph, zoom toolbar, history date text, vertical and time scales and floater,
 * then one TechUnit, plus a second TechUnit on expanded screens. Each unit's height comes from a
 * weight array chosen by screen mode. Foreground and background transitions add and remove two bus
 * event observers, and isObserving guards against doing either twice. The page sets the
 * SettingConfig overlap flag to true on foreground, while each observer clears it before
 * refreshing.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiUtil;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 上海黄金K线页面
 */
public class ShGoldKlinePage extends CurveSurfaceView {
    /**
     * Created in initView and dereferenced in onForeground, so onForeground assumes initView has
     * already run.
     */
    public CurveDateText dateText;     //历史文本控件
    public static final int TICK_COUNT_LARGE = 10;
    public static final int TICK_COUNT_MEDIUM = 5;
    public static final int TICK_COUNT_SMALL = 4;
    public ShGoldKlinePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ShGoldKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ShGoldKlinePage(Context context) {
        super(context);
    }

    /**
     * True while both bus observers are attached. registerBusListeners and unregisterBusListeners
     * flip it, so repeated foreground or background calls attach or detach each observer only
     * once.
     */
    public boolean isObserving = false;

    /**
     * Runs when a stock-selected event arrives. It clears the overlap flag first, then refreshes
     * the vertical view. Held in a field so that removeObserver can later be given the same
     * instance.
     */
    public Observer<EQBasicStockInfo> infoObserver = info -> {
        SettingConfig.INSTANCE.setOverlapFlag(false);
        refreshVerticalView();
    };
    /**
     * Inside this lambda, super.onForeground() runs CurveSurfaceView's implementation, not this
     * class's override. A setting update therefore skips setting the flag to true, updating the
     * date text and re-registering observers, and only clears the flag before the base foreground
     * logic.
     */
    public Observer<Object> foregroundObserver = info -> {
        SettingConfig.INSTANCE.setOverlapFlag(false);
        super.onForeground();
    };

    @Override
    public void initView() {
        setDrawBg(false);
        // Starts from the zoom index KlineWidthUtil reports rather than one derived from the view
        // width.
        zoomIndex = KlineWidthUtil.getZoomIndex();

        final int[] ds = CurveConfig.dimensions;
        final boolean screenExpand = ScreenUtils.isExpandedScreen();

        // Expanded screens use quoteVerticalWeights, which must hold at least three entries
        // because weights[2] sizes the second TechUnit. Otherwise verticalWeights needs at least
        // two: index 0 for the kline unit and index 1 for the tech unit.
        final int[] weights = screenExpand ? CurveConfig.quoteVerticalWeights : CurveConfig.verticalWeights;
        //创建K线视图
        final KlineUnit klineUnit = new KlineUnit();
        klineUnit.setOrientation(1);
        klineUnit.setRid(rid);
        // Every view gets a freshly created CurveLayoutParams. lp is reassigned before each use,
        // so no params object is shared between two views.
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = weights[0];
        lp.computedLeft = -1;
        lp.computedTop = -1;
        klineUnit.setLayoutParams(lp);
        //创建K线所在视图
        CurveViewGroup paneContainer = new CurveViewGroup();
        paneContainer.setOrientation(1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.bottomMargin = ds[5];
        paneContainer.setLayoutParams(lp);
        // The pane is handed to the unit through setCurveViewGroup, not addChild. The zoom toolbar
        // below is added to this pane.
        klineUnit.setCurveViewGroup(paneContainer);
        //K线工具按钮
        CurveZoomToolBar zoomTool = new CurveZoomToolBar(getContext());
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = ds[11];
        lp.computedLeft = -1;
        lp.bottomOfParent = true;
        lp.leftMargin = ds[50];
        // The toolbar uses layer 1, while klineGraph below uses layer 0 and the same left margin
        // ds[50].
        lp.layer = 1;
        zoomTool.setLayoutParams(lp);
        // Toolbar clicks go to klineUnit, the same listener used by the graph and the date text.
        zoomTool.setOnCurveViewClickListener(klineUnit);
        paneContainer.addChild(zoomTool);
        klineUnit.setZoomToolBar(zoomTool);
        //初始化KLine视图
        KlineGraph klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.leftMargin = ds[50];
        lp.layer = 0;
        klineGraph.setLayoutParams(lp);
        klineGraph.setMarginValue(ds[5]);
        klineGraph.setActionId(6);
        klineGraph.setOnCurveViewClickListener(klineUnit);
        klineGraph.setParentView(klineUnit);
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));
        // The only place klineGraph is passed to a container in this method; addZoneStatView
        // receives the dimensions, unit, pane and graph together.
        addZoneStatView(ds, klineUnit, paneContainer, klineGraph);
        // The date text is created on every screen type, so onForeground can set its hidden state
        // even when it is never attached to the graph.
        dateText = new CurveDateText();
        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedTop = -2;
        curveLayoutParams.computedLeft = -2;
        curveLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        curveLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        dateText.setText(getResources().getString(R.string.history_text));
        dateText.setLayoutParams(curveLayoutParams);
        dateText.setOnCurveViewClickListener(klineUnit);
        dateText.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_9));
        dateText.setCurveUnit(klineUnit);
        final AndroidSystemService androidSystemService = HQRuntime.INSTANCE.getHQService(AndroidSystemService.class);
        // The graph is given the date text only when the fold screen is not expanded.
        if (!androidSystemService.isScreenFoldExpand()){
            klineGraph.setDateText(dateText);
        }

        // Price scale for the kline graph: five ticks, with both the scale and its text aligned
        // left and drawn in the gray_999999 theme color.
        CurveScale cs4VerticalScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        lp = new CurveViewGroup.CurveScaleCommonParams();
        cs4VerticalScale.setLayoutParams(lp);
        cs4VerticalScale.setParentView(klineUnit);
        cs4VerticalScale.setTickCount(5);
        cs4VerticalScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        cs4VerticalScale.setTextAlign(Paint.Align.LEFT);

        cs4VerticalScale.setTextSize(ds[51]);
        cs4VerticalScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        cs4VerticalScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        cs4VerticalScale.setTypeface(HQTypeFace.getTypeface());
        klineGraph.addScale(cs4VerticalScale);
        //K线时间刻度
        CurveScale timeScale4Kline = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams lp2 = new CurveViewGroup.CurveLayoutParams();
        lp2.horizontalSpacing = ds[50];
        timeScale4Kline.setLayoutParams(lp2);
        timeScale4Kline.setParentView(klineUnit);
        timeScale4Kline.setDrawGridLine(true);
        timeScale4Kline.setTypeface(HQTypeFace.getTypeface());
        timeScale4Kline.setTextSize(ds[51]);
        timeScale4Kline.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        timeScale4Kline.setTickCount(2);
        klineGraph.addScale(timeScale4Kline);
        //Kline Floater
        CurveFloater floater4Kline = new CurveFloater(0);
        floater4Kline.setParentView(klineUnit);
        floater4Kline.setAlign(CurveFloater.FloaterAlign.RIGHT);
        floater4Kline.setDynamicDirection(true);
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));
        floater4Kline.setTextSize(ds[5]);
        klineGraph.setFloater(floater4Kline);

        //创建副图曲线视图
        final TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = weights[1];
        lp.computedLeft = -1;
        lp.computedTop = -1;
        techUnit.setLayoutParams(lp);
        //创建横坐标显示标题的技术曲线
        CurveColorText mainTechText = new CurveColorText();
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -2;
        lp.alignEndOffset = ds[50];
        lp.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        lp.verticalSpacing = ds[23];
        mainTechText.setLayoutParams(lp);
        mainTechText.setParentView(techUnit);
        mainTechText.setTypeface(HQTypeFace.getTypeface());
        mainTechText.setTextSize(ds[51]);
        mainTechText.setShowParam(true);
        mainTechText.setBoxOutside(true);
        techUnit.setMainColorText(mainTechText);
        techUnit.setCursorVisibleListener((OnCursorVisibleListener) mainTechText);
        techUnit.setMainColorText(mainTechText);

        // Header height is the title text height plus twice the hxui_dp_5 offset. For example, a
        // 30 px text height with a 10 px dimension gives 50. This value offsets both tech graphs.
        int techHeaderHeight = (int) mainTechText.getTextHeight();
        techHeaderHeight += getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5) * 2;
        //技术指标曲线
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5);
        lp.leftMargin = ds[50];
        techGraph.setActionId(4);
        techGraph.setLayoutParams(lp);
        //技术曲线的高度---TechGraph视图的Header间隔
        techGraph.setOffset(techHeaderHeight, 0);
        techGraph.setParentView(techUnit);

        techGraph.setOnCurveViewClickListener(techUnit);
        techUnit.addChild(techGraph);
        techUnit.setGraph(techGraph);
        techGraph.setColorText(mainTechText);
        // Right-hand scale for the sub-chart. It draws no text, is placed at computedLeft ds[0]
        // and uses the gray_666666 theme color.
        CurveScale csRight = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams clp = new CurveViewGroup.CurveScaleCommonParams(0);
        clp.computedLeft = ds[0];
        clp.computedTop = -2;
        csRight.setLayoutParams(clp);
        csRight.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        csRight.setParentView(techUnit);
        csRight.setShowText(false);
        csRight.setTextSize(ds[51]);
        csRight.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        techGraph.addScale(csRight);
        //Tech Floater
        CurveFloater mFloater = new CurveFloater(0);
        mFloater.setParentView(techUnit);
        techGraph.setMovingProcess(new GraphMovingImp(techGraph));
        mFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        mFloater.setDynamicDirection(true);
        mFloater.setTextSize(ds[5]);
        techGraph.setFloater(mFloater);
        // A cover view with default layout params, attached to the tech graph.
        CurveCover curveCover = new CurveCover();
        curveCover.setParentView(techUnit);
        lp = new CurveViewGroup.CurveLayoutParams();
        curveCover.setLayoutParams(lp);
        techGraph.setCover(curveCover);
        //加入KlineUnit
        rootView.setOrientation(1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        rootView.addChild(klineUnit);          //KlineUnit
        rootView.addChild(techUnit);
        // Only on expanded screens, and only then is weights[2] read. This unit mirrors the first
        // one, but its graph has top and bottom margins of hxui_dp_6 and its right scale also sets
        // the typeface. It reuses techHeaderHeight measured from the first title.
        if (screenExpand) {
            //创建副图曲线视图
            final TechUnit techUnit2 = new TechUnit(rid);
            techUnit2.setOrientation(1);
            techUnit2.setRid(rid);
            lp = new CurveViewGroup.CurveLayoutParams();
            lp.heightPercent = weights[2];
            lp.computedLeft = -1;
            lp.computedTop = -1;
            techUnit2.setLayoutParams(lp);
            //创建横坐标显示标题的技术曲线
            CurveColorText techTitle = new CurveColorText();
            lp = new CurveViewGroup.CurveLayoutParams();
            lp.computedLeft = -1;
            lp.computedTop = -2;
            lp.alignEndOffset = ds[50];
            lp.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
            lp.verticalSpacing = ds[23];
            techTitle.setLayoutParams(lp);
            techTitle.setParentView(techUnit2);
            techTitle.setShowParam(true);
            techTitle.setBoxOutside(true);
            techTitle.setTypeface(HQTypeFace.getTypeface());
            techTitle.setTextSize(ds[51]);
            techUnit2.setMainColorText(techTitle);
            techUnit2.setCursorVisibleListener((OnCursorVisibleListener) techTitle);
            //技术指标曲线
            TechGraph technicalCurve2 = new TechGraph(CurveCursor.Mode.Line, 2, 1);
            lp = new CurveViewGroup.CurveLayoutParams();
            lp.computedTop = -1;
            lp.computedLeft = -1;
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            lp.leftMargin = ds[50];
            technicalCurve2.setActionId(4);
            technicalCurve2.setLayoutParams(lp);
            //技术曲线的高度---TechGraph视图的Header间隔
            technicalCurve2.setOffset(techHeaderHeight, 0);
            technicalCurve2.setParentView(techUnit2);

            technicalCurve2.setOnCurveViewClickListener(techUnit2);
            techUnit2.addChild(technicalCurve2);
            techUnit2.setGraph(technicalCurve2);
            technicalCurve2.setColorText(techTitle);
            CurveScale csRight2 = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
            CurveViewGroup.CurveLayoutParams clp2 = new CurveViewGroup.CurveScaleCommonParams(0);
            clp2.computedLeft = ds[0];
            clp2.computedTop = -2;
            csRight2.setLayoutParams(clp2);
            csRight2.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
            csRight2.setParentView(techUnit2);
            csRight2.setShowText(false);
            csRight2.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            csRight2.setTextSize(ds[51]);
            csRight2.setTypeface(HQTypeFace.getTypeface());
            technicalCurve2.addScale(csRight2);
            //Tech Floater
            CurveFloater cf2 = new CurveFloater(0);
            cf2.setParentView(techUnit2);
            technicalCurve2.setMovingProcess(new GraphMovingImp(technicalCurve2));
            cf2.setAlign(CurveFloater.FloaterAlign.RIGHT);
            cf2.setDynamicDirection(true);
            cf2.setTextSize(ds[5]);
            technicalCurve2.setFloater(cf2);
            CurveCover cc2 = new CurveCover();
            cc2.setParentView(techUnit2);
            lp = new CurveViewGroup.CurveLayoutParams();
            cc2.setLayoutParams(lp);
            technicalCurve2.setCover(cc2);
            rootView.addChild(techUnit2);
        }
    }

    @Override
    public void onBackground() {
        // Base background handling runs first, then both bus observers are removed.
        super.onBackground();
        unregisterBusListeners();
    }

    @Override
    public void onForeground() {
        // Set before super.onForeground(), so the base foreground logic runs with the flag true.
        // The bus observers clear it later.
        SettingConfig.INSTANCE.setOverlapFlag(true);
        super.onForeground();
        // Re-evaluated on every foreground for the current stockInfo. The date text is shown only
        // when history intraday data is supported.
        if (HistoryFenshiUtil.isSupportHistoryFenshi(stockInfo)) {
            dateText.setHidden(false);
        } else {
            dateText.setHidden(true);
        }
        // Registered after the base foreground logic and date-text update. isObserving stops a
        // second foreground from attaching the observers twice.
        registerBusListeners();
    }

    private void registerBusListeners() {
        if (!isObserving) {
            // A new proxy is created for each call. Removal later works only because the same
            // observer instances held in the fields are passed both here and to removeObserver.
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeStockSelected()
                    .observe(infoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeSettingUpdate()
                    .observe(foregroundObserver);
            isObserving = true;
        }
    }

    private void unregisterBusListeners() {
        if (isObserving) {
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeStockSelected()
                    .removeObserver(infoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeSettingUpdate()
                    .removeObserver(foregroundObserver);
            isObserving = false;
        }
    }
}
