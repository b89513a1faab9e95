/*
 * A text view that draws its text itself with a left-to-right, two-colour linear gradient spanning
 * the measured width, centred in the view. onDraw skips super, so only this gradient text is
 * painted, and the shader stays set on the view's own Paint.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {
    private Paint mPaint;

    private LinearGradient mLinearGradient;

    private int mViewWidth = 0;

    private Rect mTextBound = new Rect();

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = this.getMeasuredWidth();
        mPaint = this.getPaint();
        String mTipText = this.getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]{Color.parseColor("#FFE8D5"), Color.parseColor("#F6D3B7")}, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Centring uses integer maths: a width of 200 and a text width of 80 give x = 60. The
        // baseline sits half the text-bound height below the vertical middle.
        canvas.drawText(mTipText, this.getMeasuredWidth() / 2 - mTextBound.width() / 2, this.getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }
}
