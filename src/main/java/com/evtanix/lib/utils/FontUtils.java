/*
 * Measures text with an android Paint: line height from font metrics and width from measureText,
 * each also offered at a bare text size via a throwaway Paint, plus fitTextSize, which shrinks a
 * caller's Paint until a string fits a width.
 */
package com.evtanix.lib.utils;

import android.graphics.Paint;

public class FontUtils {
	public static final int getLineHeight(Paint p) {
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// ascent is negative, so subtracting it adds the space above the baseline to descent and
		// leading.
		return fm.descent - fm.ascent + fm.leading;
	}

	public static final int getLineHeightOfSize(float textSize) {
		Paint p = new Paint();
		p.setTextSize(textSize);

		return getLineHeight(p);
	}

	public static final int getTextWidth(Paint p, String text) {

		int textWidth = (int) p.measureText(text);
		return textWidth;
	}

	public static final int getTextWidthOfSize(float textSize, String text) {
		Paint p = new Paint();
		p.setTextSize(textSize);

		return getTextWidth(p, text);
	}

	/**
	 * 适应指定的宽度
	 * 
	 * @param targetWidth
	 *            可使用的宽度
	 * @param text
	 *            要绘制的文字
	 * @param maxTextSize
	 *            最大文字尺寸 可以由该字段获取字体的sp值
	 * @param paint
	 *            画笔
	 * @return 返回适应宽高的文字尺寸
	 */
	public static float fitTextSize(int targetWidth, String text,
			float maxTextSize, Paint paint) {
		if (null == text || 0 == maxTextSize || null == paint) {
			return 0;
		}
		int originalTextWidth = 0;
		// Starts at maxTextSize truncated to a whole number (15.7 gives 15) and steps down by 0.5;
		// the paint keeps the last size tried, and if nothing fits the loop ends at 0 and returns
		// 0.
		float textSize = (int) maxTextSize;
		for (; textSize > 0; textSize = (float) (textSize - 0.5)) {
			paint.setTextSize(textSize);
			originalTextWidth = (int) paint.measureText(text);
			if (originalTextWidth <= targetWidth) {
				break;
			}
		}
		return textSize;
	}

}
