/*
 * Draws a window of candlesticks and keeps that window in step with zoom and drag gestures. draw
 * clamps the window to the list. It may set YMax/YMin from the window's highs and lows. It then
 * draws each candle as a wick plus a body coloured by close against open, and finally writes the
 * prices of the window's highest high and lowest low beside those candles. Touches go to the
 * inherited handleWindowTouch. The window is exposed to the base class through the getWindow*
 * overrides and written back through applyWindow, and onWindowChanged passes each change on to the
 * callback.
 */
package com.jalvirex.quotation_chart.viewbeans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.jalvirex.aqf.bean.BasicStockBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Candlestick layer of a K-line chart. The candles from drawCandleIndex on fill the width,
 * showCandleNums of them; the highest high and lowest low of the window are marked with their
 * price. After a zoom or drag the callback recomputes the coordinates, and a drag past the
 * oldest candle asks it to load an earlier page.
 */
public class CandleLine extends ViewContainer {

    /** One candle: prices, volume and amount, change, turnover rate and its time labels. */
    public static class CandleLineBean implements Serializable, Cloneable {
        private int index;
        private float openPrice;
        private float closePrice;
        /**
         * The high of the candle; draw uses it for the top of the wick and for the highest-price
         * mark.
         */
        private float heightPrice;
        private float lowPrice;
        private float lastClose;
        private float turnover;
        private float amount;
        /** Change and change rate against the previous close. */
        private float zd;
        private float zdf;
        /** Turnover rate. */
        private float hsl;
        /** Time of a minute candle (HH:mm) and the text the crossline shows. */
        private String candleTime;
        private String crossLineDateTime;

        public CandleLineBean() {
        }

