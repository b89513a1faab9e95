/*
 * Draws a horizontal bar for each price level beside a curve chart, then draws the chart's price
 * scale text along the right edge. Data arrives through updateJetonCurve, and each onDraw turns
 * the held result model into bars. getJetonLines reads the chart's paddings and its top and bottom
 * scale values through the attached CurveSurfaceView. buildLines then maps each entry's b value to
 * a y position and its c value to a bar length. Nothing is drawn until setCurveSurfaceView and
 * updateJetonCurve have both supplied non-null data, and curPos must be set so an empty result can
 * be fetched again for the right position.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.JetonObj;
import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.model.JetonLine;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.log.Logger;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class JetonCurve extends HXUIView {

    public static final String TAG = "JetonCurve";

    public static final int DEFAULT_FONT_SIZE = 18; //字体大小.


    /**
     * Source of the chart's unit, graph and scale; while it is null, neither the bars nor the
     * scale text are drawn.
     */
    public CurveSurfaceView surfaceView = null;

    //K线单元的绘制数据模型.
    public CurveDataScaleModel scaleModel;

    /**
     * Set together with jetonObj by updateJetonCurve, replaced by getJetonLines on retry, and
     * cleared by cleanData; drawLines does nothing while either is null.
     */
    public JetonObj.JetonResultModel resultModel = null;

    public JetonObj jetonObj = null;

    /**
     * Passed to jetonObj.removeResult and getResult when buildLines yields no bars.
     */
    public int curPos;     //当前位置，用于重新获取筹码结果

    public Paint paint;

    /**
     * Holds resultModel.t from the last drawLines call. buildLines reads it to keep the bar whose
     * b equals it, and drawLines reads it to colour that bar yellow, so drawLines must set it
     * before buildLines runs.
     */
    public double currentPrice = 0;

    public float density ;

    public int colorYellow;    //黄色
    public int colorBlue;      //蓝色
    public int colorRed;       //红色
    public int textSize;       //字体大小.


    public JetonCurve(Context context) {
        super(context);
        init();
    }

    public JetonCurve(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JetonCurve(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        density = getResources().getDisplayMetrics().density;
        // A stroke width of one density unit makes each bar 1dp thick; density also sets the 1.5dp
        // minimum bar spacing in buildLines.
        paint.setStrokeWidth(density);
        colorYellow = getResources().getColor(R.color.jetonline_yellow);
        colorBlue = getResources().getColor(R.color.jetonline_blue);
        colorRed = getResources().getColor(R.color.jetonline_red);
        textSize = getResources().getDimensionPixelSize(R.dimen.font_18);
    }

    public void setCurveSurfaceView(CurveSurfaceView curveSurfaceView) {
        this.surfaceView = curveSurfaceView;
    }

    public void setCurPos(int pos){
        this.curPos = pos;
    }
    @Override
    public void onDraw(Canvas canvas) {
        // Bars are drawn before the scale text so the text stays on top of them.
        super.onDraw(canvas);
        drawLines(canvas);//绘制筹码分布线

        drawScale2(canvas); //绘制文字
    }

    public void updateJetonCurve(JetonObj.JetonResultModel resultModel, JetonObj jetonObj) {
        // A null argument leaves the previous data in place; otherwise invalidate schedules a
        // redraw with the new pair.
        if(resultModel == null || jetonObj == null){
            return ;
        }
        this.resultModel = resultModel;
        this.jetonObj = jetonObj;
        invalidate();
    }

    //绘制筹码曲线.
    public final void drawLines(Canvas canvas) {
        if (jetonObj == null){
            return;
        }
        if(resultModel == null) {
            return ;
        }
        // Must be set before getJetonLines, because its buildLines compares entries against this
        // field.
        currentPrice = resultModel.t;

        List<JetonLine> lines = getJetonLines();//得到曲线

        if (lines == null) {
            return;
        }
        // This local hides the field: the red/blue split uses resultModel.j, while the yellow
        // match above uses the field set from resultModel.t.
        double currentPrice = resultModel.j;
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            JetonLine line = lines.get(i); //得到单个曲线
            float left = (float) line.getLength();
            float top = (float) line.getTop();
            if (line.b == this.currentPrice) { //当前价格的颜色
                paint.setColor(colorYellow);
            } else if (line.b < currentPrice) { //小于当前价格的颜色
                paint.setColor(colorRed);
            } else { //大于等于当前价格的颜色
                paint.setColor(colorBlue);
            }

            // Each bar runs from the left edge out to its length, at its computed y.
            canvas.drawLine(0, top, left, top, paint);
        }

    }

    public final List<JetonLine> getJetonLines() {

        if (resultModel == null) {
            return null;
        }

        CurveUnit kLineUnit;
        CurveGraph klineGraph;
        CurveScale kLineScale = null;
        int heightUp = 0;
        int heightDown = 0;

        boolean exec = false;

        // Every link of the chain must be present; heightUp takes the graph's bottom padding and
        // heightDown its top padding.
        if (surfaceView != null && (kLineUnit = surfaceView.getKlineUnit()) != null
                && (klineGraph = kLineUnit.getGraph()) != null
                && (kLineScale = klineGraph.getCurveScale()) != null) {
            heightUp = klineGraph.bottomPaddingValue;
            heightDown = klineGraph.topPadding;
            exec = true;
        }

        if (!exec) {
            return null;
        }

        // The drawing height excludes both paddings; heightDown is later used as the y offset of
        // the top value.
        int height = getHeight() - heightDown - heightUp;

        scaleModel = kLineScale.getScaleModel();

        double maxP = 0;//最大价格
        double minP = 0;//最小价格

        // Item 0 is read as the top (maximum) value and the last item as the bottom; a parse
        // failure leaves that value at 0.
        if (scaleModel != null && scaleModel.getItemCount() > 0) {
            //得到K线上方的最大值 和下方的最小值
            try {
                maxP = Double.parseDouble(scaleModel.getItem(0).getValue());
                minP = Double.parseDouble(scaleModel.getItem(scaleModel.getItemCount()-1).getValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Equal bounds, including both left at 0, would divide by zero in buildLines, so no bars
        // are built.
        if (maxP == minP) {//没有筹码曲线
            return null;
        }

        List<JetonLine> lineArrayList = buildLines(maxP, minP, height, heightDown);
        // An empty result drops the entry at curPos from jetonObj, takes a fresh one and builds
        // once more; a second empty list is returned as is.
        if(lineArrayList == null || lineArrayList.size() == 0){
            jetonObj.removeResult(curPos);
            resultModel = jetonObj.getResult(curPos);
            lineArrayList = buildLines(maxP, minP, height, heightDown);
        }
        return lineArrayList;

    }

    /**
     * Turns entries into drawable bars, walking g from its last index to its first and looking
     * each entry up in f by g[i]. An entry's y is (maxPrice - b) / (maxPrice - minPrice) * height
     * + paddingTop: with maxPrice 12, minPrice 10, height 200 and paddingTop 20, b = 11 lands at y
     * 120. Requires a non-null resultModel.
     */
    public final ArrayList<JetonLine> buildLines(double maxPrice, double minPrice, int height, int paddingTop) {
        //生成筹码线
        ArrayList<JetonLine> lines = new ArrayList<JetonLine>();
        // The y of the last kept bar, compared with each new y to thin out crowded bars.
        double oldP = 0;
        JetonLine tempLine = null;
        double currentPrice;
        int size = resultModel.g.length;
        for (int i=size-1;i>=0;i--) {
            tempLine = resultModel.f.get(resultModel.g[i]);

            // 太高或太低的价格筹码不显示
            if (tempLine.b > maxPrice || tempLine.b < minPrice) {
                continue;
            }
            currentPrice = (maxPrice - tempLine.b) / (maxPrice - minPrice) * height + paddingTop;// 算出位置

            // 将间距太小的线去除，为了提高绘制效率
            if (Math.abs(currentPrice - oldP) < density * 1.5
                    && tempLine.b != this.currentPrice
                    // 现价是黄线，不能轻易换掉
                    && tempLine.a != resultModel.e) {
                // With density 2 the threshold is 3px, so a bar 2px from the previous kept one is
                // dropped unless its b equals the field currentPrice or its a equals
                // resultModel.e.
                continue; // 最大成交量的那根不能轻易丢弃
            }
            oldP = currentPrice;
            // Length scales c against resultModel.d across the full view width: c 50, d 200 and
            // width 400 give 100px.
            double length = (float) (tempLine.c / resultModel.d * getWidth()); // 根据最大成交量比例酸画出长度
            // A new JetonLine carries the copied a to d fields, so top and length are set on it
            // rather than on the entry held in f.
            JetonLine line = new JetonLine();
            line.c = tempLine.c;
            line.d = tempLine.d;
            line.b = tempLine.b;
            line.a = tempLine.a;
            line.setTop(currentPrice);
            line.setLength(length);
            lines.add(line);
        }
        return lines;
    }


    //绘制刻度文字
    private void drawScale2(Canvas canvas) {

        Logger.tag("AM_CURVE").log("JetonCurve drawScale() called with: " + "canvas = [" + canvas + "], "
                        + "canvas width = [ " + canvas.getWidth() + " ],  canvas height = [ " + canvas.getHeight() + " ]"
                , new Object[0]);


        // Each link from the surface view down to a scale model with at least one item is checked;
        // if any is missing, the scale is not drawn.
        if (surfaceView == null || surfaceView.getKlineUnit() == null) {
            return;
        }
        CurveUnit mKlineUnit = surfaceView.getKlineUnit();
        if (mKlineUnit == null || mKlineUnit.getGraph() == null) {
            return;
        }
        CurveGraph mKlineGraph = mKlineUnit.getGraph();
        if (mKlineGraph == null || mKlineGraph.getCurveScale() == null) {
            return ;
        }
        CurveScale mKlineScale = mKlineGraph.getCurveScale();
        if (mKlineScale == null || mKlineScale.getScaleModel() == null) {
            return;
        }

        scaleModel = mKlineScale.getScaleModel();

        if (scaleModel == null) {
            return;
        }
        if(!(scaleModel.getItemCount() > 0)){
            return;
        }

        Paint.Align paintAlign = Paint.Align.RIGHT;
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setAlpha(159);
        textPaint.setTextAlign(paintAlign);

        float textH = textPaint.descent() - textPaint.ascent();
        int itemCount = scaleModel.getItemCount();
        // Integer spacing over the height less 10px: a height of 410 with 5 items gives 400 / 4 =
        // 100px; with one item the spacing is 0.
        int y1 = itemCount > 1 ? (getHeight()-10) / (itemCount - 1) : 0; //刻度之间的y距离

        // Called with the top and bottom values before any item below is formatted.
        CurveObj.prepareFormat(parsePrice(scaleModel.getItemText(0)),
                parsePrice(scaleModel.getItemText(itemCount - 1)));

        for (int i = 0; i < itemCount; i++) {
            textPaint.setColor(scaleModel.getItemColor(i));
            String text = scaleModel.getItemText(i);    //价格

            // The baseline puts the text top 5px below each tick. Middle items move up half a text
            // height to centre on their tick, and the last item moves up a full height, so with
            // the figures above its text bottom sits at 405, 5px above the view's bottom.
            float y = y1 * i + 5 - (int)textPaint.ascent();
            if (i != 0) {
                if (i == itemCount - 1) {
                    y -= textH;
                } else {
                    y -= textH / 2.0F;
                }
            }
            // Right-aligned, 4px in from the right edge.
            canvas.drawText(formatNumber(text), getWidth()-4, y, textPaint);
        }
    }

    /**
     * Non-numeric text is logged and returned unchanged; otherwise CurveObj.formatPrice writes the
     * formatted value into a new buffer.
     */
    public final String formatNumber(String num){
        double value = 0;
        try{
            value = Double.parseDouble(num);
        }catch (Exception e){
            Logger.e(e);
            return num;
        }
        StringBuffer buffer = new StringBuffer();
        CurveObj.formatPrice(value,buffer);
        return buffer.toString();
    }

    /**
     * Returns 0 when the text cannot be parsed.
     */
    public final double parsePrice(String priceStr){
        double result = 0;
        try {
            result= Double.parseDouble(priceStr);
        } catch (Exception e) {
            Logger.e(e);
        }
        return result;
    }

    /**
     * drawLines skips from the next draw on; no redraw is requested here.
     */
    public void cleanData(){
        this.jetonObj = null;
        resultModel = null;
    }


}
