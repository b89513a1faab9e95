/*
 * Draws three vertical bars for signed fractional values, labelled 1天, 3天 and 5天, around a
 * horizontal divider through the middle of the view. onMeasure sets the bar width, the gaps, the
 * largest bar height and the baseline at half the measured height, and onDraw draws the divider
 * and then each bar with its title and percentage. Positive values rise above the baseline in red,
 * negative ones drop below in green, and zero is grey. Bar heights scale to the largest absolute
 * value, which setList recomputes before it invalidates. The dataHeight field is shared: each
 * bar's top and bottom are only right after getDataHeight has run for that index.
 */
package com.obdatro.imaster.shortline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.obdatro.imaster.utils.ScreenUtils;

import java.util.Locale;

public class BarChartPosRedNegaGreen extends View {
    /**
     * Values are fractions, so 0.2325 is printed as "23.25%"; exactly three are expected, matching
     * titles.
     */
    private float[] mData = new float[]{0.2325f, -0.6182f, 0.8800f};//TODO:预留假数据，若不需要使用请删除
    /**
     * Largest absolute value, 0.88 for the initial data, used as the denominator when scaling bar
     * heights.
     */
    private float maxAbsFloat = Math.max(Math.abs(mData[0]), Math.max(Math.abs(mData[1]), Math.abs(mData[2])));
    /**
     * Height in px of the bar now being drawn; drawRectangle sets it before the top, bottom and
     * value position are read.
     */
    private int dataHeight;
    private int maxHeight;//todo px-dp

    /**
     * Gap before each bar; bar i starts after i bars and i + 1 gaps.
     */
    private int leftMargin;
    private int rectangleWidth;
    /**
     * Y of the divider line; bars grow up or down from here.
     */
    private int baseLinePos;
    private Paint paint;
    private Paint textPaint;
    private Paint mDividerPaint;
    private final String[] titles = {"1天", "3天", "5天"};
    /**
     * Reused for every bar on each draw, so no Path or RectF is allocated per frame.
     */
    private final Path path = new Path();
    private final RectF rectF= new RectF();


    public BarChartPosRedNegaGreen(Context context) {
        super(context);
        initPaint();
    }

