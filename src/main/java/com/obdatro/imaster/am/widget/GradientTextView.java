/*
 * Text view whose glyphs are painted with a horizontal two-color gradient instead of a solid text
 * color.
 */
package com.obdatro.imaster.am.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //渐变色
    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient is rebuilt on every draw from x=0 to the current width, so it spans the
        // view after a resize; it is set on the paint before super.onDraw so the text is drawn
        // with it.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, getWidth(), 0,
                Color.parseColor("#FEF7EC"), Color.parseColor("#FDB274"), Shader.TileMode.CLAMP);
        getPaint().setShader(mLinearGradient);
        super.onDraw(canvas);
    }
}
