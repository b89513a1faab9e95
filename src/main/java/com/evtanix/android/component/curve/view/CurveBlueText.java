/*
 * Draws text on a filled blue rectangle that is centred on the left coordinate and clamped between
 * 0 and maxRight, and reports that same box for hit testing. When visible is false or gone is
 * true, nothing is drawn and touches are ignored. layout sets width and height, and every draw
 * sets them again.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.Color;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 蓝底文字标签
 */
public class CurveBlueText extends CurveView {

    public String text = "";

    public int textColor = Color.WHITE;

    public boolean visible;

    public boolean gone;

    public int topPadding = 0;

    public int maxRight = 0;

    public CurveBlueText() {
        super();
        paint.setAntiAlias(true);
        actionId = 30;
    }

    @Override
    public int getBottom() {
        // The bottom extends topPadding plus a fixed 10 below top + height.
        return top + height + topPadding + 10;
    }

    @Override
    public int getLeft() {
        // The box is the text width plus 20, centred on left. With left 100 and text 60 wide, tw
        // is 80 and the box starts at 60; if maxRight is 120, then 60 + 80 exceeds it and the
        // start moves to 40. The maxRight clamp runs after the 0 clamp, so a box wider than
        // maxRight starts below 0.
        int tw = (int) paint.measureText(text) + 20;
        int tipLeft = Math.max(left - tw / 2, 0);
        if (tipLeft + tw > maxRight) {
            return maxRight - tw;
        }
        return tipLeft;
    }

    @Override
    public int getRight() {
        // Uses the width stored by the last layout or draw. onDraw sets it to text width + 20,
        // matching the span used in getLeft.
        return getLeft() + width;
    }

    @Override
    public int getTop() {
        return top + topPadding;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        if (!visible) {
            return false;
        }
        if (gone) {
            return false;
        }
        return x >= getLeft() && x <= getRight() && y >= getTop() && y <= getBottom();
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);

        if (!visible || gone) {
            return;
        }

        if ("".equals(text) || text == null) {
            return;
        }
        canvas.save();

        // Repeats getLeft's placement and stores the box width, so getRight agrees with what is
        // drawn.
        width = 20 + (int) paint.measureText(text);
        int tipLeft = left;
        tipLeft = tipLeft - width/2;
        tipLeft = tipLeft < 0 ? 0 : tipLeft;
        if (tipLeft + width > maxRight) {
            tipLeft = maxRight - width;
        }
        canvas.translate(tipLeft, top);
        paint.setColor(Utils.getContext().getResources()
                .getColor(R.color.hxui_text_color_standard_blue));
        height = (int) (getTextHeight() + layoutParams.topMargin);
        // A baseline at minus ascent puts the top of the glyphs at the translated top. The text
        // starts 10 in, half of the 20 added to the width.
        int textY = (int) (0 - paint.ascent());

        canvas.drawRect(leftOfCanvas + layoutParams.leftMargin,
                topOfCanvas + layoutParams.topMargin,
                leftOfCanvas + layoutParams.leftMargin + width, topOfCanvas
                        + height, paint);
        height = (int) (getTextHeight() + layoutParams.topMargin);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        canvas.drawText(text, 10 + layoutParams.leftMargin, textY, paint);
        canvas.restore();
    }

    @Override
    public void layout(int topOfCanvas, int leftOfCanvas) {
        super.layout(topOfCanvas, leftOfCanvas);
        if (autoWidth && text != null) {
            this.width = (int) paint.measureText(text);
        }
        // The layout height is the text height plus both spacings. onDraw later replaces it with
        // the text height plus topMargin.
        height = (int) getTextHeight() + layoutParams.verticalSpacing
                + layoutParams.horizontalSpacing;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
