/*
 * Graph background without grid cells that computes the x positions of kline points and draws an
 * optional text tip. refreshData fills the curve unit with one position array per width level from
 * getGraphCount. In normal mode the positions are bar-centered through calculateAxisPositions;
 * when dotLine is set they are spread evenly from edge to edge. drawGraph draws the base graph and
 * then the tip from tipModel.
 */
package com.evtanix.android.view.forecast.forecast;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;

import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.DynamicKlineWidthUtil;
import com.evtanix.android.component.curve.view.KlineGraph;
import com.evtanix.android.view.forecast.select.IKlineGraphCalculate;

/**
 * 没有坐标格子的坐标背景图
 *
 */

public class KlineGraphWithoutGrid extends KlineGraph implements IKlineGraphCalculate {

    public TipModel tipModel;
    /**
     * Set by JustKlinePage from the rid; selects the evenly spread positions in refreshData.
     */
    public boolean dotLine = false;

    public KlineGraphWithoutGrid(CurveCursor.Mode mode, int row, int column) {
        super(mode, row, column);
    }

    @Override
    public void refreshData() {
        // Normal mode also needs a positive height; dotted mode only checks the width.
        if (width <= 0) {
            return;
        }
        if (!dotLine) {
            if (width <= 0 || height <= 0) {
                return;
            }
            CurveUnit unit = getCurveUnit();
            unit.clearAxisPositions();
            calculateAxisPositions(unit, width);
        } else {
            CurveUnit unit = getCurveUnit();
            unit.clearAxisPositions();
            int widthCount = getGraphCount();
            for (int index = 0; index < widthCount; index++) {
                float stepWidth = getStepWidth(index);
                // drawCount is how many steps fit in the width, with 0.05 absorbing float error.
                // The positions then run from 0 to width in drawCount - 1 equal gaps: width 300
                // and step 10 give 30 points about 10.34 apart, ending at 300. With a single point
                // only x = 0 is stored.
                int drawCount = (int) (width / stepWidth + 0.05);
                unit.saveDrawCount(index, drawCount);
                float[] xArray = new float[drawCount];
                float widthPerUnit = width / (float) (drawCount - 1);
                if (xArray.length > 0) {
                    xArray[0] = 0f;
                }
                for (int i = 1; i < xArray.length; i++) {
                    xArray[i] = widthPerUnit * i;
                }
                unit.addAxisPos(xArray);
            }
        }
    }

    @Override
    public void drawGraph(int startx, int starty, Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.drawGraph(startx, starty, canvas);
        drawTip(canvas);
    }

    @Override
    public int getGraphCount() {
        return DynamicKlineWidthUtil.getWidthCount();
    }

    @Override
    public void calculateAxisPositions(CurveUnit unit, int width) {
        int index = 0;
        int widthCount = getGraphCount();//  矩形图计算
        while (index < widthCount) {
            float stepWidth = getStepWidth(index);
            // Each bar gets a slot of stepWidth and is centered at stepWidth * i + stepWidth / 2,
            // with the first one nudged 2 right. Width 300 and step 10 give 30 positions: 7, 15,
            // 25, ..., 295.
            int drawCount = (int) (width / stepWidth + 0.05);
            unit.saveDrawCount(index, drawCount);
            float[] xArray = new float[drawCount];
            if (xArray.length > 0) {
                float widthPerUnit = stepWidth / 2f;
                xArray[0] = widthPerUnit + 2;
                for (int i = 1; i < xArray.length; i++) {
                    xArray[i] = stepWidth * i + widthPerUnit;
                }
            }
            unit.addAxisPos(xArray);
            index++;
        }
    }

    @Override
    public float getStepWidth(int index) {
        // Step width including spacing, for the width level and this unit's rid.
        float stepWidth = DynamicKlineWidthUtil.getWidthWithSpace(index,
                getCurveUnit().getRid());
        return stepWidth;
    }

    /**
     * Draws nothing without a model or with empty text. By default the baseline is at textSize, so
     * the text sits at the top-left. Only the exact RIGHT, LEFT, TOP or BOTTOM values move it; the
     * center values and any combined gravity keep the default.
     */
    public void drawTip(Canvas canvas) {
        if (tipModel == null) {
            return;
        }
        if (TextUtils.isEmpty(tipModel.text)) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(tipModel.textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(tipModel.textSize);
        float x = 0, y = tipModel.textSize;
        switch (tipModel.horizontalAlign) {
            case Gravity.CENTER_HORIZONTAL:
                break;
            case Gravity.RIGHT:
                // Right-aligns by measuring the text and keeping the right margin from the width
                // edge.
                x = width - paint.measureText(tipModel.text) - tipModel.right;
                break;
            case Gravity.LEFT:
                x = tipModel.left;
                break;
            default:
                break;
        }
        switch (tipModel.verticalAlign) {
            case Gravity.TOP:
                y += tipModel.top;
                break;
            case Gravity.CENTER_VERTICAL:
                break;
            case Gravity.BOTTOM:
                // Bottom alignment replaces the baseline with the height minus the bottom margin.
                y = height - tipModel.bottom;
                break;
            default:
                break;
        }
        canvas.drawText(tipModel.text, x, y, paint);
    }

    public void setTipModel(TipModel tipModel) {
        this.tipModel = tipModel;
    }

    public TipModel getTipModel() {
        return tipModel;
    }

    public boolean isDotLine() {
        return dotLine;
    }

    public void setDotLine(boolean dotLine) {
        this.dotLine = dotLine;
    }

    /**
     * Text, paint size, color, margins and Gravity values for the tip; the size and margins are in
     * the canvas units used by drawTip.
     */
    public static class TipModel {
        public String text;
        public int textSize;
        public int textColor;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int horizontalAlign;
        public int verticalAlign;

        public TipModel(String text,
                        int textSize,
                        int textColor,
                        int left,
                        int top,
                        int right,
                        int bottom,
                        int horizontalAlign,
                        int verticalAlign) {

            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.horizontalAlign = horizontalAlign;
            this.verticalAlign = verticalAlign;
        }
    }
}
