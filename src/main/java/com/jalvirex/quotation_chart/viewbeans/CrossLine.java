/*
 * Draws a crosshair for one data index of either candles or intraday point values and reports
 * which index it shows. showAt turns a touch x into an index within the window set by setDrawIndex
 * and setShowNums, and hide clears it. Each tells the callback only when the shown state or index
 * changes. draw places the vertical line at the centre of that index's slot and the horizontal
 * line at the close or parsed point value, with the value labelled at the left edge and the time
 * at the bottom.
 */
package com.jalvirex.quotation_chart.viewbeans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalvirex.aqf.bean.BasicStockBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Crossline layer: on a long press a vertical line marks the touched point, a horizontal line its
 * price (close of the candle or the intraday price), with the value at the left and the time at
 * the bottom. The callback hears which point is shown and when the line goes away.
 */
public class CrossLine extends ViewContainer {

    /** Told which data index the crossline shows, and when it is hidden. */
    public interface CrossLineCallBack {
        void crossLineShowCallBack(int index);

        void crossLineHideCallBack();
    }

    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Paint textBgPaint = new Paint();
    private boolean showVertical = true;
    private boolean showHorizontal = true;
    private boolean showText = true;
    /**
     * Only one of candleData and pointData holds data at a time. Each setter empties the other,
     * and dataSize and currentValue check candles first.
     */
    private List<CandleLine.CandleLineBean> candleData = new ArrayList<>();
    private List<String> pointData = new ArrayList<>();
    private List<String> timeData = new ArrayList<>();
    /**
     * Window of the layer this line overlays. These must match that layer's start and count, or
     * the line lands on the wrong slot.
     */
    private int drawIndex = 0;
    private int showNums = 0;
    private int stockType = -1;
    /**
     * Last x passed to showAt; it is stored even when that call returns early.
     */
    private float touchX = -1f;
    /**
     * -1 while the line is hidden.
     */
    private int index = -1;
    private CrossLineCallBack crossLineCallBack;

    public CrossLine() {
        // Starts hidden until showAt is called.
        isShow = false;
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setColor(Color.parseColor("#666666"));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(22);
        textBgPaint.setColor(Color.parseColor("#666666"));
    }

    /** Shows the crossline at x (pixels in the chart area) and reports the index. */
    public void showAt(float x) {
        touchX = x;
        int count = showNums;
        if (count <= 0 || coordinateWidth <= 0) {
            return;
        }
        int size = dataSize();
        // Clamps x into the area, then divides by the slot width. Example: a 600 width with 60
        // shown and x 125 gives slot 12, so i is drawIndex + 12. Any x beyond the width maps to
        // the last slot, 59.
        int pos = (int) (Math.max(0f, Math.min(x, coordinateWidth - 1)) / (coordinateWidth / count));
        int i = drawIndex + pos;
        // A window that runs past the data is pulled back to the last item.
        if (size > 0 && i > size - 1) {
            i = size - 1;
        }
        // A negative drawIndex can give a negative i, and then the call does nothing. With no data
        // at all, size is 0 and any non-negative i is accepted.
        if (i < 0 || (size > 0 && i >= size)) {
            return;
        }
        // The callback fires only when the line appears or moves to another index, not on every
        // move within one slot.
        boolean changed = !isShow || i != index;
        index = i;
        isShow = true;
        if (changed && crossLineCallBack != null) {
            crossLineCallBack.crossLineShowCallBack(index);
        }
    }

    /** Hides the crossline and tells the callback. */
    public void hide() {
        // Hiding a line that is already hidden does not call the callback again.
        boolean was = isShow;
        isShow = false;
        index = -1;
        if (was && crossLineCallBack != null) {
            crossLineCallBack.crossLineHideCallBack();
        }
    }

    private int dataSize() {
        if (candleData != null && !candleData.isEmpty()) return candleData.size();
        if (pointData != null && !pointData.isEmpty()) return pointData.size();
        return 0;
    }

