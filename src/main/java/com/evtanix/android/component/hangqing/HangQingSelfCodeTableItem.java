/*
 * Draws the value columns of one self-code list row on a canvas, putting each visible column into
 * a fixed-width slot and fitting any text that overflows its cell. drawValues walks the columns
 * and skips filtered ones, shifting later ones left. It draws fitting text itself and hands
 * overflowing text to drawItemText, which shrinks the font step by step. The column at
 * zhangDieFuIndex is drawn as white text centered on a rounded rectangle filled with that column's
 * theme color. Both methods change the size and color of the paint they share, so drawItemText
 * restores the size before it returns.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evtanix.android.component.draggablelist.hangqing.HangQingTableItem;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.plat.android.R;

/**
 * DragList row UI for the self-code table.
 */
public class HangQingSelfCodeTableItem extends HangQingTableItem {

    /**
     * Caps how many shrinkStep reductions drawItemText tries for an ordinary column; the badge
     * column has no such cap.
     */
    public static final int MAX_SHRINK_COUNT = 5; // 最多尝试减小字体的次数

    /**
     * Column drawn as a badge; the default 0 never matches because drawValues starts at column 1,
     * so no badge appears until setZhangDieFuIndex is called.
     */
    public int zhangDieFuIndex; //涨跌幅index

    public HangQingSelfCodeTableItem(Context context) {
        super(context);
    }

    @Override
    public void initResources() {
        // Runs first so the sizes and padding set below replace whatever the parent assigned.
        super.initResources();
        stockNameTextSize = getContext().getResources().getDimension(R.dimen.hxui_dp_16);
        codeTextSize = getContext().getResources().getDimension(R.dimen.hxui_dp_13);
        valueTextSize = getContext().getResources().getDimension(R.dimen.hxui_dp_16);
        cellPaddingRight = (int)getContext().getResources().getDimension(R.dimen.hxui_dp_6);
    }

    /**
     * Stock name color always follows the theme.
     * @param color
     * @return
     */
    @Override
    public int resolveColor(int color) {
        // The argument is not used, so any color the caller computed is discarded.
        return ThemeManager.getColor(getContext(), R.color.selfcode_list_item_stockname_text);
    }

    /**
     * see {@link #resolveColor(int)}
     * @return
     */
    @Override
    public int getStockCodeColor(){
        return ThemeManager.getColor(getContext(),R.color.selfcode_list_item_stockcode_text);
    }

