/*
 * Draws a window of bars for volume or for MACD values; each bar's colour comes from the sign of
 * its isUp and its height from its turnover. draw clamps the window to the list and may set
 * YMax/YMin from the shown bars. It then draws each bar up from the bottom edge, or up or down
 * from the zero line when isMACD is set. In intraday mode the bars become thin lines centred in
 * their slots. Zoom and drag go through the inherited window handling via the getWindow* overrides
 * and applyWindow, and no callback is told of changes.
 */
package com.jalvirex.quotation_chart.viewbeans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar layer of a quotation chart: volume bars from the bottom, or MACD bars around zero. A bar's
 * colour follows the sign of its isUp value (rise, flat, fall). The bars from drawHistogramIndex
 * on fill the width, showHistogramNums of them.
 */
public class Histogram extends ViewContainer {

    /** One bar: isUp gives the direction (its sign), turnover the height; amount is the traded value. */
    public static class HistogramBean implements Serializable {
        /**
         * Only its sign is read: positive gives the up colour, negative the down colour, and zero
         * the flat colour.
         */
        private double isUp;
        /**
         * Bar value: the height for volume, or the signed MACD value.
         */
        private float turnover;
        private float amount;

        public HistogramBean() {
        }

        public HistogramBean(double isUp, float turnover) {
            this.isUp = isUp;
            this.turnover = turnover;
        }

        public HistogramBean(double isUp, float turnover, float amount) {
            this(isUp, turnover);
            this.amount = amount;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public double getIsUp() {
            return isUp;
        }

        public void setIsUp(double isUp) {
            this.isUp = isUp;
        }

        public float getTurnover() {
            return turnover;
        }

        public void setTurnover(float turnover) {
            this.turnover = turnover;
        }
    }

    private final Paint paint = new Paint();
    private Context context;
    private List<HistogramBean> dataList = new ArrayList<>();
    /**
     * Number of bars across the width; each bar gets coordinateWidth / showHistogramNums pixels.
     */
    private int showHistogramNums = 100;
    private int defaultShowHistogramNums = 100;
    /**
     * Reported to the base class as the window's maximum count.
     */
    private int maxHistogramNums = 200;
    private int drawHistogramIndex = 0;
    private boolean isFill = true;
    /**
     * When true, bars are measured from the zero line and the range is symmetric around it.
     */
    private boolean isMACD = false;
    private boolean zoomRight = false;
    /** Intraday volume: one thin bar per minute instead of candle-wide bars. */
    private boolean isFenShi = false;
    private int upColor = Color.RED;
    private int equalColor = Color.GRAY;
    private int downColor = Color.GREEN;

    public Histogram() {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }

    public Histogram(Context context) {
        this();
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn without data, a positive count and a laid-out area. The count check
        // also protects the barWidth division.
        if (!isShow || dataList == null || dataList.isEmpty() || showHistogramNums <= 0
                || coordinateWidth <= 0 || coordinateHeight <= 0) {
            return;
        }
        // If start lies past the data, the loop below draws nothing, and calculateExtremum leaves
        // the range at 0 to 0.
        int start = Math.max(0, drawHistogramIndex);
        int end = Math.min(dataList.size(), start + showHistogramNums);
        if (isCalculateDataExtremum) {
            calculateExtremum(start, end);
        }
        // Example: a 500-pixel width with 100 bars gives barWidth 5 and gap 0.625, so each bar is
        // 3.75 pixels wide.
        float barWidth = coordinateWidth / showHistogramNums;
        float gap = barWidth / 8f;
        // One style for all bars, so fill or outline does not depend on direction as it does for
        // candles.
        paint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        for (int i = start; i < end; i++) {
            HistogramBean bean = dataList.get(i);
            if (bean == null) continue;
            double sign = bean.getIsUp();
            paint.setColor(sign > 0 ? upColor : sign < 0 ? downColor : equalColor);
            float left = (i - start) * barWidth + gap;
            float right = left + barWidth - 2 * gap;
            // Intraday bars ignore gap: they are centred in the slot and as wide as the stroke, at
            // least 1 pixel. The default 1f stroke gives half-widths of 0.5.
            if (isFenShi) {
                float center = (i - start + 0.5f) * barWidth;
                left = center - Math.max(0.5f, paint.getStrokeWidth() / 2f);
                right = center + Math.max(0.5f, paint.getStrokeWidth() / 2f);
            }
            float top;
            float bottom;
            if (isMACD) {
                // MACD bars grow up or down from the zero line.
                float zero = valueToY(0f);
                // y may lie above or below zero, so min and max order the two edges.
                float y = valueToY(bean.getTurnover());
                top = Math.min(zero, y);
                bottom = Math.max(zero, y);
            } else {
                // Volume bars rise from the bottom. When the range is empty, for example all-zero
                // volume, top equals bottom and valueToY is not called.
                top = YMax > YMin ? valueToY(bean.getTurnover()) : coordinateHeight;
                bottom = coordinateHeight;
            }
            // Keeps every bar at least one pixel wide when slots are very narrow.
            canvas.drawRect(left, top, Math.max(right, left + 1f), bottom, paint);
        }
    }

