/*
 * Builds a two-pane historical intraday chart page. The upper unit holds the intraday graph with
 * its floaters, two vertical scales and a time scale, and the lower unit holds an indicator graph;
 * both sit in the root view, sized by height percentages. A selected index into the attached
 * K-line data, dataPos, is turned by getHistoryTime into a date string, which becomes the upper
 * unit's end time whenever the page comes to the foreground and also sets that unit's today flag.
 * refreshLayout switches between a 68/32 split and a 96/0 split with the lower unit gone,
 * depending on whether any indicator is present. Going to the background hands the cursor, head
 * and scale back to the linked K-line unit, while removal or detaching resets the position and
 * drops the upper unit, after which the null checks in the other methods skip it.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.component.KlineHeadView;
import com.evtanix.android.component.curve.BSPointDataModel;
import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.historycurve.HistoryCursorListener;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.util.HqCoreUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 历史分时
 */
public class HistoryFenshiPage extends CurveSurfaceView {

    /**
     * K-line data that getHistoryTime reads dates from; while it is null the page reports an empty
     * date.
     */
    public CurveObj klineCurveObj;

    /**
     * K-line unit passed on to the upper unit and restored by refreshKlineUnit when the page goes
     * to the background.
     */
    public KlineUnit klineUnit;

    public HistoryFenshiUnit fenshiUnit;

    public TechUnit techUnit;

    /**
     * Index of the selected bar in the K-line data; it is -1 after removal or release, which makes
     * getHistoryTime report no date.
     */
    public int dataPos;

    public HistoryFenshiPage(Context context) {
        super(context);
    }

    public HistoryFenshiPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HistoryFenshiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        setIsNeedShadowBg(false);
        int[] dim = CurveConfig.dimensions;
        float mm = HQEQConstants.screenWidthDensity;
        // Side gap shared by both graphs: 8 density units when the screen density is known, else a
        // fixed 10. For example, a density of 3 gives 24, so each graph gets 12 on its left and
        // right.
        int gap = (int) (mm > 0 ? TECH_HIDE_OFFSET * mm : DEFAULT_GAP);
        fenshiUnit = new HistoryFenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(rid);
        fenshiUnit.setHeadVisible2(true);
        CurveViewGroup.CurveLayoutParams rangeP = new CurveViewGroup.CurveLayoutParams();
        // Starts with the 68/32 split as if an indicator were shown; refreshLayout on foreground
        // switches to 96/0 when there is none.
        applyFenshiLayout(layoutRateWithTech, rangeP);

        // 区间字符
        CurveViewGroup rangeG = new CurveViewGroup();
        CurveViewGroup.CurveLayoutParams layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -2;
        rangeG.setLayoutParams(layoutParams);
        // 分时图
        CurveCursor.Mode mode = CurveCursor.Mode.Cursor;
        FenshiGraph fenshiG = new FenshiGraph(mode, GRAPH_SPAN_DEFAULT, GRAPH_SPAN_DEFAULT);
        fenshiG.setDrawSwitch(false);
        CurveViewGroup.CurveLayoutParams layoutFenshiP = new CurveViewGroup.CurveLayoutParams();
        layoutFenshiP.computedTop = -1;
        layoutFenshiP.computedLeft = -1;
        layoutFenshiP.leftMargin = gap / 2;
        layoutFenshiP.rightMargin = gap / 2;
        layoutFenshiP.bottomMargin = (int) (HIDE_OFFSET * HQEQConstants.screenWidthDensity);
        fenshiG.setLayoutParams(layoutFenshiP);
        // 重新设置光标间隙
        fenshiG.setCursorGap((int) (SCALE_TICK_COUNT * HQEQConstants.screenWidthDensity));
        fenshiG.setActionId(6);
        fenshiG.setOnCurveViewClickListener(fenshiUnit);
        fenshiG.setParentView(fenshiUnit);
        fenshiUnit.setGraph(fenshiG);

