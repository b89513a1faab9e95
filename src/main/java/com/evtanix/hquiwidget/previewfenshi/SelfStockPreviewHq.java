/*
 * Draws a compact quote cell in one column: a rounded block holding the centred change text, and
 * below it the right-aligned price. setData replaces null or empty text with "--". fitTextSize
 * shrinks either text to fit the available width.
 */
package com.evtanix.hquiwidget.previewfenshi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.text.TextUtils;

import com.evtanix.plat.android.R;

public class SelfStockPreviewHq {

    public final int rowHeight;
    public final int cornerRadius;
    public final float risingTextSize;
    public final float priceTextSize;

    public final String emptyText = "--";
    public String priceText = emptyText;
    public String risingText = emptyText;
    public int priceColor;
    public int risingColor;
    public int risingTextColor;

    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelfStockPreviewHq(Context context) {
        rowHeight = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_24);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        risingTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_30);
        priceTextSize = context.getResources().getDimensionPixelSize(R.dimen.font_24);
    }

    public void setData(String priceText, int priceTextColor, String risingText, int risingBgColor, int risingTextColor) {
        this.priceText = TextUtils.isEmpty(priceText) ? emptyText : priceText;
        this.priceColor = priceTextColor;
        this.risingText = TextUtils.isEmpty(risingText) ? emptyText : risingText;
        this.risingColor = risingBgColor;
        this.risingTextColor = risingTextColor;
    }

    public void draw(Canvas canvas, int dx, int width, int height) {
        // 1、最新价块
        paint.setTextSize(priceTextSize);
        // Centres the whole stack of block height, corner-radius gap and price text height
        // (-ascent, since ascent is negative) within height; a negative result is clamped to 0.
        int offsetY = (int) ((height - rowHeight - cornerRadius + paint.getFontMetrics().ascent) / 2);
        if (offsetY < 0) {
            offsetY = 0;
        }

        // 2、涨跌幅块
        paint.setColor(risingColor);
        bounds.set(dx, offsetY, dx + width, offsetY + rowHeight);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        paint.setTextAlign(Align.CENTER);
        paint.setColor(risingTextColor);
        // Leaves two corner radii of padding on each side of the change text.
        float textSize = fitTextSize(risingText, width - cornerRadius * 4, risingTextSize);
        paint.setTextSize(textSize);
        // Sets the baseline half a text height below the block's middle, which centres the text
        // vertically.
        canvas.drawText(risingText, dx + width / 2f, offsetY + (rowHeight - paint.getFontMetrics().ascent) / 2, paint);

        // 3、文本
        paint.setTextAlign(Align.RIGHT);
        paint.setColor(priceColor);
        paint.setTextSize(fitTextSize(priceText, width, priceTextSize));
        // The price baseline sits one corner radius below the block plus the text's ascent height.
        canvas.drawText(priceText, dx + width, offsetY + rowHeight + cornerRadius - paint.getFontMetrics().ascent, paint);
    }

    /**
     * Returns a size but leaves the paint set to defaultSize, so the caller must apply the result.
     * Example: text 200 px wide at size 30 with maxWidth 100 gives 30·0.5 − 0.5 = 14.5. The floor
     * is 1.
     */
    public final float fitTextSize(String text, int maxWidth, float defaultSize) {
        paint.setTextSize(defaultSize);
        float textWidth = paint.measureText(text);
        if (maxWidth < textWidth) {
            defaultSize = maxWidth / textWidth * defaultSize - 0.5f;
            if (defaultSize <= 0) defaultSize = 1;
        }
        return defaultSize;
    }
}
