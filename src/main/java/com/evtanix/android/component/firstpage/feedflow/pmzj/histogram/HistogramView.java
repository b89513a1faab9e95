/*
 * Draws an animated bar chart with a legend row at the top right, optional grid lines with Y texts
 * on the left, slanted X names under the bars, and a bubble over each focused bar. setModel stores
 * the model and legend entries, and refreshMetrics turns them into the reserved top band, the
 * bottom X-name band and the legend width that the draw methods read. onDraw calls drawChart,
 * which runs drawLabels, drawAxisLabels and drawPillars in turn on one shared Paint. drawPillars
 * raises animationOffset after each frame, and onDraw keeps invalidating until the bars reach full
 * height. Touches set focus flags in the model, which change bar colors and show bubbles on the
 * next draw.
 */
package com.evtanix.android.component.firstpage.feedflow.pmzj.histogram;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.HistogramModel;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.HistogramPopModel;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.LabelValue;
import com.evtanix.android.component.firstpage.feedflow.pmzj.histogram.model.ValueModel;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 *
 * 1.根据自定义View的属性，支持通过xml设置参数
 *
 * 2.通过配置属性(xml)以及data(model)的不同自动测量尺寸
 *
 */
public class HistogramView extends View {
    /**
     * Shared by all draw methods and the helper measurements, so each user sets text size, color
     * and style before use because earlier calls leave their settings behind. It is created only
     * in initPaint, which runs from onFinishInflate.
     */
    public Paint paint;

    // 实际上是Y轴的顶点
    public float labelHeight;
    // 当前动画帧柱子可绘制的最大高度
    public int animationOffset;
    // 动画时间
    public int animationTimeMillis = 30;
    /**
     * Source of bars, axis values and names; null, or a model without value models, makes onDraw
     * fall back to the plain View drawing.
     */
    public HistogramModel histogramModel;
    public List<LabelValue> labelValues;
    /**
     * Height of the band under the bars reserved for the slanted X names, set by refreshMetrics;
     * bars stand on the line getHeight() - xNameHeight.
     */
    public float xNameHeight;
    /**
     * Total width of the legend row, which drawLabels right-aligns by starting at getWidth() -
     * labelsWidth.
     */
    public float labelsWidth;
    /**
     * Fraction of the view height the bars show on the first frame: 0.1 on a 400 px view starts
     * them 40 px tall, or at their full height if they are shorter.
     */
    public float initHeightPercent = 0.1f;
    /**
     * 默认开启优化
     */
    public boolean optimization = true;
    /**
     * 柱状体是否支持查询显示
     */
    public boolean pillarTouchable = true;

    // 右上角Label
    // Label 距顶部边距
    public int labelMarginTop;
    // Label 距底部边距
    public int labelMarginBottom;
    // Label 距右侧边距
    public int labelMarginRight;
    // Label 里面颜色半径
    public int labelColorHeight;
    // Label 颜色 和 文字 的距离
    public int labelSpace;
    // Label 与 Label 间隔距离
    public int labelMargin;
    // Label 文字大小
    public int labelFontSize;

    // 气泡布局
    public int popPadding;
    public int popTitleFontSize;
    public int popContentFontSize;
    public int popTextColor;
    public int popCircleRadius;
    public int popTextMargin;
    public int popBackgroundColor;
    public int popBackgroundCorner;
    /**
     * Vertical size of the triangle between the bubble and the top of its bar; defaults to 2 dp.
     */
    public int popArrowHeight;
    /**
     * Base width of that triangle, centered on the bar; defaults to 2 dp.
     */
    public int popArrowWidth;
    public String pageCbas;