        // 浮标
        CurveFloater fenshiFloater = new CurveFloater(0);
        fenshiFloater.setParentView(fenshiUnit);
        fenshiFloater.setLocation(2);
        fenshiFloater.centeredText = true;
        fenshiFloater.setFillBackground(true);
        // The moving helper is bound to this graph only; the indicator graph gets its own helper
        // further down.
        GraphMovingImp graphMoving = new GraphMovingImp(fenshiG);
        fenshiG.setGraphMoving(graphMoving);
        fenshiFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        fenshiFloater.setTextSize(dim[49]);
        fenshiG.setTopFloater(fenshiFloater);
        // Y轴
        CurveScale fenshiYScaleG = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams scaleP =
                new CurveViewGroup.CurveLayoutParams();
        scaleP.computedLeft = dim[0];
        scaleP.computedTop = -2;
        scaleP.verticalSpacing = scaleP.horizontalSpacing = (int) (SCALE_TICK_COUNT * mm);
        fenshiYScaleG.setLayoutParams(scaleP);
        fenshiYScaleG.setParentView(fenshiUnit);
        fenshiYScaleG.setTextAlign(Paint.Align.LEFT);
        fenshiYScaleG.setDrawScaleLine(true);
        fenshiYScaleG.setScaleType(1);
        fenshiYScaleG.setTextSize(dim[44]);
        fenshiG.addScale(fenshiYScaleG);
        fenshiUnit.addChild(fenshiG);
        // Y轴
        fenshiYScaleG = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        scaleP =
                new CurveViewGroup.CurveLayoutParams();
        scaleP.verticalSpacing = scaleP.horizontalSpacing = (int) (SCALE_TICK_COUNT * mm);
        fenshiYScaleG.setLayoutParams(scaleP);
        fenshiYScaleG.setParentView(fenshiUnit);
        fenshiYScaleG.setDrawScaleLine(true);
        fenshiYScaleG.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        fenshiYScaleG.setScaleType(1);
        fenshiYScaleG.setTextSize(dim[44]);
        fenshiG.addScale(fenshiYScaleG);
        // X轴
        CurveScale scaleFenshiX = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams fenshiScaleP =
                new CurveViewGroup.CurveLayoutParams();
        scaleFenshiX.setLayoutParams(fenshiScaleP);
        scaleFenshiX.setParentView(fenshiUnit);
        scaleFenshiX.setDrawGridLine(false);

        // The time scale is given a fresh params object that carries a top margin of 2 density
        // units.
        fenshiScaleP = new CurveViewGroup.CurveLayoutParams();
        fenshiScaleP.topMargin = (int) (2 * HQEQConstants.screenWidthDensity);
        scaleFenshiX.setLayoutParams(fenshiScaleP);
        scaleFenshiX.setTextSize(dim[49]);
        fenshiG.addScale(scaleFenshiX);

        CurveFloater curveFloater = new CurveFloater(1);
        curveFloater.setParentView(fenshiUnit);
        curveFloater.setTextSize(dim[49]);
        curveFloater.centeredText = true;
        fenshiG.setBottomFloater(curveFloater);

        // KEY
        CurveFloater techKeyFloater1 = new CurveFloater(3);
        techKeyFloater1.setLocation(3);
        techKeyFloater1.setParentView(fenshiUnit);
        techKeyFloater1.setTextSize(dim[49]);
        techKeyFloater1.centeredText = true;
        techKeyFloater1.setShowBorder(false);
        fenshiG.setKeyFloater(techKeyFloater1);

