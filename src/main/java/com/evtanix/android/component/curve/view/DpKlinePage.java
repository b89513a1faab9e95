/*
 * Builds the main K-line chart tree and ties it to the page lifecycle and to quick-setting events.
 * initView stacks a K-line unit (graph, zoom toolbar, scales, floater and an optional history date
 * text) over one tech pane, or over two on tall screens. Pane heights come from the weights array
 * chosen for the screen. onForeground updates the date text and zoom toolbar for the current stock
 * and registers two observers; onBackground stores the zoom index in KlineWidthUtil and
 * unregisters them. onForeground needs initView to have run first, because it uses zoomToolBar
 * without a null check.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiUtil;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class DpKlinePage extends CurveSurfaceView {
    /**
     * Created only when history fenshi is enabled at initView time and otherwise left null, which
     * onForeground checks before toggling it.
     */
    public CurveDateText dateText;
    /**
     * True while both observers are registered. initEventBus and removeEventBus flip it so that
     * repeated foreground or background calls never add or remove an observer twice.
     */
    public boolean eventBusInited;
    /**
     * Set in initView and dereferenced in onForeground without a null check.
     */
    public CurveZoomToolBar zoomToolBar;

    public DpKlinePage(Context context) {
        super(context);
        this.eventBusInited = false;
    }

    @Override
    public void initView() {
        // The background colour is resolved from the item-background theme attribute of the
        // current context.
        setBgColorRes(HXUIResHelper.resolveAttrRes(getContext(), R.attr.hxui_color_item_bg));
        this.zoomIndex = KlineWidthUtil.getZoomIndex();
        int[] dimens = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;
        // Tall screens use quoteVerticalWeights, and only that path reads heights[2] for the third
        // pane, so that array needs at least three entries. The other path reads only heights[0]
        // and heights[1].
        int[] heights = ScreenUtils.isTallScreen() ? CurveConfig.quoteVerticalWeights : CurveConfig.verticalWeights;
        KlineUnit klineUnit = new KlineUnit();
        klineUnit.setOrientation(1);
        klineUnit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = heights[0];
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        klineUnit.setLayoutParams(curveLayoutParams);
        CurveViewGroup curveViewGroup = new CurveViewGroup();
        curveViewGroup.setOrientation(1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams2 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams2.computedTop = -1;
        curveLayoutParams2.computedLeft = -1;
        curveLayoutParams2.bottomMargin = dimens[5];
        curveViewGroup.setLayoutParams(curveLayoutParams2);
        klineUnit.addChild(curveViewGroup);
        // The zoom toolbar sits in layer 1, over the graph's layer 0, with bottomOfParent set. Its
        // clicks go to klineUnit, which also keeps it through setZoomToolBar.
        this.zoomToolBar = new CurveZoomToolBar(getContext());
        CurveViewGroup.CurveLayoutParams curveLayoutParams3 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams3.computedTop = dimens[11];
        curveLayoutParams3.computedLeft = -1;
        curveLayoutParams3.bottomOfParent = true;
        curveLayoutParams3.leftMargin = dimens[50];
        curveLayoutParams3.layer = 1;
        this.zoomToolBar.setLayoutParams(curveLayoutParams3);
        this.zoomToolBar.setOnCurveViewClickListener(klineUnit);
        curveViewGroup.addChild(this.zoomToolBar);
        klineUnit.setZoomToolBar(this.zoomToolBar);
        KlineGraph klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams4 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams4.computedTop = -1;
        curveLayoutParams4.computedLeft = -1;
        curveLayoutParams4.leftMargin = dimens[50];
        curveLayoutParams4.layer = 0;
        klineGraph.setLayoutParams(curveLayoutParams4);
        klineGraph.setBottomSpace(dimens[5]);
        klineGraph.setCount(6);
        klineGraph.setOnCurveViewClickListener(klineUnit);
        klineGraph.setParentView(klineUnit);
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));
        // No line of this method adds klineGraph to a group itself, so where it lands in the tree
        // depends on addZoneStatView, which receives the unit, the group and the graph.
        addZoneStatView(dimens, klineUnit, curveViewGroup, klineGraph);
        // The date text is built only when history fenshi is enabled, and it is attached to the
        // graph only when the fold screen is not expanded. In the expanded case it still exists,
        // so onForeground still toggles its hidden flag.
        if (HistoryFenshiUtil.isHistoryFenshiEnabled()) {
            this.dateText = new CurveDateText();
            CurveViewGroup.CurveLayoutParams curveLayoutParams5 = new CurveViewGroup.CurveLayoutParams();
            curveLayoutParams5.computedTop = -2;
            curveLayoutParams5.computedLeft = -2;
            curveLayoutParams5.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
            curveLayoutParams5.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
            this.dateText.setText(getResources().getString(R.string.history_text));
            this.dateText.setLayoutParams(curveLayoutParams5);
            this.dateText.setOnCurveViewClickListener(klineUnit);
            this.dateText.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_9));
            this.dateText.setCurveUnit(klineUnit);
            if (!HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand()) {
                klineGraph.setDateText(this.dateText);
            }
        }
        // Five-tick vertical scale with left-aligned text, the theme grey colour and the HQ
        // typeface, sized from dimens[51] like the other scales on this page.
        CurveScale curveScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        curveScale.setLayoutParams(new CurveViewGroup.CurveScaleCommonParams());
        curveScale.setParentView(klineUnit);
        curveScale.setTextSize(dimens[51]);
        curveScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        curveScale.setTypeface(HQTypeFace.getTypeface());
        curveScale.setTickCount(5);
        curveScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        curveScale.setTextAlign(Paint.Align.LEFT);
        klineGraph.addScale(curveScale);
        // Two-tick horizontal scale flagged as a K-line scale. Its horizontal spacing reuses
        // dimens[50], the same value as the graph's left margin.
        CurveScale curveScale2 = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams curveLayoutParams6 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams6.horizontalSpacing = dimens[50];
        curveScale2.setLayoutParams(curveLayoutParams6);
        curveScale2.setParentView(klineUnit);
        curveScale2.setKline(true);
        curveScale2.setTypeface(HQTypeFace.getTypeface());
        curveScale2.setTextSize(dimens[51]);
        curveScale2.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        curveScale2.setTickCount(2);
        klineGraph.addScale(curveScale2);
        // Right-aligned floater on the K-line graph with dynamic direction switched on; both tech
        // floaters use the same settings plus type 2.
        CurveFloater curveFloater = new CurveFloater(0);
        curveFloater.setParentView(klineUnit);
        curveFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        curveFloater.setDynamicDirection(true);
        curveFloater.setTextSize(dimens[5]);
        klineGraph.addFloater(curveFloater);
        // The first tech pane takes heights[1]. The rid is passed both to the constructor and
        // through setRid.
        TechUnit techUnit = new TechUnit(this.rid);
        techUnit.setOrientation(1);
        techUnit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams curveLayoutParams7 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams7.heightPercent = heights[1];
        curveLayoutParams7.computedLeft = -1;
        curveLayoutParams7.computedTop = -1;
        techUnit.setLayoutParams(curveLayoutParams7);
        CurveColorText curveColorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams curveLayoutParams8 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams8.computedLeft = -1;
        curveLayoutParams8.computedTop = -2;
        curveLayoutParams8.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        curveLayoutParams8.alignEndOffset = dimens[50];
        curveColorText.setLayoutParams(curveLayoutParams8);
        curveColorText.setParentView(techUnit);
        curveColorText.setTypeface(HQTypeFace.getTypeface());
        curveColorText.setTextSize(dimens[51]);
        curveColorText.setShowParam(true);
        curveColorText.setSingleLine(true);
        techUnit.setCursorVisibleListener(curveColorText);
        // One colour text serves as the cursor-visibility listener, as the unit's main colour text
        // and, below, as techGraph's colour text.
        techUnit.setMainColorText(curveColorText);
        // Width reserved for the tech scale is twice the dp_5 pixel offset plus the legend text
        // height, truncated. An offset of 15 px and a height of 30.6 give 30 + 30 = 60. The height
        // is read after the text size and typeface are set on curveColorText.
        int scaleWidth = (getResources().getDimensionPixelOffset(R.dimen.hxui_dp_5) * 2) + ((int) curveColorText.getTextHeight());
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams9 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams9.computedTop = -1;
        curveLayoutParams9.computedLeft = -1;
        curveLayoutParams9.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        curveLayoutParams9.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        curveLayoutParams9.leftMargin = dimens[50];
        techGraph.setCount(4);
        techGraph.setLayoutParams(curveLayoutParams9);
        // The same scaleWidth serves as this graph's padding and as curveScale3.width below, so
        // the two values move together; change them as a pair.
        techGraph.setPadding(scaleWidth, 0);
        techGraph.setParentView(techUnit);
        techGraph.setOnCurveViewClickListener(techUnit);
        techUnit.addChild(techGraph);
        techUnit.setGraph(techGraph);
        techGraph.setColorText(curveColorText);
        CurveScale curveScale3 = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams curveLayoutParams10 = new CurveViewGroup.CurveScaleCommonParams(0);
        curveLayoutParams10.computedLeft = dimens[0];
        curveLayoutParams10.computedTop = -2;
        curveScale3.setLayoutParams(curveLayoutParams10);
        curveScale3.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        curveScale3.setShowBackground(true);
        curveScale3.setParentView(techUnit);
        curveScale3.setDrawScaleLine(true);
        curveScale3.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        curveScale3.setTextSize(dimens[51]);
        curveScale3.setTypeface(HQTypeFace.getTypeface());
        curveScale3.width = scaleWidth;
        techGraph.addScale(curveScale3);
        CurveFloater curveFloater2 = new CurveFloater(0);
        curveFloater2.setParentView(techUnit);
        curveFloater2.setType(2);
        curveFloater2.setDynamicDirection(true);
        curveFloater2.setAlign(CurveFloater.FloaterAlign.RIGHT);
        curveFloater2.setTextSize(dimens[5]);
        techGraph.addFloater(curveFloater2);
        techGraph.setMovingProcess(new GraphMovingImp(techGraph));
        // Each tech graph gets a cover, but the K-line graph does not.
        CurveCover curveCover = new CurveCover();
        curveCover.setParentView(techUnit);
        curveCover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techGraph.addCover(curveCover);
        // Units are added in order: K-line unit, then the first tech unit, then the optional third
        // pane.
        this.rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams11 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams11.computedLeft = -1;
        curveLayoutParams11.computedTop = -1;
        this.rootView.setLayoutParams(curveLayoutParams11);
        this.rootView.addChild(klineUnit);
        this.rootView.addChild(techUnit);
        // Tall screens get a second tech pane, sized by heights[2] and built like the first with
        // its own colour text, scale, cover, floater and moving handler. It is added last, after
        // techUnit.
        if (ScreenUtils.isTallScreen()) {
            TechUnit techUnit2 = new TechUnit(this.rid);
            techUnit2.setOrientation(1);
            techUnit2.setRid(this.rid);
            CurveViewGroup.CurveLayoutParams curveLayoutParams12 = new CurveViewGroup.CurveLayoutParams();
            curveLayoutParams12.heightPercent = heights[2];
            curveLayoutParams12.computedLeft = -1;
            curveLayoutParams12.computedTop = -1;
            techUnit2.setLayoutParams(curveLayoutParams12);
            CurveColorText curveColorText2 = new CurveColorText();
            CurveViewGroup.CurveLayoutParams curveLayoutParams13 = new CurveViewGroup.CurveLayoutParams();
            curveLayoutParams13.computedLeft = -1;
            curveLayoutParams13.computedTop = -2;
            curveLayoutParams13.alignEndOffset = dimens[50];
            curveLayoutParams13.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
            // Unlike the first pane's colour text, this one also sets verticalSpacing from
            // dimens[23].
            curveLayoutParams13.verticalSpacing = dimens[23];
            curveColorText2.setLayoutParams(curveLayoutParams13);
            curveColorText2.setParentView(techUnit2);
            curveColorText2.setTypeface(HQTypeFace.getTypeface());
            curveColorText2.setTextSize(dimens[51]);
            curveColorText2.setShowParam(true);
            curveColorText2.setSingleLine(true);
            techUnit2.setMainColorText(curveColorText2);
            techUnit2.setCursorVisibleListener(curveColorText2);
            TechGraph techGraph2 = new TechGraph(CurveCursor.Mode.Line, 2, 1);
            CurveViewGroup.CurveLayoutParams curveLayoutParams14 = new CurveViewGroup.CurveLayoutParams();
            curveLayoutParams14.computedTop = -1;
            curveLayoutParams14.computedLeft = -1;
            // These margins use getDimensionPixelOffset, which truncates, while the first pane
            // uses getDimensionPixelSize, which rounds, so the two panes' margins can differ by a
            // pixel at some densities.
            curveLayoutParams14.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            curveLayoutParams14.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            curveLayoutParams14.leftMargin = dimens[50];
            techGraph2.setCount(4);
            techGraph2.setLayoutParams(curveLayoutParams14);
            techGraph2.setPadding(scaleWidth, 0);
            techGraph2.setParentView(techUnit2);
            techGraph2.setOnCurveViewClickListener(techUnit2);
            techUnit2.addChild(techGraph2);
            techUnit2.setGraph(techGraph2);
            techGraph2.setColorText(curveColorText2);
            CurveScale curveScale4 = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
            CurveViewGroup.CurveLayoutParams curveLayoutParams15 = new CurveViewGroup.CurveScaleCommonParams(0);
            curveLayoutParams15.computedLeft = dimens[0];
            curveLayoutParams15.computedTop = -2;
            curveScale4.setLayoutParams(curveLayoutParams15);
            curveScale4.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
            curveScale4.setShowBackground(true);
            curveScale4.setParentView(techUnit2);
            curveScale4.setDrawScaleLine(true);
            curveScale4.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
            curveScale4.setTextSize(dimens[51]);
            curveScale4.setTypeface(HQTypeFace.getTypeface());
            // Reuses the scaleWidth measured from the first pane's colour text, which has the same
            // text size and typeface as curveColorText2.
            curveScale4.width = scaleWidth;
            techGraph2.addScale(curveScale4);
            CurveCover curveCover2 = new CurveCover();
            curveCover2.setParentView(techUnit2);
            curveCover2.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
            techGraph2.addCover(curveCover2);
            CurveFloater curveFloater3 = new CurveFloater(0);
            curveFloater3.setParentView(techUnit2);
            curveFloater3.setType(2);
            curveFloater3.setDynamicDirection(true);
            techGraph2.setMovingProcess(new GraphMovingImp(techGraph2));
            curveFloater3.setAlign(CurveFloater.FloaterAlign.RIGHT);
            curveFloater3.setTextSize(dimens[5]);
            techGraph2.addFloater(curveFloater3);
            this.rootView.addChild(techUnit2);
        }
    }

    /**
     * Runs the base step, saves the current zoom index so the next initView of either page reads
     * it, then drops the observers.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        KlineWidthUtil.setZoomIndex(this.zoomIndex);
        removeEventBus();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // The date text is checked on each foreground so its hidden flag follows whichever
        // stockInfo is current; a stock without history fenshi support hides it.
        if (this.dateText != null) {
            if (HistoryFenshiUtil.isSupportHistoryFenshi(this.stockInfo)) {
                this.dateText.setHidden(false);
            } else {
                this.dateText.setHidden(true);
            }
        }
        // Guarded by eventBusInited, so two foregrounds without a background between them still
        // register each observer once.
        initEventBus();
        this.zoomToolBar.setStockInfo(this.stockInfo);
    }

    /**
     * Observers added with observeForever are not tied to a lifecycle owner, so each stays
     * attached until removeEventBus removes the same instance.
     */
    private void initEventBus() {
        if (this.eventBusInited) {
            return;
        }
        Logger.tag("curveview").log("EventBus: KlinePage initEventBus", new Object[0]);
        BusAnno.Companion companion = BusAnno.Companion;
        companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockSelected().observeForever(this.overlapObserver);
        companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeKlineTechSetting().observeForever(this.techSettingObserver);
        this.eventBusInited = true;
    }

    /**
     * Does nothing while the flag is false, so a background with no prior foreground is a no-op.
     * Otherwise it removes the exact observer instances that initEventBus added.
     */
    private void removeEventBus() {
        if (this.eventBusInited) {
            Logger.tag("curveview").log("EventBus: KlinePage removeEventBus", new Object[0]);
            BusAnno.Companion companion = BusAnno.Companion;
            companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeStockSelected().removeObserver(this.overlapObserver);
            companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeKlineTechSetting().removeObserver(this.techSettingObserver);
            this.eventBusInited = false;
        }
    }

    public DpKlinePage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.eventBusInited = false;
    }

    public DpKlinePage(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.eventBusInited = false;
    }

    /**
     * On a stock-selected event, clears the overlap flag in SettingConfig before asking for a
     * vertical view refresh; the received stock info is not read.
     */
    public Observer<EQBasicStockInfo> overlapObserver = info -> {
        Logger.tag("curveview").log("EventBus: DpKlinePage klineOverlapObserver receive", new Object[0]);
        SettingConfig.INSTANCE.setOverlapFlag(false);
        refreshVerticalView();
    };

    /**
     * On a K-line tech-setting event, clears the overlap flag and calls the base onForeground
     * directly. A super call inside a lambda targets CurveSurfaceView, so this page's own
     * onForeground steps (date text, observer registration and toolbar stock) are skipped.
     */
    public Observer<Object> techSettingObserver = o -> {
        Logger.tag("curveview").log("EventBus: DpKlinePage klineTechSettingObserver receive", new Object[0]);
        SettingConfig.INSTANCE.setOverlapFlag(false);
        super.onForeground();
    };
}