    /**
     * Scales by densityDpi / 160, the baseline density, and truncates: 2 dp gives 6 px at 480 dpi
     * and 3 px at 240 dpi.
     */
    public static int dpToPx(float dpVal, Context context) {
        return (int) (dpVal * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes once; attributes not set in XML fall back to 0, except the
     * legend dot radius and the bubble arrow size, which default to 2 dp. The Paint is not created
     * here.
     */
    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HistogramView, defStyleAttr, 0);

        // Legend sizes use getDimensionPixelSize, which rounds to whole pixels, while the bubble
        // sizes below use getDimensionPixelOffset, which truncates.
        labelMarginTop = ta.getDimensionPixelSize(R.styleable.HistogramView_labelMarginTop, 0);
        labelMarginBottom = ta.getDimensionPixelSize(R.styleable.HistogramView_labelMarginBottom, 0);
        labelMarginRight = ta.getDimensionPixelSize(R.styleable.HistogramView_labelMarginRight, 0);
        labelColorHeight = ta.getDimensionPixelSize(R.styleable.HistogramView_labelColorHeight, dpToPx(2, context));
        labelSpace = ta.getDimensionPixelSize(R.styleable.HistogramView_labelSpace, 0);
        labelMargin = ta.getDimensionPixelSize(R.styleable.HistogramView_labelMargin, 0);
        labelFontSize = ta.getDimensionPixelSize(R.styleable.HistogramView_labelFontSize, 0);

        popPadding = ta.getDimensionPixelOffset(R.styleable.HistogramView_popPadding, 0);
        popTitleFontSize = ta.getDimensionPixelOffset(R.styleable.HistogramView_popTitleFontSize, 0);
        popContentFontSize = ta.getDimensionPixelOffset(R.styleable.HistogramView_popContentFontSize, 0);
        popTextColor = ta.getColor(R.styleable.HistogramView_popTextColor, 0);
        popCircleRadius = ta.getDimensionPixelOffset(R.styleable.HistogramView_popCircleRadius, 0);
        popTextMargin = ta.getDimensionPixelOffset(R.styleable.HistogramView_popTextMargin, 0);
        popBackgroundColor = ta.getColor(R.styleable.HistogramView_popBackgroundColor, 0);
        popBackgroundCorner = ta.getDimensionPixelOffset(R.styleable.HistogramView_popBackgroundCorner, 0);
        popArrowHeight = ta.getDimensionPixelOffset(R.styleable.HistogramView_popArrowHeight, dpToPx(2, context));
        popArrowWidth = ta.getDimensionPixelOffset(R.styleable.HistogramView_popArrowWidth, dpToPx(2, context));

        // The TypedArray must be recycled once all values are read and cannot be used afterwards.
        ta.recycle();
    }

    /**
     * Recomputes the numbers the draw methods read: the starting animation height, the X-name
     * band, the legend band and the legend width. Without data it returns and the old values stay.
     * It measures with paint, so paint must already exist, and getHeight() is 0 before layout, so
     * an early call makes the animation start from 0.
     */
    public final void refreshMetrics() {
        if (!hasData(histogramModel)) {
            return;
        }

        List<ValueModel> valueModels = histogramModel.getValueModels();
        List<String> axisXNames = histogramModel.getAxisXNames();
        // Resets the animation so the bars grow again from initHeightPercent of the view height.
        animationOffset = (int) (getHeight() * initHeightPercent);
        xNameHeight = HistogramViewHelper.measureXNameHeight(histogramModel, valueModels, axisXNames, paint);
        // measureXNameHeight left the axis font size on paint, so the legend size must be set
        // again before the band is measured.
        paint.setTextSize(labelFontSize);
        // The top band is one legend text line plus its top and bottom margins; bars and grid
        // lines are shifted down by this amount.
        labelHeight = HistogramViewHelper.measureFontHeight(paint) + labelMarginTop + labelMarginBottom;
        labelsWidth = HistogramViewHelper.measureLabelsWidth(labelValues, labelColorHeight, labelSpace, labelFontSize, labelMargin, paint);
    }


