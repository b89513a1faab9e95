/*
 * Draws an OHLC bar for each candle in the window that starts at drawBollIndex and holds
 * showBollNums slots, each slot coordinateWidth/showBollNums wide. When isCalculateDataExtremum is
 * set, it first fits YMax/YMin to the window's highs and lows. The window start and size reach the
 * inherited touch handling through the getWindow* hooks and come back through applyWindow.
 */
package com.jalvirex.quotation_chart.viewbeans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Price bars drawn under the BOLL bands: one OHLC bar per candle (a high-low stick with the open
 * tick to the left and the close tick to the right), coloured by rise or fall.
 */
public class Boll extends ViewContainer {

    private final Paint paint = new Paint();
    private Context context;
    private List<CandleLine.CandleLineBean> dataList = new ArrayList<>();
    /**
     * Slot count across the width; the last window may hold fewer bars than slots, leaving space
     * at the right.
     */
    private int showBollNums = 60;
    private int defaultBollNums = 60;
    private int maxBollNums = 0;
    private int drawBollIndex = 0;
    private boolean isFill = true;
    private int upColor = Color.parseColor("#eb2f48");
    private int equalColor = Color.parseColor("#656565");
    private int downColor = Color.parseColor("#209e54");

    public Boll(Context context) {
        this.context = context;
        paint.setAntiAlias(true);
        // Stroke width equals the screen density but is at least 1 pixel, and 2 without a context.
        paint.setStrokeWidth(context == null ? 2 : Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isShow || dataList == null || dataList.isEmpty() || showBollNums <= 0
                || coordinateWidth <= 0 || coordinateHeight <= 0) {
            return;
        }
        // A negative start is clamped to 0 and end is capped at the list size; with 100 bars,
        // start 70 and count 60, bars 70 to 99 are drawn.
        int start = Math.max(0, drawBollIndex);
        int end = Math.min(dataList.size(), start + showBollNums);
        if (isCalculateDataExtremum) {
            // If every bar in the window is null, max stays below min and the check below keeps
            // the previous YMax/YMin.
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            for (int i = start; i < end; i++) {
                CandleLine.CandleLineBean b = dataList.get(i);
                if (b == null) continue;
                max = Math.max(max, b.getHeightPrice());
                min = Math.min(min, b.getLowPrice());
            }
            if (max >= min) {
                YMax = max;
                YMin = min;
            }
        }
        // Width comes from the slot count, not the drawn count; 600 px over 60 slots gives 10 px
        // per slot and a tick about 3.3 px long.
        float w = coordinateWidth / showBollNums;
        float tick = Math.max(1f, w / 3f);
        paint.setStyle(isFill ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        for (int i = start; i < end; i++) {
            CandleLine.CandleLineBean b = dataList.get(i);
            if (b == null) continue;
            float open = b.getOpenPrice();
            float close = b.getClosePrice();
            // Close above open uses upColor, close below uses downColor, and equal prices use
            // equalColor.
            paint.setColor(close > open ? upColor : close < open ? downColor : equalColor);
            // Slot centre: the first bar sits at 0.5*w, e.g. 5 px with 10 px slots.
            float x = (i - start + 0.5f) * w;
            canvas.drawLine(x, valueToY(b.getHeightPrice()), x, valueToY(b.getLowPrice()), paint);
            // The open tick points left of the stick and the close tick points right.
            canvas.drawLine(x - tick, valueToY(open), x, valueToY(open), paint);
            canvas.drawLine(x, valueToY(close), x + tick, valueToY(close), paint);
        }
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
        return drawBollIndex;
    }

    @Override
    public int getWindowCount() {
        return showBollNums;
    }

    @Override
    public int getWindowMaxCount() {
        return maxBollNums;
    }

    @Override
    protected void applyWindow(int start, int count) {
        drawBollIndex = start;
        showBollNums = count;
    }

    public void setDataList(List<CandleLine.CandleLineBean> dataList) {
        this.dataList = dataList == null ? new ArrayList<CandleLine.CandleLineBean>() : dataList;
    }

    public List<CandleLine.CandleLineBean> getDataList() {
        return dataList;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public void setShowBollNums(int showBollNums) {
        this.showBollNums = showBollNums;
    }

    public int getShowBollNums() {
        return showBollNums;
    }

    public void setDefaultBollNums(int defaultBollNums) {
        this.defaultBollNums = defaultBollNums;
    }

    public int getDefaultBollNums() {
        return defaultBollNums;
    }

    public void setMaxBollNums(int maxBollNums) {
        this.maxBollNums = maxBollNums;
    }

    public void setDrawBollIndex(int drawBollIndex) {
        this.drawBollIndex = drawBollIndex;
    }

    public int getDrawBollIndex() {
        return drawBollIndex;
    }
}
