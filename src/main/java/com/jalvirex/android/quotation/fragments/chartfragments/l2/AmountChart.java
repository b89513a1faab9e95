/*
 * Draws one horizontal stacked bar for a price level's traded amount. The bar's width is the row's
 * totalAmount divided by maxAmount, times the view width, and the bar is clipped to a rounded
 * rectangle. It is filled green, then grey over the share of inner plus unknown amount, then red
 * over the inner share, all measured from the left edge. setMaxAmount does not trigger a redraw,
 * so set the scale before calling setMorePriceItem, which does.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvirex.android.quotation.R;

public class AmountChart extends View {

    /**
     * Default corner radius; when XML attributes are present it is replaced by the styled
     * attribute, which falls back to 4 px.
     */
    private float radius = 20f;
    /**
     * Eight values: an x and a y radius for each of the four corners, in the layout
     * Path.addRoundRect expects.
     */
    private float[] radiusArray = new float[8];
    private Path path;
    private Paint paint;
    private double maxAmount;

    private MorePriceItem morePriceItem;

    int colorRed, colorGreen, colorGrey;

    public AmountChart(Context context) {
        super(context);
        init(null);
    }

    public AmountChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AmountChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountChart);
            // The cast to int drops any fraction of the dimension, so the radius is always a whole
            // number of pixels.
            radius = (int) typedArray.getDimension(R.styleable.AmountChart_radius, 4);
            typedArray.recycle();
        }
        colorGrey = getResources().getColor(R.color.indicator_gray_d3d9df);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Must run after the attribute is read so the corner array holds the final radius.
        setRadius(radius);
    }


    /**
     * Fills only the corner array; the radius field is unchanged and nothing is redrawn until the
     * next onDraw.
     */
    public void setRadius(float radius) {
        radiusArray[0] = radius;
        radiusArray[1] = radius;
        radiusArray[2] = radius;
        radiusArray[3] = radius;
        radiusArray[4] = radius;
        radiusArray[5] = radius;
        radiusArray[6] = radius;
        radiusArray[7] = radius;
    }

    public void setMorePriceItem(MorePriceItem morePriceItem) {
        this.morePriceItem = morePriceItem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (morePriceItem == null) return;
        // Example: totalAmount 300 and maxAmount 600 give a rate of 0.5, so a 200 px wide view
        // draws a 100 px bar.
        double amountRate = morePriceItem.totalAmount / maxAmount;
        float totalAmountWidth = (float) (getWidth() * amountRate);

        float height = getHeight();

        path = new Path();
        RectF totalAmountRect = new RectF(0, 0, totalAmountWidth, height);
        path.addRoundRect(totalAmountRect, radiusArray, Path.Direction.CW);
        // Clipping to the rounded path makes every rectangle drawn after it share the bar's
        // rounded ends.
        canvas.clipPath(path);
        paint.setColor(colorGreen);
        canvas.drawRect(totalAmountRect, paint);

        // 内盘与未知之和
        double unknownAmount = morePriceItem.inAmount + morePriceItem.unknownAmount;

        // 内盘和未知的占比
        double innAmountRate = unknownAmount / morePriceItem.totalAmount;
        // 内盘和未知的屏幕绘制宽度
        float inAmountWidth = (float) (totalAmountWidth * innAmountRate);
        // Example: inAmount 100 and unknownAmount 20 on a total of 300 in a 100 px bar give a grey
        // width of 40 px.
        RectF innAmountRect = new RectF(0, 0, inAmountWidth, height);
        paint.setColor(colorGrey);
        canvas.drawRect(innAmountRect, paint);

        // 内盘的占比
        double realInAmountRate = morePriceItem.inAmount / morePriceItem.totalAmount;
        // 内盘的屏幕绘制宽度
        float realInAmountWidth = (float) (totalAmountWidth * realInAmountRate);
        // With the same numbers the red width is 100/300 of 100 px, about 33.3 px. Red is drawn
        // last over grey, so grey shows from 33.3 to 40 px and green from 40 to 100 px.
        RectF realInAmountRect = new RectF(0, 0, realInAmountWidth, height);
        paint.setColor(colorRed);
        canvas.drawRect(realInAmountRect, paint);
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
