/*
 * Draws a one-line tip box. initTextMetrics caches the tail string, a baseline offset and a fixed
 * box width, so it must run before drawTip reads them. drawTip then fills a rectangle, writes the
 * date followed by the tail text, and returns the y where the next item can start.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 注册制改革提示
 */
public class ChinextRegisterRevolutionTips {
    /**
     * 提示框的间隙
     */
    public static final int PADDING = 4;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    public float baselineOffset = 0.0f;

    public String tailText;

    public float textWidth;

    public static final String DEFAULT_DATE = "0000-00-00";


    public void initTextMetrics(float textSize) {
        tailText = Utils.getContext().getResources().getString(R.string.chinext_register_tip_tail);
        paint.setTextSize(textSize);
        float fh = (paint.getFontMetrics().ascent + paint.getFontMetrics().descent);
        // ascent is negative, so fh is minus the glyph height. For example, size 20 with ascent
        // -18 and descent 5 gives fh = -13 and an offset of 16.5.
        baselineOffset = (textSize - fh) / 2;

        // 先计算实际宽度, 确保是最宽的日期
        textWidth = paint.measureText(DEFAULT_DATE + tailText);
    }

    public float drawTip(String stockDate, Canvas canvas, float top) {

        // With top 0 and text size 20, the box spans y 4 to 31 and the method returns 31, so
        // stacked tips do not overlap.
        top += PADDING;
        rect.set(1, top, textWidth + 6, top + paint.getTextSize() + 6 + 1);

        paint.setColor(ThemeManager.getColor(Utils.getContext(),
                R.color.blue_CCB7D7FE));
        canvas.drawRect(rect, paint);

        paint.setColor(ThemeManager.getColor(Utils.getContext(),
                R.color.gray_323232));
        canvas.drawText(stockDate + tailText, 4, top + baselineOffset + 3, paint);
        top += 1 + 6 + paint.getTextSize();
        return top;
    }


}
