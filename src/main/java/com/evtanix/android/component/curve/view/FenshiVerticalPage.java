/*
 * Builds a vertical curve page from two stacked units: initView fills a FenshiUnit (heightPercent
 * 68) and the field-created TechUnit (heightPercent 32), each with a graph, color text, scales, a
 * floater and a moving helper, and adds both to rootView. onForeground and onBackground act as a
 * pair. Foregrounding registers an order-mark listener, recolors the scale models, unlocks the
 * page scroller and subscribes two bus observers. Backgrounding removes the listener, clears tech
 * data and unsubscribes. The eventBusInited flag keeps the bus subscription from being added twice
 * or removed when it is absent.
 */
package com.evtanix.android.component.curve.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.ordermark.WTOrderMarkDataManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.bs.generated.anno.EventsDefineAsFenshiBsPointsEvents;

public class FenshiVerticalPage extends CurveSurfaceView {
    /**
     * True only between initEventBus and removeEventBus; both methods check it, so observeForever
     * runs once per subscription and removeObserver runs only after a matching registration.
     */
    public boolean eventBusInited = false;
    /**
     * Reruns onForeground for any count other than 2; because onForeground calls initEventBus
     * again, eventBusInited is what stops a second registration from being made inside this
     * callback.
     */
    public final Observer<Integer> fenshiTechSettingObserver = (type) -> {
        if (!type.equals(2)) {
            Logger.tag("curveview").log("EventBus: FenshiVerticalPage fenshiTechSettingObserver receive", new Object[0]);
            onForeground();
        }
    };
    /**
     * Ignores the payload: any emission reloads the bs points of the fenshi unit, and it does
     * nothing if it fires before initView has created that unit.
     */
    public final Observer<Object> bsPointsObserver = (type) -> {
        if (this.fenshiUnit != null) {
            this.fenshiUnit.reloadBsPoints();
        }
    };
    /**
     * Created in initView and null until then; the observers and the order-mark helpers check for
     * that null.
     */
    public FenshiUnit fenshiUnit;
    /**
     * Built by a field initializer, so it takes rid as it stands once the superclass
     * constructor has returned. initView sets the rid again before use.
     */
    public TechUnit techUnit = new TechUnit(rid);
    /**
     * Kept as fields, unlike the bottom scale, so onForeground can reach their scale models to
     * recolor them; all three are null before initView.
     */
    public CurveScale leftScale;
    public CurveScale rightScale;
    public CurveScale techScale;

    public FenshiVerticalPage(Context context) {
        super(context);
    }

    public FenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiVerticalPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears only once the unit has a graph model, so backgrounding before any model exists does
     * nothing.
     */
    private void resetTechData() {
        if (techUnit != null && techUnit.getGraphModel() != null) {
            techUnit.clearData();
        }
    }

