/*
 * Draws a three-tier header on a themed nine-patch background from the names, values and colors in
 * headLineData. The first three items form a left block: a large headline value, then two medium
 * values on one line. Items 3 to 6 fill two rows of two columns to the right of that block, and
 * any later items run along the bottom in four columns. onMeasure sizes the height from text
 * metrics so these rows fit.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class FenShiGJSHeadLineView extends FenShiHeadLineView {

    public FenShiGJSHeadLineView(Context context) {
        super(context);
    }

    public FenShiGJSHeadLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (headLineData == null) {
            return;
        }
        // columnCount and columnWidth are fields that this method changes partway through, so both
        // are reset at the start of every draw.
        columnCount = 3;

        Bitmap bitmap = ThemeManager.getBitmap(Utils.getApplication(), 0, R.drawable.bg_kline_title);
        if (bitmap != null) {
            NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
            patch.draw(canvas, new RectF(0, 0, getWidth(), getHeight()));
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Example: width 320 with 10 px padding on each side gives contentWidth 300 and a first
        // column of 300 * 1.1 / 3 = 110.
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        columnWidth = contentWidth * 1.1f / columnCount;

        float initX = paddingLeft;
        float initY = paddingTop;

        float currentX = initX;
        float currentY = initY;

        String[][] datavalues = headLineData.getDataValues();
        int[][] datacolors = headLineData.getDataColors();
        String[] datanames = headLineData.getDatanames();

        int dataCount = datanames.length;

        // Drawing stops when there are more names than value or color rows, which keeps
        // datavalues[i] and datacolors[i] in range.
        if (dataCount > datavalues.length || dataCount > datacolors.length) {
            return;
        }

        Paint paint = getPaint();
        Typeface normalTypeface = paint.getTypeface();
        float firstColumnWidth = columnWidth;

        //第一行的特殊处理
        for (int i = 0; i < 3 && i < dataCount; i++) {

            int[] date_colors = datacolors[i];
            if (date_colors == null) {
                date_colors = new int[]{Color.WHITE};
            }

            String value = getValueAt(datavalues, i);

            paint.setColor(HexinUtils.transformColor(date_colors[0], getContext()));
            paint.setTypeface(typeface);
            if (i == 0) {
                String subS = truncateValue(value);
                paint.setTextSize(largeTextSize);
                currentY -= paint.ascent();
                fitTextSize(subS, columnWidth, paint);
                canvas.drawText(subS, currentX, currentY, paint);
                currentY += (lineSpacing);

            } else if (i == 1) {
                paint.setTextSize(middleTextSize);

                currentY -= paint.ascent();
                currentY += paint.descent();
                // The middle item is shrunk to fit half the first column less half the spacing;
                // the third item follows it on the same line with the paint as item 1 left it.
                fitTextSize(value, firstColumnWidth / 2 - lineSpacing / 2, paint);
                canvas.drawText(value, currentX, currentY, paint);
                currentX += (measureTextWidth(paint, value) + lineSpacing);

            } else if (i == 2) {
                canvas.drawText(value, currentX, currentY, paint);
            }

        }

        paint.setTextSize(middleTextSize);

        // The remaining width is split between the other columns, giving (300 - 110) / 2 = 95 in
        // the example above.
        columnWidth = (contentWidth - firstColumnWidth) / (columnCount - 1);
        // the following rows start to the right of the first column, from the top again
        float startX = initX + firstColumnWidth;
        currentX = startX;
        currentY = initY - paint.ascent() + paint.descent();

        int defColor = HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_text2);
        int labelColor = HXUIResHelper.getColorByAttr(getContext(), R.attr.hxui_color_text4);

        for (int i = 3; i < dataCount; i++) {
            int[] date_colors = datacolors[i];
            if (date_colors == null) {
                date_colors = new int[]{defColor};
            }
            String value = getValueAt(datavalues, i);
            String subs = truncateValue(value);
            int colorValue = date_colors[0];
            //名称部分
            paint.setColor(labelColor);
            paint.setTypeface(normalTypeface);
            canvas.drawText(datanames[i], currentX, currentY, paint);
            paint.setColor(HexinUtils.transformColor(colorValue, getContext()));
            paint.setTypeface(typeface);

            // Each cell draws its label in the normal typeface, then draws its value after the
            // label plus lineSpacing, in the value's theme color.
            canvas.drawText(subs, currentX + paint.measureText(datanames[i]) + lineSpacing, currentY, paint);
            currentX += columnWidth;
            // two items per row beside the first column, then next row
            if (i == 4) {
                currentY += lineSpacing * 2;
                currentY -= paint.ascent();
                currentY += paint.descent();
                currentX = startX;
            }
            // remaining items go to the bottom row in four columns
            if (i == 6) {
                currentY = initY + contentHeight - paint.descent() - 3;
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hxui_dp_13));
                columnCount = 4;
                columnWidth = contentWidth * 0.9f / columnCount;
                currentX = initX;
            }
        }
        //画底部线
        paint.setColor(ThemeManager.getColor(getContext(), R.color.curve_grid));
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes straight from the spec, and height is padding plus one large ascent, two
        // medium ascents and two lineSpacings; for example, 8 + 8 + 30 + 2 * 20 + 2 * 5 = 96.
        int contentWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        Paint paint = getPaint();
        paint.setTextSize(largeTextSize);
        float largeTextHeight = -paint.ascent();

        paint.setTextSize(middleTextSize);
        float subRowHeight = -paint.ascent();

        int totalHeight = (int) (getPaddingTop() + getPaddingBottom() + subRowHeight * 2
                + largeTextHeight + lineSpacing * 2);
        setMeasuredDimension(contentWidth, totalHeight);
    }
}