    /**
     * Each pass draws one animation frame and asks for the next one until animationOffset reaches
     * the plot height, getHeight() - labelHeight - xNameHeight.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (hasData(histogramModel)) {
            // A non-positive frame count turns the animation off: the cap is set to the full plot
            // height so bars appear at their final size at once.
            if (animationTimeMillis <= 0) {
                animationOffset = (int) (getHeight() - labelHeight - xNameHeight);
            }
            drawChart(canvas);
            // drawChart has already raised animationOffset by this frame's step; while it is still
            // below the plot height another frame is requested, and once it reaches it the loop
            // stops until something else invalidates.
            if (animationOffset == (getHeight() * initHeightPercent)) {
                invalidate();
            } else if (animationOffset < (getHeight() - labelHeight - xNameHeight)) {
                // With optimization the redraw is limited horizontally to the model's left and
                // right padding and vertically from the legend band down to getHeight() -
                // xNameHeight - animationOffset, the y of the bar tops at the new cap.
                if (optimization) {
                    //优化点1：划分刷新区域
                    invalidate(histogramModel.getPaddingLeft(), (int) labelHeight, getWidth() - histogramModel.getPaddingRight(), (int) (getHeight() - xNameHeight - animationOffset));
                } else {
                    invalidate();
                }
            }

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The Paint has to exist before setModel runs refreshMetrics, which measures text with it.
        initPaint();
    }

    /**
     * 优化点2：将绘制时用到的Paint对象进行初始化提到onFinishInflate()里面
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * <B>方法名称：</B>设置数据模型<BR>
     *
     * @param histogramModel 模型
     * @param labelValues    右上角的标签
     * @param pageCbas       页面标识
     */
    public void setModel(HistogramModel histogramModel, List<LabelValue> labelValues, String pageCbas) {
        this.histogramModel = histogramModel;
        this.labelValues = labelValues;
        this.pageCbas = pageCbas;
        // Metrics are recomputed before invalidate so the next onDraw uses the new bands; this
        // also restarts the grow animation.
        refreshMetrics();
        invalidate();
    }

    /**
     * True only when a model exists and holds at least one value model; onTouchEvent repeats the
     * same check inline.
     */
    public final boolean hasData(HistogramModel histogramModel) {
        return histogramModel == null || histogramModel.getValueModels() == null || histogramModel.getValueModels().size() == 0 ? false : true;
    }

    /**
     * Starts at 0, so an empty list or one with no positive y value returns 0; used as the scale
     * when the model has no Y axis values.
     */
    public final float maxPillarValue(List<ValueModel> valueModels) {
        float max = 0;
        for (ValueModel valueModel : valueModels) {
            if (valueModel.getYValue() > max) max = valueModel.getYValue();
        }
        return max;
    }

    /**
     * <B>方法名称：</B>绘制标签、坐标轴和柱子<BR>
     *
     * @param canvas 画布
     */
    public final void drawChart(Canvas canvas) {
        List<ValueModel> valueModels = histogramModel.getValueModels();
        List<Float> axisYValueList = histogramModel.getAxisYValues();
        // The gap is computed once and shared by the axis labels and the bars so X names line up
        // with their bars; drawing the bars last puts them above the grid lines.
        float spaceWidth = computePillarGap(valueModels);
        drawLabels(canvas, paint, labelValues);
        drawAxisLabels(canvas, paint, xNameHeight, labelHeight, axisYValueList, spaceWidth);
        drawPillars(canvas, paint, xNameHeight, labelHeight, axisYValueList, valueModels, spaceWidth);
    }

    /**
     * Spreads the width left after the paddings and all bars evenly between neighbours, with
     * integer division: a 1000 px view, paddings of 20 and 20 and five 40 px bars give (1000 - 40
     * - 200) / 4 = 190 px. One bar gives 0, and the gap turns negative when the bars do not fit.
     */
    public final float computePillarGap(List<ValueModel> valueModels) {
        return valueModels.size() > 1 ? (getWidth() - histogramModel.getPaddingLeft() - histogramModel.getPaddingRight() - histogramModel.getPillarWidth() * valueModels.size()) / (valueModels.size() - 1) : 0;
    }

