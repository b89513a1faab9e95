/*
 * Draws a chart's volume label at the top-left of its container. The first line is always the
 * volume text. A second, after-hours line is added only when the two-line mode is on and an
 * after-hours value has been set. Both lines share one text paint, and each line's position comes
 * from measured text height plus margin and padding.
 */
package com.obdatro.imaster.detail.vertical.quotationchartviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.quotation_chart.viewbeans.ViewContainer;

public class VolumeNum extends ViewContainer {
	String volumeStr;

	String panhouVolumeStr;
	
	Paint textPaint;
	Paint bgPaint;
	Context context;

	/**
	 * These pixel values are fallbacks. initPaint replaces all three with sp-scaled values when a
	 * context exists; at 3 px per sp they become 12, 18 and 9.
	 */
	int defMargin = 8;
	int defPadding = 12;
	int defRadius = 6;

	boolean isDrawCJLAndPHL = false;//是否 绘制 成交与盘后

	public VolumeNum(Context context) {
		this.context = context;
		initPaint();
	}

	private void initPaint() {
		textPaint = new Paint();
		textPaint.setTextSize(ScreenUtil.spToPx(context, 10));
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(Color.parseColor("#333333"));
		if (context != null) {
			textPaint.setTextSize(ScreenUtil.spToPx(context, 10));
			defMargin = (int) ScreenUtil.spToPx(context, 4);
			defPadding  = (int) ScreenUtil.spToPx(context, 6);
			defRadius = (int) ScreenUtil.spToPx(context, 3);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Any exception from either text line is caught here and not rethrown.
		try{
			if (isShow) {
				drawText0(canvas,volumeStr);
				drawText1(canvas,volumeStr,panhouVolumeStr);
			}
		}catch (Exception e){

		}
	}

	private void drawBackground(Canvas canvas, String text, String panhouText){
		int maxWidth = Math.max(getTextWidth(text), getTextWidth(panhouText));
		int maxHeight = Math.max(getTextHeight(text), getTextHeight(panhouText));

		RectF rectF = new RectF();
		rectF.left = defMargin;
		rectF.top = defMargin;
		rectF.right = defMargin + (maxWidth + 2 * defPadding);
		if (isDrawCJLAndPHL) {
			rectF.bottom = (defPadding + maxHeight + defMargin) * 2;
		} else {
			rectF.bottom = defMargin + (maxHeight + 2 * defPadding);
		}
		canvas.drawRoundRect(rectF, defRadius, defRadius, bgPaint);//绘制圆角矩形
	}

	/**
	 * The baseline sits at defMargin plus the text's own bounds height, so the glyphs start just
	 * below the top margin. Null or empty text is drawn as "0手".
	 */
	private void drawText0(Canvas canvas, String panhouText) {
		if (TextUtils.isEmpty(panhouText)) {
			panhouText = "0手";
		}
		canvas.drawText(panhouText, defMargin , defMargin + getTextHeight(panhouText), textPaint);
	}

	/**
	 * The second line's baseline is 2*defMargin + defPadding + twice the first text's height; with
	 * 12, 18 and a 30 px height that is 24 + 18 + 60 = 102. The placeholder put into currentText
	 * is used only for that measure and is never drawn.
	 */
	private void drawText1(Canvas canvas, String currentText, String panhouText) {
		if (isDrawCJLAndPHL && panhouText != null) {
			if (TextUtils.isEmpty(currentText)){
				currentText = "盘后量：--";
			}
			if (panhouVolumeStr != null) {
				canvas.drawText(panhouText, defMargin + defPadding, ((defMargin * 2) + defPadding + (getTextHeight(currentText)) * 2), textPaint);
			}
		}
	}

	private int getTextWidth(String text) {
		return measureByText(text, true);
	}

	private int getTextHeight(String text) {
		return measureByText(text, false);
	}

	/**
	 * Returns the width or height of the tight bounds Paint reports for the whole string, or 0 for
	 * null.
	 */
	private int measureByText(String text, boolean isWidth) {
		if (text == null) {
			return 0;
		}
		int result = 0;
		Rect rect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), rect);
		if (isWidth) {
			if (rect.width() != 0) {
				result = rect.width();
			}
		} else {
			if (rect.height() != 0) {
				result = rect.height();
			}
		}
		return result;
	}

	/**
	 * Null or empty input stores "盘后量：--". After any call the field is non-null, which lets the
	 * second line draw.
	 */
	public void setPanhouVolumeStr(String panhouVolumeStr) {
		if (TextUtils.isEmpty(panhouVolumeStr)) {
			this.panhouVolumeStr = "盘后量：--";
		} else {
			this.panhouVolumeStr = "盘后量：" + panhouVolumeStr;
		}
	}

	public boolean isDrawCJLAndPHL() {
		return isDrawCJLAndPHL;
	}

	public void setDrawCJLAndPHL(boolean drawCJLAndPHL) {
		isDrawCJLAndPHL = drawCJLAndPHL;
	}
	public void setVolumeStr(String str) {
		this.volumeStr = str;
	}
}
