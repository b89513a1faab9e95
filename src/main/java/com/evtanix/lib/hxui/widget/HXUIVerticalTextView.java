/*
 * Lays text out in vertical columns when verticalMode is on: top to bottom within a column, and
 * right to left across columns. Otherwise it defers to the base text view. onMeasure breaks a new
 * column whenever the next character would pass the available height, and records each column's
 * width, its last index and the column count. onDraw reads those same fields, so it relies on a
 * measure pass over the same text. CJK characters stand upright, and all others are turned 90
 * degrees.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;

public class HXUIVerticalTextView extends HXUITextView {

    public boolean verticalMode = true;

    /**
     * Holds each column's width and the index of its last character, indexed by column number and
     * valid up to lineCount. Both are rebuilt on every vertical measure.
     */
    public float[] lineWidths;
    public int[] lineEnds;
    public int lineCount;

    public HXUIVerticalTextView(Context context) {
        super(context);
        init();
    }

    public HXUIVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HXUIVerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    public boolean isVerticalMode() {
        return verticalMode;
    }

    public void setVerticalMode(boolean verticalMode) {
        this.verticalMode = verticalMode;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so horizontal mode keeps the base result; vertical mode overwrites it
        // through setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (verticalMode) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            float measuredWidth = getPaddingLeft() + getPaddingRight();
            float measuredHeight = getPaddingTop() + getPaddingBottom();

            char[] chars = getText().toString().toCharArray();

            TextPaint paint = getPaint();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            // This is the bottom limit for a column: the spec height minus bottom padding, or
            // effectively unlimited when the height is unspecified, so that no break happens. For
            // example, height 200 with bottom padding 10 gives 190.
            int maxHeight = (heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : heightSize) - getPaddingBottom();
            float currentHeight = getPaddingTop();

            lineCount = 0;
            // Sized one past the character count, since each character opens at most one column.
            lineWidths = new float[chars.length + 1];
            lineEnds = new int[chars.length + 1];

            float currentWidth = 0f;
            float maxHeightInLine = currentHeight;
            for (int i = 0; i < chars.length; i++) {
                float nextHeight;
                float nextWidth;
                // Upright characters use the font's line height down the column and their advance
                // across it; rotated characters swap the two.
                if (isCjk(chars[i])) {
                    nextHeight = fm.descent - fm.ascent;
                    nextWidth = paint.measureText(chars, i, 1);
                } else {
                    nextHeight = paint.measureText(chars, i, 1);
                    nextWidth = fm.descent - fm.ascent;
                }
                float nextTotalHeight = currentHeight + nextHeight;
                // Breaks before a character that would overflow, except the first one, so a
                // character taller than the space still lands in column 0 and no empty column is
                // made. With top padding 10, a limit of 190 and characters 40 tall, the fifth
                // would end at 210, so lineEnds[0] becomes 3 and the next column starts at 50.
                if (nextTotalHeight > maxHeight && i > 0) { // break line
                    // maxHeightInLine keeps the lowest bottom any column reached, and that becomes
                    // the measured height.
                    if (maxHeightInLine < currentHeight) {
                        maxHeightInLine = currentHeight;
                    }
                    lineEnds[lineCount] = i - 1;
                    measuredWidth += currentWidth;
                    currentWidth = 0;
                    lineCount++;
                    currentHeight = getPaddingTop() + nextHeight;
                } else {
                    currentHeight = nextTotalHeight;
                    if (currentHeight > maxHeightInLine) {
                        maxHeightInLine = currentHeight;
                    }
                }
                // A column is as wide as its widest character; currentWidth was reset on a break,
                // so a new column starts from its first character.
                if (nextWidth > currentWidth) {
                    currentWidth = nextWidth;
                }
                lineWidths[lineCount] = currentWidth;
                // The final character closes the last column's width and sets the height. With
                // empty text the loop never runs, and the size stays at the paddings.
                if (i == chars.length - 1) {
                    measuredWidth += currentWidth;
                    measuredHeight = maxHeightInLine + getPaddingBottom();
                }
            }
            // The last column is counted here. Empty text leaves lineCount at 0, which makes
            // onDraw draw nothing.
            if (chars.length > 0) {
                lineCount++;
                lineEnds[lineCount - 1] = chars.length - 1;
            }
            // Each gap after the first column adds that column's width times (multiplier - 1) plus
            // the extra spacing. For example, width 40, multiplier 1.2 and extra 4 add 12.
            if (lineCount > 1) {
                for (int i = 1; i < lineCount; i++) {
                    measuredWidth += (lineWidths[i] * (getLineSpacingMultiplier() - 1f) + getLineSpacingExtra());
                }
            }

            if (heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = heightSize;
            } else if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, heightSize);
            }
            if (widthMode == MeasureSpec.EXACTLY) {
                measuredWidth = widthSize;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(measuredWidth, widthSize);
            }

            setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
        }
    }

    public static boolean isCjk(char ch) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                ub == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                ub == Character.UnicodeBlock.HANGUL_JAMO ||
                ub == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO ||
                ub == Character.UnicodeBlock.HIRAGANA ||
                ub == Character.UnicodeBlock.KATAKANA ||
                ub == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) {
            return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!verticalMode) {
            super.onDraw(canvas);
        } else {
            if (lineCount == 0) {
                return;
            }
            TextPaint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            char[] chars = getText().toString().toCharArray();
            canvas.save();
            int currentLine = 0;
            // currentX is the left edge of the current column, and the first column sits against
            // the right padding.
            float currentX = getWidth() - getPaddingRight() - lineWidths[0];
            float currentY = getPaddingTop();
            for (int i = 0; i < chars.length; i++) {
                boolean isRotate = !isCjk(chars[i]);
                float nextY = 0;
                int savedFlag = canvas.save();
                if (isRotate) {
                    // Rotating about the pen position turns the glyph sideways, so its advance
                    // becomes its step down the column.
                    canvas.rotate(90, currentX, currentY);
                    nextY = paint.measureText(chars, i, 1);
                } else {
                    nextY = fm.descent - fm.ascent;
                }
                // Upright glyphs subtract the ascent so their top sits at currentY. Rotated glyphs
                // take their offset from the column width, the font's top-to-bottom box and its
                // descent.
                canvas.drawText(chars, i, 1, currentX,
                        isRotate ? currentY - (lineWidths[currentLine] - (fm.bottom - fm.top)) / 2 - fm.descent
                                : currentY - fm.ascent, paint);
                canvas.restoreToCount(savedFlag);

                if (i + 1 < chars.length) {
                    // Past the column's last index, the pen steps left by the next column's width
                    // times the multiplier plus the extra spacing and returns to the top;
                    // otherwise it moves down.
                    if (i + 1 > lineEnds[currentLine] && currentLine + 1 < lineWidths.length) {
                        currentX -= (getLineSpacingMultiplier() * lineWidths[++currentLine] + getLineSpacingExtra());
                        currentY = getPaddingTop();
                    } else {
                        currentY += nextY;
                    }
                }

            }
            canvas.restore();
        }
    }
}