    /** Volume: 0 up to the highest bar; MACD: symmetric around zero by the largest magnitude. */
    private void calculateExtremum(int start, int end) {
        // Starts from 0, so a volume range always includes 0 and negative values cannot lower it.
        // MACD example: bars 0.3, -0.8 and 0.5 give YMax 0.8 and YMin -0.8.
        float max = 0f;
        for (int i = start; i < end; i++) {
            HistogramBean bean = dataList.get(i);
            if (bean == null) continue;
            max = Math.max(max, isMACD ? Math.abs(bean.getTurnover()) : bean.getTurnover());
        }
        YMax = max;
        YMin = isMACD ? -max : 0f;
    }

    /** Removes all bars. */
    public void clearHistogram() {
        // Clears the held list in place, so a list passed in through setDataList is emptied for
        // its owner too.
        dataList.clear();
    }

    public List<HistogramBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HistogramBean> dataList) {
        // Null becomes an empty list. Any other list is kept by reference and read on each draw.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    /** Colours of rising, flat and falling bars. */
    public void setColor(int upColor, int equalColor, int downColor) {
        this.upColor = upColor;
        this.equalColor = equalColor;
        this.downColor = downColor;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public void setIsMACD(boolean isMACD) {
        this.isMACD = isMACD;
    }

    public int getShowHistogramNums() {
        return showHistogramNums;
    }

    public void setShowHistogramNums(int showHistogramNums) {
        this.showHistogramNums = showHistogramNums;
    }

    public int getDefaultShowHistogramNums() {
        return defaultShowHistogramNums;
    }

    public void setDefaultShowHistogramNums(int defaultShowHistogramNums) {
        this.defaultShowHistogramNums = defaultShowHistogramNums;
    }

    public int getMaxHistogramNums() {
        return maxHistogramNums;
    }

    public void setMaxHistogramNums(int maxHistogramNums) {
        this.maxHistogramNums = maxHistogramNums;
    }

    public int getDrawHistogramIndex() {
        return drawHistogramIndex;
    }

    public void setDrawHistogramIndex(int drawHistogramIndex) {
        this.drawHistogramIndex = drawHistogramIndex;
    }

    /** Switches between intraday (thin minute bars) and K-line bars. */
    public void isFenShi(boolean fenShi) {
        isFenShi = fenShi;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        handleWindowTouch(event);
    }

    @Override
    public int getWindowDataSize() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getWindowStart() {
        return drawHistogramIndex;
    }

    @Override
    public int getWindowCount() {
        return showHistogramNums;
    }

    @Override
    public int getWindowMaxCount() {
        return maxHistogramNums;
    }

    @Override
    public boolean isWindowZoomRight() {
        return zoomRight;
    }

    @Override
    protected void applyWindow(int start, int count) {
        // Writes the new window into the two fields draw reads.
        drawHistogramIndex = start;
        showHistogramNums = count;
    }

    /** Whether zooming keeps the right edge (the newest bar) fixed. */
    public void setZoomRight(boolean zoomRight) {
        this.zoomRight = zoomRight;
    }
}