        // The indicator unit receives rid both through its constructor and through setRid.
        techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);

        // A separate params object is required here: applyLayoutRate reads the upper unit's
        // heightPercent to decide whether to relayout. If both units shared one object, writing
        // the lower unit's 32 would overwrite the upper unit's 68.
        rangeP = new CurveViewGroup.CurveLayoutParams();
        applyTechLayout(mm, layoutRateWithTech, rangeP);

        // 技术图
        TechGraph techG = new TechGraph(mode, 2, GRAPH_SPAN_DEFAULT);
        CurveViewGroup.CurveLayoutParams layoutTechP = new CurveViewGroup.CurveLayoutParams();
        layoutTechP.computedTop = -1;
        layoutTechP.computedLeft = -1;
        layoutTechP.bottomMargin = (int) (1 * mm);
        layoutTechP.leftMargin = gap / 2;
        layoutTechP.topMargin = (int) (5 * mm);
        layoutTechP.rightMargin = gap / 2;
        techG.setLayoutParams(layoutTechP);
        techG.setActionId(4);
        techG.setParentView(techUnit);
        techG.setDrawScreenButton(false);
        techG.setOnCurveViewClickListener(techUnit);
        techUnit.addChild(techG);
        techUnit.setGraph(techG);
        // 浮标
        CurveFloater techFloater = new CurveFloater(0);
        techFloater.setParentView(techUnit);
        techFloater.setLocation(2);
        techFloater.setFillBackground(true);
        techFloater.centeredText = true;
        GraphMovingImp techGraphMoving = new GraphMovingImp(techG);
        techG.setGraphMoving(techGraphMoving);
        techFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        techFloater.setTextSize(dim[49]);
        techG.setTopFloater(techFloater);

        // 带色彩的文字
        NoShowParamCurveColorText nshowParamText = new NoShowParamCurveColorText();
        CurveViewGroup.CurveLayoutParams textParam =
                new CurveViewGroup.CurveLayoutParams();
        textParam.computedLeft = -1;
        textParam.computedTop = -2;
        textParam.leftMargin = 2;
        textParam.verticalSpacing = textParam.horizontalSpacing =
                dim[23];
        textParam.rightMargin = 2;
        nshowParamText.setShowParam(false);
        nshowParamText.setLayoutParams(textParam);
        nshowParamText.setParentView(techUnit);
        nshowParamText.setTextSize(dim[49]);
        techG.setColorText(nshowParamText);
        // The color text also acts as the indicator unit's cursor-visibility listener, so
        // NoShowParamCurveColorText must implement OnCursorVisibleListener or this cast throws
        // when the view is built.
        techUnit.setCursorVisibleListener((OnCursorVisibleListener) nshowParamText);

        // Y轴
        CurveScale scaleTechY = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        fenshiScaleP =
                new CurveViewGroup.CurveLayoutParams();
        scaleTechY.setLayoutParams(fenshiScaleP);
        scaleTechY.setParentView(techUnit);
        scaleTechY.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scaleTechY.setTextAlign(Paint.Align.RIGHT);
        scaleTechY.setDrawInside(true);
        scaleTechY.setTextSize(dim[49]);
        techG.addScale(scaleTechY);

        rootView.setOrientation(1);
        // 总布局
        CurveViewGroup.CurveLayoutParams rootP =
                new CurveViewGroup.CurveLayoutParams();
        rootP.computedLeft = -1;
        rootP.computedTop = -1;
        rootView.setLayoutParams(rootP);
        // Children are added in order, intraday unit first and indicator unit second.
        rootView.addChild(fenshiUnit);
        rootView.addChild(techUnit);
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // The position is reset before the reference is cleared, so setDataPos can still pass -1
        // to the unit's cursor.
        setDataPos(-1);
        if (fenshiUnit != null) {
            fenshiUnit.setKlineCursorVisible(true);
            fenshiUnit.setCursorListener(null);
            fenshiUnit.setHeadVisible2(false);
            fenshiUnit.setKlineUnit(null);
            fenshiUnit = null;
        }
    }

    @Override
    public void onForeground() {
        // The end time is computed from the current dataPos before super.onForeground runs. Any
        // buy/sell point model on the graph is cleared, and the layout split is applied only after
        // the base class has finished.
        updateHistoryTime();
        setDrawBg(false);
        setCursorVisible(false);
        if (fenshiUnit != null) {
            fenshiUnit.setHeadVisible2(true);
            if (fenshiUnit.getGraph() != null) {
                fenshiUnit.getGraph().setBsPointDataModel((BSPointDataModel) null);
            }
        }
        super.onForeground();
        refreshLayout();
    }

    public void refreshLayout() {
        // Returns early once either unit has been released or is no longer a child of rootView.
        if (techUnit == null || fenshiUnit == null) {
            return;
        }
        if (rootView == null || rootView.indexOfChild(fenshiUnit) < 0 || rootView.indexOfChild(techUnit) < 0) {
            return;
        }
        float mm = HQEQConstants.screenWidthDensity;
        // With at least one indicator the heights become 68 and 32 and the lower unit gets
        // visibility 0. With none they become 96 and 0 with visibility 8; these match Android's
        // View.VISIBLE and View.GONE.
        if (techUnit.getTechNum() > 0) {
            applyLayoutRate(mm, layoutRateWithTech, 0);
        }
        else {
            applyLayoutRate(mm, layoutRateNoTech, 8);
        }
    }

    public void applyLayoutRate(float mm, int[] layoutRateTecAvisible,
            int visibility) {
        CurveViewGroup.CurveLayoutParams rangeP = fenshiUnit.getLayoutParams();
        // Skips all work when the upper unit already has the target percent, so repeated calls
        // with an unchanged indicator state cause no relayout.
        if (rangeP.heightPercent == layoutRateTecAvisible[0]) {
            return;
        }
        applyFenshiLayout(layoutRateTecAvisible,
                rangeP);

        rangeP = techUnit.getLayoutParams();
        applyTechLayout(mm, layoutRateTecAvisible, rangeP);
        // Visibility is set after both new heights are in place, and requestLayout then lays the
        // page out with all of them.
        techUnit.setVisibility(visibility);
        requestLayout();
    }

    public final void applyTechLayout(float mm, int[] layoutRateTecAvisible,
            CurveViewGroup.CurveLayoutParams rangeP) {
        // Index 1 of the rate array is the lower unit's height percent; its 1-density top margin
        // is truncated to an int.
        rangeP.heightPercent = layoutRateTecAvisible[1];
        rangeP.computedLeft = -1;
        rangeP.computedTop = -1;
        rangeP.topMargin = (int) (1 * mm);
        techUnit.setLayoutParams(rangeP);
    }

    public final void applyFenshiLayout(int[] layoutRateTecAvisible,
            CurveViewGroup.CurveLayoutParams rangeP) {
        // Index 0 is the upper unit's height percent, the value applyLayoutRate compares to detect
        // a change.
        rangeP.heightPercent = layoutRateTecAvisible[0];
        rangeP.computedLeft = -1;
        rangeP.computedTop = -1;
        fenshiUnit.setLayoutParams(rangeP);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!HqCoreUtils.isRetainOnDetach()) {
            // The upper unit is only torn down when HqCoreUtils does not ask for it to be kept
            // across detach.
            releaseFenshiUnit();
        }
    }

    /**
     * The index is stored even when the upper unit is gone, so a later getHistoryTime still uses
     * it; the cursor is only moved while the unit exists.
     */
    public void setDataPos(int dataPos) {
        this.dataPos = dataPos;
        if (fenshiUnit != null) {
            fenshiUnit.setCursorPos(dataPos);
        }
    }

    public void setCursorListener(HistoryCursorListener listener) {
        if (fenshiUnit != null) {
            fenshiUnit.setCursorListener(listener);
        }
    }

    public void setNoDataTextView(TextView panelView) {
        if (fenshiUnit != null) {
            fenshiUnit.setPanelView(panelView);
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();
        refreshKlineUnit();
    }

    /**
     * Does nothing without a linked K-line unit. Otherwise it makes the unit's cursor and head
     * cursor visible, shows its time and scrolls its window to the end with a rescale. The same
     * rescale is then applied to every indicator unit in the K-line's own root view.
     */
    public final void refreshKlineUnit() {
        if (klineUnit != null) {
            klineUnit.setCursorVisible(true);
            CurveHeadView headView = klineUnit.getHeadView();
            if (headView != null) {
                headView.setCursorVisible(true);
            }
            KlineHeadView klineHead = klineUnit.getKlineHeadView();
            if (klineHead != null) {
                klineHead.setShowTime(true);
            }
            klineUnit.moveWindowPosToEnd();
            klineUnit.refreshWithScale(true);
            klineUnit.notifyJetonCursor(klineUnit);
            CurveViewGroup rootView = klineUnit.getRootView();
            if (rootView != null) {
                for (CurveView curveView : rootView.getChildViews()) {
                    if (curveView instanceof TechUnit) {
                        TechUnit unit = (TechUnit) curveView;
                        unit.refreshWithScale(true);
                    }
                }
            }
        }
    }

    public final void updateHistoryTime() {
        if (fenshiUnit != null) {
            // Recomputes the date, and with it the today flag, from the current dataPos.
            fenshiUnit.setEndTime(getHistoryTime());
        }
    }

    /**
     * 获取当前历史界面对应的日期
     * @return 日期
     */
    public String getHistoryTime() {
        // Without K-line data the date is empty and the today flag keeps its last value.
        if (klineCurveObj == null) {
            return "";
        }
        // Values of item 1 are cast to int and compared below with today's date as a yyyyMMdd
        // number. An out-of-range dataPos, including -1, leaves date at 0.
        CurveObj.EQCurveItemData itemData = klineCurveObj.getItemData(1);
        double[] data = itemData != null ? itemData.getData() : null;
        int date = 0;
        if (data != null && dataPos < data.length && dataPos >= 0) {
            date = (int) data[dataPos];
        }
        // Today's date comes from the manager's clock and is formatted and parsed to an int, so
        // the comparison is numeric.
        long timeMillis = WeituoDateTimeManager.getInstance().getTimeMillis(true);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        String formattime = sDateFormat.format(new Date(timeMillis));
        int currentTime = 0;
        try {
            currentTime = Integer.parseInt(formattime);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }

        int dataLength = data != null ? data.length : 0;
        // The unit is flagged as today only when dataPos is the last bar and that bar's date is
        // not before today. For example, with 250 bars only dataPos 249 can qualify, and every
        // other position clears the flag.
        if (currentTime <= date && dataLength > 0 && dataPos == dataLength - 1) {
            if (fenshiUnit != null) {
                fenshiUnit.setToday(true);
            }
        }
        else {
            if (fenshiUnit != null) {
                fenshiUnit.setToday(false);
            }
        }
        // A zero date, from missing data or an out-of-range position, becomes an empty string
        // rather than "0".
        String dateStr = date != 0 ? String.valueOf(date) : "";
        Logger.tag("curveview")
                .info(" HistoryFenshiPage  getHistoryTime  date: " + dateStr + "  dataPos: " + dataPos, new Object[0]);
        return dateStr;
    }

    public int getDataPos() {
        return dataPos;
    }


    public void releaseFenshiUnit() {
        // Same teardown as onRemove; it runs on detach when the unit is not retained.
        setDataPos(-1);
        if (fenshiUnit != null) {
            fenshiUnit.setKlineCursorVisible(true);
            fenshiUnit.setHeadVisible2(false);
            fenshiUnit.setCursorListener(null);
            fenshiUnit.setKlineUnit(null);
            fenshiUnit = null;
        }
    }

    public void setKlineUnit(KlineUnit klineUnit) {
        // Kept on the page for refreshKlineUnit and forwarded to the upper unit while it exists.
        // Releasing passes null to the unit but leaves this field set.
        this.klineUnit = klineUnit;
        if (fenshiUnit != null) {
            fenshiUnit.setKlineUnit(klineUnit);
        }
    }

    /**历史获取当前分时对象 */
    public HistoryFenshiUnit getHistoryFenshiUnit() {
        return fenshiUnit;
    }

    /**设置K线CurveObj对象 */
    public void setKlineCurveObj(CurveObj klineCurveObj) {
        this.klineCurveObj = klineCurveObj;
    }

    /**
     * Height percents as {upper unit, lower unit}; when there is no indicator the upper unit takes
     * 96.
     */
    public static final int[] layoutRateWithTech = {68, 32};
    public static final int[] layoutRateNoTech = {96, 0};
    public static final int HIDE_OFFSET = 8;
    public static final int DEFAULT_GAP = 10;
    public static final int GRAPH_SPAN_DEFAULT = 4;
    public static final int CURVE_GAP = 5;
    public static final int SCALE_TICK_COUNT = 3;
    public static final int LAYOUT_RATE_FULL = 96;
    public static final int LAYOUT_RATE_TECH_SHOW = 32;
    public static final int TECH_HIDE_OFFSET = 8;
    public static final int LAYOUT_RATE_SHOW = 68;

}