        /**
         * Shallow copy through Object.clone. All fields are primitives or Strings, so the copy
         * shares nothing that can be changed. The AssertionError cannot be reached because the
         * class implements Cloneable.
         */
        @Override
        public CandleLineBean clone() {
            try {
                return (CandleLineBean) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public float getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(float openPrice) {
            this.openPrice = openPrice;
        }

        public float getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(float closePrice) {
            this.closePrice = closePrice;
        }

        public float getHeightPrice() {
            return heightPrice;
        }

        public void setHeightPrice(float heightPrice) {
            this.heightPrice = heightPrice;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public float getLastClose() {
            return lastClose;
        }

        public void setLastClose(float lastClose) {
            this.lastClose = lastClose;
        }

        public float getTurnover() {
            return turnover;
        }

        public void setTurnover(float turnover) {
            this.turnover = turnover;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getZd() {
            return zd;
        }

        public void setZd(float zd) {
            this.zd = zd;
        }

        public float getZdf() {
            return zdf;
        }

        public void setZdf(float zdf) {
            this.zdf = zdf;
        }

        public float getHsl() {
            return hsl;
        }

        public void setHsl(float hsl) {
            this.hsl = hsl;
        }

        public String getCandleTime() {
            return candleTime;
        }

        public void setCandleTime(String candleTime) {
            this.candleTime = candleTime;
        }

        public String getCrossLineDateTime() {
            return crossLineDateTime;
        }

        public void setCrossLineDateTime(String crossLineDateTime) {
            this.crossLineDateTime = crossLineDateTime;
        }
    }

    /** Told when a zoom or drag changed the shown candles, and when earlier data is wanted. */
    public interface CandleZoomMoveCallBack {
        /** Recompute the value range and scales for the new window. */
        void calacCoordinates();

        /** The user dragged past the oldest candle: load an earlier page. */
        void pageLoadChart();
    }

    private final Paint candlePaint = new Paint();
    private final Paint textPaint = new Paint();
    private Context context;
    private List<CandleLineBean> dataList = new ArrayList<>();
    /**
     * Number of candle slots across the width. Each slot is coordinateWidth / showCandleNums
     * pixels, so this value is also the zoom level; applyWindow rewrites it.
     */
    private int showCandleNums = 60;
    private int defaultShowCandleNums = 60;
    /**
     * Reported to the base class as the window's maximum count; it stays 0 until setMaxCandleNums
     * is called.
     */
    private int maxCandleNums = 0;
    /**
     * Index in dataList of the leftmost shown candle. draw treats a negative value as 0 and stops
     * at the end of the list, so a window running past the data leaves empty slots on the right.
     */
    private int drawCandleIndex = 0;
    /**
     * When true, rising candles are drawn filled as well; when false they are drawn as outlines.
     */
    private boolean isFill = true;
    private boolean zoomRight = false;
    /**
     * -1 means no stock type is set, and price marks then use 2 decimals.
     */
    private int stockType = -1;
    private int upColor = Color.RED;
    private int equalColor = Color.GRAY;
    private int downColor = Color.GREEN;
    private CandleZoomMoveCallBack candleZoomMoveCallBack;

    /**
     * Default paint setup. setContext later replaces the 24-pixel text size with a density-scaled
     * one.
     */
    public CandleLine() {
        candlePaint.setAntiAlias(true);
        candlePaint.setStrokeWidth(2);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until there is data, a positive window and a laid-out area. The check
        // on showCandleNums also keeps the slot-width division below from dividing by zero.
        if (!isShow || dataList == null || dataList.isEmpty() || showCandleNums <= 0
                || coordinateWidth <= 0 || coordinateHeight <= 0) {
            return;
        }
        // Example: with 250 candles, drawCandleIndex 200 and showCandleNums 60, start is 200 and
        // end is 250. Only 50 slots are filled and the right part of the width stays empty.
        int start = Math.max(0, drawCandleIndex);
        int end = Math.min(dataList.size(), start + showCandleNums);
        if (start >= end) {
            return;
        }
        // When the layer computes its own scale, the Y range comes from this window only, so the
        // shown candles span the height.
        if (isCalculateDataExtremum) {
            calculateExtremum(start, end);
        }
        // Example: a 600-pixel width with 60 candles gives w 10 and gap about 1.67, leaving a body
        // about 6.7 pixels wide. gap never drops below one pixel, even for very narrow slots.
        float w = coordinateWidth / showCandleNums;
        float gap = Math.max(1f, w / 6f);
        int maxIndex = -1;
        int minIndex = -1;
        for (int i = start; i < end; i++) {
            CandleLineBean bean = dataList.get(i);
            if (bean == null) continue;
            float open = bean.getOpenPrice();
            float close = bean.getClosePrice();
            candlePaint.setColor(close > open ? upColor : close < open ? downColor : equalColor);
            // The candle at start is centred at 0.5 w, and each later candle one slot further
            // right.
            float centerX = (i - start + 0.5f) * w;
            canvas.drawLine(centerX, valueToY(bean.getHeightPrice()), centerX, valueToY(bean.getLowPrice()), candlePaint);
            float top = valueToY(Math.max(open, close));
            float bottom = valueToY(Math.min(open, close));
            // The code treats a higher price as a smaller y. A body with open equal to close would
            // have zero height, so it is drawn at least one pixel tall.
            if (bottom - top < 1f) {
                bottom = top + 1f;
            }
            // A rising candle is hollow unless the layer is set to fill.
            candlePaint.setStyle(isFill || close <= open ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRect(centerX - w / 2f + gap, top, centerX + w / 2f - gap, bottom, candlePaint);
            // Restores FILL so each candle starts from the default style rather than inheriting
            // the outline style of the one before.
            candlePaint.setStyle(Paint.Style.FILL);
            // Tracks the first candle with the window's highest high and lowest low; the strict
            // comparisons keep the earliest one on ties. A null bean never becomes an index, so
            // the get calls below see only real beans.
            if (maxIndex < 0 || bean.getHeightPrice() > dataList.get(maxIndex).getHeightPrice()) maxIndex = i;
            if (minIndex < 0 || bean.getLowPrice() < dataList.get(minIndex).getLowPrice()) minIndex = i;
        }
        if (maxIndex >= 0) {
            drawPriceMark(canvas, (maxIndex - start + 0.5f) * w, dataList.get(maxIndex).getHeightPrice(), true);
        }
        if (minIndex >= 0) {
            drawPriceMark(canvas, (minIndex - start + 0.5f) * w, dataList.get(minIndex).getLowPrice(), false);
        }
    }

    /** Writes the price next to the candle, pointing inwards so it stays inside the width. */
    private void drawPriceMark(Canvas canvas, float x, float price, boolean high) {
        String text = "← " + formatPrice(price);
        float textWidth = textPaint.measureText(text);
        float y = valueToY(price);
        // The high mark is pushed down to at least one text height so it is not clipped at the
        // top. The low mark sits one text height below its price, but never below the bottom of
        // the area.
        y = high ? Math.max(textPaint.getTextSize(), y) : Math.min(coordinateHeight, y + textPaint.getTextSize());
        // If the text would run past the right edge, the arrow is flipped and the text is
        // right-aligned to x so it ends at the candle.
        if (x + textWidth > coordinateWidth) {
            text = formatPrice(price) + " →";
            canvas.drawText(text, x - textPaint.measureText(text), y, textPaint);
        } else {
            canvas.drawText(text, x, y, textPaint);
        }
    }

    /**
     * Decimals come from BasicStockBean.getKeepNum for a set stock type, otherwise 2. Building the
     * BigDecimal from Float.toString keeps the short decimal form (0.1f becomes 0.1, not
     * 0.100000001490...), so HALF_UP rounds the digits a user would expect.
     */
    private String formatPrice(float price) {
        int digits = stockType < 0 ? 2 : BasicStockBean.getKeepNum(stockType);
        return new BigDecimal(Float.toString(price)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Scans the window for the highest high and lowest low, skipping nulls. If every bean is null,
     * the sentinels stay crossed (max below min) and the previous YMax/YMin are kept.
     */
    private void calculateExtremum(int start, int end) {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i < end; i++) {
            CandleLineBean bean = dataList.get(i);
            if (bean == null) continue;
            max = Math.max(max, bean.getHeightPrice());
            min = Math.min(min, bean.getLowPrice());
        }
        if (max >= min) {
            YMax = max;
            YMin = min;
        }
    }

    /**
     * Zoom and drag are handled by the inherited window logic, working through the getWindow* and
     * applyWindow overrides below.
     */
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
        return drawCandleIndex;
    }

    @Override
    public int getWindowCount() {
        return showCandleNums;
    }

    @Override
    public int getWindowMaxCount() {
        return maxCandleNums;
    }

    @Override
    public boolean isWindowZoomRight() {
        return zoomRight;
    }

    @Override
    protected void applyWindow(int start, int count) {
        // Writes the new window straight into the two fields draw reads.
        drawCandleIndex = start;
        showCandleNums = count;
    }

    @Override
    protected void onWindowChanged(int oldStart, boolean triedPastStart) {
        // Without a callback, window changes are not reported at all.
        if (candleZoomMoveCallBack == null) {
            return;
        }
        // Coordinates are recomputed after every change. An earlier page is requested only when
        // triedPastStart is set and the window is at index 0.
        candleZoomMoveCallBack.calacCoordinates();
        if (triedPastStart && drawCandleIndex == 0) {
            candleZoomMoveCallBack.pageLoadChart();
        }
    }

    public List<CandleLineBean> getDataList() {
        return dataList;
    }

    /**
     * Null becomes an empty list, so draw and getWindowDataSize never see null. The list is kept
     * by reference, so later changes to it show up on the next draw.
     */
    public void setDataList(List<CandleLineBean> dataList) {
        this.dataList = dataList == null ? new ArrayList<CandleLineBean>() : dataList;
    }

    /**
     * Replaces the default text size with 10 scaled pixels, so the price marks follow the device's
     * font scale.
     */
    public void setContext(Context context) {
        this.context = context;
        if (context != null) {
            textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    /**
     * Widths of zero or less fall back to 1 pixel.
     */
    public void setCandlePaintWidth(float width) {
        candlePaint.setStrokeWidth(width <= 0 ? 1 : width);
    }

    /** Colours of rising, flat and falling candles. */
    public void setColor(int upColor, int equalColor, int downColor) {
        this.upColor = upColor;
        this.equalColor = equalColor;
        this.downColor = downColor;
    }

    /** Colour of the highest / lowest price marks. */
    public void setPriceColor(int color) {
        textPaint.setColor(color);
    }

    /** Typeface of the highest / lowest price marks. */
    public void setTextPaint(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /** Stock type; gives the decimals of the price marks. */
    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getShowCandleNums() {
        return showCandleNums;
    }

    /**
     * draw does nothing while this is zero or less.
     */
    public void setShowCandleNums(int showCandleNums) {
        this.showCandleNums = showCandleNums;
    }

    public int getDefaultShowCandleNums() {
        return defaultShowCandleNums;
    }

    public void setDefaultShowCandleNums(int defaultShowCandleNums) {
        this.defaultShowCandleNums = defaultShowCandleNums;
    }

    public int getMaxCandleNums() {
        return maxCandleNums;
    }

    public void setMaxCandleNums(int maxCandleNums) {
        this.maxCandleNums = maxCandleNums;
    }

    public int getDrawCandleIndex() {
        return drawCandleIndex;
    }

    /**
     * A negative value is drawn as 0; a value at or past the list size draws nothing.
     */
    public void setDrawCandleIndex(int drawCandleIndex) {
        this.drawCandleIndex = drawCandleIndex;
    }

    public void setZoomRight(boolean zoomRight) {
        this.zoomRight = zoomRight;
    }

    public void setCandleZoomMoveCallBack(CandleZoomMoveCallBack candleZoomMoveCallBack) {
        this.candleZoomMoveCallBack = candleZoomMoveCallBack;
    }
}
