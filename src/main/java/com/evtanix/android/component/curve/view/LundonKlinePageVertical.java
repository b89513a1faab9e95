/*
 * Builds a vertical K-line chart page and keeps it in step with quick-setting events. initView
 * builds the tree under the inherited rootView: a K-line unit (graph, zoom toolbar, two scales,
 * floater, zone statistics) and a first tech unit. A second tech unit is added only when
 * ScreenUtils.isTallScreen() is true, and each unit's heightPercent comes from the weights array
 * chosen by that same flag. onForeground turns the SettingConfig overlap flag on, runs the
 * inherited foreground work and subscribes two observers through BusAnno; onBackground removes
 * them. Both observers turn the flag off before redrawing, and the registered field keeps
 * subscribe and unsubscribe from running twice in a row.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.android.component.curve.view.CurveViewGroup.CurveScaleCommonParams;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class LundonKlinePageVertical extends CurveSurfaceView {
    /**
     * Read and written only by registerObservers and unregisterObservers. Besides blocking a
     * second subscription, it stops onBackground from removing observers that were never added,
     * for example when it runs before any onForeground.
     */
    public boolean registered = false; // 防止重复注册观察者
    
    public LundonKlinePageVertical(Context context) {
        super(context);
    }
    
    public LundonKlinePageVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LundonKlinePageVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        setDrawBg(false);
        // Copies the zoom level reported by KlineWidthUtil into the inherited zoomIndex field
        // before any child view is created.
        zoomIndex = KlineWidthUtil.getZoomIndex();
        int[] dimens = CurveConfig.dimensions;
        // The same flag picks the weights here and decides at the end whether the second tech unit
        // exists. So quoteVerticalWeights needs at least three entries (indices 0, 1, 2), while
        // verticalWeights is only read at indices 0 and 1.
        boolean isQuoteFlag = ScreenUtils.isTallScreen();
        int[] verticalWeightsCurrent = isQuoteFlag ? CurveConfig.quoteVerticalWeights : CurveConfig.verticalWeights;
        //k线图
        KlineUnit klineUnit = new KlineUnit();
        klineUnit.setOrientation(1);
        klineUnit.setRid(rid);
        CurveLayoutParams curveBaseUnitLayoutParams = new CurveLayoutParams();
        curveBaseUnitLayoutParams.heightPercent = verticalWeightsCurrent[0];
        curveBaseUnitLayoutParams.computedLeft = -1;
        curveBaseUnitLayoutParams.computedTop = -1;
        klineUnit.setLayoutParams(curveBaseUnitLayoutParams);
        // Child group of the K-line unit that carries the zoom toolbar. Its bottomMargin uses
        // dimens[5], the same entry used for the graph's bottom margin and the floater's, so
        // changing that entry moves all three together.
        CurveViewGroup curveBaseUnitRootView = new CurveViewGroup();
        curveBaseUnitRootView.setOrientation(1);
        CurveLayoutParams loLayoutParams = new CurveLayoutParams();
        loLayoutParams.computedTop = -1;
        loLayoutParams.computedLeft = -1;
        loLayoutParams.bottomMargin = dimens[5];
        curveBaseUnitRootView.setLayoutParams(loLayoutParams);
        klineUnit.setCurveViewGroup(curveBaseUnitRootView);
        //缩放控制条
        CurveZoomToolBar zoomtoolbar = new CurveZoomToolBar(getContext());
        CurveLayoutParams curveZoomToolBarLayoutParams = new CurveLayoutParams();
        curveZoomToolBarLayoutParams.computedTop = dimens[11];
        curveZoomToolBarLayoutParams.computedLeft = -1;
        curveZoomToolBarLayoutParams.leftMargin = dimens[50];
        // The toolbar sits on layer 1 and the K-line graph on layer 0, so the two are placed on
        // different layers inside the same unit; unlike its siblings, the toolbar takes
        // computedTop from dimens[11] rather than -1.
        curveZoomToolBarLayoutParams.bottomOfParent = true;
        curveZoomToolBarLayoutParams.layer = 1;
        zoomtoolbar.setLayoutParams(curveZoomToolBarLayoutParams);
        // The unit is cast to OnCurveViewClickListener here and again for the graph, so clicks on
        // the toolbar and on the graph reach the same KlineUnit. The cast throws
        // ClassCastException at runtime if KlineUnit does not implement that interface.
        zoomtoolbar.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) klineUnit);
        curveBaseUnitRootView.addChild(zoomtoolbar);
        klineUnit.setZoomToolBar(zoomtoolbar);
        //K线图
        KlineGraph klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        CurveLayoutParams klineGraphLayoutParams = new CurveLayoutParams();
        klineGraphLayoutParams.computedTop = -1;
        klineGraphLayoutParams.computedLeft = -1;
        klineGraphLayoutParams.leftMargin = dimens[50];
        klineGraphLayoutParams.layer = 0;
        klineGraph.setLayoutParams(klineGraphLayoutParams);
        // The bottom margin is set on the graph itself as well as through the group's layout
        // params, both from dimens[5].
        klineGraph.setBottomMargin(dimens[5]);
        klineGraph.setGraphType(6);
        klineGraph.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) klineUnit);
        klineGraph.setParentView((CurveView) klineUnit);
        //图形移动
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));
        //某个区间涨跌幅信息
        addZoneStatView(dimens, klineUnit, curveBaseUnitRootView, klineGraph);
        //___________一级刻度界面左侧刻度____________
        CurveScale scaleIn1 = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveLayoutParams curveScaleCommonParams = new CurveScaleCommonParams();
        scaleIn1.setLayoutParams(curveScaleCommonParams);
        scaleIn1.setParentView((CurveView) klineUnit);
        scaleIn1.setDivideCount(5);
        scaleIn1.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        scaleIn1.setTextAlign(Paint.Align.LEFT);
        scaleIn1.setTextSize(dimens[51]);
        scaleIn1.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        scaleIn1.setTypeface(HQTypeFace.getTypeface());
        klineGraph.setScale(scaleIn1);
        //_________二级水平界面左侧刻度____________
        CurveScale scaleOut1 = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveLayoutParams curveScaleLayoutParams = new CurveLayoutParams();
        // horizontalSpacing reuses dimens[50], the same entry as the graph's leftMargin.
        curveScaleLayoutParams.horizontalSpacing = dimens[50];
        scaleOut1.setLayoutParams(curveScaleLayoutParams);
        scaleOut1.setParentView((CurveView) klineUnit);
        scaleOut1.setShowEdge(true);
        scaleOut1.setTypeface(HQTypeFace.getTypeface());
        scaleOut1.setTextSize(dimens[51]);
        scaleOut1.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        scaleOut1.setDivideCount(2);
        klineGraph.setScale(scaleOut1);
        // Floater index 0, right-aligned, with dynamic direction on; the tech units below build
        // their floaters the same way.
        CurveFloater baseUnitFloater = new CurveFloater(0);
        baseUnitFloater.setParentView((CurveView) klineUnit);
        baseUnitFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        baseUnitFloater.setDynamicDirection(true);
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));
        baseUnitFloater.setMarginBottom(dimens[5]);
        klineGraph.setFloater(baseUnitFloater);
        //技术分析单元 1
        TechUnit macdUnit = new TechUnit(rid);
        macdUnit.setOrientation(1);
        macdUnit.setRid(rid);
        CurveLayoutParams macdUnitLayoutParams = new CurveLayoutParams();
        macdUnitLayoutParams.heightPercent = verticalWeightsCurrent[1];
        macdUnitLayoutParams.computedLeft = -1;
        macdUnitLayoutParams.computedTop = -1;
        macdUnit.setLayoutParams(macdUnitLayoutParams);
        CurveColorText topColorText = new CurveColorText();
        CurveLayoutParams curveTextColorParams = new CurveLayoutParams();
        curveTextColorParams.computedLeft = -1;
        curveTextColorParams.computedTop = -2;
        curveTextColorParams.alignEndOffset = dimens[50];
        // getDimensionPixelSize rounds the dp value to whole pixels and returns at least 1 for a
        // non-zero size, while the getDimensionPixelOffset calls for the paddings below truncate
        // instead.
        curveTextColorParams.horizontalSpacing = getResources().getDimensionPixelSize(
                R.dimen.hxui_dp_6);
        curveTextColorParams.verticalSpacing = dimens[23];
        topColorText.setLayoutParams(curveTextColorParams);
        topColorText.setParentView((CurveView) macdUnit);
        topColorText.setTypeface(HQTypeFace.getTypeface());
        topColorText.setTextSize(dimens[51]);
        topColorText.setShowParam(true);
        topColorText.setBoxOutside(true);
        macdUnit.setMainColorText(topColorText);
        // Registers the color text as the unit's cursor visibility listener; the cast compiles and
        // fails only at runtime if CurveColorText does not implement OnCursorVisibleListener.
        macdUnit.setCursorVisibleListener((OnCursorVisibleListener) topColorText);
        macdUnit.setMainColorText(topColorText);
        int topPadding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5);
        int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5);
        // heightTemp is the header height: the measured text height cast down to whole pixels,
        // plus top and bottom padding. For example, a text height of 33.6 with hxui_dp_5 at 15 px
        // gives 33 + 15 + 15 = 63. It is read after the text size and typeface are set above, and
        // the second tech graph reuses this value instead of measuring its own text.
        int heightTemp = (int) topColorText.getTextHeight() + topPadding + bottomPadding;
        //技术指标图
        TechGraph macdGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        CurveLayoutParams macdGraphLayoutParams = new CurveLayoutParams();
        macdGraphLayoutParams.computedTop = -1;
        macdGraphLayoutParams.computedLeft = -1;
        macdGraphLayoutParams.topMargin = getResources().getDimensionPixelSize(
                R.dimen.hxui_dp_6);
        macdGraphLayoutParams.leftMargin = dimens[50];
        macdGraph.setGraphType(4);
        macdGraph.setLayoutParams(macdGraphLayoutParams);
        // Offsets the graph by heightTemp as its first argument, tying the graph's placement to
        // the header measured above.
        macdGraph.setOffset(heightTemp, 0);
        macdGraph.setParentView((CurveView) macdUnit);
        macdGraph.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) macdUnit);
        // Added as a child of the unit and also stored as its graph, then linked to the header
        // text, so the unit and the graph share one CurveColorText.
        macdUnit.addChild((CurveView) macdGraph);
        macdUnit.setGraph(macdGraph);
        macdGraph.setColorText(topColorText);
        // Single-division vertical scale, right-aligned with no scale line, placed at computedLeft
        // dimens[0].
        CurveScale macdGraphScale0 = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveLayoutParams macdgraphScale0LayoutParams = new CurveScaleCommonParams(0);
        macdgraphScale0LayoutParams.computedLeft = dimens[0];
        macdgraphScale0LayoutParams.computedTop = -2;
        macdGraphScale0.setLayoutParams(macdgraphScale0LayoutParams);
        macdGraphScale0.setParentView((CurveView) macdUnit);
        macdGraphScale0.setDrawScaleLine(false);
        macdGraphScale0.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        macdGraphScale0.setTextSize(dimens[51]);
        macdGraphScale0.setTextColor(ThemeManager.getColor(getContext(),
                R.color.gray_666666));
        macdGraph.setScale(macdGraphScale0);
        CurveFloater macdFloater = new CurveFloater(0);
        macdFloater.setParentView((CurveView) macdUnit);
        macdFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        macdFloater.setDynamicDirection(true);
        macdGraph.setMovingProcess(new GraphMovingImp(macdGraph));
        macdFloater.setMarginBottom(dimens[5]);
        macdGraph.setFloater(macdFloater);
        // The cover gets default layout params and the tech unit as parent; the K-line graph gets
        // no cover.
        CurveCover macdCover = new CurveCover();
        macdCover.setParentView((CurveView) macdUnit);
        macdCover.setLayoutParams(new CurveLayoutParams());
        macdGraph.setCover(macdCover);
        
        // rootView is inherited. Units are added in the order their weights are indexed (0 K-line,
        // 1 first tech unit, 2 second tech unit), and on a screen that is not tall only the first
        // two are added.
        rootView.setOrientation(1);
        CurveLayoutParams curveBaseUnitRootViewLayoutParams = new CurveLayoutParams();
        curveBaseUnitRootViewLayoutParams.computedLeft = -1;
        curveBaseUnitRootViewLayoutParams.computedTop = -1;
        rootView.setLayoutParams(curveBaseUnitRootViewLayoutParams);
        rootView.addChild(klineUnit);
        rootView.addChild(macdUnit);
        // Built only on tall screens, with the same structure as the first tech unit plus a
        // bottomMargin on its graph; weight index 2 is read only in this branch.
        if (isQuoteFlag) {
            //技术分析单元 2
            TechUnit volUnit = new TechUnit(rid);
            volUnit.setOrientation(1);
            volUnit.setRid(rid);
            CurveLayoutParams volUnitLayoutParams = new CurveLayoutParams();
            volUnitLayoutParams.heightPercent = verticalWeightsCurrent[2];
            volUnitLayoutParams.computedLeft = -1;
            volUnitLayoutParams.computedTop = -1;
            volUnit.setLayoutParams(volUnitLayoutParams);
            CurveColorText volTopColorText = new CurveColorText();
            CurveLayoutParams volCurveTextColorParams = new CurveLayoutParams();
            volCurveTextColorParams.computedLeft = -1;
            volCurveTextColorParams.computedTop = -2;
            volCurveTextColorParams.alignEndOffset = dimens[50];
            volCurveTextColorParams.horizontalSpacing = getResources().getDimensionPixelSize(
                    R.dimen.hxui_dp_6);
            volCurveTextColorParams.verticalSpacing = dimens[23];
            volTopColorText.setLayoutParams(volCurveTextColorParams);
            volTopColorText.setParentView((CurveView) volUnit);
            volTopColorText.setTypeface(HQTypeFace.getTypeface());
            volTopColorText.setTextSize(dimens[51]);
            volTopColorText.setShowParam(true);
            volTopColorText.setBoxOutside(true);
            volUnit.setMainColorText(volTopColorText);
            volUnit.setCursorVisibleListener((OnCursorVisibleListener) volTopColorText);
            //技术指标图
            TechGraph volGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
            CurveLayoutParams volGraphLayoutParams = new CurveLayoutParams();
            volGraphLayoutParams.computedTop = -1;
            volGraphLayoutParams.computedLeft = -1;
            volGraphLayoutParams.topMargin = getResources().getDimensionPixelSize(
                    R.dimen.hxui_dp_6);
            int bottomMargin = getResources().getDimensionPixelSize(
                    R.dimen.hxui_dp_6);
            volGraphLayoutParams.bottomMargin = bottomMargin;
            volGraphLayoutParams.leftMargin = dimens[50];
            volGraph.setGraphType(4);
            volGraph.setLayoutParams(volGraphLayoutParams);
            // Reuses heightTemp from the first tech unit's header; both headers are built with
            // text size dimens[51] and the same typeface call.
            volGraph.setOffset(heightTemp, 0);
            volGraph.setParentView((CurveView) volUnit);
            volGraph.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) volUnit);
            volUnit.addChild((CurveView) volGraph);
            volUnit.setGraph(volGraph);
            volGraph.setColorText(volTopColorText);
            CurveScale volGraphScale0 = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
            CurveLayoutParams volGraphScale0LayoutParams = new CurveScaleCommonParams(0);
            volGraphScale0LayoutParams.computedLeft = dimens[0];
            volGraphScale0LayoutParams.computedTop = -2;
            volGraphScale0.setLayoutParams(volGraphScale0LayoutParams);
            volGraphScale0.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
            volGraphScale0.setParentView((CurveView) volUnit);
            volGraphScale0.setDrawScaleLine(false);
            volGraphScale0.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.gray_666666));
            volGraphScale0.setTextSize(dimens[51]);
            volGraphScale0.setTypeface(HQTypeFace.getTypeface());
            volGraph.setScale(volGraphScale0);
            CurveFloater volFloater = new CurveFloater(0);
            volFloater.setParentView((CurveView) volUnit);
            volFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
            volFloater.setDynamicDirection(true);
            volGraph.setMovingProcess(new GraphMovingImp(volGraph));
            volFloater.setMarginBottom(dimens[5]);
            volGraph.setFloater(volFloater);
            CurveCover volCover = new CurveCover();
            volCover.setParentView((CurveView) volUnit);
            volCover.setLayoutParams(new CurveLayoutParams());
            volGraph.setCover(volCover);
            rootView.addChild(volUnit);
        }
    }
    
    @Override
    public void onBackground() {
        super.onBackground();
        unregisterObservers();
    }
    
    @Override
    public void onForeground() {
        // The overlap flag is already on when the inherited foreground work runs, and observers
        // are subscribed only after that work returns.
        SettingConfig.INSTANCE.setOverlapFlag(true);
        super.onForeground();
        registerObservers();
    }
    
    /**
     * Subscribes both observers on their BusAnno proxies at most once until the next unregister.
     * Removal later passes these same field instances, so the two public observer fields must not
     * be reassigned while registered is true.
     */
    private void registerObservers() {
        if (!registered) {
            // 注册观察者
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeStockSelected()
                    .observe(stockInfoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeSettingUpdate()
                    .observe(foregroundObserver);
            
            registered = true;
        }
    }
    
    /**
     * Mirrors registerObservers with removeObserver and clears the flag, so the next onForeground
     * subscribes again.
     */
    private void unregisterObservers() {
        if (registered) {
            // 取消注册
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeStockSelected()
                    .removeObserver(stockInfoObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeSettingUpdate()
                    .removeObserver(foregroundObserver);
            
            registered = false;
        }
    }
    
    /**
     * The selected stock payload is not read: every stock selection event turns the overlap flag
     * off and calls the inherited refreshVerticalView.
     */
    public Observer<EQBasicStockInfo> stockInfoObserver = info -> {
        SettingConfig.INSTANCE.setOverlapFlag(false);
        refreshVerticalView();
    };
    
    /**
     * Turns the overlap flag off and calls the superclass onForeground directly, skipping this
     * class's override, so it neither turns the flag back on nor registers observers again.
     */
    public Observer<Object> foregroundObserver = o -> {
        SettingConfig.INSTANCE.setOverlapFlag(false);
        LundonKlinePageVertical.super.onForeground();
    };
}
