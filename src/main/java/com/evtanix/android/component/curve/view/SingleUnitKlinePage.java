/*
 * Builds a single-unit candlestick chart. After every layout it posts a task that recomputes
 * zoomIndex from the view width and requests a redraw. initView places one KlineUnit under
 * rootView; the unit holds a pane containing a KlineGraph with a two-tick price scale and a
 * two-tick time scale.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.plat.android.R;

/**
 * 单个K线图
 */
public class SingleUnitKlinePage extends CurveSurfaceView {
    public static final String GRID_LINE_COLOR = "grid_linecolor";

    public SingleUnitKlinePage(Context context) {
        super(context);
    }

    public SingleUnitKlinePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SingleUnitKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBgColorRes(R.color.white_FFFFFF_DG);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posted so it runs after the layout pass, when getWidth() returns the new size. Each
        // onLayout call posts one more task.
        post(new Runnable() {
            @Override
            public void run() {
                refreshPage(SingleUnitKlinePage.this);
                notifyDraw();
            }
        });
    }

    public static void refreshPage(SingleUnitKlinePage page){
        page.updateKlineWidth();
    }

    /**
     * Divides the width by 60 to get a target spacing; a 600 px view gives 10.0. It takes the
     * position CurveUtil.findIndex reports for that value among the zoom spacings, minus one. A
     * result below 0 or at or past the array length falls back to KlineWidthUtil.getZoomIndex().
     */
    public final void updateKlineWidth() {
        final float[] spaces = KlineWidthUtil.getZoomSpacings();
        double availableWidth = this.getWidth() / 60.0;
        int index = CurveUtil.findIndex(0, spaces.length - 1, toDoubleArray(spaces), availableWidth, false) - 1;
        zoomIndex = index;
        if (zoomIndex < 0 || zoomIndex >= spaces.length) {
            zoomIndex = KlineWidthUtil.getZoomIndex();
        }
    }

    /**
     * Widens each float to a double in order. Returns null when the input is null or empty.
     */
    public final double[] toDoubleArray(final float[] values) {
        if (values != null && values.length != 0) {
            double[] data = new double[values.length];
            for (int i = 0; i < values.length; i++) {
                data[i] = values[i];
            }
            return data;
        }
        return null;
    }

    @Override
    public void initView() {
        final Resources res = getContext().getResources();
        final int padding = res.getDimensionPixelSize(R.dimen.hxui_dp_4);
        final int[] ds = CurveConfig.dimensions;
        //创建K线视图
        KlineUnit klineUnit = new KlineUnit();
        klineUnit.setOrientation(1);
        klineUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = 88;
        lp.computedLeft = -1;
        lp.computedTop = -1;
        klineUnit.setLayoutParams(lp);
        //创建K线所在视图
        CurveViewGroup paneContainer = new CurveViewGroup();
        paneContainer.setOrientation(1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        paneContainer.setLayoutParams(lp);

        //初始化KLine视图
        KlineGraph potential = new KlineGraph(CurveCursor.Mode.Cursor, 2, 2);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.layer = 0;
        lp.leftMargin = 1;
        lp.rightMargin = 1;
        potential.setLayoutParams(lp);
        potential.setSpacing(1);
        potential.setActionId(6);
        potential.setOnCurveViewClickListener(klineUnit);
        potential.setParentView(klineUnit);
        potential.setMovingProcess(new GraphMovingImp(potential));
        potential.setDrawEnabled(false);
        paneContainer.addChild(potential);
        // The pane is added as a child after the graph is placed in it, so the graph sits two
        // levels below the unit.
        klineUnit.addChild((CurveView) paneContainer);
        klineUnit.setGraph(potential);

        // Price scale with two ticks, and both the scale and its text aligned right.
        final CurveScale leftPriceScale = new CurveScale(2, CurveScale.ScaleOrientation.VERTICAL, true, false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.verticalSpacing = padding;
        lp.horizontalSpacing = padding;
        lp.alignStartOffset = padding;
        leftPriceScale.setLayoutParams(lp);
        potential.setMarginValue(ds[5]);
        leftPriceScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        leftPriceScale.setTextAlign(Paint.Align.RIGHT);
        leftPriceScale.setParentView(klineUnit);
        leftPriceScale.setTextSize(ds[52]);
        leftPriceScale.setTickCount(2);
        potential.addScale(leftPriceScale);

        // Time axis with two ticks and grid lines, padded equally at both ends.
        final CurveScale tmScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.horizontalSpacing = padding;
        lp.verticalSpacing = padding;
        lp.alignStartOffset = padding;
        lp.alignEndOffset = padding;
        tmScale.setLayoutParams(lp);
        tmScale.setParentView(klineUnit);
        tmScale.setDrawGridLine(true);
        tmScale.setTextSize(ds[52]);
        tmScale.setTickCount(2);
        potential.addScale(tmScale);

        rootView.setOrientation(1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        rootView.addChild(klineUnit);
    }
}
