/*
 * Builds the portrait intraday chart page. A price unit with 68 percent of the height holds a
 * hidden text row, the graph, left, right and bottom scales and two floaters, and the indicator
 * unit below it takes 32 percent. The three vertical scales are kept in fields so onForeground can
 * reapply theme colors to their scale models. Foreground and background bracket a subscription to
 * the quick-setting event count: onForeground subscribes before the superclass runs, while
 * onBackground unsubscribes first and then dismisses any open indicator dialog. Any count other
 * than 2 re-runs onForeground.
 */
package com.evtanix.android.component.curve.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * hk 竖屏分时
 */
public class HKFenshiVerticalPage extends CurveSurfaceView {

    /**
     * Created when the page object is constructed, using rid as it is at that moment, and
     * configured later in initView. releaseTechData reads its bottomTechDialog.
     */
    public TechUnit techUnit = new TechUnit(rid);
    /**
     * Guards the subscription, so repeated onForeground calls add techSettingObserver only once
     * and unregisterEventBus removes it only if it was added.
     */
    public boolean eventBusRegistered = false;

    /**
     * Set by initView. onForeground skips any scale that is still null, so calling it before
     * initView only skips the color updates.
     */
    public CurveScale leftScale;
    public CurveScale rightScale;
    public CurveScale techScale;

    public HKFenshiVerticalPage(Context context) {
        super(context);
    }