    /**
     * Draw the value columns.
     * @param canvas
     * @param column number of columns
     * @param baseLineY
     */
    @Override
    public void drawValues(Canvas canvas, int column, float baseLineY) {
        valuePaint.setTextSize(valueTextSize);
        // ascent() is negative, so (height - ascent) / 2 is half the row height plus half the text
        // ascent, a baseline that puts the glyphs near the vertical middle; e.g. height 120 and
        // ascent -40 give 80.
        float textHeight = valuePaint.ascent();
        int tmpY = (int) ((getHeight() - textHeight) / 2);
        // Counts filtered columns seen so far; subtracting it from i gives the slot a column is
        // drawn in, so hidden columns leave no gap.
        int excludeCount = 0;
        for (int i = 1; i < column; i++) {
            // The field cellWidth is the slot width, while the local cellWidth declared below
            // shadows it and holds the width the text may use.
            int remainingWidth = cellWidth;            // cell width
            if (filterIndexes != null && filterIndexes.contains(i)) {
                excludeCount++;
                continue;
            }
            String column1 = cellValues[i];
            if (column1 != null) {
                int cellWidth = remainingWidth - valuePaddingRight;
                if (i == zhangDieFuIndex) {
                    // For the badge column the text budget leaves out the 8 dp left inset and 15
                    // dp right inset of the rounded rectangle drawn below.
                    cellWidth = (int) (remainingWidth
                            - getContext().getResources().getDimension(R.dimen.hxui_dp_8)
                            - getContext().getResources().getDimension(R.dimen.hxui_dp_15));
                } else {
                    // Position among visible columns, counted from 1: the first visible value
                    // column uses only the small right padding, and the third loses the small
                    // padding on top of the usual one.
                    int colIndex = i - excludeCount;
                    if (colIndex == 1) {
                        cellWidth = remainingWidth - paddingRightSmall;
                    } else if (colIndex == 3) {
                        remainingWidth = remainingWidth - paddingRightSmall;
                        cellWidth = remainingWidth - valuePaddingRight;
                    }
                }
                // A negative result is how overflow is detected here.
                float remainingWidth1 = remainingWidth(column1, valuePaint, cellWidth);
                if (remainingWidth1 < 0) {
                    // With option bit 2 clear, overflowing text is shortened by fitStockName and
                    // drawn through drawItemText, which may also shrink the font; continue skips
                    // the normal drawing below.
                    if ((option & 2) != 2) {
                        String tradeStatus = fitStockName(column1, valuePaint, valuePaint, cellWidth, false);
                        if (tradeStatus.equals(column1)) {
                            drawItemText(canvas, column1, cellWidth, i, excludeCount, tmpY, valuePaint, i == zhangDieFuIndex);
                        } else {
                            drawItemText(canvas, tradeStatus, cellWidth, i, excludeCount, tmpY, valuePaint, i == zhangDieFuIndex);
                        }
                        continue;
                    } else {
                        // With bit 2 set the text is ellipsized instead and the offset is
                        // recomputed, and it may still be negative.
                        column1 = ellipsize(column1, valuePaint, cellWidth);
                        remainingWidth1 = remainingWidth(column1, valuePaint, cellWidth);
                    }
                }
                int columnColor = HexinUtils.getThemeColor(cellColors[i], getContext());
                valuePaint.setColor(columnColor);
                float textHeight2 = valuePaint.ascent();

                // Option bit 1 pins overflowing text to start valuePaddingRight into its slot
                // instead of letting it spill left.
                if (remainingWidth1 < 0 && (option & 1) == 1) {
                    remainingWidth1 = valuePaddingRight;
                }
                float left;
                // The slot starts at (visible position - 1) times the slot width; right alignment
                // adds the whole spare width and centering (pattern 1) adds half. Example: slot
                // width 200, i = 3 with one hidden column, spare 40 gives left 240 when
                // right-aligned and 220 when centered.
                if (alignPatterns == null) {
                    left = ((i - excludeCount - 1) * this.cellWidth + remainingWidth1);
                } else if (alignPatterns[i] == 1) {
                    left = ((i - excludeCount - 1) * this.cellWidth + remainingWidth1 / 2);
                } else {
                    left = ((i - excludeCount - 1) * this.cellWidth + remainingWidth1);
                }

                if (i == zhangDieFuIndex) { //目前只有涨跌幅列使用了
                    float padding = getContext().getResources().getDimension(R.dimen.hxui_dp_15);
                    float left2 = getContext().getResources().getDimension(R.dimen.hxui_dp_8);
                    // The rectangle runs from 8 dp into the slot to 15 dp before its end and is
                    // 35% as tall as it is wide, centered vertically; e.g. a 230 px slot with 24
                    // px and 45 px insets gives 161 px by about 56 px.
                    float rectLeft = ((i - excludeCount - 1) * this.cellWidth + left2);
                    float rectRight = ((i - excludeCount - 1) * this.cellWidth + this.cellWidth - padding);
                    float rectWidth = rectRight - rectLeft;
                    float rectHeight = (float) (0.35 * rectWidth);  // 背景高度为宽度的35%
                    float rectTop = (getHeight() - rectHeight) / 2;
                    float radius = getContext().getResources().getDimension(R.dimen.hxui_dp_3);
                    RectF rectF = new RectF(rectLeft, rectTop, rectRight, rectTop + rectHeight);
                    // The fill uses the column color set above; the text color is then switched to
                    // white, and the next column sets its own color again.
                    canvas.drawRoundRect(rectF, radius, radius, valuePaint);
                    float strWidth = valuePaint.measureText(column1);
                    float textLeft = rectLeft + (rectWidth - strWidth) / 2;
                    valuePaint.setColor(Color.WHITE);
                    canvas.drawText(column1, textLeft, tmpY, valuePaint);
                } else {
                    canvas.drawText(column1, left, tmpY, valuePaint);
                }
            }
        }
    }

