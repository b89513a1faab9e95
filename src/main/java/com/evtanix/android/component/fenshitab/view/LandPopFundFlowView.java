/*
 * Draws a landscape pop-up fund-flow panel on a Canvas from a FundFlowData. The top row shows main
 * inflow, outflow and net inflow labels with their values. Below it, four bars for super, big,
 * middle and small orders sit on a shared zero line inside a framed box, with a unit caption at
 * the bottom right. init, called from onFinishInflate, loads sizes and builds the single shared
 * Paint and an empty data object; onDraw draws nothing without both. setFlowData swaps in new
 * data, picks the unit caption and requests a redraw, and each draw rebuilds the content
 * description from what it drew.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.fenshitab.data.FundFlowData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class LandPopFundFlowView extends View{
    public static final String UNIT_WAN = "单位：万元";
    public static final String UNIT_YI = "单位：亿元";

    //主力资金距离label距离
    public static final float LABEL_OFFSET = 10F;
    //标签文字
    public static final String LABEL_MAIN_IN = "主力流入";
    public static final String LABEL_MAIN_OUT = "主力流出";
    public static final String LABEL_MAIN_NET_IN = "主力净流入";
    public static final String LABEL_SUPER = "超大单";
    public static final String LABEL_BIG = "大单";
    public static final String LABEL_MIDDLE = "中单";
    public static final String LABEL_SMALL = "小单";

    public static final float VALUE_HEIGHT_RATIO = 1.22f;
    //可用宽度与单列宽度之比
    public static final float COLUMN_DIVISOR = 9.66f;

    /**
     * Read from the theme again at the start of every onDraw, so a theme change shows on the next
     * redraw; labels and bar values use it.
     */
    public int mainFlowColor;
    /**
     * Collects text during one draw; onDraw publishes it and then empties it, so no text carries
     * over from an earlier frame.
     */
    public String pendingDescription ="";
    public FundFlowData flowData;
    public Typeface typeface;
    public float textSize;
    /**
     * One Paint serves all drawing, so each step sets its own size, alignment, color and style
     * first, because earlier steps leave theirs behind.
     */
    public Paint paint;
    public String unitLabel = UNIT_WAN;
    public float labelTextSize;
    public float orderTextSize;

    public LandPopFundFlowView(Context context) {
        this(context, null);
    }

    public LandPopFundFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Line height at the paint's current text size, so the result depends on which size the last
     * drawing step set.
     */
    private float getFontHeight() {
        return paint.descent() - paint.ascent();
    }

    /**
     * Must run after textSize is loaded, because it copies that size into the new paint;
     * getTextWidth and onDraw both need this paint to exist.
     */
    public final void initPaint(){
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    /**
     * Empties the current data in place instead of replacing it, and requests no redraw.
     */
    public void clearData(){
        if (flowData != null) {
            flowData.reset();
        }
    }

    /**
     * -1代表流出，1代表流入
     */
    public final int getFlowColor(double value){
        if(value>0){
            return ThemeManager.getColor(getContext(),R.color.fundflow_red_color);
        }else {
            return ThemeManager.getColor(getContext(),R.color.fundflow_green_color);
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // The order matters: textSize is read before initPaint so the paint starts at that size,
        // and flowData is created so onDraw has data even before setFlowData is called.
        typeface = HQTypeFace.getTypeface();
        textSize = getResources().getDimensionPixelSize(R.dimen
                .pankou_hangqing_content_fontsize);
        orderTextSize = getResources().getDimensionPixelSize(R
                .dimen.pankou_hangqing_content_order_fontsize);
        initPaint();
        labelTextSize = getResources().getDimensionPixelSize(
                R.dimen.fenshi_pop_land_window_zijin_text_size);
        flowData = new FundFlowData();
        setFocusable(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Within this class, init runs only from here, so a view built in code must call init
        // itself before it can draw.
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both are created only by init, so a view that was never initialised skips drawing.
        if (flowData == null || paint == null) {
            return;
        }
        int viewWidthPx = getWidth();
        int viewHeightPx = getHeight();
        // drawOrderBars leaves the paint at smaller sizes, so the content size is restored before
        // measuring the font height passed to drawMainFlow.
        paint.setTextSize(textSize);
        float fontHeight = getFontHeight();
        mainFlowColor = ThemeManager.getColor(getContext(), R.color.fenshi_pop_zijin_flow_color);
        drawMainFlow(viewWidthPx,fontHeight,canvas);
        drawOrderBars(viewWidthPx,viewHeightPx,canvas);
        // Publishes the description that both draw calls built, then clears it so the next frame
        // starts from empty text.
        setContentDescription(pendingDescription);
        pendingDescription = "";
    }

    /**
     * 绘制主力资金信息
     */
    public final void drawMainFlow(int viewWidthPx, float fontHeight, Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(mainFlowColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        //剩余空间绘制间隔
        float spaceWidth = (viewWidthPx - getPaddingLeft() - getPaddingRight() -
                getTextWidth(LABEL_MAIN_NET_IN) - getTextWidth(LABEL_MAIN_OUT) - getTextWidth(LABEL_MAIN_IN)) / 2f;
        //顶部距离
        float topMarginPx = getPaddingTop() + fontHeight + LABEL_OFFSET;

        //文字区域开始X坐标
        float startXPx = getPaddingLeft();
        //主力流入绘制点
        float xMainInPx = startXPx + spaceWidth
                + getTextWidth(LABEL_MAIN_NET_IN)*3f / 2f - LABEL_OFFSET * 2;
        //主力流出绘制点
        float xMainOutPx = viewWidthPx - getPaddingRight() - getTextWidth(LABEL_MAIN_OUT) / 2f - LABEL_OFFSET * 2;
        //主力净流入绘制点
        float xMainNetInPx = getTextWidth(LABEL_MAIN_NET_IN) / 2f + LABEL_OFFSET;

        //资金值文字与标签距离
        float valueLabelHeightMargin = getResources().getDimensionPixelOffset(
                R.dimen.fenshi_pop_land_window_zijin_flow_mar);

        // spaceWidth is the content width left after the three label widths, split into two gaps.
        // The inflow and outflow labels are placed within the padded area, while the net-inflow
        // label is placed from x = 0 plus its half-width and LABEL_OFFSET.
        canvas.drawText(LABEL_MAIN_IN, xMainInPx, topMarginPx, paint);
        canvas.drawText(LABEL_MAIN_OUT, xMainOutPx, topMarginPx, paint);
        canvas.drawText(LABEL_MAIN_NET_IN, xMainNetInPx, topMarginPx, paint);


        // The typeface is set here and never reset, so it stays on the shared paint for the order
        // bars and for the labels of every later frame.
        paint.setTypeface(typeface);
        // Inflow is always colored as positive and outflow always as negative, whatever their
        // stored sign; only the net value takes its color from its own sign. Each value is drawn
        // one font height plus the margin dimension below its label's baseline.
        paint.setColor(getFlowColor(1d));
        canvas.drawText(flowData.getMainInFlow() + "", xMainInPx,
                topMarginPx + getFontHeight() + valueLabelHeightMargin, paint);
        paint.setColor(getFlowColor(-1d));
        canvas.drawText(flowData.getMainOutFlow() + "", xMainOutPx,
                topMarginPx + getFontHeight() + valueLabelHeightMargin, paint);
        paint.setColor(getFlowColor(flowData.getMainNetInFlow()));
        canvas.drawText(flowData.getMainNetInFlow() + "", xMainNetInPx,
                topMarginPx + getFontHeight() + valueLabelHeightMargin,paint);

        // Appends labels and values in drawing order; drawOrderBars appends after this, so
        // onDraw's call order fixes the order of the description.
        pendingDescription = pendingDescription + LABEL_MAIN_IN + flowData.getMainInFlow()
                + LABEL_MAIN_OUT + flowData.getMainOutFlow() +
                LABEL_MAIN_NET_IN + flowData.getMainNetInFlow();
    }

    /**
     * 绘制各类单资金柱状图
     */
    public final void drawOrderBars(int viewWidthPx, int viewHeightPx, Canvas canvas) {
        //获取每一个Bar占用宽度
        int siginColumnWidth = (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMN_DIVISOR);
        // The column width above is the padded width divided by COLUMN_DIVISOR and truncated to
        // int. With 966 px of content that gives 100: the super-order column centres at left
        // padding + 150, and each later column sits 222 px further right (100 × 2.22, truncated).
        // The small-order centre therefore lands at +816 and its bar ends at +866, inside 966.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fenshi_pop_land_window_zijin_wanyuan_text));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_zijin_wanyuan_text));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The caption is right-aligned to the padded right edge, and its baseline is lifted by the
        // descent so descenders stay above the bottom padding.
        canvas.drawText(unitLabel, viewWidthPx
                - getPaddingRight(), viewHeightPx - getPaddingBottom() - paint.descent(), paint);
        // Measured at the caption size, since that is still the paint's size here.
        float fontHeight = getFontHeight();
        //获取间距
        float fundflowUnitMarginTop = getResources().getDimensionPixelSize(R.dimen.fenshi_pop_fundflow_unit_margintop);
        //最大指示rect的高度
        float maxHeight = (viewHeightPx - getPaddingBottom() - getPaddingTop()
                - getTextHeight(textSize) * 2 - getResources().getDimensionPixelOffset(R.dimen
                .fenshi_pop_land_window_zijin_flow_mar) - LABEL_OFFSET - fontHeight - fundflowUnitMarginTop);
        //基准横线
        final float baseline = viewHeightPx - getPaddingBottom() - fontHeight - fundflowUnitMarginTop;
        //基准横线位置
        final float baseYPx = baseline - maxHeight / 2;
        //超大单文本起点坐标
        float xSuperOrderPx = getPaddingLeft() + (int) (siginColumnWidth * 1.5);

        // The frame height is the padded height minus two content-size text lines, the value
        // margin, LABEL_OFFSET, one caption line and the unit margin. baseYPx is the middle of a
        // frame of that height whose bottom edge is baseline. The label row's baseline sits one
        // caption line plus two unit margins above the bottom padding.
        float ySuperOrderPx = getHeight() - getFontHeight() - getPaddingBottom() - fundflowUnitMarginTop * 2;
        paint.setColor(mainFlowColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(labelTextSize);
        canvas.drawText(LABEL_SUPER, xSuperOrderPx, ySuperOrderPx, paint);
        //超大单值
        double superValue = flowData.getSuperOrder();
        //计算超大单矩形以及文字坐标
        float[] rectAndValue = getBarCoordinates(superValue,baseYPx);
        // The coordinates were measured while the paint held labelTextSize, so the gap between bar
        // and value follows the label size even though the value is drawn at orderTextSize. Index
        // 0 and 1 are the bar's top and bottom, and index 2 is the value baseline.
        paint.setColor(getFlowColor(superValue));
        canvas.drawRect(xSuperOrderPx - siginColumnWidth / 2f, rectAndValue[0],
                xSuperOrderPx + siginColumnWidth / 2f, rectAndValue[1], paint);
        String sSuperOrder = formatValue(superValue);
        paint.setColor(mainFlowColor);
        paint.setTextSize(orderTextSize);
        canvas.drawText(sSuperOrder, xSuperOrderPx, rectAndValue[2], paint);

        // The big, middle and small columns repeat the super-order steps: a label, a
        // one-column-wide bar colored by sign, and value text on the other side of the zero line.
        paint.setColor(mainFlowColor);
        paint.setTextSize(labelTextSize);
        //大单文本起点坐标
        float xBigOrderPx = (int) (siginColumnWidth * (double) 2.22f) + xSuperOrderPx;
        canvas.drawText(LABEL_BIG, xBigOrderPx,
                ySuperOrderPx, paint);
        //大单值
        double bigValue = flowData.getBigOrder();
        float[] rectAndValue1 = getBarCoordinates(bigValue,baseYPx);
        paint.setColor(getFlowColor(bigValue));
        canvas.drawRect(xBigOrderPx - siginColumnWidth / 2f, rectAndValue1[0],
                xBigOrderPx + siginColumnWidth / 2f, rectAndValue1[1], paint);
        String sBigOrder = formatValue(bigValue);
        paint.setColor(mainFlowColor);
        paint.setTextSize(orderTextSize);
        canvas.drawText(sBigOrder, xBigOrderPx, rectAndValue1[2], paint);

        paint.setColor(mainFlowColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        //中单文本起点坐标
        float xMiddOrderPx = (int) (siginColumnWidth * (double) 2.22f) + xBigOrderPx;
        canvas.drawText(LABEL_MIDDLE, xMiddOrderPx,
                ySuperOrderPx, paint);
        //中单值
        double middValue = flowData.getMiddOrder();
        float[] rectAndValue2 = getBarCoordinates(middValue,baseYPx);
        paint.setColor(getFlowColor(middValue));
        canvas.drawRect(xMiddOrderPx - siginColumnWidth / 2f, rectAndValue2[0],
                xMiddOrderPx + siginColumnWidth / 2f, rectAndValue2[1], paint);
        String sMiddOrder = formatValue(middValue);
        paint.setColor(mainFlowColor);
        paint.setTextSize(orderTextSize);
        canvas.drawText(sMiddOrder, xMiddOrderPx, rectAndValue2[2], paint);

        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(mainFlowColor);
        //小单文本起点坐标
        float xSmallOrderPx = (int) (siginColumnWidth * (double) 2.22f) + xMiddOrderPx;
        canvas.drawText(LABEL_SMALL, xSmallOrderPx,
                ySuperOrderPx, paint);
        double smallValue = flowData.getSmallOrder();
        //小单值
        float[] rectAndValue3 = getBarCoordinates(smallValue,baseYPx);
        paint.setColor(getFlowColor(smallValue));
        canvas.drawRect(xSmallOrderPx - siginColumnWidth / 2f, rectAndValue3[0],
                xSmallOrderPx + siginColumnWidth / 2f, rectAndValue3[1], paint);
        String sSmallOrder = formatValue(smallValue);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(mainFlowColor);
        paint.setTextSize(orderTextSize);
        canvas.drawText(sSmallOrder, xSmallOrderPx, rectAndValue3[2],paint);

        // Bar values enter the description in formatValue form, so whole numbers appear without
        // ".0".
        pendingDescription = pendingDescription + LABEL_SUPER
                + sSuperOrder + LABEL_BIG + sBigOrder + LABEL_MIDDLE + sMiddOrder
                + LABEL_SMALL + formatValue(smallValue);


        // A stroke width of 0 draws a hairline, and STROKE makes the path below an outline instead
        // of a filled box.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_top_line));
        paint.setAntiAlias(true);
        canvas.drawLine(getPaddingLeft(), baseYPx, viewWidthPx - getPaddingRight(), baseYPx, paint);//绘制数据区边框
        // The frame is centred on the zero line with height maxHeight, so its bottom edge is the
        // baseline computed above.
        Path temp_path = new Path();
        temp_path.moveTo(getPaddingLeft(), baseYPx - maxHeight / 2);
        temp_path.lineTo(getPaddingLeft(), baseYPx + maxHeight / 2);
        temp_path.lineTo(viewWidthPx - getPaddingRight(), baseYPx + maxHeight / 2);
        temp_path.lineTo(viewWidthPx - getPaddingRight(), baseYPx - maxHeight / 2);
        temp_path.lineTo(getPaddingLeft(), baseYPx - maxHeight / 2);
        temp_path.close();
        canvas.drawPath(temp_path, paint);
    }

    /**
     * String.valueOf gives Java's double text, so 12.0 becomes "12" and -3.0 becomes "-3". Values
     * such as 12.5 or "1.0E10" keep their text because they do not end in ".0".
     */
    public final String formatValue(double item){
        String value = String.valueOf(item).trim();
        if(null !=value && value.endsWith(".0")){
            value = value.substring(0,value.length()-2);
        }
        return value;
    }

    /**
     * A positive value gets a bar ending 1 px above the zero line, with its text one font height
     * below the line. A negative value gets a bar starting 1 px below the line, with its text 10
     * px above it, so text sits opposite the bar. Zero gets a bar of height 0, with text one font
     * height plus 10 px below the line.
     */
    public final float[] getBarCoordinates(double value ,float baseYPx){
        float percentHeight = getBarHeight(value);
        float[] returnValue = new float[3];
        if(value>0.0d) {
            returnValue[0] = baseYPx - percentHeight-1;
            returnValue[1] = baseYPx-1;
            returnValue[2] = baseYPx+getFontHeight();
        }else if(value<0.0d) {
            returnValue[0] = baseYPx+1;
            returnValue[1] = baseYPx + percentHeight+1;
            returnValue[2] = baseYPx-10;
        }else {
            returnValue[0] = baseYPx+1;
            returnValue[1] = baseYPx+percentHeight+1;
            returnValue[2] = baseYPx + getFontHeight()+10;
        }
        return returnValue;
    }

    /**
     * Scales the absolute value so that a value equal to getMaxOrder fills half the rec_height
     * dimension. For example, a maximum of 200, a value of -50 and a 100 px dimension give 50 /
     * 200 × 50 = 12.5 px. A maximum of 0 returns 0 and avoids the division, so every bar is flat.
     */
    public final float getBarHeight(double orderValue) {
        if (flowData == null){return  0F;}
        double maxValue = flowData.getMaxOrder();
        if (maxValue == 0)
            return 0F;
        float maxSiginHeight = getResources().getDimensionPixelOffset(R.dimen.fenshi_pop_land_window_zijin_rec_height) / 2f;//单侧柱形最大高度

        return (float) (Math.abs(orderValue) / maxValue * maxSiginHeight);
    }

    /**
     * Null is ignored and the previous data stays; otherwise the caption is chosen from the new
     * data's unit and a redraw is requested.
     */
    public void setFlowData(FundFlowData flo) {
        if (flo == null) {
            return;
        }
        flowData = flo;
        updateUnitLabel(flowData.getCurrentUnit());
        invalidate();
    }

    /**
     * Uses a fresh Paint, so the result depends only on the given size and not on the shared
     * paint's current size or typeface.
     */
    public final float getTextHeight(float textSize){
        Paint paint =new Paint();
        paint.setTextSize(textSize);
        float height = paint.descent()-paint.ascent();
        return  height;
    }

    /**
     * Measures with the shared paint at whatever size it holds, which is why drawMainFlow sets
     * textSize first; null gives 0.
     */
    public final float getTextWidth(String item){
        if(null !=item){
            return paint.measureText(item);
        }
        return 0;
    }

    /**
     * Only a unit of exactly 100000000 selects the 亿 caption; every other value, including 0,
     * falls back to 万.
     */
    public final void updateUnitLabel(int unit){
        if(unit == 100000000){
            unitLabel = UNIT_YI;
        }else {
            unitLabel = UNIT_WAN;
        }
    }

    public FundFlowData getFlowData() {
        return flowData;
    }
}
