/*
 * Builds an intraday price chart surface around a single FenshiUnit and keeps its two vertical
 * scales reachable so their colours can be reset later. initView wires the header text, graph,
 * scales and floaters to the same FenshiUnit as parent, then attaches the unit to the inherited
 * rootView. onForeground reads the scale models of leftScale and rightScale, which only initView
 * assigns, and pushes the theme's red, green and grey colours into them.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiGraph;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * Introduction:tab根视图
 */
public class LondonMetalPriceChartDay1 extends CurveSurfaceView {

    /**
     * Left vertical scale of the graph. It is assigned only in initView and stays null before
     * that, which is why onForeground checks it.
     */
    public CurveScale leftScale;
    /**
     * Right vertical scale, inverted and right-aligned. It has the same lifecycle and null check
     * as leftScale.
     */
    public CurveScale rightScale;
    public LondonMetalPriceChartDay1(Context context) {
        super(context);
    }

    public LondonMetalPriceChartDay1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LondonMetalPriceChartDay1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds one full-height FenshiUnit: a four-item colour-text header, a graph with left and
     * right vertical scales, a horizontal scale and two floaters. Nothing is attached to rootView
     * until the last step.
     */
    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF_CURVE_BG);

        // Shared dimension table from CurveConfig. Indexes 5, 50 and 51 are read below for
        // spacings and text sizes.
        int[] sizes = CurveConfig.dimensions;
        // Band spacing scales with screen width density when it is known. For example, density 3.0
        // gives 24 px, so the header left margin becomes 12. A density of 0 or less falls back to
        // 10 px, giving a margin of 5, and the int cast drops any fraction.
        int bands_space = (int) (HQEQConstants.screenWidthDensity > 0.0f ? HQEQConstants.screenWidthDensity * 8.0f : 10.0f);

        FenshiUnit fsUnit = new FenshiUnit();
        fsUnit.setOrientation(1);
        fsUnit.setRid(rid);

        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = 100;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        fsUnit.setLayoutParams(curveLayoutParams);

        CurveColorText headProcessor = new CurveColorText();
        headProcessor.setWrapIndex(4);

        CurveViewGroup.CurveLayoutParams headProcessorParams = new CurveViewGroup.CurveLayoutParams();
        headProcessorParams.computedLeft = -1;
        headProcessorParams.computedTop = 1;
        headProcessorParams.leftMargin = bands_space / 2;
        // Horizontal spacing comes from a dp resource, so it follows screen density. Vertical
        // spacing comes from the dimension table instead.
        headProcessorParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        headProcessorParams.verticalSpacing = sizes[50];
        headProcessor.setLayoutParams(headProcessorParams);

        headProcessor.setTypeface(HQTypeFace.getTypeface());
        headProcessor.setTextSize(sizes[51]);
        headProcessor.setParentView(fsUnit);

        // The header text is registered as the unit's main colour text but is placed inside
        // headProcessorGroup. The group, not the text itself, becomes the unit's first child.
        fsUnit.setMainColorText(headProcessor);

        CurveViewGroup headProcessorGroup = new CurveViewGroup();
        headProcessorGroup.setOrientation(2);
        CurveViewGroup.CurveLayoutParams headProcessorGroupParams = new CurveViewGroup.CurveLayoutParams();

        headProcessorGroupParams.computedLeft = -1;
        headProcessorGroupParams.computedTop = -2;
        headProcessorGroup.setLayoutParams(headProcessorGroupParams);
        headProcessorGroup.addChild(headProcessor);

        fsUnit.addChild(headProcessorGroup);

        FenshiGraph graph = new FenshiGraph(CurveCursor.Mode.Cursor, 6, 4);

        CurveViewGroup.CurveLayoutParams graphParams = new CurveViewGroup.CurveLayoutParams();
        graphParams.computedTop = -1;
        graphParams.computedLeft = -1;
        graphParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_24);
        graph.setLayoutParams(graphParams);
        graph.setActionId(6);
        // Clicks on the graph are routed to the FenshiUnit, which acts as its click listener.
        graph.setOnCurveViewClickListener(fsUnit);
        graph.setParentView(fsUnit);

        // The graph is the unit's graph and, after the header group, its child (as in
        // MetalFenshiVerticalPage).
        fsUnit.setGraph(graph);
        fsUnit.addChild(graph);

        // Both vertical scales use the same first constructor argument, 7. They differ in the last
        // boolean and in the setters applied afterwards.
        leftScale = new CurveScale(7, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveScaleCommonParams leftScaleParams = new CurveViewGroup.CurveScaleCommonParams();

        leftScale.setLayoutParams(leftScaleParams);
        leftScale.setParentView(fsUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(sizes[51]);
        leftScale.setTypeface(HQTypeFace.getTypeface());
        leftScale.setShowText(true);

        graph.addScale(leftScale);

        rightScale = new CurveScale(7, CurveScale.ScaleOrientation.VERTICAL, false, true);
        // The right scale's params use the int constructor with 0. The left scale's params use the
        // no-argument constructor.
        CurveViewGroup.CurveScaleCommonParams rightScaleParams = new CurveViewGroup.CurveScaleCommonParams(0);

        rightScale.setLayoutParams(rightScaleParams);
        rightScale.setParentView(fsUnit);
        // Unlike the left scale, setShowText is not called here, and alignment is set with
        // setScaleAlign rather than setTextAlign.
        rightScale.setInverted(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setTextSize(sizes[51]);
        rightScale.setTypeface(HQTypeFace.getTypeface());

        graph.addScale(rightScale);

        // Horizontal subscale with edge labels hidden and grey text resolved from the current
        // theme when the view is built.
        CurveScale subscale = new CurveScale(5, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams subscaleParams = new CurveViewGroup.CurveLayoutParams();

        subscaleParams.horizontalSpacing = sizes[50];
        subscaleParams.alignEndOffset = sizes[50];
        subscaleParams.alignStartOffset = sizes[50];
        subscale.setLayoutParams(subscaleParams);
        subscale.setParentView(fsUnit);
        subscale.setShowEdge(false);
        subscale.setTextSize(sizes[51]);

        subscale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        subscale.setTypeface(HQTypeFace.getTypeface());

        graph.addScale(subscale);

        CurveFloater floater = new CurveFloater(0);
        floater.setParentView(fsUnit);
        // Only the main floater gets dynamic direction and right alignment. altFloater keeps its
        // defaults for both.
        floater.setDynamicDirection(true);
        GraphMovingImp graphMovingImp = new GraphMovingImp(graph);
        // GraphMovingImp is built around this graph and registered as one of the graph's moving
        // processes. It is independent of the floaters set up around it.
        graph.addMovingProcess(graphMovingImp);

        floater.setTextSize(sizes[5]);
        floater.setAlign(CurveFloater.FloaterAlign.RIGHT);

        graph.addFloater(floater);

        // The alternate floater takes constructor argument 1 against the main floater's 0, and is
        // added through addAltFloater rather than addFloater.
        CurveFloater altFloater = new CurveFloater(1);
        altFloater.setParentView(fsUnit);
        altFloater.setTextSize(sizes[5]);
        graph.addAltFloater(altFloater);

        // rootView comes from CurveSurfaceView. fsUnit is added only after it is fully wired, and
        // it is the only child added here.
        rootView.setOrientation(1);
        // The root's layout params repeat the unit's computedLeft and computedTop values of -1.
        CurveViewGroup.CurveLayoutParams rootGroupParams = new CurveViewGroup.CurveLayoutParams();
        rootGroupParams.computedLeft = -1;
        rootGroupParams.computedTop = -1;
        rootView.setLayoutParams(rootGroupParams);
        rootView.addChild(fsUnit);
    }

    @Override
    public void onBackground() {
        super.onBackground();
        getFenshiUnit();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // Both scales are null-checked so this works even when initView has not run yet, or when a
        // scale returns no model.
        CurveDataScaleModel leftModel = leftScale != null ? leftScale.getScaleModel() : null;
        CurveDataScaleModel rightModel = rightScale != null ? rightScale.getScaleModel() : null;
        // Colours are resolved against the Application context, not this view's context.
        Application application = Utils.getApplication();
        if (leftModel != null) {
            // Both scales receive the same red, green and grey triple in the same order, so the
            // two sides stay consistent after each foreground.
            leftModel.setColors(
                    ThemeManager.getColor(application, R.color.hx_hangqing_red_E93030),
                    ThemeManager.getColor(application, R.color.green_009900),
                    ThemeManager.getColor(application, R.color.gray_999999)
            );
        }
        if (rightModel != null) {
            rightModel.setColors(
                    ThemeManager.getColor(application, R.color.hx_hangqing_red_E93030),
                    ThemeManager.getColor(application, R.color.green_009900),
                    ThemeManager.getColor(application, R.color.gray_999999)
            );
        }
    }

}
