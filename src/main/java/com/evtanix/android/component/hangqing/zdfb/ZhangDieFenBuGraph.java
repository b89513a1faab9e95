/*
 * Draws eleven rounded bars, one per price-change bucket from limit-up through unchanged to
 * limit-down, with bucket labels along the bottom and each count printed above its bar.
 * showDistributionData stores the data, converts it into eleven counts in label order and requests
 * a redraw. onDraw lays labels and bars out in equal-width slots and scales heights against the
 * largest count. Colours are read from theme attributes on every draw, so setTheme only has to
 * trigger a redraw.
 */
package com.evtanix.android.component.hangqing.zdfb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuData;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

/**
 * A股-沪深-涨跌分布-条形图绘制
 */
public class ZhangDieFenBuGraph extends View {
    public static final String[] LABELS = {"涨停", ">7", "5~7", "3~5", "0~3", "0", "0~3", "3~5", "5~7", ">7", "跌停"};
    /**
     * Must equal LABELS.length and the length of the array built in getDrawValues, since colours,
     * values and labels are indexed in step.
     */
    public static final int DRAW_COUNT = 11;

    public float textSize;
    public float valueGap;
    public float labelGap;
    public float cornerRadius;

    public float barWidth;
    public int[] drawValues;

    public ZhangDieFenBuData data;

    public Paint textPaint;
    public Paint barPaint;
    public RectF barRect;

    /**
     * Starts at -1 so the first setTheme call redraws unless the current theme reports -1.
     */
    public int lastTheme = -1;

    public ZhangDieFenBuGraph(@NonNull Context context) {
        this(context, null);
    }

    public ZhangDieFenBuGraph(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhangDieFenBuGraph(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initDimens();
    }

    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
    }

    public final void initDimens() {
        textSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_11);
        valueGap = getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        labelGap = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        barWidth = getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        barRect = new RectF();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            // data and drawValues are set together in showDistributionData, so non-null data also
            // means drawValues is filled.
            return;
        }

        // 去掉内边距后的绘制区域
        final int drawWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int drawHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // 绘制坐标轴文字
        final int textColor = HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_text3);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Each label gets an equal slot. With 1000 px and 11 labels each slot is about 90.9 px,
        // and the first label centre is about 45.5 px past the left padding.
        float currentTextLeft = (float) drawWidth / LABELS.length / 2f + getPaddingLeft();
        // The baseline sits one descent above the bottom padding so label descenders stay inside
        // the view.
        final float axisY = getHeight() - getPaddingBottom() - textPaint.descent();
        final float spaceX = (float) drawWidth / LABELS.length;
        for (String label : LABELS) {
            // 文字应该左边对齐居中 所以需要用字符串总宽度除以2
            canvas.drawText(label, currentTextLeft - measureTextWidth(textPaint, label) / 2, axisY, textPaint);
            currentTextLeft += spaceX;
        }

        // 数量文字 和 矩形色块 的填充色
        int[] colors = getDrawColors();

        final int maxValue = maxOf(drawValues);

        // Bars share the label slots: each slot is barWidth plus barSpaceWidth, with the bar
        // starting half a gap in. With 1000 px, 11 bars and a 60 px bar the gap is (1000 - 660) /
        // 11 ≈ 30.9 px, so the first bar spans about 15.5 to 75.5 px and centres at 45.5 px, right
        // over the first label.
        final float barSpaceWidth = ((float) drawWidth - barWidth * drawValues.length) / drawValues.length;
        float currentBarLeft = barSpaceWidth / 2 + getPaddingLeft();
        // ascent is negative, so this is the top of the label text minus labelGap: the shared
        // bottom edge of all bars.
        final float valueY = axisY + textPaint.ascent() - labelGap;
        // Leaves room for the label row, the count row above the tallest bar and both gaps.
        final float drawMaxHeight = drawHeight - labelGap - textSize * 2 - valueGap;
        barPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < drawValues.length; i++) {
            barPaint.setColor(colors[i]);
            textPaint.setColor(colors[i]);

            final float barHeight = barHeight(drawMaxHeight, maxValue, drawValues[i]);
            barRect.set(currentBarLeft, valueY - barHeight, currentBarLeft + barWidth, valueY);
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, textPaint);

            // 绘制色块上出现的文字数量
            final String value = String.valueOf(drawValues[i]);
            final float valueWidth = measureTextWidth(textPaint, value);
            canvas.drawText(String.valueOf(drawValues[i]), currentBarLeft + barWidth / 2 - valueWidth / 2, valueY - barHeight - valueGap - textPaint.descent(), textPaint);

            currentBarLeft += barWidth + barSpaceWidth;
        }
    }

    /**
     * 根据绘制的最大高度和当前的值 计算当前的高度
     */
    public final float barHeight(float drawMaxHeight, float maxValue, float value) {
        // Positive values get a floor of 5% plus up to 95% scaled by the maximum. With maxValue
        // 200, value 50 and drawMaxHeight 300 the rate is 50 * 0.95 / 200 + 0.05 = 0.2875, giving
        // 86.25 px; the maximum fills the full height. A positive value implies a positive
        // maximum, so there is no division by zero.
        if (value > 0) {
            float rate = value * 0.95f / maxValue + 0.05f;
            return drawMaxHeight * rate;
        }
        return 0;
    }

    /**
     * 获取最大个数
     */
    public final int maxOf(int[] data) {
        int max = 0;
        for (int item : data) {
            max = Math.max(max, item);
        }
        return max;
    }

    /**
     * 计算字符串绘制的长度
     * @param textPaint 画笔
     * @param text 字符
     */
    public final float measureTextWidth(Paint textPaint, String text) {
        text = text == null ? "" : text;
        return textPaint.measureText(text);
    }

    private int[] getDrawColors() {
        final int riseColor = HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_rise);
        final int fallColor = HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_fall);
        final int text3Color = HXUIResHelper.getColorFromAttr(getContext(), R.attr.hxui_color_text3);
        int[] colors = new int[DRAW_COUNT];
        for (int index = 0; index < DRAW_COUNT; index++) {
            // Indices 0 to 4 are rising buckets, 5 is unchanged and 6 to 10 are falling, matching
            // LABELS.
            if (index < 5) {
                colors[index] = riseColor;
            } else if (index == 5) {
                colors[index] = text3Color;
            } else {
                colors[index] = fallColor;
            }
        }
        return colors;
    }

    private int[] getDrawValues() {
        if (data == null) {
            return new int[DRAW_COUNT]; // 表示11个0
        }
        // Order must match LABELS: limit-up, rise ranges from widest to narrowest, unchanged, fall
        // ranges from narrowest to widest, then limit-down.
        return new int[]{
                data.getRiseLimit(), data.getRiseCount(7, 10), data.getRiseCount(5, 7), data.getRiseCount(3, 5), data.getRiseCount(0, 3),
                data.getRise0(),
                data.getFallCount(0, 3), data.getFallCount(3, 5), data.getFallCount(5, 7), data.getFallCount(7, 10), data.getFallLimit()
        };
    }

    public void showDistributionData(ZhangDieFenBuData data) {
        this.data = data;
        this.drawValues = getDrawValues();
        // postInvalidate can be called from any thread; the redraw itself runs on the UI thread.
        postInvalidate();
    }

    public void setTheme() {
        if (lastTheme == ThemeManager.getCurrentTheme()) {
            return;
        }
        lastTheme = ThemeManager.getCurrentTheme();
        postInvalidate();
    }
}
