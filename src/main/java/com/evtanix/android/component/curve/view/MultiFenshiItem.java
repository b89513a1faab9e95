/*
 * Builds a two-pane intraday chart surface and relays its curve data to one outside receiver. The
 * intraday price unit sits on top and the indicator unit below it, both stacked in the root view.
 * initView wires graphs, scales, texts, floaters and a cover into each unit. onForeground and
 * onBackground attach and detach this view as the data listener of the intraday unit, and
 * receiveData forwards only CurveDataBean payloads. A receiver must be registered through
 * registerDataDataReceive before onForeground, or no listener is installed. Touch input is not
 * consumed, so gestures pass on to the parent.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

import java.util.List;

public class MultiFenshiItem extends CurveSurfaceView implements DataReceiveInterface {

    /**
     * The single downstream receiver. registerDataDataReceive sets it, and onForeground and
     * receiveData read it; while it is null, incoming data goes nowhere.
     */
    public DataReceiveInterface dataReceiver;

    public MultiFenshiItem(Context context) {
        super(context);
    }

    public MultiFenshiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFenshiItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false means this view never claims the gesture, so the parent keeps receiving and
     * handling it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 交给onTouchEvent处理，但不消费事件
        onTouchEvent(ev);
        return false;
    }

    /**
     * Declines every event; together with dispatchTouchEvent this leaves the chart passive to
     * touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Builds the whole view tree. The root gets unit (the intraday pane, 68% of the height) before
     * unit1 (the indicator pane, 32%), so the two shares sum to 100 and the intraday pane is on
     * top. Every text, scale, floater and cover gets its unit as parent view, and it is registered
     * either on its graph or as a child of the unit.
     */
    @Override
    public void initView() {
        // Shared dimension table; the indices used below must exist in CurveConfig.dimensions.
        int[] dimensions = CurveConfig.dimensions;
        // 分时第一张图分时图
        int gridCount = 4;
        int mode = 4;
        // Padding scales with density and falls back to 10 while density is unknown. For example,
        // density 3 gives 24, so each graph gets 12 on each side.
        int padding = HQEQConstants.screenWidthDensity > 0 ? (int) (8 * HQEQConstants.screenWidthDensity) : 10;
        FenshiUnit unit = new FenshiUnit();
        unit.setOrientation(1);
        unit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.heightPercent = 68;
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -1;
        unit.setLayoutParams(layoutParams);

        // Header text of the intraday pane. It is added as a child of unit and also set as unit's
        // main color text.
        CurveColorText mainColorText = new CurveColorText();
        mainColorText.setWrapIndex(4);
        CurveViewGroup.CurveLayoutParams mainTextLayoutParams = new CurveViewGroup.CurveLayoutParams();
        mainTextLayoutParams.computedLeft = ScreenUtils.getScreenWidth();
        mainTextLayoutParams.computedTop = 1;
        mainTextLayoutParams.leftMargin = padding / 2;
        mainTextLayoutParams.horizontalSpacing = dimensions[24];
        mainTextLayoutParams.verticalSpacing = dimensions[25];
        mainColorText.setLayoutParams(mainTextLayoutParams);
        mainColorText.setTextSize(dimensions[4]);
        mainColorText.setParentView(unit);

        // 主图为分时图
        FenshiGraph graph = new FenshiGraph(CurveCursor.Mode.Cursor, gridCount, mode);
        CurveViewGroup.CurveLayoutParams layoutParams1 = new CurveViewGroup.CurveLayoutParams();
        layoutParams1.computedTop = -1;
        layoutParams1.computedLeft = -1;
        layoutParams1.leftMargin = padding / 2;
        layoutParams1.rightMargin = padding / 2;
        layoutParams1.bottomMargin = (int) (10 * HQEQConstants.screenWidthDensity);
        graph.setLayoutParams(layoutParams1);
        graph.setBorderWidth((int) (3 * HQEQConstants.screenWidthDensity));
        graph.setActionId(6);
        // The grid model follows this surface's rid, the same rid given to unit above.
        graph.setGridModel(CurveConfig.getGridModel(rid));
        // 主图点击事件
        graph.setOnCurveViewClickListener(unit);
        graph.setParentView(unit);

        // The graph is both set as unit's graph and added as a child, after mainColorText, so the
        // text precedes it among unit's children.
        unit.setGraph(graph);
        unit.addChild(mainColorText);
        unit.addChild(graph);
        unit.setMainColorText(mainColorText);

        // 主图纵坐标左边
        CurveScale scaleY = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams scaleYLayout = new CurveViewGroup.CurveLayoutParams();
        scaleYLayout.verticalSpacing = scaleYLayout.horizontalSpacing = (int) (3 * HQEQConstants.screenWidthDensity);
        scaleY.setLayoutParams(scaleYLayout);
        scaleY.setParentView(unit);
        scaleY.setTextAlign(Paint.Align.LEFT);
        scaleY.setTextSize(dimensions[3]);
        graph.addScale(scaleY);

        // 主图纵坐标右边
        CurveScale scaleY1 = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveLayoutParams scaleY1Layout = new CurveViewGroup.CurveLayoutParams();
        scaleY1Layout.verticalSpacing = scaleY1Layout.horizontalSpacing = (int) (3 * HQEQConstants.screenWidthDensity);
        scaleY1.setLayoutParams(scaleY1Layout);
        scaleY1.setParentView(unit);
        scaleY1.setDrawInside(true);
        scaleY1.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scaleY1.setScaleCount(1);
        scaleY1.setTextSize(dimensions[3]);
        graph.addScale(scaleY1);

        // 横坐标
        CurveScale scaleX = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams scaleXLayout = new CurveViewGroup.CurveLayoutParams();
        scaleX.setLayoutParams(scaleXLayout);
        scaleX.setParentView(unit);
        scaleX.setDrawGridLine(false); // 不显示辅助线
        scaleX.setTextSize(dimensions[3]);
        graph.addScale(scaleX);

        // 主图动态浮标
        CurveFloater floater = new CurveFloater(0);
        floater.setParentView(unit);
        floater.setType(2);
        floater.setDynamicDirection(true);
        graph.setMovingListener(new GraphMovingImp(graph));
        floater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        floater.setTextSize(dimensions[5]);
        graph.addFloater(floater);

        // 副图为指标图, 显示在主图下面
        gridCount = 2;
        mode = 4;
        // TechUnit receives rid both in its constructor and through setRid.
        TechUnit unit1 = new TechUnit(rid);
        unit1.setOrientation(1);
        unit1.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams technique_layout = new CurveViewGroup.CurveLayoutParams();
        technique_layout.heightPercent = 32;
        technique_layout.computedLeft = -1;
        technique_layout.computedTop = -1;
        technique_layout.leftMargin = 2;
        unit1.setLayoutParams(technique_layout);
        CurveViewGroup.CurveLayoutParams layoutParams3 = new CurveViewGroup.CurveLayoutParams();
        // Indicator graph in Line cursor mode with its cursor hidden further down; its clicks go
        // to unit1.
        TechGraph graph1 = new TechGraph(CurveCursor.Mode.Line, gridCount, mode);
        layoutParams3.computedTop = -1;
        layoutParams3.computedLeft = -1;
        layoutParams3.topMargin = (int) (8 * HQEQConstants.screenWidthDensity);
        layoutParams3.bottomMargin = 1;
        layoutParams3.leftMargin = padding / 2;
        layoutParams3.rightMargin = padding / 2;
        graph1.setLayoutParams(layoutParams3);
        graph1.setGridModel(CurveConfig.getGridModel(rid));
        graph1.setActionId(4);
        graph1.setParentView(unit1);
        graph1.setOnCurveViewClickListener(unit1);
        graph1.setShowCursor(false);

        unit1.addChild(graph1);
        unit1.setGraph(graph1);
        // The indicator header text is attached to graph1 through addText rather than as a child
        // of unit1. It is also unit1's cursor-visibility listener, so it is notified when the
        // cursor shows or hides.
        CurveColorText mainColorText1 = new CurveColorText();
        CurveViewGroup.CurveLayoutParams mainTextLayoutParams1 = new CurveViewGroup.CurveLayoutParams();
        mainTextLayoutParams1.computedLeft = -1;
        mainTextLayoutParams1.computedTop = -2;
        mainTextLayoutParams1.leftMargin = 5;
        mainTextLayoutParams1.horizontalSpacing = dimensions[22];
        mainTextLayoutParams1.verticalSpacing = dimensions[23];
        mainColorText1.setLayoutParams(mainTextLayoutParams1);
        mainColorText1.setParentView(unit1);
        mainColorText1.setShowAlphaLayer(true);
        mainColorText1.setTextSize(dimensions[4]);
        // 添加副图动态文字框
        graph1.addText(mainColorText1);
        unit1.setCursorVisibleListener(mainColorText1);

        CurveScale tence_scaleY = new CurveScale(1,
                CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams tence_y_layout = new CurveViewGroup.CurveLayoutParams();
        tence_scaleY.setLayoutParams(tence_y_layout);
        tence_scaleY.setParentView(unit1);
        tence_scaleY.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        tence_scaleY.setTextAlign(Paint.Align.RIGHT);
        tence_scaleY.setShowText(true);
        tence_scaleY.setTextSize(dimensions[3]);
        graph1.addScale(tence_scaleY);

        // The cover takes default layout params and is attached to graph1.
        CurveCover cover = new CurveCover();
        cover.setParentView(unit1);
        cover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        graph1.addCover(cover);

        // 添加副图浮标
        CurveFloater tenceFloater = new CurveFloater(0);
        tenceFloater.setParentView(unit1);
        tenceFloater.setType(2);
        tenceFloater.setDynamicDirection(true);
        graph1.setMovingListener(new GraphMovingImp(graph1));
        tenceFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        tenceFloater.setTextSize(dimensions[5]);
        graph1.addFloater(tenceFloater);

        // Root is vertical and takes unit then unit1, which fixes their top-to-bottom order.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams layoutParams2 = new CurveViewGroup.CurveLayoutParams();
        layoutParams2.computedLeft = -1;
        layoutParams2.computedTop = -1;
        rootView.setLayoutParams(layoutParams2);
        rootView.addChild(unit);
        rootView.addChild(unit1);
    }


    /**
     * Runs after the base foreground step. MultiFenshiItemContainer.attachDataReceiver registers
     * the receiver before calling this, so dataReceiver is already set when the loop checks it.
     */
    @Override
    public void onForeground() {
        super.onForeground();
        // Only the first intraday unit is hooked up, and only when a data receiver is registered.
        // Without one no listener is set, and receiveData is never reached.
        for (CurveView aChildViews : rootView.getChildViews()) {
            if (aChildViews instanceof FenshiUnit
                    && dataReceiver != null) {
                ((CurveUnit) aChildViews).setDataReceiveListener(this);
                break;
            }
        }
    }

    /**
     * Mirrors onForeground by detaching only the first FenshiUnit's listener. dataReceiver itself
     * is kept; only removeDataDataReceive clears it.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        for (CurveView aChildViews : rootView.getChildViews()) {
            if (aChildViews instanceof FenshiUnit) {
                ((CurveUnit) aChildViews).clearDataReceiveListener();
                break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBgColorRes(R.color.hx_hangqing_new_while);
    }

    /**
     * Drops non-CurveDataBean payloads, and drops any data that arrives while no receiver is
     * registered.
     */
    @Override
    public void receiveData(Object data) {
        if (data instanceof CurveDataBean) {
            if (dataReceiver != null) {
                dataReceiver.receiveData(data);
            }
        }
    }


    /**
     * The first registration wins: a later call with another receiver is ignored until
     * removeDataDataReceive clears the field.
     */
    public void registerDataDataReceive(
            DataReceiveInterface dataReceiveInterface) {
        if (dataReceiver == null) {
            dataReceiver = dataReceiveInterface;
        }
    }

    /**
     * After this, receiveData discards data, but a listener installed by onForeground stays on the
     * unit until onBackground runs.
     */
    public void removeDataDataReceive() {
        if (dataReceiver != null) {
            dataReceiver = null;
        }
    }

    /**
     * Clears the head views of every CurveUnit under the root, covering both panes, then calls
     * notifyDraw so the cleared state is drawn.
     */
    public void recoveryCurveUnits() {
        List<CurveView> childViews = rootView.getChildViews();
        for (CurveView curveView : childViews) {
            if (curveView instanceof CurveUnit) {
                ((CurveUnit) curveView).clearHeadViews();
            }
        }
        notifyDraw();
    }
}