    /**
     * Searches whichever activity is on top, not necessarily the one hosting this view; it does
     * nothing if there is no top activity or that activity has no view with this id.
     */
    private void unlockPageScroller() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            HXUIViewScroller pageQueueScroll = topActivity.findViewById(R.id.page_queue_scroller);
            if (pageQueueScroll != null) {
                pageQueueScroll.unLockScroll();
            }
        }
    }

    /**
     * Registers under the fixed key "FenshiVerticalPage", the same key removeOrderMarks removes
     * by; nothing is registered while the fenshi unit is null.
     */
    public void addOrderMarks() {
        final FenshiUnit fenshiUnit = getFenshiUnit();
        if (fenshiUnit != null) {
            WTOrderMarkDataManager.getInstance().registerListener("FenshiVerticalPage", fenshiUnit.getOrderMarkListener());
        }
    }

    /**
     * Removes by key only when a fenshi unit exists, matching addOrderMarks, which registers
     * nothing without one.
     */
    public final void removeOrderMarks() {
        if (getFenshiUnit() != null) {
            WTOrderMarkDataManager.getInstance().removeListener("FenshiVerticalPage");
        }
    }

    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF_CURVE_BG);
        int[] dimensions = CurveConfig.dimensions;
        // Despite its name, paint is a pixel length: 8 times the width density when that density
        // is positive, otherwise 10. Half of it becomes the left margins below; for example,
        // density 3 gives 24, which is a 12 px margin.
        int paint = (int) (HQEQConstants.screenWidthDensity > 0.0F ? HQEQConstants.screenWidthDensity * 8.0F : 10.0F);
        this.fenshiUnit = new FenshiUnit();
        this.fenshiUnit.setOrientation(1);
        // The rid current at this point goes to the unit, and the same rid selects the grid model
        // for both graphs.
        this.fenshiUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams col = new CurveViewGroup.CurveLayoutParams();
        col.heightPercent = 68;
        col.computedLeft = -1;
        col.computedTop = -1;
        this.fenshiUnit.setLayoutParams(col);
        CurveColorText curveColorText = new CurveColorText();
        curveColorText.setVisibility(View.INVISIBLE);
        CurveViewGroup.CurveLayoutParams curveColorLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveColorLayoutParams.computedLeft = ScreenUtils.getScreenWidth();
        curveColorLayoutParams.computedTop = 1;
        curveColorLayoutParams.leftMargin = paint / 2;
        curveColorLayoutParams.horizontalSpacing = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        curveColorLayoutParams.verticalSpacing = dimensions[50];
        curveColorText.setLayoutParams(curveColorLayoutParams);

        curveColorText.setTypeface(HQTypeFace.getTypeface());
        curveColorText.setTextSize(dimensions[4]);
        // The color text has the unit as its parent and is added as the unit's first child, before
        // the graph, so its position is set independently of the graph's layout.
        curveColorText.setParentView(this.fenshiUnit);
        curveColorText.setBoxOutside(true);
        FenshiGraph fenshiGraph = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);
        CurveViewGroup.CurveLayoutParams layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedTop = -1;
        layoutParams.computedLeft = -1;
        layoutParams.leftMargin = paint / 2;
        layoutParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        fenshiGraph.setLayoutParams(layoutParams);
        fenshiGraph.setGraphType(6);
        fenshiGraph.setGridModel(CurveConfig.getGridModel(rid));
        // The graph is wired both ways: the unit is the graph's click listener and parent, and the
        // unit holds it as its graph and as a child.
        fenshiGraph.setOnCurveViewClickListener(this.fenshiUnit);
        fenshiGraph.setParentView(this.fenshiUnit);
        this.fenshiUnit.setGraph(fenshiGraph);
        this.fenshiUnit.addChild(curveColorText);
        this.fenshiUnit.addChild(fenshiGraph);
        this.fenshiUnit.setMainColorText(curveColorText);
        // Both vertical price scales are attached to the same graph. The left one uses default
        // common params, and the right one is built with CurveScaleCommonParams(0) and right
        // alignment.
        this.leftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveScaleCommonParams floaterTechLeftLayoutParams = new CurveViewGroup.CurveScaleCommonParams();
        this.leftScale.setLayoutParams(floaterTechLeftLayoutParams);
        this.leftScale.setParentView(this.fenshiUnit);
        this.leftScale.setTextAlign(Paint.Align.LEFT);
        this.leftScale.setTextSize(dimensions[51]);
        this.leftScale.setTypeface(HQTypeFace.getTypeface());
        this.leftScale.setDrawInside(true);
        fenshiGraph.addScale(this.leftScale);
        this.rightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveScaleCommonParams floaterTechRightLayoutParams = new CurveViewGroup.CurveScaleCommonParams(0);
        this.rightScale.setLayoutParams(floaterTechRightLayoutParams);
        this.rightScale.setParentView(this.fenshiUnit);
        this.rightScale.setEdgeTextInside(true);
        this.rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        this.rightScale.setScaleType(1);
        this.rightScale.setTextSize(dimensions[51]);
        this.rightScale.setTypeface(HQTypeFace.getTypeface());
        fenshiGraph.addScale(this.rightScale);
        // The bottom scale is local only, so onForeground never recolors it; its gray text color
        // is read from the theme once, when the view is built.
        CurveScale curveBottomScale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams techRightCurveScaleLayoutParams = new CurveViewGroup.CurveLayoutParams();
        techRightCurveScaleLayoutParams.horizontalSpacing = dimensions[50];
        techRightCurveScaleLayoutParams.alignEndOffset = dimensions[50];
        techRightCurveScaleLayoutParams.alignStartOffset = dimensions[50];
        curveBottomScale.setLayoutParams(techRightCurveScaleLayoutParams);
        curveBottomScale.setParentView(this.fenshiUnit);
        curveBottomScale.setDrawScaleLine(false);
        curveBottomScale.setTextSize(dimensions[51]);
        curveBottomScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        curveBottomScale.setTypeface(HQTypeFace.getTypeface());
        fenshiGraph.addScale(curveBottomScale);
        // Each graph gets a GraphMovingImp bound to itself and a right-aligned, bordered floater
        // of type 2; the tech graph repeats the same setup further down.
        CurveFloater fenshiFloater = new CurveFloater(0);
        fenshiFloater.setParentView(this.fenshiUnit);
        fenshiFloater.setType(2);
        fenshiFloater.setShowBorder(true);
        fenshiGraph.setGraphMovingImp(new GraphMovingImp(fenshiGraph));
        fenshiFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        fenshiFloater.setTextSize(dimensions[5]);
        fenshiGraph.addFloater(fenshiFloater);
        // techUnit already exists from the field initializer. Here it is oriented, given its rid
        // and layout, and filled, mirroring the fenshi unit; its heightPercent 32 and the fenshi
        // unit's 68 add up to 100.
        this.techUnit.setOrientation(1);
        this.techUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams techUnitLayoutParams = new CurveViewGroup.CurveLayoutParams();
        techUnitLayoutParams.heightPercent = 32;
        techUnitLayoutParams.computedLeft = -1;
        techUnitLayoutParams.computedTop = -1;
        this.techUnit.setLayoutParams(techUnitLayoutParams);
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        CurveViewGroup.CurveLayoutParams techGraphLayoutParams = new CurveViewGroup.CurveLayoutParams();
        techGraphLayoutParams.computedTop = -1;
        techGraphLayoutParams.computedLeft = -1;
        techGraphLayoutParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        techGraphLayoutParams.leftMargin = paint / 2;
        techGraph.setLayoutParams(techGraphLayoutParams);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setGraphType(4);
        techGraph.setParentView(this.techUnit);
        techGraph.setOnCurveViewClickListener(this.techUnit);
        this.techUnit.addChild(techGraph);
        this.techUnit.setGraph(techGraph);
        CurveColorText techColorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams techColorLayoutParams = new CurveViewGroup.CurveScaleCommonParams();
        techColorLayoutParams.computedLeft = -1;
        techColorLayoutParams.computedTop = -2;
        techColorText.setLayoutParams(techColorLayoutParams);
        techColorText.setParentView(this.techUnit);
        techColorText.setTypeface(HQTypeFace.getTypeface());
        techColorText.setTextSize(Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        techColorText.setBoxOutside(true);
        techColorText.setShowParam(true);
        techGraph.addColorText(techColorText);
        // The tech color text also listens for cursor visibility on the tech unit; the cast
        // requires CurveColorText to implement OnCursorVisibleListener at runtime.
        this.techUnit.setCursorVisibleListener((OnCursorVisibleListener) techColorText);
        // Shows a unit label with right-aligned text. It is kept as a field so onForeground can
        // call updateColors on its model instead of setting fixed colors.
        this.techScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveScaleCommonParams floaterLayoutParams = new CurveViewGroup.CurveScaleCommonParams(0);
        this.techScale.setLayoutParams(floaterLayoutParams);
        this.techScale.setParentView(this.techUnit);
        this.techScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        this.techScale.setTextAlign(Paint.Align.RIGHT);
        this.techScale.setShowUnit(true);
        this.techScale.setTextSize(dimensions[51]);
        this.techScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        this.techScale.setTypeface(HQTypeFace.getTypeface());
        techGraph.addScale(this.techScale);
        CurveCover extendCover = new CurveCover();
        extendCover.setParentView(this.techUnit);
        extendCover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techGraph.addCover(extendCover);
        CurveFloater techFloater = new CurveFloater(0);
        techFloater.setParentView(this.techUnit);
        techFloater.setType(2);
        techFloater.setShowBorder(true);
        techGraph.setGraphMovingImp(new GraphMovingImp(techGraph));
        techFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        techFloater.setTextSize(dimensions[5]);
        techGraph.addFloater(techFloater);
        // The root stacks the units in the order they are added, fenshi unit first and tech unit
        // second.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams curveGroupLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveGroupLayoutParams.computedLeft = -1;
        curveGroupLayoutParams.computedTop = -1;
        rootView.setLayoutParams(curveGroupLayoutParams);
        rootView.addChild(this.fenshiUnit);
        rootView.addChild(this.techUnit);
    }

    /**
     * Undoes the registrations made by onForeground after the superclass work; the tech graph is
     * left without data until it is loaded again.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        removeOrderMarks();
        resetTechData();
        removeEventBus();
    }

    /**
     * Can run more than once while in the foreground, including from fenshiTechSettingObserver.
     * The flag in initEventBus stops duplicate bus observers, and the scale colors are simply set
     * again.
     */
    @Override
    public void onForeground() {
        super.onForeground();
        addOrderMarks();
        CurveDataScaleModel gushuDataModel = null;
        if (leftScale != null) {
            gushuDataModel = leftScale.getScaleModel();
        }

        CurveDataScaleModel bigDealVolModel = null;
        if (rightScale != null) {
            bigDealVolModel = rightScale.getScaleModel();
        }

        CurveDataScaleModel techDataModel = null;
        if (techScale != null) {
            techDataModel = techScale.getScaleModel();
        }

        // Colors are read from the theme on every foreground, so the current theme is applied each
        // time. Both price scales get the same three colors, while the tech model recolors itself
        // through updateColors.
        Application context = Utils.getApp();
        if (gushuDataModel != null) {
            gushuDataModel.setColors(ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030),
                    ThemeManager.getColor(context, R.color.green_009900), ThemeManager.getColor(context, R.color.gray_999999));
        }

        if (bigDealVolModel != null) {
            bigDealVolModel.setColors(ThemeManager.getColor(context, R.color.hx_hangqing_red_E93030),
                    ThemeManager.getColor(context, R.color.green_009900), ThemeManager.getColor(context, R.color.gray_999999));
        }

        if (techDataModel != null) {
            techDataModel.updateColors();
        }
        unlockPageScroller();
        initEventBus();
    }

    /**
     * Weights come from a resource array and are applied after every superclass measure pass, so
     * they replace any weights set before.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setUnitWeights(this.getContext().getResources().getIntArray(R.array.hx_hanqing_quote_fenshi_vertical_weights));
    }

    /**
     * observeForever ties the observers to no lifecycle, so they stay subscribed until
     * removeEventBus runs, and the only shown caller of removeEventBus is onBackground.
     */
    private void initEventBus() {
        if (!eventBusInited) {
            Logger.tag("curveview").log("EventBus: FenshiVerticalPage initEventBus", new Object[0]);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCount().observeForever(this.fenshiTechSettingObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiBsPointsEvents.class).observeEvents().observeForever(bsPointsObserver);
            eventBusInited = true;
        }
    }

    /**
     * Clears the flag after removing both observers, so a later initEventBus subscribes again.
     */
    private void removeEventBus() {
        if (eventBusInited) {
            Logger.tag("curveview").log("EventBus: FenshiVerticalPage removeEventBus", new Object[0]);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeCount().removeObserver(this.fenshiTechSettingObserver);
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiBsPointsEvents.class).observeEvents().removeObserver(bsPointsObserver);
            eventBusInited = false;
        }
    }
}
