/*
 * Draws a filled circle of the chosen colour and sizes the view to exactly its diameter, starting
 * with a red circle of 3 dp radius.
 */
package com.zenvivo.android.b2c.libandroid.TipGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvivo.android.b2c.libandroid.Other.Utils.SystemUtils;

public class DefaultTipView extends View{
    public int radius ;
    public int color ;
    public Paint paint ;

    public DefaultTipView(Context context) {
        this(context, null);
    }

    public DefaultTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = SystemUtils.dp2px(context, 3);
        color = Color.RED;

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The centre is placed at (radius, radius), so the circle touches the top-left of the
        // view's bounds.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever size the parent offered with the circle's diameter.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRadius(int radius) {
        // Non-positive values are ignored, so the 3 dp default remains.
        if(radius > 0){
            this.radius = radius;
        }
    }
}
