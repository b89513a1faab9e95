/*
 * Draws a short text label on a filled rectangle at a given y position. Call updateBaseline to set
 * the text size and vertical offset, then call drawTip for each label; one Paint is shared by the
 * background and the text.
 */
package com.evtanix.android.component.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 交易信息背景及文字描述
 */
public class TradeDealTips {

	public Paint textPaint;

	public RectF backgroundRect;

	public float baseline = 0f;

	public static final int TIPS_MARGIN = 2;

	public TradeDealTips() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundRect = new RectF();
	}

	/**
	 * Ascent is negative, so the result is half of the text size plus the glyph height. With size
	 * 20, ascent -18.5 and descent 4.9, the result is (20 + 13.6) / 2 = 16.8. drawTip uses this as
	 * the text's offset below the rectangle top.
	 */
	public void updateBaseline(float textsize) {
		textPaint.setTextSize(textsize);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float middleY = (float) ((textsize - (fontMetrics.ascent + fontMetrics.descent)) / 2.0);
		baseline = middleY;
	}

	/**
	 * 绘制tips
	 * 
	 * @param canvas
	 * @param str
	 * @param startY 起始y坐标
	 */
	public void drawTip(Canvas canvas, String str, float startY) {
		float width = textPaint.measureText(str);
		// The rectangle starts at x 1, with a 2-pixel margin below startY. It is the text width
		// plus 6 wide and the text size plus 7 tall. With width 40, size 20 and startY 0, it spans
		// (1, 2) to (46, 29).
		float top = startY + TIPS_MARGIN;
		float right = width + (TIPS_MARGIN * 3);
		float bottom = textPaint.getTextSize() + top + (TIPS_MARGIN * 3) + 1;
		backgroundRect.set(1, top, right, bottom);
		// The paint is reused, so the color must be reset before each draw; the text color is set
		// only after the background is filled.
		textPaint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.yellow_CCFED0AB));
		canvas.drawRect(backgroundRect, textPaint);
		textPaint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_323232));

		float txtX = TIPS_MARGIN * 2;
		// The text starts at x 4 and sits baseline plus 3 below the rectangle top. If
		// updateBaseline was never called, baseline is 0.
		float txtY = baseline + top + (TIPS_MARGIN + 1);
		canvas.drawText(str, txtX, txtY, textPaint);
	}
}
