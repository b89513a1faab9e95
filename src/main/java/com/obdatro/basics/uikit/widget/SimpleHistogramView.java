/*
 * Draws a fixed eleven-bucket bar chart, where each bucket has a label along the bottom, a bar
 * scaled by its count against max, and the count printed above the bar. setData stores the counts
 * and requests a redraw. onDraw derives the bar width from the view width, measures the text bands
 * reserved above and below the bars, then draws each bucket in turn. Bars left of the middle are
 * green, bars right of it red, and the middle bar grey.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obdatro.imaster.utils.DisplayUtils;

/**
 * 功能描述：每个柱状图间距相等
 * 每个控件上的宽度相等，最左端无间隔
 */
public class SimpleHistogramView extends View {

    /**
     * 矩形的圆角X,Y
     */
    private float roundXY = 3;
    /**
     * 矩形的左右间距
     */
    private float leftMargin = 24.0f;
    /**
     * 文本与矩形的上下间距
     */
    private float titleMarginTop = 15.0f;
    /**
     * 文本与矩形的上下间距
     */
    private float titleMarginBottom = 5.0f;
    /**
     * 数据与矩形的上下间距
     */
    private float dataMarginBottom = 10.0f;
    /**
     * 数据与矩形的上下间距
     */
    private float dataMarginTop = 5.0f;
    /**
     * 柱状图宽度
     */
    private int rectangleWidth;

    /**
     * 矩形画笔
     */
    private Paint paint;

    /**
     * Shared by all text drawing; every user sets its size first, so any measurement must follow
     * the matching setter.
     */
    private TextPaint textPaint;
    /**
     * 底部文字高度
     */
    private int titleHeight;
    /**
     * 数据高度
     */
    private int dataHeight;
    /**
     * 底部显示文字
     */
    private final String[] titles = new String[]{"跌停","≤7%","7~5%","5~2%","2~0%","平","0~2%","2~5%","5~7%","≥7%","涨停"};
    /**
     * 绘制数据
     */
    private int[] data = new int[]{0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Count that maps to a bar filling the whole space between the two text bands.
     */
    private int max = 1;

    public SimpleHistogramView(Context context) {
        this(context,null);
    }

    /**
     * The array is kept as given and indexed once per title, so it needs at least eleven entries.
     */
    public void setData(int[] data, int max) {
        this.data = data;
        this.max = max;
        postInvalidate();
    }



    public SimpleHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initPaint() {
        if(paint==null){
            paint = new Paint();
        }
        if(textPaint==null){
            textPaint = new TextPaint();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#12B370"));
        paint.setAntiAlias(true);
        paint.setDither(true);

        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        dataMarginBottom = DisplayUtils.dip2px(getContext(),3);
        titleMarginTop = DisplayUtils.dip2px(getContext(),7);
    }

    private void setDataTypeface() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Eleven bars share the width with ten gaps of leftMargin and no outer padding, e.g. width
        // 1080 gives (1080 - 240) / 11 = 76 px. This must come before setDataHeight, which sizes
        // its text from the bar width.
        rectangleWidth = (int) ((getWidth()-leftMargin*10)/11.0f);
        Rect rect = new Rect();
        setDataHeight(rect);
        setTitleHeight(rect);
        Path path = new Path();
        RectF rectF = new RectF();
        for (int i = 0; i < titles.length; i++) {
            drawRectangle(canvas,path,rectF,rect,i);
        }
    }

    private void setTitleHeight(Rect rect) {
        textPaint.setTextSize(DisplayUtils.sp2px(getContext(),9));
        // The height of one glyph at label size, plus the two margins, is the band cut from the
        // bottom of the bars.
        textPaint.getTextBounds("$",0,1,rect);
        titleHeight = (int) (rect.height()+titleMarginBottom+titleMarginTop);
    }

    private void setDataHeight(Rect rect) {
        // The space above the tallest bar is measured at half the bar width, not at the 10sp size
        // later used to draw the counts.
        textPaint.setTextSize(rectangleWidth/2.0f);
        textPaint.getTextBounds("$",0,1,rect);
        dataHeight = (int) (rect.height()+dataMarginBottom+dataMarginTop);
    }

    private void drawRectangle(Canvas canvas, Path path, RectF rectF, Rect rect, int i) {
        int left = (int) (i*rectangleWidth+leftMargin*i);
        int right = left+rectangleWidth;
        int bottom = getHeight()-titleHeight;
        int baseHeight = dataHeight;

        int t = data[i];
        // The span between dataHeight and bottom is scaled by count/max. For bottom 200,
        // dataHeight 40, count 5 and max 10, 160 * 0.5 = 80, plus 40 gives top 120. A zero count
        // lands on bottom and is raised 4 px so a thin stub still shows.
        float top = (int) ((bottom-baseHeight)*(1-t*1.0f/ max))+baseHeight-(t>0?0:4);
        rectF.set(left,top,right,bottom);
        setPaintColor(i);
        path.reset();
        // Radii come in top-left, top-right, bottom-right, bottom-left pairs, so only the top
        // corners are rounded.
        path.addRoundRect(rectF,new float[]{roundXY,roundXY,roundXY,roundXY,0,0,0,0}, Path.Direction.CW);
        canvas.drawPath(path,paint);

        setTitleTextPaintColor(i);
        String text = titles[i];
        textPaint.getTextBounds(text,0,text.length(),rect);
        canvas.drawText(text,(rectangleWidth-rect.width())/2+left,getHeight()-titleMarginBottom,textPaint);

        setDataTextPaintColor(i);
        String data = String.valueOf(t);
        textPaint.getTextBounds(data,0,data.length(),rect);
        // The count is centred over the bar with its baseline dataMarginBottom above the bar top.
        canvas.drawText(data,left+(rectangleWidth-rect.width())/2,top-dataMarginBottom,textPaint);
    }

    private void setTitleTextPaintColor(int i) {
        if(i==titles.length-1){
            textPaint.setColor(Color.parseColor("#EB4A38"));
        }else if(i==0){
            textPaint.setColor(Color.parseColor("#12B370"));
        }else{
            textPaint.setColor(Color.parseColor("#999999"));
        }
        textPaint.setTextSize(DisplayUtils.sp2px(getContext(),9));
        textPaint.setFakeBoldText(false);
    }

    private void setDataTextPaintColor(int i) {
        // With eleven titles mid is 5, so indices 0-4 are green, 5 is grey and 6-10 are red,
        // matching the bar colours from setPaintColor.
        int mid = this.titles.length/2;
        if(i>mid){
            textPaint.setColor(Color.parseColor("#EB4A38"));
        }else if(i<mid){
            textPaint.setColor(Color.parseColor("#12B370"));
        }else{
            textPaint.setColor(Color.parseColor("#999999"));
        }
        textPaint.setTextSize(DisplayUtils.sp2px(getContext(),10));
        textPaint.setFakeBoldText(true);
    }

    private void setPaintColor(int i) {
        if(i>titles.length/2){
            paint.setColor(Color.parseColor("#EB4A38"));
        }else if(i<titles.length/2){
            paint.setColor(Color.parseColor("#12B370"));
        }else{
            paint.setColor(Color.parseColor("#cccccc"));
        }
    }
}