    /** Value the horizontal line marks at the current index; null when there is none. */
    private Float currentValue() {
        // Candles mark their close. A null candle falls through to the point list, which
        // setCandleData has emptied.
        if (candleData != null && index >= 0 && index < candleData.size() && candleData.get(index) != null) {
            return candleData.get(index).getClosePrice();
        }
        if (pointData != null && index >= 0 && index < pointData.size()) {
            return parseValue(pointData.get(index));
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isShow || index < 0 || showNums <= 0 || coordinateWidth <= 0 || coordinateHeight <= 0) {
            return;
        }
        // Same slot maths as showAt, so the vertical line crosses the centre of the chosen slot.
        float w = coordinateWidth / showNums;
        float x = (index - drawIndex + 0.5f) * w;
        if (showVertical) {
            canvas.drawLine(x, 0, x, coordinateHeight, linePaint);
        }
        Float value = currentValue();
        if (showHorizontal && value != null) {
            float y = valueToY(value);
            canvas.drawLine(0, y, coordinateWidth, y, linePaint);
            if (showText) {
                drawLabel(canvas, formatValue(value), 0, y);
            }
        }
        // The time label is centred on the line, kept inside the width and placed at the bottom
        // edge. A missing or null time is skipped.
        if (showText && timeData != null && index < timeData.size() && timeData.get(index) != null) {
            String time = timeData.get(index);
            float tw = textPaint.measureText(time) + 8;
            // Example: with a 600 width, a label 80 wide and x at 590, left becomes 520, so the
            // label ends at the right edge.
            float left = Math.max(0, Math.min(x - tw / 2f, coordinateWidth - tw));
            drawLabel(canvas, time, left, coordinateHeight - textPaint.getTextSize() / 2f - 4);
        }
    }

    private void drawLabel(Canvas canvas, String text, float left, float centerY) {
        // The box is the text size plus 8 pixels high and the text width plus 8 wide. It is
        // centred on centerY but kept inside the height, and the text is drawn 4 pixels in from
        // its left edge.
        float h = textPaint.getTextSize() + 8;
        float tw = textPaint.measureText(text) + 8;
        float top = Math.max(0, Math.min(centerY - h / 2f, coordinateHeight - h));
        canvas.drawRect(left, top, left + tw, top + h, textBgPaint);
        canvas.drawText(text, left + 4, top + h - 4 - textPaint.descent() / 2f, textPaint);
    }

    /**
     * Same rounding as the candle price marks: a stockType of -1 gives 2 decimals, and going
     * through Float.toString keeps the short decimal form.
     */
    private String formatValue(float value) {
        int digits = stockType < 0 ? 2 : BasicStockBean.getKeepNum(stockType);
        return new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Which parts are drawn: the vertical line, the horizontal line, the value/time labels. */
    public void setStyle(boolean showVertical, boolean showHorizontal, boolean showText) {
        this.showVertical = showVertical;
        this.showHorizontal = showHorizontal;
        this.showText = showText;
    }

    public void setCandleData(List<CandleLine.CandleLineBean> candleData) {
        // Switching to candles empties the point list, so currentValue cannot read stale points.
        this.candleData = candleData == null ? new ArrayList<CandleLine.CandleLineBean>() : candleData;
        this.pointData = new ArrayList<>();
    }

    public void setPointData(List<String> pointData) {
        this.pointData = pointData == null ? new ArrayList<String>() : pointData;
        this.candleData = new ArrayList<>();
    }

    public void setTimeData(List<String> timeData) {
        // Looked up by the same absolute index as the data.
        this.timeData = timeData == null ? new ArrayList<String>() : timeData;
    }

    public void setDrawIndex(int drawIndex) {
        this.drawIndex = drawIndex;
    }

    public int getDrawIndex() {
        return drawIndex;
    }

    public void setShowNums(int showNums) {
        this.showNums = showNums;
    }

    public int getShowNums() {
        return showNums;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getIndex() {
        return index;
    }

    public float getTouchX() {
        return touchX;
    }

    public void setCrossLineCallBack(CrossLineCallBack crossLineCallBack) {
        this.crossLineCallBack = crossLineCallBack;
    }
}
