/*
 * Draws a translucent rounded label in the chart corner with a volume line and, when enabled, a
 * second after-hours volume line. Callers set the text through the two setters, which add the
 * label prefixes, and switch the second line on with setDrawCJLAndPHL. draw does nothing unless
 * the inherited isShow flag is set. Otherwise it sizes the box from text bounds plus shared margin
 * and padding, so the box fits the longer string.
 */
package com.jalvirex.android.quotation.views.quotationchartviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.quotation_chart.viewbeans.ViewContainer;

public class VolumeNum extends ViewContainer {
    Paint textPaint, bgPaint;
    Context context;

    String volumeStr;
    String panhouVolumeStr;
    /**
     * Pixel fallbacks used when no Context is given; initPaint replaces them with sp-converted
     * sizes when one is.
     */
    int defMargin = 8;
    int defPadding = 12;
    int defRadius = 6;

    boolean isDrawCJLAndPHL = false;

    public VolumeNum(Context context) {
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        // Alpha is 60% of 255, truncated to 153.
        bgPaint.setARGB((int) (255 * 0.60), 48, 178, 242);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20f);
        if (null != context) {
            textPaint.setTextSize(ScreenUtil.spToPx(context, 10));
            defMargin = (int) ScreenUtil.spToPx(context, 4);
            defPadding = (int) ScreenUtil.spToPx(context, 6);
            defRadius = (int) ScreenUtil.spToPx(context, 3);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Any exception during drawing is swallowed, so that frame just stops drawing at the
        // failing step.
        try {
            if (isShow) {
                //绘制背景
                drawBackground(canvas, volumeStr, panhouVolumeStr);
                //绘制文字0
                drawText0(canvas, volumeStr);
                //绘制文字1
                drawText1(canvas, volumeStr, panhouVolumeStr);
            }
        } catch (Exception e) {
        }
    }

    private void drawBackground(Canvas canvas, String volumeStr, String panhouVolumeStr) {
        // Box width comes from the wider string and height from the taller one; a null string
        // measures 0.
        int width = Math.max(getTextWidth(volumeStr), getTextWidth(panhouVolumeStr));
        int height = Math.max(getTextHeight(volumeStr), getTextHeight(panhouVolumeStr));
        RectF rectF = new RectF();
        rectF.left = defMargin;
        rectF.top = defMargin;
        rectF.right = defMargin + width + defPadding * 2;
        if (isDrawCJLAndPHL) {
            // Two-line box bottom is 2*(height+padding+margin); e.g. height 20, padding 12, margin
            // 8 gives 80, against 8+20+24 = 52 for one line.
            rectF.bottom = (height + defPadding + defMargin) * 2;
        } else {
            rectF.bottom = defMargin + height + defPadding * 2;
        }
        canvas.drawRoundRect(rectF, defRadius, defRadius, bgPaint);
    }

    private void drawText0(Canvas canvas, String volumeStr) {
        if (TextUtils.isEmpty(volumeStr)){
            volumeStr = "成交量：0";
        }
        // The text starts at the box's inner left edge, with its baseline at margin+padding+text
        // height below the canvas top.
        canvas.drawText(volumeStr, defMargin + defPadding, defMargin + defPadding + getTextHeight(volumeStr),
                textPaint);
    }

    private void drawText1(Canvas canvas, String volumeStr, String panhouVolumeStr) {
        // The second line is drawn only when enabled and an after-hours string has been set; if
        // volumeStr is empty, the placeholder is measured instead, so the baseline still gets a
        // nonzero height.
        if (isDrawCJLAndPHL && null != panhouVolumeStr) {
            if (TextUtils.isEmpty(volumeStr)){
                volumeStr = "盘后量：--";
            }
            if (null != this.panhouVolumeStr) {
                // Second baseline is 2*margin + padding + 2*text height; with margin 8, padding 12
                // and height 20 that is 68.
                float top = defMargin * 2 + defPadding + getTextHeight(volumeStr) * 2;
                canvas.drawText(panhouVolumeStr, defMargin + defPadding, top, textPaint);
            }
        }
    }

    private int getTextWidth(String str) {
        return measureByText(str, true);
    }

    private int getTextHeight(String str) {
        return measureByText(str, false);
    }

    /**
     * flag true gives the bounds width and false the height, both at the paint's current text
     * size; null gives 0.
     */
    private int measureByText(String str, boolean flag) {
        if (str == null) {
            return 0;
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), bounds);
        int width = 0;
        if (flag) {
            if (bounds.width() != 0) {
                width = bounds.width();
            }
        } else if (bounds.height() != 0) {
            width = bounds.height();
        }
        return width;
    }

    public void setVolumeStr(String volumeStr) {
        // Null or empty input still shows a zero-volume label rather than leaving the line blank.
        if (TextUtils.isEmpty(volumeStr)){
            this.volumeStr = "成交量：0";
        }else {
            this.volumeStr = "成交量：" + volumeStr;
        }
    }

    public void setPanhouVolumeStr(String panhouVolumeStr) {
        // This setter never stores null, so calling it, even with empty input, is what lets
        // drawText1 draw the second line.
        if (TextUtils.isEmpty(panhouVolumeStr)){
            this.panhouVolumeStr = "盘后量：--";
        }else {
            this.panhouVolumeStr = "盘后量：" + panhouVolumeStr;
        }

    }

    public boolean isDrawCJLAndPHL() {
        return isDrawCJLAndPHL;
    }

    public void setDrawCJLAndPHL(boolean drawCJLAndPHL) {
        isDrawCJLAndPHL = drawCJLAndPHL;
    }
}