    public HKFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HKFenshiVerticalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF_CURVE_BG);

        int[] dimensions = CurveConfig.dimensions;
        float dm = HQEQConstants.screenWidthDensity;

        // The left blank defaults to 10 px and becomes 8 times the density when density is
        // positive. Half of it is the left margin of the text row and both graphs: density 3 gives
        // 24 and a 12 px margin, while a density of 0 keeps 10 and gives 5.
        int leftBlankWidth = 10;
        if (dm > 0) {
            leftBlankWidth = (int) (dm * 8);
        }

        // 分时一
        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(rid);

        CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
        params.heightPercent = 68;
        params.computedLeft = -1;
        params.computedTop = -1;
        fenshiUnit.setLayoutParams(params);

        // 分时一主图信息
        CurveColorText mainColorText = new CurveColorText();
        // The price text row is built and laid out but starts invisible.
        mainColorText.setVisibility(View.INVISIBLE);
        CurveViewGroup.CurveLayoutParams mainParams = new CurveViewGroup.CurveLayoutParams();
        mainParams.computedLeft = -2;
        mainParams.computedTop = 1;
        mainParams.leftMargin = leftBlankWidth / 2;
        mainParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        mainParams.verticalSpacing = dimensions[50];
        mainColorText.setLayoutParams(mainParams);
        mainColorText.setTypeface(HQTypeFace.getTypeface());
        mainColorText.setTextSize(dimensions[4]);
        mainColorText.setParentView(fenshiUnit);

        CurveViewGroup mainColorTextGroup = new CurveViewGroup();
        CurveViewGroup.CurveLayoutParams viewGroupPrams = new CurveViewGroup.CurveLayoutParams();
        viewGroupPrams.computedLeft = -1;
        viewGroupPrams.computedTop = -2;
        mainColorTextGroup.setLayoutParams(viewGroupPrams);

        mainColorTextGroup.addChild(mainColorText);
        // 分时图
        FenshiGraph graph = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);

        CurveViewGroup.CurveLayoutParams graphParmas = new CurveViewGroup.CurveLayoutParams();
        graphParmas.computedTop = -1;
        graphParmas.computedLeft = -1;
        graphParmas.leftMargin = leftBlankWidth / 2;
        graphParmas.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        graph.setLayoutParams(graphParmas);
        graph.setActionId(6);
        graph.setGridModel(CurveConfig.getGridModel(rid));
        graph.setOnCurveViewClickListener(fenshiUnit);
        graph.setParentView(fenshiUnit);
        fenshiUnit.setGraph(graph);

        fenshiUnit.addChild(mainColorTextGroup);
        fenshiUnit.addChild(graph);
        fenshiUnit.setMainColorText(mainColorText);

        // 移动浮层
        final CurveFloater leftFloater = new CurveFloater(0);
        leftFloater.setParentView(fenshiUnit);
        leftFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        leftFloater.setDynamicDirection(true);
        graph.setGraphMovingListener(new GraphMovingImp(graph));
        leftFloater.setTextSize(dimensions[5]);
        graph.addFloater(leftFloater);

        // left
        leftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveScaleCommonParams leftScaleParams = new CurveViewGroup.CurveScaleCommonParams();
        leftScale.setLayoutParams(leftScaleParams);
        leftScale.setParentView(fenshiUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dimensions[51]);
        leftScale.setTypeface(HQTypeFace.getTypeface());
        leftScale.setShowEdge(true);
        graph.addScale(leftScale);

        // right scale
        rightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveScaleCommonParams rightScaleParams = new CurveViewGroup.CurveScaleCommonParams(0);
        rightScale.setLayoutParams(rightScaleParams);
        rightScale.setParentView(fenshiUnit);
        rightScale.setInverted(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setStep(1);
        rightScale.setTextSize(dimensions[51]);
        rightScale.setTypeface(HQTypeFace.getTypeface());
        graph.addScale(rightScale);

        // bottomScale
        CurveScale bottomScale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams bottomScaleParams = new CurveViewGroup.CurveLayoutParams();
        bottomScaleParams.horizontalSpacing = dimensions[50];
        bottomScaleParams.alignEndOffset = dimensions[50];
        bottomScaleParams.alignStartOffset = dimensions[50];
        bottomScale.setLayoutParams(bottomScaleParams);
        bottomScale.setParentView(fenshiUnit);
        bottomScale.setDrawScaleLine(false);
        bottomScale.setTextSize(dimensions[51]);
        bottomScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        bottomScale.setTypeface(HQTypeFace.getTypeface());
        graph.addScale(bottomScale);

        // Belongs to fenshiUnit and is added to the price graph as a second floater, with type 2,
        // next to leftFloater.
        final CurveFloater techSmallFloater = new CurveFloater(0);
        techSmallFloater.setParentView(fenshiUnit);
        techSmallFloater.setType(2);
        techSmallFloater.setDynamicDirection(true);
        graph.setGraphMovingListener(new GraphMovingImp(graph));
        techSmallFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        techSmallFloater.setTextSize(dimensions[5]);
        graph.addFloater(techSmallFloater);

        // 副图
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        params = new CurveViewGroup.CurveLayoutParams();
        params.heightPercent = 32;
        params.computedLeft = -1;
        params.computedTop = -1;
        techUnit.setLayoutParams(params);

        // 副图图
        final TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        CurveViewGroup.CurveLayoutParams graph1Params = new CurveViewGroup.CurveLayoutParams();
        graph1Params.computedTop = -1;
        graph1Params.computedLeft = -1;
        graph1Params.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        graph1Params.leftMargin = leftBlankWidth / 2;
        techGraph.setActionId(4);
        techGraph.setLayoutParams(graph1Params);
        techGraph.setParentView(techUnit);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setOnCurveViewClickListener(techUnit);
        // techGraph joins techUnit as a child before its text, scales and floaters are attached to
        // the graph itself.
        techUnit.addChild(techGraph);
        techUnit.setGraph(techGraph);

        // 副图主图信息
        CurveColorText rsMainColorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams rsColorParams = new CurveViewGroup.CurveScaleCommonParams();
        rsColorParams.computedLeft = -1;
        rsColorParams.computedTop = -2;
        rsMainColorText.setLayoutParams(rsColorParams);
        rsMainColorText.setParentView(techUnit);
        rsMainColorText.setTypeface(HQTypeFace.getTypeface());
        rsMainColorText.setTextSize(Utils.getApplication().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        rsMainColorText.setBoxOutside(true);
        rsMainColorText.setShowParam(true);

        techGraph.addColorText(rsMainColorText);
        techUnit.setCursorVisibleListener(rsMainColorText);

        // left
        techScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams rsParams = new CurveViewGroup.CurveScaleCommonParams(0);
        techScale.setLayoutParams(rsParams);
        techScale.setParentView(techUnit);
        techScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        techScale.setTextAlign(Paint.Align.RIGHT);
        techScale.setDrawGridLine(true);
        techScale.setTextSize(dimensions[51]);
        techScale.setTextColor(ThemeManager.getColor(getContext(),R.color.gray_999999));
        techScale.setTypeface(HQTypeFace.getTypeface());
        techGraph.addScale(techScale);

        // 移动浮层
        CurveFloater leftFloater1 = new CurveFloater(0);
        leftFloater1.setParentView(techUnit);
        leftFloater1.setAlign(CurveFloater.FloaterAlign.RIGHT);
        leftFloater1.setDynamicDirection(true);
        techGraph.setGraphMovingListener(new GraphMovingImp(techGraph));
        leftFloater1.setTextSize(dimensions[5]);
        techGraph.addFloater(leftFloater1);

        CurveCover cover = new CurveCover();
        cover.setParentView(techUnit);
        cover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techGraph.addCover(cover);
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams backgroundParams = new CurveViewGroup.CurveLayoutParams();
        backgroundParams.computedLeft = -1;
        backgroundParams.computedTop = -1;
        rootView.setLayoutParams(backgroundParams);
        rootView.addChild(fenshiUnit);
        rootView.addChild(techUnit);
    }

    /**
     * The event subscription is dropped before the superclass goes to background, so a
     * quick-setting event can no longer call onForeground from that point on. Any open indicator
     * dialog is dismissed last.
     */
    @Override
    public void onBackground() {
        unregisterEventBus();
        super.onBackground();
        releaseTechData();
    }

    /**
     * Dismisses techUnit's bottomTechDialog quietly when one exists; a null unit or dialog is
     * skipped.
     */
    private void releaseTechData() {
        if (techUnit!=null&&techUnit.bottomTechDialog!=null){
            techUnit.bottomTechDialog.dismissQuietly();
        }
    }

    /**
     * The Integer is compared with equals(2), so any count other than 2 re-runs onForeground. That
     * refreshes the page and scale colors, and the subscription is not added twice because it
     * already exists.
     */
    public Observer<Integer> techSettingObserver = integer -> {
        if (!integer.equals(2)) {
            Logger.tag("curveview").debug("EventBus: HKFenshiVerticalPage fenshiTechSettingObserver receive");
            onForeground();
        }
    };

    /**
     * Registration comes before super.onForeground. Then each stored scale whose model exists is
     * recolored: the left and right models get the theme's red, green and gray colors from the
     * application context, and the indicator scale's model calls updateColors.
     */
    @Override
    public void onForeground() {
        registerEventBus();
        super.onForeground();

        CurveDataScaleModel leftScaleDataModel = null;
        CurveDataScaleModel rightScaleDataModel = null;
        CurveDataScaleModel techScaleDataModel = null;

        if (leftScale != null) {
            leftScaleDataModel = leftScale.getScaleModel();
        }
        if (rightScale != null) {
            rightScaleDataModel = rightScale.getScaleModel();
        }
        if (techScale != null) {
            techScaleDataModel = techScale.getScaleModel();
        }

        Application str = Utils.getApplication();

        if (leftScaleDataModel != null) {
            leftScaleDataModel.setColors(ThemeManager.getColor(str,R.color.hx_hangqing_red_E93030), ThemeManager.getColor(str,R.color.green_009900),
                    ThemeManager.getColor(str,R.color.gray_999999));
        }
        if (rightScaleDataModel != null) {
            rightScaleDataModel.setColors(ThemeManager.getColor(str,R.color.hx_hangqing_red_E93030), ThemeManager.getColor(str,R.color.green_009900),
                    ThemeManager.getColor(str,R.color.gray_999999));
        }
        if (techScaleDataModel != null) {
            techScaleDataModel.updateColors();
        }
    }

    /**
     * Adds techSettingObserver to the observeCount stream of the EventsDefineAsQuickSettingEvent
     * proxy from BusAnno, once per registered period.
     */
    private void registerEventBus() {
        if (!eventBusRegistered) {
            Logger.tag("curveview").debug("EventBus: HKFenshiVerticalPage initEventBus");
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeCount().observe(techSettingObserver);
            eventBusRegistered = true;
        }
    }

    /**
     * Removes the same observer instance that registerEventBus added, so techSettingObserver must
     * stay the same object between the two calls.
     */
    private void unregisterEventBus() {
        if (eventBusRegistered) {
            Logger.tag("curveview").debug("EventBus: HKFenshiVerticalPage removeEventBus");
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class)
                    .observeCount().removeObserver(techSettingObserver);
            eventBusRegistered = false;
        }
    }
}
