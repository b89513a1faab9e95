/*
 * Measuring and scaling functions for HistogramView: text and font metrics, the height of the
 * X-name band, bubble and legend sizes, and the mapping from a value to a bar height. The
 * measuring methods set the text size on the Paint they receive and leave it there, so callers set
 * their own size again before drawing.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram;

import android.graphics.Paint;
import android.graphics.Rect;

import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.HistogramModel;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.LabelValue;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.ValueModel;

import java.util.List;

/**
 * <B>功能描述：</B>柱状图帮助类，提供一些测量的工具方法<BR>
 */
public class HistogramViewHelper {
    public static final int SAMPLE_STEP = 4;
    public static final int SAMPLE_COUNT = 3;

    /**
     * <B>方法名称：</B>测量文字长度<BR>
     *
     * @param text  文字
     * @param paint 画笔
     * @return 宽度
     */
    public static int measureTextWidth(String text, Paint paint) {
        // Uses the tight glyph bounds, not the advance width, so an empty string measures 0 and
        // the result can be a little narrower than what drawText covers.
        Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound.width();
    }


    /**
     * <B>方法名称：</B>测量字体的高度(包括上下间距)<BR>
     *
     * @param paint 画笔
     * @return 字体高度
     */
    public static float measureFontHeight(Paint paint) {
        // Top to bottom covers every glyph of the font, so it is at least the ascent-to-descent
        // height.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * <B>方法名称：</B>测量增加的基线距<BR>
     *
     * @param paint 画笔
     * @return 基线距顶部的偏移
     */
    public static float measureBaselineOffset(Paint paint) {
        float textHeight = measureFontHeight(paint);
        // Centers the ascent-to-descent box inside the top-to-bottom box and returns the
        // baseline's distance from its top: top -30, bottom 8, ascent -28 and descent 7 give a
        // height of 38 and an offset of (38 - 35) / 2 + 28 = 29.5.
        float baseLineOffset = (textHeight - (paint.descent() - paint.ascent())) / 2 - paint.ascent();
        return baseLineOffset;
    }

    /**
     * Only names with a matching bar are measured and null names are skipped; the band is the
     * larger of one line height and the widest name, because names are drawn slanted below the
     * bars. A null name list gives 0.
     */
    public static float measureXNameHeight(HistogramModel histogramModel, List<ValueModel> valueModels, List<String> xNameList, Paint paint) {
        if (xNameList == null) {
            return 0;
        }
        int xCount = Math.min(valueModels.size(), xNameList.size());
        paint.setTextSize(histogramModel.getAxisFontSize());
        float labelMaxWidth = 0;
        for (int i = 0, countX = Math.min(xNameList.size(), xCount); i < countX; i++) {
            if (xNameList.get(i) == null) {
                continue;
            }
            float labelWidth = measureTextWidth(xNameList.get(i), paint);
            if (labelWidth > labelMaxWidth) {
                labelMaxWidth = labelWidth;
            }
        }
        return Math.max(measureFontHeight(paint), labelMaxWidth);
    }

    /**
     * 根据权重计算柱状体高度，提供缺省算法和大区间分段算法
     *
     * @param pillarBaseLine 柱状体基准线高度
     * @param valueModel     柱状体的值
     * @param axisYValueList 大区间
     * @param maxPillarValue 默认最大柱状体权重
     * @return 柱状体高度
     */
    public static float computePillarHeight(float pillarBaseLine, ValueModel valueModel, List<Float> axisYValueList, float maxPillarValue) {
        // With fewer than two axis values the height is linear in the value against
        // maxPillarValue; otherwise each interval between axis values gets an equal share of the
        // height.
        if (axisYValueList == null || axisYValueList.size() < 2) {
            return valueModel.getYValue() * (pillarBaseLine / maxPillarValue);
        }
        // Example: axis values 0, 50, 100, 200 on a 300 px base give 100 px per section; 150 falls
        // in section 2 and gets 200 + 50 * 100 / 100 = 250 px, a value of 200 or more gets 300,
        // and one below 0 gets 0.
        float sectionHeight = pillarBaseLine / (axisYValueList.size() - 1);
        int index = HistogramViewHelper.findSegmentIndex(axisYValueList, valueModel.getYValue());
        if (index == -1) {
            return 0;
        }
        if (index == axisYValueList.size() - 1) {
            return index * sectionHeight;
        } else {
            float sectionTotal = axisYValueList.get(index + 1) - axisYValueList.get(index);
            return index * sectionHeight + (valueModel.getYValue() - axisYValueList.get(index)) * sectionHeight / sectionTotal;
        }
    }

    /**
     * 查找value值在大区间范围内的索引位置
     *
     * @param axisYValueList 大区间
     * @param value          要查找的值
     * @return 索引
     */
    public static int findSegmentIndex(List<Float> axisYValueList, float value) {
        // Expects ascending values. Returns the index i whose interval up to entry i + 1 holds the
        // value, the last index when the value reaches or passes the last entry, and -1 below the
        // first; a one-entry list gives 0.
        if (axisYValueList.isEmpty()) {
            return -1;
        }
        if (axisYValueList.size() > 1) { // 采样点数量至少两个时进行二分查找
            int b = 0;
            int e = axisYValueList.size() - 1;
            while (b <= e) {
                int mid = (b + e) >>> 1;
                if (value > axisYValueList.get(mid)) {
                    if (mid == axisYValueList.size() - 1) {
                        return axisYValueList.size() - 1;
                    }
                    b = mid + 1;
                    if (b < axisYValueList.size() && value <= axisYValueList.get(b)) {
                        return mid;
                    }
                } else if (value < axisYValueList.get(mid)) {
                    if (mid == 0) {
                        return -1;
                    }
                    e = mid - 1;
                    if (e > 0 && value >= axisYValueList.get(e)) {
                        return e;
                    }
                } else {
                    return mid;
                }
            }
            return -1;
        }

        return axisYValueList.size() - 1;
    }

    public static int measurePopupWidth(
            String title,
            int popTitleFontSize, String content, int popContentFontSize, Paint paint, int popPadding, int popCircleRadius) {
        int imgWidth; // 气泡的宽度
        paint.setTextSize(popTitleFontSize);
        imgWidth = HistogramViewHelper.measureTextWidth(title, paint);
        paint.setTextSize(popContentFontSize);
        // The content row reserves four dot radii for the dot in front of the text; the wider row
        // plus padding on both sides is the width: title 80 px, content 60 px, radius 4 and
        // padding 8 give max(80, 76) + 16 = 96.
        imgWidth = Math.max(imgWidth, HistogramViewHelper.measureTextWidth(content, paint) + popCircleRadius * 4);
        imgWidth += popPadding * 2;
        return imgWidth;
    }

    public static int measurePopupHeight(int popTitleFontSize, int popContentFontSize, int popPadding, Paint paint) {
        int imgHeight; // 气泡的高度
        // 绘制Title
        paint.setTextSize(popTitleFontSize);
        // Title line plus content line, each truncated to whole pixels, plus padding above,
        // between and below.
        imgHeight = (int) HistogramViewHelper.measureFontHeight(paint); // 字体高度
        // 绘制Content
        paint.setTextSize(popContentFontSize);
        imgHeight += (int) HistogramViewHelper.measureFontHeight(paint); // 字体高度
        imgHeight += popPadding * 3; // 加上上下及中间的留白
        return imgHeight;
    }

    public static float measureLabelsWidth(List<LabelValue> labelValues, int circleRadius, int labelSpace, int labelFontSize, int labelMargin, Paint paint) {
        if (labelValues == null || labelValues.isEmpty()) {
            return 0;
        }
        float labelsWidth = 0;
        // Sums each dot diameter, dot-to-text space and text width, plus one margin between
        // neighbours: two labels 30 and 40 px wide with radius 4, space 6 and margin 10 give 10 +
        // 44 + 54 = 108.
        labelsWidth += (labelValues.size() - 1) * labelMargin; // 标签间的距离
        paint.setTextSize(labelFontSize);
        for (int i = 0; i < labelValues.size(); i++) {
            // 标签色块 + 色块空余 + 文字宽度
            labelsWidth = labelsWidth + circleRadius * 2 + labelSpace + HistogramViewHelper.measureTextWidth(labelValues.get(i).getText(), paint);
        }
        return labelsWidth;
    }
}
