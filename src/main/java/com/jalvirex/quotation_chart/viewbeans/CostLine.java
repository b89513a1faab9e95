/*
 * Draws one horizontal line across the full coordinate width, at the height where a cost value
 * falls between the inherited YMin and YMax. Values outside that range are pinned to the bottom
 * edge or just below the top. The paint is built once in the constructor, and color and dash can
 * be changed on it later. A static set of type IDs, filled when the class loads, is exposed
 * through isShowType.
 */
package com.jalvirex.quotation_chart.viewbeans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CostLine extends ViewContainer {

    private Paint linePaint = null;

    /**
     * Shared by every CostLine instance; the static block below fills it once.
     */
    private static Set<String> showTypes = new HashSet<String>();

    /**
     * This is an exact string match, so "02" is not treated as "2".
     */
    public static boolean isShowType(String typeID){
        return showTypes.contains(typeID);
    }

    static {
        showTypes.add("0");
        showTypes.add("2");
        showTypes.add("9");
        showTypes.add("17");
        showTypes.add("18");
        showTypes.add("31");
        showTypes.add("32");
        showTypes.add("33");
        showTypes.add("34");
        showTypes.add("35");
        showTypes.add("36");
        showTypes.add("37");
        showTypes.add("38");
        showTypes.add("39");
        showTypes.add("40");
        showTypes.add("41");
    }

    /** 成本 */
    private float costData = 0.0f;

    /** 在K线图中显示的点数量 */
    private int showPointNums = 100;

    /** 数据列表 */
    private List<String> dataList = new ArrayList<>();

    /** 画线点的index */
    private int drawPointIndex = 0;

    /** 从范围外拖回到范围内默认可见K点数量  */
    private int defaultShowPointNums = 2;

    /**
     * Uses the default stroke width of 2.
     */
    public CostLine() {
        initPaint();
    }

    /**
     * 设置折线需透传线宽
     * @param strokeWidth
     */
    public CostLine(int strokeWidth) {
        initPaint(strokeWidth);
    }

    private void initPaint() {
        initPaint(2);
    }

    /**
     * Widths of zero or less fall back to 2. STROKE style keeps the path from being filled.
     */
    private void initPaint(int strokeWidth) {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        if(strokeWidth <= 0) {
            linePaint.setStrokeWidth(2);
        } else {
            linePaint.setStrokeWidth(strokeWidth);
        }
        linePaint.setColor(Color.BLACK);
    }

    /**
     * Nothing is drawn when isShow is false. Any exception, including a bad size from
     * checkParameter, is printed and swallowed, so the line is skipped for that frame.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            if(isShow){
                checkParameter();
                Path path = new Path();
                float y;
                // Screen y grows downward, so a cost below the range sits on the bottom edge and
                // one above it goes to the top.
                if (costData < YMin) {
                    y = coordinateHeight;
                } else if (costData > YMax){
                    // Uses 1 rather than 0, so the line sits one unit below the top edge.
                    y = 1;
                } else {
                    // Example: with YMin=10, YMax=20, costData=15 and height 200, percent is 0.5
                    // and y is 100.
                    float percent = 1 - (costData - YMin) / (YMax - YMin);
                    y = percent * coordinateHeight;
                }
                // The path spans x from 0 to coordinateWidth at the same y.
                path.moveTo(0, y);
                path.lineTo(coordinateWidth, y);
                canvas.drawPath(path, linePaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws if height or width is not positive; draw catches this.
     */
    private void checkParameter() {
        if (this.coordinateHeight <= 0) {
            throw new IllegalArgumentException(
                    "coordinateHeight can't be zero or smaller than zero");
        }
        if (this.coordinateWidth <= 0) {
            throw new IllegalArgumentException(
                    "coordinateWidth can't be zero or smaller than zero");
        }
    }

    /**
     * Dash and gap both equal width. This replaces any earlier effect and applies from the next
     * draw.
     */
    public void setDashWidth(int width){
        DashPathEffect effect = new DashPathEffect(new float[]{width, width}, 0);
        linePaint.setPathEffect(effect);
    }

    public void setLineColor(int color){
        linePaint.setColor(color);
    }

    public void onTouchEvent(MotionEvent ev) {

    }

    /**
     * The stored float is widened to double on return.
     */
    public double getCostData() {
        return costData;
    }

    /**
     * Read only in draw, so the change appears on the next redraw.
     */
    public void setCostData(float costData) {
        this.costData = costData;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public int getDrawPointIndex() {
        return drawPointIndex;
    }

    public void setDrawPointIndex(int drawPointIndex) {
        this.drawPointIndex = drawPointIndex;
    }

    public int getDefaultShowPointNums() {
        return defaultShowPointNums;
    }

    public void setDefaultShowPointNums(int defaultShowPointNums) {
        this.defaultShowPointNums = defaultShowPointNums;
    }

    public int getShowPointNums() {
        return showPointNums;
    }

    public void setShowPointNums(int showPointNums) {
        this.showPointNums = showPointNums;
    }
}
