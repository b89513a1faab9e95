/*
 * Draws a horizontal bar split into green, grey and red segments whose widths follow each count's
 * share of the three values given to setData. The segments have slanted boundaries and a fixed gap
 * between them. While all counts are still -1, or when they sum to zero, it draws one grey pill
 * instead. onDraw stores the left and centre widths in fields that the three segment drawers then
 * read.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条
 */
public class SimpleLineView extends View {

    private Paint paint;

    /**
     * 斜率的X轴
     */
    private float slantWidth = 15;
    /**
     * Pixel gap between neighbouring segments; two of these are taken off the width before it is
     * shared out.
     */
    private float centerMargin = 20;

    private float centerWidth=20;
    private float leftWidth=20;
    private int left = -1;
    private int center = -1;
    private int right = -1;

    public SimpleLineView(Context context) {
        this(context,null);
    }

    public void setData(int left, int center, int right) {
        this.left = left;
        this.center = center;
        this.right = right;
        postInvalidate();
    }

    public SimpleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        if(paint==null){
            paint = new Paint();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // leftWidth starts at 20 and is changed only by onDraw, so this applies only after a draw
        // has set it to zero.
        if(leftWidth==0) leftWidth=w/2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(left<0&&this.right<0&&center<0){
            drawInitLine(canvas);
            return;
        }
        // Each boundary leans left by two thirds of the height between its top and its bottom.
        slantWidth = getHeight()*2/3.0f;
        int innerWidth = (int) (getWidth()- centerMargin*2);
        int total = left+this.right+center;
        if(total==0){
            drawInitLine(canvas);
            return;
        }
        // The right segment has no stored width and takes whatever remains up to the right edge.
        // For example, width 340 with counts 1, 1, 1 gives inner 300, so left and centre are 100
        // each, centre starts at 120, and right runs from 240 to 340.
        leftWidth =(int) (innerWidth*(left*1.0f/total));
        centerWidth =(int) (innerWidth*(center*1.0f/total));
        drawLeftLine(canvas);
        drawCenterLine(canvas);
        drawRightLine(canvas);
    }

    private void drawInitLine(Canvas canvas) {
        Path path = new Path();
        int h = getHeight();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF,new float[]{h,h,h,h,h,h,h,h}, Path.Direction.CCW);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawPath(path,paint);
    }

    private void drawLeftLine(Canvas canvas) {
        Path path = new Path();
        int h = getHeight();
        // The rounded part stops one slant short of leftWidth, and the triangle added next reaches
        // leftWidth at the top, giving a sloped right edge.
        float left = leftWidth-slantWidth;
        RectF rectF = new RectF(0, 0, left,getHeight() );
        path.addRoundRect(rectF,new float[]{h,h,0,0,0,0,h,h}, Path.Direction.CCW);
        path.moveTo(left, 0);
        path.lineTo(leftWidth, 0);
        path.lineTo(left, getHeight());
        path.close();
        paint.setColor(Color.parseColor("#12B370"));
        canvas.drawPath(path,paint);
    }

    private void drawCenterLine(Canvas canvas) {
        float centerLeft = leftWidth+ centerMargin;
        Path path = new Path();
        path.moveTo(centerLeft,0);
        path.lineTo(centerLeft+ centerWidth,0);
        // The bottom is shifted left by the same slant, so both sides run parallel to their
        // neighbours and the gap stays centerMargin wide.
        path.lineTo(centerLeft+ centerWidth-slantWidth,getHeight());
        path.lineTo(centerLeft-slantWidth,getHeight());
        path.close();
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawPath(path,paint);
    }

    private void drawRightLine(Canvas canvas) {
        float marginLeft = leftWidth+ centerMargin* 2+ centerWidth;
        int h = getHeight();
        Path path = new Path();
        RectF rectF = new RectF(marginLeft, 0, getWidth(),getHeight() );
        path.addRoundRect(rectF,new float[]{0,0,h,h,h,h,0,0}, Path.Direction.CCW);
        // This triangle extends the bottom-left corner by the slant to match the slope of the
        // centre segment's right edge.
        path.moveTo(marginLeft,0);
        path.lineTo(marginLeft-slantWidth,getHeight());
        path.lineTo(marginLeft,getHeight());
        path.close();
        paint.setColor(Color.parseColor("#EB4A38"));
        canvas.drawPath(path,paint);
    }
}