    public final void drawLabels(Canvas canvas, Paint paint, List<LabelValue> labelValues) {
        // 绘制右上角文字和label
        if (labelValues == null || labelValues.isEmpty()) {
            return;
        }

        paint.setTextSize(labelFontSize);

        // labelsWidth is the exact sum of the advances made in the loop, so the last legend text
        // ends at getWidth().
        int preX = (int) (getWidth() - labelsWidth);
        // Dots are centered half a font line below labelMarginTop, in the middle of the line the
        // legend text occupies.
        float labelBaseLineY = labelMarginTop + HistogramViewHelper.measureFontHeight(paint) / 2;
        for (int i = 0, count = labelValues.size(); i < count; i++) {
            LabelValue label = labelValues.get(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(label.getColor());
            canvas.drawCircle((float) (preX + labelColorHeight), labelBaseLineY, (float) labelColorHeight, paint); // 标签的颜色圆点

            paint.setColor(label.getTextColor());
            paint.setTextAlign(Paint.Align.LEFT);
            // Skips the dot's diameter, since labelColorHeight is a radius, plus the dot-to-text
            // space: with a 4 px radius and 6 px space the text begins 14 px after the dot's left
            // edge.
            preX = preX + labelColorHeight + labelSpace + labelColorHeight;
            canvas.drawText(label.getText(), preX, labelMarginTop + HistogramViewHelper.measureBaselineOffset(paint), paint);
            preX = preX + HistogramViewHelper.measureTextWidth(label.getText(), paint) + labelMargin;
        }
    }

    public final void drawPillars(Canvas canvas, Paint paint, float xNameHeight, float labelHeight, List<Float> axisYValueList, List<ValueModel> valueModels, float spaceWidth) {
        // 柱子按帧逐步增长，每帧增长的高度为总高度除以animationTimeMillis
        int growStep = animationTimeMillis > 0 ? (int) ((getHeight() - this.labelHeight - this.xNameHeight) / animationTimeMillis) : 0;
        int left = histogramModel.getPaddingLeft();
        int width = histogramModel.getPillarWidth();
        // Height available to bars, from the bottom of the legend band to the top of the X-name
        // band; bars and the bubble line are scaled to it.
        float pillarBaseLine = getHeight() - xNameHeight - labelHeight;
        float axisYValue = 0;
        // Without Y axis values the bars are scaled linearly so the largest value fills the plot
        // height.
        if (axisYValueList == null) {
            axisYValue = maxPillarValue(valueModels);
        }
        int pillarLeft = left;
        /*对列表进行遍历*/
        for (ValueModel model : valueModels) {
            float pillarHeight = HistogramViewHelper.computePillarHeight(pillarBaseLine, model, axisYValueList, axisYValue); // 柱子的实际高度
            float animatedHeight = animationOffset;
            // The drawn height is the smaller of the animation cap and the bar's true height, then
            // shifted down by the legend band: with a 300 px plot, a cap of 120 and a 200 px bar,
            // the top sits 180 px below the band.
            float top = (animatedHeight <= pillarHeight ? pillarBaseLine - animatedHeight : pillarBaseLine - pillarHeight) + labelHeight;
            paint.setColor(model.isFocus() ? model.getFocusColor() : model.getColor());
            paint.setStyle(Paint.Style.FILL);

            canvas.drawRect(pillarLeft, top, pillarLeft + width, pillarBaseLine + labelHeight, paint);
            if (!TextUtils.isEmpty(model.getShowText())) {
                paint.setTextSize(model.getShowTextFontSize());
                paint.setColor(model.getShowTextColor());
                paint.setTextAlign(Paint.Align.CENTER);

                float centerX = (float) (pillarLeft + width / 2);
                // The text baseline sits one descent above the bar top so descenders do not
                // overlap the bar.
                canvas.drawText(model.getShowText(), centerX, top - paint.descent(), paint);
            }
            /*柱子之间留出间距*/
            pillarLeft = (int) (pillarLeft + (width + spaceWidth));
        }
        /* 气泡绘制 */
        for (ValueModel valueModel : valueModels) {
            // Bubbles are drawn in a second pass so bars drawn later cannot cover them; they use
            // the bar's full height, not the animated one, and left advances by the same pitch as
            // pillarLeft above.
            if (valueModel.isFocus()) {
                float pillarHeight = HistogramViewHelper.computePillarHeight(pillarBaseLine, valueModel, axisYValueList, axisYValue); // 柱子的实际高度
                drawPopup(canvas, paint, valueModel, left, width, pillarHeight);
            }
            left = (int) (left + (width + spaceWidth));
        }
        // The cap grows after the frame is drawn: with a 300 px plot and the default 30 it rises
        // by 10 px per frame, and bars shorter than the cap stay at their own height.
        animationOffset += growStep;
    }

    /**
     * 绘制气泡布局
     */
    public final void drawPopup(Canvas canvas, Paint paint, ValueModel valueModel, int barLeftX, int width, float pillarHeight) {
        // A focused bar whose describe model is null gets no bubble.
        HistogramPopModel popModel = valueModel.getDescribe();
        if (popModel == null) return;
        String title = popModel.getTitle(); //标题内容
        String content = popModel.getContent();//内容文本
        int circleColor = popModel.getCircleColor();// 圆点颜色
        /*计算空间宽度和字体宽度高度*/
        int popHeight = HistogramViewHelper.measurePopupHeight(popTitleFontSize, popContentFontSize, popPadding, paint);
        int pillarCenterX = barLeftX + width / 2;
        int popWidth = HistogramViewHelper.measurePopupWidth(title, popTitleFontSize, content, popContentFontSize, paint, popPadding, popCircleRadius);
        // The bubble is centered on the bar and sits above the bar top with the arrow height
        // between them; a bar center of 50 and a 120 px wide bubble would give a left edge of -10,
        // so it is clamped to 0.
        int circleXLeft = pillarCenterX - popWidth / 2 > 0 ? pillarCenterX - popWidth / 2 : 0; // 圆角矩形气泡布局左起始点
        int circleYTop = (int) (getHeight() - xNameHeight - pillarHeight - popArrowHeight - popHeight);
        // A bubble wider than twice the space left of the center starts at 0; one too wide for the
        // space on the right is moved so its right edge meets the view edge, since center -
        // (popWidth - (width - center)) equals width - popWidth.
        if (popWidth / 2 > pillarCenterX)
            circleXLeft = 0;
        else if (popWidth / 2 > getWidth() - pillarCenterX)  // 右侧出现边界情况
            circleXLeft = pillarCenterX - (popWidth - (getWidth() - pillarCenterX));

        // When the bubble and arrow would not fit above the bar inside the area over the X-name
        // band, the bubble is pinned to the top of the view instead.
        if ((popArrowHeight + popHeight + pillarHeight) > (getHeight() - xNameHeight))
            circleYTop = 0;

        float circleRadius = popBackgroundCorner; // 半径

        // 先画圆角矩形
        paint.setColor(popBackgroundColor); // 背景色
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        float[] currentRoundRadius = new float[]{circleRadius, circleRadius, circleRadius, circleRadius,
                circleRadius, circleRadius, circleRadius, circleRadius};
        path.addRoundRect(new RectF(circleXLeft, circleYTop, popWidth + circleXLeft, popHeight + circleYTop),
                currentRoundRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // 绘制Title
        paint.setTextSize(popTitleFontSize);
        paint.setColor(popTextColor); // 标题颜色
        paint.setTextAlign(Paint.Align.LEFT);
        // The title baseline is placed so its font line starts popPadding below the bubble top.
        float textY = popPadding + circleYTop + HistogramViewHelper.measureBaselineOffset(paint);
        canvas.drawText(title, circleXLeft + popPadding, textY, paint);

        // 绘制带颜色圆点
        float titleHeight = HistogramViewHelper.measureFontHeight(paint);
        paint.setTextSize(popContentFontSize);
        paint.setColor(circleColor); // 颜色圆点颜色
        // The content row begins after the title height and a second padding; its colored dot is
        // centered vertically in that row, popPadding in from the left, and the content text
        // follows after the dot diameter and popTextMargin.
        float circleCenterY = popPadding * 2 + circleYTop + HistogramViewHelper.measureFontHeight(paint) / 2 + titleHeight;
        canvas.drawCircle(circleXLeft + popPadding + popCircleRadius, circleCenterY, popCircleRadius, paint);

        // 绘制Content
        paint.setColor(popTextColor);
        float contentBaseLineY = circleYTop + popPadding * 2 + titleHeight + HistogramViewHelper.measureBaselineOffset(paint);
        canvas.drawText(content, (circleXLeft + popPadding) + popCircleRadius * 2 + popTextMargin, contentBaseLineY, paint);

        // 画出三角形
        paint.setColor(popBackgroundColor); // 背景色
        Path pathTriangle = new Path();
        float arrowBottomY = popHeight + circleYTop;
        // The arrow stays at the bar center even when the bubble was shifted sideways, so it still
        // points at its bar; its tip lies on the bar top unless the bubble was pinned.
        pathTriangle.moveTo(pillarCenterX - popArrowWidth / 2, arrowBottomY); // 左顶点开始
        pathTriangle.lineTo(pillarCenterX, arrowBottomY + popArrowHeight); // 底部顶点
        pathTriangle.lineTo(pillarCenterX + popArrowWidth / 2, arrowBottomY); // 右边顶点
        pathTriangle.close(); // 闭合
        canvas.drawPath(pathTriangle, paint);

        // 画出竖直线
        paint.setColor(popBackgroundColor); // 背景色
        // The line runs from the arrow tip down pillarHeight pixels, which ends on the bar base
        // unless the bubble was pinned to the top.
        canvas.drawLine(pillarCenterX, arrowBottomY + popArrowHeight, pillarCenterX + getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1), arrowBottomY + popArrowHeight + pillarHeight, paint);
    }

    /**
     * <B>方法名称：</B>画坐标轴上面的字体以及线<BR>
     *
     * @param canvas         画布
     * @param paint          这个是父容器的paint
     * @param xNameHeight    X轴说明文字的高度
     * @param labelHeight    label进行偏移
     * @param axisYValueList Y轴的区间值
     * @param spaceWidth     柱子之间的间距
     */
    public final void drawAxisLabels(Canvas canvas, Paint paint, float xNameHeight, float labelHeight, List<Float> axisYValueList, float spaceWidth) {
        // 画出横轴和纵轴说明
        int local = histogramModel.getPillarWidth();
        // Y texts and grid lines start at x 0, while X names follow the bars from the model's left
        // padding.
        int offset = histogramModel.getPaddingLeft();
        List<String> axisXNames = histogramModel.getAxisXNames();
        List<String> axisYNames = histogramModel.getAxisYNames();

        float segTop = getHeight() - xNameHeight - labelHeight; // 柱状图区域的高度
        float segMid = 0;
        paint.setTextSize(histogramModel.getAxisFontSize());
        // 横线的线段
        if (axisYValueList != null && !axisYValueList.isEmpty()) {
            // A horizontal line color of -1 means no grid lines; the Y texts are still drawn.
            boolean drawHorizontalLine = histogramModel.getHorizontalLineColor() != -1; // 是否绘制水平分割线
            // Gap between grid lines, sized by the number of Y names so lines and their thickness
            // fill the plot height: 300 px, 2 px lines and 4 names give (300 - 6) / 3 = 98, so
            // lines sit 100 px apart from the top of the plot to the bar base.
            segMid = (segTop - histogramModel.getHorizontalLineHeight() * (axisYNames.size() - 1)) / (axisYNames.size() - 1);
            float totalWidth = getWidth();
            int count = axisYValueList.size();
            int count2 = axisYNames.size();
            float horizontalSplitLineTop = labelHeight; // 这是指离开上边界后的距离
            // Walks from the last value to the first, so the last entry is labelled at the top of
            // the plot and the first at the bar base.
            for (int i = count - 1; i >= 0; i--) {
                if (drawHorizontalLine) {
                    paint.setColor(histogramModel.getHorizontalLineColor());
                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke is half the line height and is centered on the line's y.
                    paint.setStrokeWidth(histogramModel.getHorizontalLineHeight() / 2);
                    canvas.drawLine(0, horizontalSplitLineTop, totalWidth, horizontalSplitLineTop, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                horizontalSplitLineTop += histogramModel.getHorizontalLineHeight();
                // 绘制文字内容
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(histogramModel.getAxisYColor());
                // Entries without a matching Y name are labelled with the number itself.
                String content = i >= count2 ? String.valueOf(axisYValueList.get(i)) : axisYNames.get(i);
                // The text sits under its grid line, with its baseline one font height below it.
                canvas.drawText(content, 0, horizontalSplitLineTop + HistogramViewHelper.measureFontHeight(paint), paint);
                horizontalSplitLineTop += segMid;
            }
        }

        // 画出X轴说明
        if (axisXNames == null || axisXNames.isEmpty())
            return;
        int left = offset + local; // 文字右对齐到柱子的右边缘
        paint.setColor(histogramModel.getAxisXColor());
        paint.setTextSize(histogramModel.getAxisFontSize());
        paint.setTextAlign(Paint.Align.RIGHT);
        String name = null;

        /*开始对x轴坐标的每一个点进行画图*/
        for (int i = 0; i < axisXNames.size(); i++) {
            Path path = new Path();
            name = axisXNames.get(i);
            float labelTop = segTop + labelHeight;
            // The path is a 45 degree line that ends at the bar's right edge on the bar base and
            // runs down-left by the text width, so each name is drawn slanted; this is why
            // measureXNameHeight reserves up to the widest name's width below the bars.
            float labelTextBaseLineY = (int) (labelTop + HistogramViewHelper.measureTextWidth(name, paint));
            path.moveTo(left - HistogramViewHelper.measureTextWidth(name, paint), labelTextBaseLineY);
            path.lineTo(left, labelTop);
            // Right alignment ends the text at the bar corner; the offsets move it half a line
            // back along the path and half a line across it.
            canvas.drawTextOnPath(axisXNames.get(i), path, -HistogramViewHelper.measureFontHeight(paint) / 2, HistogramViewHelper.measureFontHeight(paint) / 2, paint);
            // Moves one bar pitch to the right, truncating to whole pixels at each step like the
            // bar positions.
            left = (int) (left + (spaceWidth + local));
        }
    }


    /**
     * Turning this off stops focus changes but leaves any existing focus, and its bubble, in the
     * model.
     */
    public void setPillarTouchable(boolean touchable) {
        this.pillarTouchable = touchable;
    }

    /**
     * On ACTION_DOWN, focuses the bar whose body contains the touch and clears focus on bars whose
     * column was not hit, then redraws; the result of the default View handling is returned in
     * every case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pillarTouchable)
            return super.onTouchEvent(event);

        List<ValueModel> valueModels = histogramModel == null ? null : histogramModel.getValueModels();
        if (valueModels == null || valueModels.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Same scale choice as drawPillars, so hit heights match the drawn bars.
        float axisYValue = 0;
        if (histogramModel.getAxisYValues() == null) {
            axisYValue = maxPillarValue(valueModels);
        }

        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        // Bar base in view coordinates; hit columns reach from the top of the view down to it.
        int topTmp = (int) (getHeight() - xNameHeight);
        int leftTmp = histogramModel.getPaddingLeft();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // performClick lets click listeners and accessibility services see the touch.
            this.performClick();
            float spaceWidth = computePillarGap(valueModels);
            for (int i = 0; i < valueModels.size(); i++) {
                // 判断点击事件发生区域
                boolean hitTest = new Rect(leftTmp, 0, histogramModel.getPillarWidth() + leftTmp, topTmp).contains(eventX, eventY);
                if (hitTest) {
                    float pillarHeight = HistogramViewHelper.computePillarHeight(topTmp - labelHeight, valueModels.get(i), histogramModel.getAxisYValues(), axisYValue); // 柱子的实际高度
                    // Only a touch at or below the bar top focuses it; a touch in the column above
                    // the bar leaves its focus as it was.
                    boolean focus = eventY >= (getHeight() - xNameHeight - pillarHeight);
                    if (focus) {
                        valueModels.get(i).setFocus(true);
                    }
                } else {
                    // Bars outside the touched column lose focus, so tapping one bar clears
                    // bubbles shown on the others.
                    valueModels.get(i).setFocus(false);
                }
                leftTmp = (int) (leftTmp + (histogramModel.getPillarWidth() + spaceWidth));
            }
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 是否优化刷新，{@code optimization}为true时，刷新效率更高，刷新区域由柱状图的高度决定
     *
     * @param optimization 默认为true
     */
    public void setOptimization(boolean optimization) {
        this.optimization = optimization;
    }

    public HistogramModel getmHistogramModel() {
        return histogramModel;
    }

    /**
     * Swaps the model and restarts the grow animation, but unlike setModel it does not call
     * refreshMetrics, so the bands and legend width keep their previous sizes; postInvalidate
     * allows calls from outside the UI thread.
     */
    public void setmHistogramModel(HistogramModel mHistogramModel) {
        this.histogramModel = mHistogramModel;
        animationOffset = (int) (getHeight() * initHeightPercent);
        postInvalidate();
    }

    public int getmAnimationTimeMillis() {
        return animationTimeMillis;
    }

    /**
     * The value is a frame count, not a time: drawPillars divides the plot height by it for each
     * frame, and 0 or less draws bars at full height at once.
     */
    public void setmAnimationTimeMillis(int mAnimationTimeMillis) {
        this.animationTimeMillis = mAnimationTimeMillis;
    }

    public float getInitHeightPercent() {
        return initHeightPercent;
    }

    /**
     * Read by refreshMetrics, setmHistogramModel and onDraw's frame check, so a new value sets the
     * starting height only at the next model change.
     */
    public void setInitHeightPercent(float mInitHeightPercent) {
        this.initHeightPercent = mInitHeightPercent;
    }

    public boolean getPillarTouchable() {
        return pillarTouchable;
    }

    public int getmLabelMarginTop() {
        return labelMarginTop;
    }

    /**
     * Legend margins and font size reach labelHeight and labelsWidth only through refreshMetrics,
     * so changes made by these setters show after the next setModel call.
     */
    public void setmLabelMarginTop(int mLabelMarginTop) {
        this.labelMarginTop = mLabelMarginTop;
    }

    public int getmLabelMarginBottom() {
        return labelMarginBottom;
    }

    public void setmLabelMarginBottom(int mLabelMarginBottom) {
        this.labelMarginBottom = mLabelMarginBottom;
    }

    public int getmLabelMarginRight() {
        return labelMarginRight;
    }

    public void setmLabelMarginRight(int mLabelMarginRight) {
        this.labelMarginRight = mLabelMarginRight;
    }

    public int getmLabelColorHeight() {
        return labelColorHeight;
    }

    public void setmLabelColorHeight(int mLabelColorHeight) {
        this.labelColorHeight = mLabelColorHeight;
    }

    public int getmLabelSpace() {
        return labelSpace;
    }

    public void setmLabelSpace(int mLabelSpace) {
        this.labelSpace = mLabelSpace;
    }

    public int getmLabelMargin() {
        return labelMargin;
    }

    public void setmLabelMargin(int mLabelMargin) {
        this.labelMargin = mLabelMargin;
    }

    public int getmLabelFontSize() {
        return labelFontSize;
    }

    public void setmLabelFontSize(int mLabelFontSize) {
        this.labelFontSize = mLabelFontSize;
    }

    public int getmPopPadding() {
        return popPadding;
    }

    public void setmPopPadding(int mPopPadding) {
        this.popPadding = mPopPadding;
    }

    public int getmPopTitleFontSize() {
        return popTitleFontSize;
    }

    public void setmPopTitleFontSize(int mPopTitleFontSize) {
        this.popTitleFontSize = mPopTitleFontSize;
    }

    public int getmPopContentFontSize() {
        return popContentFontSize;
    }

    public void setmPopContentFontSize(int mPopContentFontSize) {
        this.popContentFontSize = mPopContentFontSize;
    }

    public int getmPopTextColor() {
        return popTextColor;
    }

    public void setmPopTextColor(int mPopTextColor) {
        this.popTextColor = mPopTextColor;
    }

    public int getmPopCircleRadius() {
        return popCircleRadius;
    }

    public void setmPopCircleRadius(int mPopCircleRadius) {
        this.popCircleRadius = mPopCircleRadius;
    }

    public int getmPopTextMargin() {
        return popTextMargin;
    }

    public void setmPopTextMargin(int mPopTextMargin) {
        this.popTextMargin = mPopTextMargin;
    }

    public int getmPopBackgroundColor() {
        return popBackgroundColor;
    }

    public void setmPopBackgroundColor(int mPopBackgroundColor) {
        this.popBackgroundColor = mPopBackgroundColor;
    }

    public int getmPopBackgroundCorner() {
        return popBackgroundCorner;
    }

    public void setmPopBackgroundCorner(int mPopBackgroundCorner) {
        this.popBackgroundCorner = mPopBackgroundCorner;
    }

    public int getmPopArrowHeight() {
        return popArrowHeight;
    }

    public void setmPopArrowHeight(int mPopArrowHeight) {
        this.popArrowHeight = mPopArrowHeight;
    }

    public int getmPopArrowWidth() {
        return popArrowWidth;
    }

    public void setmPopArrowWidth(int mPopArrowWidth) {
        this.popArrowWidth = mPopArrowWidth;
    }

    public float getmLabelHeight() {
        return labelHeight;
    }

    /**
     * Overwritten by refreshMetrics on the next setModel call.
     */
    public void setmLabelHeight(float mLabelHeight) {
        this.labelHeight = mLabelHeight;
    }
}