    public BarChartPosRedNegaGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * paint draws both the bar and its percentage text, so the colour chosen by setPaintColor
     * applies to both. Text sizes of 28 are raw px.
     */
    private void initPaint() {
        paint = new Paint();
        textPaint = new TextPaint();
        mDividerPaint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#12B370"));
        paint.setTextSize(28);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setDither(true);

        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(28);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        mDividerPaint.setColor(Color.parseColor("#ebebeb"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDivider(canvas);

        Rect text_tmp = new Rect();
        for (int i = 0; i < titles.length; i++) {
            drawRectangle(canvas, path, rectF, text_tmp, i);
        }
    }

    /**
     * Drawn at half the height, the same y as baseLinePos as long as the height is unchanged since
     * measuring.
     */
    private void drawDivider(Canvas canvas) {
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, mDividerPaint);
    }

    /**
     * Null or any length other than 3 is ignored and the previous data stays. The caller's array
     * itself is kept, so later writes to it show on the next draw.
     */
    public void setList(float[] data) {
        if(data == null || data.length != 3){
            return;
        }
        maxAbsFloat = Math.abs(data[0]);
        maxAbsFloat = Math.max(maxAbsFloat, Math.abs(data[1]));
        maxAbsFloat = Math.max(maxAbsFloat, Math.abs(data[2]));
        mData = data;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("BarChart", "width > " + getMeasuredWidth());
        Log.i("BarChart", "height > " + getMeasuredHeight());

        // Recomputed on every measure, so the baseline follows the measured height.
        leftMargin = ((int) ScreenUtils.dpToPx(getContext(), 30));
        rectangleWidth = ((int) ScreenUtils.dpToPx(getContext(), 10));
        maxHeight = ((int) ScreenUtils.dpToPx(getContext(), 44));
        baseLinePos = getMeasuredHeight() / 2;
    }


    private void drawRectangle(Canvas canvas, Path path, RectF rectF, Rect text_tmp, int index) {
        String text;
        if (index >= mData.length) return;

        // 1. 柱体
        dataHeight = getDataHeight(index);
        // Example: with 30 dp gaps and 10 dp bars, index 2 starts at 2*10 + 3*30 = 110 dp.
        int leftPos = rectangleWidth * index + leftMargin * (index + 1);

        // Must follow getDataHeight, because both edges read dataHeight.
        int rectButtom = getRectBottom(index);
        int rectTop = getRectTop(index);

        float prencentValue = mData[index];
        rectF.set(leftPos, rectTop, leftPos + rectangleWidth, rectButtom);//x1,y1,x2,y2
        setPaintColor(prencentValue);
        path.reset();
        path.addRect(rectF, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // 2. 天数标题
        text = titles[index];
        textPaint.getTextBounds(text, 0, text.length(), text_tmp);
        // Centres the title over the bar with integer division; a title wider than the bar starts
        // left of leftPos.
        canvas.drawText(text, (rectangleWidth - text_tmp.width()) / 2 + leftPos, getTitleYPos(index), textPaint);

        // 3. 百分比数值
        text = String.format(Locale.getDefault(), "%.2f%%", prencentValue * 100);
        paint.getTextBounds(text, 0, text.length(), text_tmp);
        canvas.drawText(text, leftPos + (rectangleWidth - text_tmp.width()) / 2, getValueYPos(index), paint);

    }
    /**
     * Exact float equality holds because maxAbsFloat is built from the same values through
     * Math.abs.
     */
    private boolean isMaxData(int index) {
        float v = Math.abs(mData[index]);
        return maxAbsFloat == v;
    }
    /**
     * drawText takes the text baseline as y: a rising value sits above the bar top with a 2 dp
     * gap, and a falling one sits below the bottom, shifted by a full text height.
     */
    private float getValueYPos(int index) {
        int v = ((int) ScreenUtils.dpToPx(getContext(), 2));
        return isRising(index)
                ? getRectTop(index) - getTextHeight() / 2 - v
                : getRectBottom(index) + getTextHeight() + v;
    }

    /**
     * The title goes on the opposite side of the baseline from its bar: below a rising bar, above
     * a falling or zero one.
     */
    private float getTitleYPos(int index) {
        int v = ((int) ScreenUtils.dpToPx(getContext(), 2));
        int v4 = ((int) ScreenUtils.dpToPx(getContext(), 4));
        return isRising(index)
                ? baseLinePos + getTextHeight() + v4
                : baseLinePos - getTextHeight() / 2 - v;
    }

    /**
     * The largest value gets maxHeight directly; the others scale linearly and truncate, e.g. at 1
     * px per dp, 0.2325 / 0.88 * 44 = 11.6, which becomes 11.
     */
    private int getDataHeight(int index) {
        return isMaxData(index)
                ? maxHeight
                : Math.abs(((int) (mData[index] / maxAbsFloat * maxHeight)));
    }
    private int getRectBottom(int index) {
        return isRising(index) ? baseLinePos : baseLinePos + dataHeight;
    }

    private int getRectTop(int index) {
        return isRising(index) ? baseLinePos - dataHeight : baseLinePos;
    }

    /**
     * Zero counts as not rising, so zero bars use the downward layout.
     */
    private boolean isRising(int index) {
        return mData[index] > 0;
    }

    /**
     * Measures "$" with textPaint; the result also spaces the value text, which is drawn with
     * paint at the same size and typeface.
     */
    private float getTextHeight() {
        Rect bounds = new Rect();
        textPaint.getTextBounds("$", 0, 1, bounds);
        return bounds.height();
    }

    private void setPaintColor(float v) {
        if (v > 0) {
            paint.setColor(Color.parseColor("#EB4A38"));
        } else if (v < 0) {
            paint.setColor(Color.parseColor("#12B370"));
        } else {
            paint.setColor(Color.parseColor("#cccccc"));
        }
    }

}
