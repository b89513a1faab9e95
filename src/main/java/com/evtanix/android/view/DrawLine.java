package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

/**
 * A short horizontal line sample in front of a moving-average parameter row; index is the
 * row's position in the indicator's parameter list.
 */
public class DrawLine extends View {

    public int index;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawLine(Context context) {
        super(context);
    }

    public DrawLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        paint.setStrokeWidth(2);
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