    /**
     * Draws one overflowing value in slot position - filterIndex - 1, using this.cellWidth for
     * placement and the cellWidth argument as the width budget, and leaves textPaint at the size
     * it came in with.
     */
    public void drawItemText(Canvas canvas, String strValue, int cellWidth, int position, int filterIndex, float tmpY, Paint textPaint, boolean zhangdiefu) {
        float textSize = textPaint.getTextSize();//获取最开始的字体大小
        int columnColor = HexinUtils.getThemeColor(cellColors[position], getContext());
        textPaint.setColor(columnColor);
        float textHeight2 = textPaint.ascent();
        // Each pass lowers the size by shrinkStep and stops at the first size narrower than the
        // budget; e.g. starting at 48 with step 2 it tries 46, 44, 42, 40 and 38, then draws at
        // the last size even if the text is still too wide.
        if (!zhangdiefu) {
            int fontCount = MAX_SHRINK_COUNT;  // 最多尝试减小字体5次
            float newTextSize = textSize;
            while (fontCount-- > 0) {
                float step = shrinkStep;        //减小字体的步长
                newTextSize -= step;
                textPaint.setTextSize(newTextSize);
                if (textPaint.measureText(strValue) < cellWidth) {
                    break;
                }
            }

            // The offset is recomputed at the final size and then follows the same alignment rules
            // as drawValues.
            float remainingWidth1 = cellWidth - textPaint.measureText(strValue);

            if (remainingWidth1 < 0 && (option & 1) == 1) {
                remainingWidth1 = valuePaddingRight;
            }

            if (alignPatterns == null) {
                canvas.drawText(strValue, ((position - filterIndex - 1) * this.cellWidth + remainingWidth1), tmpY, textPaint);
            } else if (alignPatterns[position] == 1) {
                canvas.drawText(strValue, ((position - filterIndex - 1) * this.cellWidth + remainingWidth1 / 2), tmpY, textPaint);
            } else {
                canvas.drawText(strValue, ((position - filterIndex - 1) * this.cellWidth + remainingWidth1), tmpY, textPaint);
            }
        } else {
            // The badge uses the same geometry as in drawValues, filled with the column color set
            // above.
            float padding = getContext().getResources().getDimension(R.dimen.hxui_dp_15);
            float left2 = getContext().getResources().getDimension(R.dimen.hxui_dp_8);      //cell 的padding 8dp
            float rectLeft = ((position - filterIndex - 1) * this.cellWidth + left2);
            float rectRight = ((position - filterIndex - 1) * this.cellWidth + this.cellWidth - padding);
            float rectWidth = rectRight - rectLeft;
            float rectHeight = (float) (0.35 * rectWidth);  // 背景高度为宽度的35%
            float rectTop = (getHeight() - rectHeight) / 2;
            float radius = getContext().getResources().getDimension(R.dimen.hxui_dp_3);
            RectF rectF = new RectF(rectLeft, rectTop, rectRight, rectTop + rectHeight);
            canvas.drawRoundRect(rectF, radius, radius, textPaint);
            textPaint.setColor(Color.WHITE);
            float newTextSize = textSize;
            // No limit here: the size keeps dropping until the text is narrower than the
            // rectangle.
            while (textPaint.measureText(strValue) >= rectWidth) {
                float step = shrinkStep;        //减小字体的步长
                newTextSize -= step;
                textPaint.setTextSize(newTextSize);
            }
            float strWidth = textPaint.measureText(strValue);
            // When called from drawValues, textPaint is valuePaint, so this baseline is measured
            // at the shrunk size.
            float strY = (int) ((getHeight() - valuePaint.ascent()) / 2);
            float textLeft = rectLeft + (rectWidth - strWidth) / 2;
            canvas.drawText(strValue, textLeft, strY, textPaint);
        }
        // The restore matters because drawValues reuses the same paint for the columns that
        // follow.
        textPaint.setTextSize(textSize);//文字大小还原正常
    }

    public void setZhangDieFuIndex(int zhangDieFuIndex) {
        this.zhangDieFuIndex = zhangDieFuIndex;
    }
}
