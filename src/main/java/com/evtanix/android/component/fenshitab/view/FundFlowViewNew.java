/*
 * Draws a four-column bar chart of order values around a horizontal axis, with a fixed row of text
 * labels along the bottom. Above the labels, each value gets one bar that rises above the axis
 * when positive and hangs below it when negative. setFlowData copies four values from the data
 * object into orders and requests a redraw, and onDraw then paints the labels followed by the
 * bars. Both steps share one Paint whose color is set before each use. Nothing is drawn while
 * flowData is null, and the bars are skipped while orders is null, for example after clearData.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.fenshitab.data.FundFlowData;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

/**
 * 资金流向直方图
 */
public class FundFlowViewNew extends View {

    /**
     * Column captions drawn left to right in the same order that setFlowData fills orders, so
     * index i of each array belongs to the same column.
     */
    public static final String[] orderLabels = {"超大单", "大单", "中单", "小单"};

    public Paint paint;
    public FundFlowData flowData;
    public double[] orders;

    public int textSize;
    public int dividerWidth;
    public int barWidth;
    public int barLineLength;
    public int labelGap;
    public int verticalMargin;

    public FundFlowViewNew(Context context) {
        this(context, null);
    }

    public FundFlowViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundFlowViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDimens();
        initPaint();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // This runs only for views inflated from XML; a view built in code keeps flowData null,
        // and onDraw draws nothing, until setFlowData is called.
        flowData = new FundFlowData();
    }

    public final void initDimens() {
        textSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
        dividerWidth = HXUIResHelper.a(getContext(), R.attr.hxui_size_divider);
        barWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_36);
        barLineLength = getResources().getDimensionPixelSize(R.dimen.hxui_dp_44);
        labelGap = getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        verticalMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_12);
    }

    /**
     * This must run after initDimens, because the text size comes from textSize, and every text
     * measurement in onDraw depends on it.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public void clearData() {
        if (flowData != null) {
            flowData.reset();
        }
        // With orders null, drawOrderBars returns early, so only the bottom labels remain on the
        // next draw.
        orders = null;
    }

    /**
     * The argument must not be null, since its four getters are read at once; the values are
     * copied, so later changes to the object only show after another call.
     */
    public void setFlowData(FundFlowData flowData) {
        this.flowData = flowData;
        this.orders = new double[] {
                this.flowData.getSuperOrder(),
                this.flowData.getBigOrder(),
                this.flowData.getMiddOrder(),
                this.flowData.getSmallOrder()
        };

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (flowData == null) {
            return;
        }

        drawLabels(canvas);
        drawOrderBars(canvas);
    }

    public final void drawOrderBars(Canvas canvas) {
        if (orders == null) {
            // 数据还没有
            return;
        }

        // The axis sits one half-height below the top padding, so a full positive bar reaches the
        // top padding and a full negative bar reaches the label margin.
        float rectMaxHeight = getRectMaxHeight();
        float y = getPaddingTop() + rectMaxHeight;
        // 绘制分割线
        int dividerColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_divider);
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerWidth);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        // Resetting to 0 makes the short lines under each bar hairline strokes.
        paint.setStrokeWidth(0);

        // Splits the content width into equal columns and starts at the first column's center:
        // with 400 px and no padding, step is 100 and the centers are 50, 150, 250 and 350, the
        // same as in drawLabels.
        float step = 1f * (getWidth() - getPaddingLeft() - getPaddingRight()) / orders.length;
        float x = getPaddingLeft() + step / 2;
        double maxOrder = flowData.getMaxOrder();

        for (double order : orders) {
            String orderStr = formatValue(order);
            float textWidth = paint.measureText(orderStr);
            float barHeight = calcBarHeight(rectMaxHeight, maxOrder, order);
            float barLeft = x - barWidth / 2f;
            float barLineLeft = x - barLineLength / 2f;

            paint.setColor(getColorForValue(order));
            // Positive values put their text below the axis, since ascent is negative and
            // subtracting it lowers the baseline past the text height; zero and negative values
            // put it above the axis, and zero draws no bar, only text.
            if (order > 0) {
                // bar
                canvas.drawRect(barLeft, y - barHeight, barLeft + barWidth, y, paint);
                // bar line
                canvas.drawLine(barLineLeft, y, barLineLeft + barLineLength, y, paint);
                // value text
                canvas.drawText(orderStr, x - textWidth / 2, y + labelGap - paint.ascent(), paint);
            } else if (order == 0) {
                // value text
                canvas.drawText(orderStr, x - textWidth / 2, y - labelGap - paint.descent(), paint);
            } else {
                // bar
                canvas.drawRect(barLeft, y, barLeft + barWidth, y + barHeight, paint);
                // bar line
                canvas.drawLine(barLineLeft, y, barLineLeft + barLineLength, y, paint);
                // value text
                canvas.drawText(orderStr, x - textWidth / 2, y - labelGap - paint.descent(), paint);
            }

            x += step;
        }
    }

    /**
     * Scales the magnitude linearly against maxOrder: with rectMaxHeight 100 and maxOrder 200, an
     * order of -50 gives 25, and the sign only decides the drawing direction.
     */
    public final float calcBarHeight(float rectMaxHeight, double maxOrder, double order) {
        return (float) (rectMaxHeight * Math.abs(order) / maxOrder);
    }

    public final int getColorForValue(double v) {
        if (v > 0) {
            return HXUIResHelper.d(getContext(), R.attr.hxui_color_rise);
        } else if (v == 0) {
            return HXUIResHelper.d(getContext(), R.attr.hxui_color_text2);
        } else {
            return HXUIResHelper.d(getContext(), R.attr.hxui_color_fall);
        }
    }

    public final void drawLabels(Canvas canvas) {
        int textColor = HXUIResHelper.d(getContext(), R.attr.hxui_color_text3);
        paint.setColor(textColor);

        // Places the baseline so the label descenders just touch the bottom padding.
        float textBaseY = getHeight() - getPaddingBottom() - paint.descent();
        float step = 1f * (getWidth() - getPaddingLeft() - getPaddingRight())/ orderLabels.length;
        float x = getPaddingLeft() + step /2;

        for (String label : orderLabels) {
            float labelWidth = paint.measureText(label);
            canvas.drawText(label, x - labelWidth / 2, textBaseY, paint);
            x += step;
        }
    }

    private float getRectMaxHeight() {
        int height = getHeight();
        // Removes one text line and verticalMargin from the content height and halves the rest,
        // leaving equal room above and below the axis: height 200, no padding, text height 16 and
        // margin 12 give 86.
        float halfHeightValid = (height - getPaddingTop() - getPaddingBottom() -
                (paint.descent() - paint.ascent()) - verticalMargin) / 2f;
        return halfHeightValid;
    }

    public final String formatValue(double data) {
        String dataStr = "";
        try {
            dataStr = String.valueOf(data).trim();
        } catch (Exception e) {
            Logger.e(e);
        }

        // String.valueOf writes whole numbers such as 12 as "12.0", which becomes "12"; "12.5" is
        // kept, and exponent forms such as "1.0E7" are left as they are.
        if (dataStr.endsWith(".0")) {
            dataStr = dataStr.substring(0, dataStr.length() - 2);
        }

        return dataStr;
    }

}
