/*
 * Draws a big-order share bar. The 大单占比(手): label comes first, then a bar across the remaining
 * width. The bar's filled part is bigCount out of total, and the bigCount number is drawn over it.
 * Buy or sell colours come from the isBuy XML attribute or isBuyView. setBigCount redraws but
 * setTotal does not, so total should be set before bigCount for the bar to update.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class Graduation extends View {

    /**
     * Extra pixels added to the text height for the bar height and measured height. onDraw
     * subtracts the same amount again to place the count's baseline.
     */
    public static final int TEXT_PADDING = 4;
    public int total = 0;
    public int bigCount = 0;
    public int bgColorRes;
    public int graColorRes;
    public int borderColorRes;

    public Paint textPaint;
    public Paint fillPaint = new Paint();
    public boolean buy;

    public Graduation(Context context) {
        this(context, null);
    }

    public Graduation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Graduation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint = new Paint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.hxui_dp_14));
        textPaint.setAntiAlias(true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AndroidGraduation);
        buy = array.getBoolean(R.styleable.AndroidGraduation_isBuy, false);
        array.recycle();
        // The border uses the same colour resource as the background, for both buy and sell.
        if (buy) {
            bgColorRes = R.color.mmdl_buy_bg_color;
            graColorRes = R.color.mmdl_buy_gra_color;
            borderColorRes = R.color.mmdl_buy_bg_color;
        } else {
            bgColorRes = R.color.mmdl_sell_bg_color;
            graColorRes = R.color.mmdl_sell_gra_color;
            borderColorRes = R.color.mmdl_sell_bg_color;
        }
    }

    /**
     * Changes only the colour resource ids and does not invalidate; the new colours show on the
     * next draw.
     */
    public void isBuyView(boolean isBuy) {
        this.buy = isBuy;
        if (isBuy) {
            bgColorRes = R.color.mmdl_buy_bg_color;
            graColorRes = R.color.mmdl_buy_gra_color;
            borderColorRes = R.color.mmdl_buy_bg_color;
        } else {
            bgColorRes = R.color.mmdl_sell_bg_color;
            graColorRes = R.color.mmdl_sell_gra_color;
            borderColorRes = R.color.mmdl_sell_bg_color;
        }
    }

    /**
     * Measured from the top of the font to its descent, rounded up. For example, top -15.2 and
     * descent 3.9 give 19.1, which becomes 20.
     */
    public final int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top);
    }

    public final int getThemeColor(int resId) {
        return ThemeManager.getColor(getContext(), resId);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int textHeight = getTextHeight(textPaint) + TEXT_PADDING;

        textPaint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        textPaint.setTextAlign(Paint.Align.LEFT);

        String content = "大单占比(手):";
        int tempWidth = (int) textPaint.measureText(content);

        // The label baseline sits 9.5 px above the bar's bottom edge.
        canvas.drawText(content, left, top + textHeight - 8 - 1.5f, textPaint);

        left = left + tempWidth;
        maxWidth = maxWidth - tempWidth;

        fillPaint.setColor(getThemeColor(bgColorRes));
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, left + maxWidth, top + textHeight, fillPaint);

        //画大单占比
        fillPaint.setColor(getThemeColor(graColorRes));
        // Multiplying before dividing keeps integer precision. For example, bigCount 30, total 120
        // and maxWidth 200 give 6000 / 120 = 50 px filled. The guard skips the fill when total is
        // zero, which avoids dividing by zero.
        if (total > 0 && bigCount > 0)
            canvas.drawRect(left, top, left + bigCount * maxWidth / total, top + textHeight, fillPaint);

        //画边框
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(getThemeColor(borderColorRes));
        // The stroke rectangle is inset by half a pixel so the border lines fall inside the bar.
        canvas.drawRect(left + 0.5f, top + 0.5f, left + maxWidth - 1, top + textHeight - 1, fillPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_new_black));
        // The count is centred at a quarter of the bar's width.
        canvas.drawText(bigCount + "", left + maxWidth / 4, top + textHeight - TEXT_PADDING, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getTextHeight(textPaint) + TEXT_PADDING + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    public void setBigCount(int bigCount) {
        this.bigCount = bigCount;
        postInvalidate();
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
