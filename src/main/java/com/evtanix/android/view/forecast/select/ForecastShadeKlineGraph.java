/*
 * Draws the K-line graph and, when drawShade is set, overlays a shaded block over the most recent
 * selectCount bars, with a vertical line at its left edge. Bar counts and step widths come from
 * DynamicKlineWidthUtil rather than from the parent's own sizing. After each layout, horizontal
 * scales are pinned to the graph's bottom band.
 */
package com.evtanix.android.view.forecast.select;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.DynamicKlineWidthUtil;
import com.evtanix.android.component.curve.view.KlineGraph;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class ForecastShadeKlineGraph extends KlineGraph implements IKlineGraphCalculate {

    /**
     * The number of trailing bars the shade covers. The period bar sets it to 30, 60, 90 or 120.
     */
    public int selectCount = 30;
    public boolean drawShade = true;
    public Paint shadePaint ;
    public Paint linePaint ;

    public ForecastShadeKlineGraph(CurveCursor.Mode mode ,int rows ,int columns ) {
        super(mode, rows, columns);
        shadePaint = new Paint();
        shadePaint.setStrokeWidth(2);
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        for(CurveScale scale : getScales()){
            if(scale.getOrientation() == CurveScale.ScaleOrientation.HORIZONTAL){
                // Places each horizontal scale in the bottom band, bottomHeight tall, at the foot
                // of the graph.
                scale.top = top + height - bottomHeight ;
            }
        }
    }

    @Override
    public int getGraphCount() {
        return DynamicKlineWidthUtil.getWidthCount();
    }

    @Override
    public void drawGraph(int forceTop, int forceLeft, Canvas canvas) {
        super.drawGraph(forceTop, forceLeft, canvas);
        if(drawShade){
            drawShadeArea(canvas);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
    }

    public final void drawShadeArea(Canvas canvas) {
        // The translation by the graph's left edge is undone by restore, so later drawing on the
        // canvas is not shifted.
        canvas.save();
        canvas.translate(left ,0);
        shadePaint.setColor(ThemeManager.getColor(Utils.getContext(),R.color.kline_select_pink_DF295F));
        linePaint.setColor(ThemeManager.getColor(Utils.getContext(),R.color.hx_hangqing_red_E93030));
        CurveUnit unit = getCurveUnit();
        if(unit != null && unit.getGraphModel() != null) {
            int reqCount  = unit.getDrawCount(unit.getPageZoomIndex()) ;
            float[] points = unit.getAxisPosList().get(unit.getPageZoomIndex());
            // Nothing is shaded unless at least selectCount bars are drawn. Example: 120 drawn
            // bars and selectCount 30 give offsetLeft 90, so the shade starts half a step left of
            // the axis position at index 90.
            if(reqCount >= selectCount){
                int offsetLeft = reqCount - selectCount ;
                float widthWithSpace = DynamicKlineWidthUtil.getWidthWithSpace(unit.getPageZoomIndex(), 59);
                float shadeLeft = points[offsetLeft] - widthWithSpace / 2 ;
                canvas.drawLine(shadeLeft,0f,shadeLeft,height,linePaint);
                // The rectangle runs past width by the right margin, covering the 10 px margin
                // that ForecastKlinePage sets.
                canvas.drawRect(shadeLeft, 0 , width + layoutParams.rightMargin , height, shadePaint);

            }
        }
        canvas.restore();
    }

    @Override
    public float getStepWidth(int position) {
        return DynamicKlineWidthUtil.getWidthWithSpace(position,getCurveUnit().getRid());
    }

    public boolean isDrawShade() {
        return drawShade;
    }

    public void setDrawShade(boolean drawShade) {
        this.drawShade = drawShade;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
