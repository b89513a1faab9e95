/*
 * Draws one row of three text columns straight onto the canvas. The first column is left-aligned,
 * the other two are right-aligned, and each text is shrunk to fit its column. setValueAndDraw
 * stores the texts and colours and asks for a redraw. The last column is not drawn as given but
 * rebuilt from the second and third values: as an amount for markets MMPUtil accepts when amounts
 * are enabled, otherwise as a large-number string. The height is one text line plus a small
 * margin.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.FormatUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.MMPUtil;

public class CJMXTextView extends View {
    public static final int COLUMN_COUNT = 3;
    public String[] columnTexts;
    public int[] columnColors;
    public float textSize;
    public Paint paint;
    public String stockMarket;

    public CJMXTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CJMXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CJMXTextView(Context context) {
        super(context);
    }

    /**
     * Line height from the top of the font to its descent, rounded up, plus 2px of slack.
     */
    public final int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int drawMaxWidth = getWidth() - paddingLeft - paddingRight;
            // Drawing uses this local paint at the hxui_dp_13 size. The field paint, at the
            // stock_wd_mx_tj_textsize size, only sets the measured height.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            textSize = getResources().getDimension(R.dimen.hxui_dp_13);
            paint.setTextSize(textSize);

            int canvasRight = paddingLeft + drawMaxWidth - 2;
            int x = paddingLeft + 2;
            int y = paddingTop + 2;
            // Nothing is drawn until setValueAndDraw supplies texts. columnTexts and columnColors
            // must then each hold at least COLUMN_COUNT entries; otherwise the exception is caught
            // and printed and the row stays blank.
            if (columnTexts != null) {
                drawMaxWidth -= 6;
                // Example: a width of 300 with no padding gives canvasRight 298, x 2 and a
                // drawable width of 294. If the first text measures 94px, columnSpace is (294 -
                // 94) / 2 = 100, so column two ends at 196 and column three at 298.
                int columnSpace = (int) (drawMaxWidth - paint.measureText(columnTexts[0])) / (COLUMN_COUNT - 1);
                // The baseline sits about three quarters of a line height below the top inset.
                int textY = y + getTextHeight(paint) / 2 + getTextHeight(paint) / 4;
                // 第一列左对齐，其余列右对齐
                paint.setColor(columnColors[0]);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(FontUtils.fitTextSize(
                        columnSpace, columnTexts[0], textSize, paint));
                canvas.drawText(columnTexts[0], x, textY, paint);
                for (int i = 1; i < COLUMN_COUNT; i++) {
                    paint.setColor(columnColors[i]);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    String temp = columnTexts[i];
                    int columnRight = canvasRight - (COLUMN_COUNT - 1 - i) * columnSpace
                            - (COLUMN_COUNT - 1 - i) * 2;
                    if (i == COLUMN_COUNT - 1) {
                        // The third column gets 8px less room than the others and shows
                        // formatTradeText built from the second and third values.
                        temp = formatTradeText(columnTexts[i - 1], columnTexts[i]);
                        paint.setTextSize(FontUtils.fitTextSize(
                                columnSpace - 8, temp, textSize, paint));
                    } else {
                        paint.setTextSize(FontUtils.fitTextSize(
                                columnSpace, temp, textSize, paint));
                    }

                    canvas.drawText(temp,
                            columnRight, textY, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            textSize = getResources().getDimension(R.dimen.stock_wd_mx_tj_textsize);
            paint.setTextSize(textSize);
        }
        // The width follows the parent's spec size exactly; the height is the line height plus
        // 5px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getTextHeight(paint) + 5);
    }

    public final String formatTradeText(String unitPrice, String num) {
        if (MMPUtil.isShowAmount() && MMPUtil.isMmpMarket(stockMarket)) {
            return MMPUtil.formatAmount(unitPrice, num);
        } else {
            return FormatUtils.formatLargeNumber(num);
        }
    }

    public void setValueAndDraw(String[] values, int[] colors) {
        columnTexts = values;
        columnColors = colors;
        postInvalidate();
    }

    public void setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
    }

}
