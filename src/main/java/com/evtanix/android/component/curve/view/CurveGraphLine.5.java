package com.evtanix.android.component.curve.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.CurveGraphSharingData;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.HXMath;
import java.util.HashMap;

/**
 * Draws curves according to the description and data.
 * 
 */
public class CurveGraphLine {

	public static final String LOG_TAG = "CurveGraphLine";

	public static final int FLAG_DEFAULT = 1;

	public static final int FLAG_NEGATIVE = 2;

	public static final int DEFAULT_LINE_STYLE = 1;

	public static final double DEFAULT_SCALE = 1;

	public static final double DEFAULT_STEP_WIDTH = 2.0;

	public static final String BOTTOM_LABEL = "底";
	public static final String LABEL_TEXT_3 = "升";

	public static final DecimalFormat decimalFormat = new DecimalFormat(
			"########");

	public static PathEffect dashPathEffect = new DashPathEffect(new float[] {
			8, 4, 8, 4 }, 0);

	public static Path sharedPath = new Path();

	public static float HALF_PIXEL_OFFSET = 0.5f;

	public static final boolean isInvalidValue(double value) {
		// Plus or minus Integer.MAX_VALUE, stored as a double, marks a missing value, as does
		// anything CurveObj rejects.
		return value == -2.147483647E09
				|| value == 2.147483647E09
				|| CurveObj.isInvalidNumber(value);
	}

	/**
	 * 绘制底部柱状线
	 * 
	 * @param canvas
	 *            Canvas to be drawn.
	 * @param gc
	 *            Graphic context.
	 * @param desc
	 *            Curve description.
	 * @param curveObj
	 *            Curve data.
	 * @param axisPos
	 *            Position of x axis (unit : pixel).
	 * @param zoomRidIndex
	 *            缩放索引
	 * @param start
	 *            Start point.
	 * @param end
	 *            End point.
	 * @param top
	 *            top of drawing area (unit : pixel).
	 * @param bottom
	 *            bottom of drawing area (unit : pixel).
	 * @param width
	 *            Width used to compute the step width (unit : pixel).
	 */
	public static void drawBottomColumn(Canvas canvas, Paint gc,
			CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj,
			float[] axisPos, int zoomRidIndex, int start, int end, int top,
			int bottom, int width) {
		if (axisPos == null || axisPos.length <= 0) {
			Logger.tag(LOG_TAG).e(
					"drawButtomColumn axisPos == null || axisPos.length <= 0");
			return;
		}
		String strColor = desc.getColor(0);
		boolean klineCandleFlag = isKlineCandleEnabled();
		String key = buildSolidColorKey(strColor, klineCandleFlag);
		if (key == null) {
			return;
		}
		final int defaultColor = CurveThemeManager.getCurveColor2(key);
		int[] dataIds = desc.getDrawDataIds();
		if (dataIds == null || dataIds.length <= 0) {
			Logger.tag(LOG_TAG).e(
					"drawButtomColumn dataIds == null || dataIds.length <= 0");
			return;
		}

		final int arrayId = dataIds[0];
		CurveObj.TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
		if (maxMin == null) {
			return;
		}
		double maxValue = maxMin.getMax();
		double minValue = maxMin.getMin();
		// A max and min with zero span give no range to scale into, so no bar is drawn.
		if (maxValue - minValue == 0.0) {
			return;
		}
		if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
			return;
		}
		CurveObj.EQCurveItemData curveItemData = curveObj.getItemData(arrayId);
		double[] data = null;
		String[] arrSolidColor = null;
		if (curveItemData != null) {
			data = curveItemData.getValues();
			arrSolidColor = curveItemData.getColors();
		}
		final float stepWidth = DynamicKlineWidthUtil.getWidthForRid(
				zoomRidIndex, width, curveObj.getWidthMode());
		// i walks the data from start while j walks axisPos from 0. The loop stops at end, at the
		// end of the data, or when the screen positions run out.
		for (int i = start, j = 0; i < end && i < data.length
				&& axisPos.length > j; i++, j++) {
			final float middlePos = axisPos[j];
			final float leftPosX = middlePos - stepWidth / 2;
			// 特定值不处理
			if (isSpecialValue(data[i])) {
				continue;
			}
			final int valueY = valueToY(data[i], maxValue, minValue, top, bottom);
			final float[] grid = { valueY };
			if (!isAllNonNegative(grid)) {
				continue;
			}
			// Without a per-item colour, color stays 0 and never matches a non-zero default
			// colour, so the bar is filled with 0.
			int color = 0;
			if (arrSolidColor != null && arrSolidColor.length > i
					&& arrSolidColor[i] != null) {
				String colorKey = buildSolidColorKey(arrSolidColor[i],
						klineCandleFlag);
				color = CurveThemeManager.getCurveColor2(colorKey);
			}
			gc.setColor(color);
			// At or above the default zoom index each bar is a rectangle one step wide; below it
			// each bar is a single line at its centre.
			if (zoomRidIndex >= KlineWidthUtil.defaultZoomIndex) {
				// A bar whose left edge would fall left of 0 is skipped entirely, including its
				// dashed level line.
				if (leftPosX >= 0) {
					// A bar in the description's default colour is filled in candle mode and drawn
					// as an outline otherwise. Any other colour is always filled.
					if (color == defaultColor) {
						if (klineCandleFlag) {
							fillRect(canvas, gc, leftPosX, valueY, leftPosX
									+ stepWidth, bottom);
						} else {
							if (desc.getLineWidth() != 0) {
								gc.setStrokeWidth(desc.getLineWidth());
							} else {
								gc.setStrokeWidth(2.5f);
							}
							drawRectFrame(canvas, gc, leftPosX, valueY, leftPosX
									+ stepWidth, bottom);
						}
					} else {
						fillRect(canvas, gc, leftPosX, valueY, leftPosX
								+ stepWidth, bottom);
					}
					// Only the last bar in the visible range gets the dashed level line.
					if (i == end - 1) {
						drawDashedLevelLine(canvas, gc, curveObj, maxValue,
								minValue, stepWidth, top, bottom, leftPosX,
								valueY, zoomRidIndex >= KlineWidthUtil.defaultZoomIndex, i);
					}

				}
			} else {
				final float centerPosX = leftPosX + stepWidth / 2;
				// 画柱状线
				canvas.drawLine(centerPosX, valueY, centerPosX,
						bottom, gc);
				// 绘制最后一个柱状线的虚线标志
				if (i == end - 1) {
					drawDashedLevelLine(canvas, gc, curveObj, maxValue,
							minValue, stepWidth, top, bottom, centerPosX,
							valueY, zoomRidIndex >= KlineWidthUtil.defaultZoomIndex, i);
				}
			}
		}

	}

	/**
	 * 绘制底部柱状线空心框
	 * 
	 * @param canvas
	 *            Canvas to be drawn.
	 * @param paint
	 *            Paint.
	 * @param x1
	 *            左边X坐标
	 * @param y1
	 *            上边Y坐标
	 * @param x2
	 *            右边X坐标
	 * @param y2
	 *            下边Y坐标
	 */
	public static void drawRectFrame(Canvas canvas, Paint paint, float x1, int y1,
			float x2, int y2) {
		// Each edge is pulled in half a pixel; for example x1 10 and x2 20 draw from 10.5 to 19.5.
		float adjust = HALF_PIXEL_OFFSET;
		// The STROKE style is left set on the caller's paint.
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x1 + adjust, y1 + adjust, x2 - adjust, y2 - adjust,
				paint);
	}

	/**
	 * 绘制5条线段
	 * 
	 * @param canvas
	 *            Canvas to be drawn.
	 * @param mPaint
	 *            Paint.
	 * @param desc
	 *            Curve description.
	 * @param curveObj
	 *            Curve data.
	 * @param axisPos
	 *            Position of x axis (unit : pixel).
	 * @param top
	 *            top of drawing area (unit : pixel).
	 * @param bottom
	 *            bottom of drawing area (unit : pixel).
	 */
	public static void drawFivePointLines(Canvas canvas, Paint mPaint,
			CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj,
			float[] axisPos, int top, int bottom) {

		// At least three axis positions are needed before anything is drawn.
		if (curveObj == null || axisPos == null || axisPos.length <= 2) {
			return;
		}
		if (curveObj.getCurveData() == null) {
			return;
		}
		CurveObj.TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
		if (maxMin == null) {
			return;
		}

		float[] pointX2 = new float[5];
		float[] pointX1 = new float[5];
		float[] pointY1 = new float[5];
		float[] pointY2 = new float[5];

		computeCurvePoints(pointY1, pointY2, pointX1, pointX2, curveObj,
				axisPos, bottom, top, maxMin);

		for (int i = 0; i < 5; i++) {
			float y2 = pointY2[i];
			// A segment is skipped if either end holds the float sentinel or is not above 0; a NaN
			// also fails the check.
			if (y2 == -2.1474836E09F || !(y2 > 0)) {
				continue;
			}
			float y1 = pointY1[i];
			if (y1 == -2.1474836E09F || !(y1 > 0)) {
				continue;
			}

			float x1 = pointX1[i];
			float x2 = pointX2[i];
			canvas.drawLine(x1, y1, x2, y2, mPaint);
		}

	}

	/**
	 * 虚线区域
	 * 
	 * @param canvas
	 * @param paint
	 * @param curveObj
	 * @param max
	 * @param min
	 * @param stepWidth
	 * @param top
	 * @param bottom
	 * @param leftPosX
	 * @param valueY
	 * @param isRect
	 * @param index
	 */
	public static void drawDashedLevelLine(Canvas canvas, Paint paint,
			CurveObj curveObj, double max, double min, float stepWidth,
			int top, int bottom, float leftPosX, int valueY, boolean isRect, int index) {
		CurveObj.EQCurveItemData maxMin = curveObj
				.getItemData(10102);
		if (maxMin == null) {
			return;
		}
		double[] data = maxMin.values;
		// A level that is missing, zero or negative at this index draws nothing.
		if (data == null || data.length <= index || data[index] <= 0) {
			return;
		}
		String[] color = maxMin.getColors();
		if (color == null || color.length <= index) {
			return;
		}
		int valueSY = valueToY(data[index], max, min, top, bottom);
		// The dash colour always comes from the last entry of the colour array, not from the entry
		// at index; index only has to be within the array.
		int dashColor = CurveThemeManager.getCurveColor2(color[color.length - 1]);
		float[] grid = new float[] { valueSY };
		if (!isAllNonNegative(grid)) {
			return;
		}
		float quarterStep = stepWidth / 4;
		paint.setStyle(Paint.Style.STROKE);// 画空笔
		paint.setColor(dashColor);
		PathEffect effect = paint.getPathEffect();
		// The dash is a quarter step on and an eighth step off; for example stepWidth 16 gives 4
		// px on and 2 px off. The caller's path effect is saved above and put back at the end.
		paint.setPathEffect(new DashPathEffect(
				new float[] { quarterStep, quarterStep / 2 }, 0));
		if (isRect) {
			// Both verticals are inset by half the stroke so they sit inside the bar outline; for
			// example leftPosX 10, stepWidth 16 and stroke 2 give x1 11 and x2 25.
			float halfBorerSize = paint.getStrokeWidth() / 2;
			float x1 = leftPosX + halfBorerSize;
			float x2 = x1 + stepWidth - paint.getStrokeWidth();
			// sharedPath is one static Path used by every call, so it is reset before each segment
			// is built.
			sharedPath.reset();
			sharedPath.moveTo(x1, valueY);
			sharedPath.lineTo(x1, valueSY);
			canvas.drawPath(sharedPath, paint);
			// The solid effect is restored only for the top edge, so both sides are dashed and the
			// horizontal level line is solid.
			paint.setPathEffect(effect);
			sharedPath.reset();
			sharedPath.moveTo(x1, valueSY);
			sharedPath.lineTo(x2, valueSY);
			canvas.drawPath(sharedPath, paint);
			paint.setPathEffect(new DashPathEffect(new float[] { quarterStep,
					quarterStep / 2 }, 0));
			sharedPath.reset();
			sharedPath.moveTo(x2, valueY);
			sharedPath.lineTo(x2, valueSY);
		} else {
			sharedPath.reset();
			sharedPath.moveTo(leftPosX, valueY);
			sharedPath.lineTo(leftPosX, valueSY);
		}
		canvas.drawPath(sharedPath, paint);
		paint.setPathEffect(effect);

	}

	public static Bitmap loadBitmap(int resId) {
		// Ids of zero or below, and a missing application, both give null.
		if (resId <= 0) {
			return null;
		}
		Bitmap bitmap = null;
		Application application = Utils.getApplication();
		if (application != null) {
			bitmap = ThemeBitmapCacheManager.getBitmapByType(application, 0, resId);
		}

		return bitmap;
	}

	/**
	 * 绘制 带标志的K线
	 * 
	 * @param canvas
	 *            Canvas.
	 * @param gc
	 *            Paint.
	 * @param desc
	 *            Curve description.
	 * @param data
	 *            Data.
	 * @param axisPos
	 *            Position of x axis (unit : pixel).
	 * @param ridIndex
	 *            ridIndex.
	 * @param sharedData
	 *            标志数据
	 * @param start
	 *            Start point
	 * @param end
	 *            End point.
	 * @param top
	 *            top of drawing area (unit : pixel).
	 * @param bottom
	 *            bottom of drawing area (unit : pixel).
	 * @param width
	 *            Width used to compute the step width (unit : pixel).
	 * @param isJCMM
	 *            isJCMM
	 * @param isShowMaxMin
	 *            是否显示最高点和最低点标志
	 */
	public static void drawCurve2(Canvas canvas, Paint gc,
			CurveLineParser.EQCurveLineDesc desc, CurveObj data, float[] axisPos,
			int ridIndex, CurveGraphSharingData sharedData, int start,
			int end, int top, int bottom, int width, boolean isJCMM,
			boolean isShowMaxMin) {
		if (axisPos == null) {
			return;
		}
		String orignBuyColor = desc.getColor(0);
		String orignSellColor = desc.getColor(1);
		String orignMarkColor = desc.getColor(2);
		if (orignBuyColor == null || orignSellColor == null
				|| orignMarkColor == null) {
			return;
		}
		int buyColor = CurveThemeManager.getCurveColor2(orignBuyColor);
		int sellColor = CurveThemeManager.getCurveColor2(orignSellColor);
		int markColor = CurveThemeManager.getCurveColor2(orignMarkColor);
		// Integer.MIN_VALUE means the colour did not resolve; only the buy and sell colours are
		// checked.
		if (buyColor == Integer.MIN_VALUE || sellColor == Integer.MIN_VALUE) {
			return;
		}
		final int[] klineIds = desc.getDrawDataIds();

		// The ids must come in the order open, high, low, close.
		if (klineIds == null || klineIds.length < 4) {
			return;
		}
		// 最大最小值
		CurveObj.TagMaxMin maxMin = data.getMaxMin(desc.getClassId());
		if (maxMin == null) {
			return;
		}

		final double maxValue = maxMin.getMax();
		final double minValue = maxMin.getMin();
		if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
			return;
		}
		// A flat range is drawn only when the description allows max to equal min.
		if (maxValue == minValue && !desc.isMaxMinEqu()) {
			return;
		}
		int nPrice;
		if (desc.useServerDecimal()) {
			nPrice = data.getDecimal();
		} else {
			nPrice = desc.getParamDec();
		}
		// A negative decimal count stops drawing, since labels could not be formatted.
		if (nPrice < 0) {
			return;
		}

		// If the scaled size truncates to 0, a fixed size is used instead; for example 0.15 × 5
		// gives 0.75, cast to 0, so 5 is used.
		final int arrowHeight = (int) (HQEQConstants.screenHeightPercent * 5);
		// 此条件控制的是当百分比过小时或屏幕尺寸过小时，设置一个标准值，而不是0
		int validArrowHeight = arrowHeight == 0 ? 5 : arrowHeight;

		final int markBitmapHeight = (int) (HQEQConstants.screenHeightPercent * 4);
		int validMarkBitmapHeight = markBitmapHeight == 0 ? 4 : markBitmapHeight;
		// 线宽
		final float lineWidth = gc.getStrokeWidth();

		/********************************* 获取K线需要的数据 *********************************/
		// 开盘价、最高价、最低价、收盘价
		final CurveObj.EQCurveItemData openData = data.getItemData(klineIds[0]);
		final CurveObj.EQCurveItemData hignData = data.getItemData(klineIds[1]);
		final CurveObj.EQCurveItemData lowData = data.getItemData(klineIds[2]);
		final CurveObj.EQCurveItemData closeData = data.getItemData(klineIds[3]);

		double[] dOpen = null; // 开盘价
		double[] dHight = null; // 最高价
		double[] dLow = null; // 最低价
		double[] dClose = null; // 收盘价
		if (openData != null) {
			dOpen = openData.getValues();
		}
		if (hignData != null) {
			dHight = hignData.getValues();
		}
		if (lowData != null) {
			dLow = lowData.getValues();
		}
		if (closeData != null) {
			dClose = closeData.getValues();
		}

		// end may equal the open-series length, but start must be below it. The other three series
		// are bounds-checked per bar.
		if (dOpen == null || dHight == null || dLow == null || dClose == null
				|| start >= dOpen.length || end > dOpen.length) {
			return;
		}
		final float stepWidth = DynamicKlineWidthUtil.getWidthForRid(
				ridIndex, width, data.getWidthMode());
		boolean isZoom = ridIndex >= KlineWidthUtil.defaultZoomIndex;

		final int markArrowWidth = (int) (HQEQConstants.screenWidthDensity * 6);
		final int markArrowHeight = (int) (HQEQConstants.screenWidthDensity * 3);
		data.getStatus();

		/********************************* 标志线的绘制 *********************************/
		// 最高点的索引
		int maxValueIdx = -1;
		// 最低点的索引
		int minValueIdx = -1;

		boolean colorFlag = isKlineCandleEnabled();
		final int fixArrowXSpace = (int) (HQEQConstants.screenWidthDensity * 17);
		for (int i = start, pos = 0; i < end && axisPos.length > pos; pos++, i++) {
			// 中线
			final float x = axisPos[pos];
			// 左边坐标
			final float left = x - stepWidth / 2;

			if (dHight.length <= i || dLow.length <= i || dClose.length <= i) {
				continue;
			}
			// 特定值不处理
			if (isSpecialValue(dOpen[i]) || isSpecialValue(dHight[i])
					|| isSpecialValue(dLow[i]) || isSpecialValue(dClose[i])) {
				continue;
			}

			// 开盘价的高度
			final int openHeight = valueToY(dOpen[i], maxValue, minValue, top,
					bottom);
			// 最高价的高度
			final int highHeight = valueToY(dHight[i], maxValue, minValue, top,
					bottom);
			// 最低价的高度
			final int lowHeight = valueToY(dLow[i], maxValue, minValue,
					top, bottom);
			// 收盘价的高度
			final int closeHeight = valueToY(dClose[i], maxValue, minValue,
					top, bottom);

			// 高度有小于0的 不进行后续绘制
			final float[] grid = { openHeight, highHeight, lowHeight,
					closeHeight };
			if (!isAllNonNegative(grid)) {
				continue;
			}

			// 中间位置
			final float curXValue = axisPos[pos];

			if (isShowMaxMin) {
				// 最高点索引
				if (maxValue == dHight[i] && maxValueIdx == -1) {
					maxValueIdx = pos;
				}
				// 最低点索引
				if (minValue == dLow[i] && minValueIdx == -1) {
					minValueIdx = pos;
				}
			}

			float border = lineWidth;

			// K线颜色
			int upkcolor = CurveThemeManager.getCurveColor2(buildSolidColorKey(orignBuyColor, colorFlag));
			int downkcolor = CurveThemeManager.getCurveColor2(buildSolidColorKey(orignSellColor, colorFlag));
			// A bar is "up" if it closes above its open, or if open equals close and the close is
			// not below the previous close. A flat first bar has no previous close, so its colour
			// is chosen from the rise or fall instead.
			if (dOpen[i] < dClose[i] || (i > 0 && dOpen[i] == dClose[i] && dClose[i] >= dClose[i - 1])) {
				// Up bars are stroked half a pixel wider than the paint's own width.
				gc.setStrokeWidth(border + 0.5f);
				gc.setColor(upkcolor);
				drawCandle(canvas, gc, isZoom, openHeight, closeHeight, highHeight, lowHeight, curXValue, left,
						border, stepWidth, colorFlag);
			} else if (i == 0 && dOpen[i] == dClose[i]) {
				setRiseOrFallColor(gc, data, dClose[i], upkcolor, downkcolor);// 根据涨跌选择颜色
				gc.setStrokeWidth(border);
				drawCandleSimple(canvas, gc, isZoom, openHeight, closeHeight, highHeight, lowHeight, curXValue, left,
						border, stepWidth);
			} else {
				gc.setStrokeWidth(border);
				gc.setColor(downkcolor);
				drawCandleSimple(canvas, gc, isZoom, openHeight, closeHeight, highHeight, lowHeight, curXValue, left,
						border, stepWidth);
			}

			if (sharedData != null) {
				int arrowId = sharedData.getArrowId();

				if (arrowId != 0) {
					if (arrowId == 3) {
						drawMarker(desc, sharedData, i, canvas, gc,
								axisPos[pos], lowHeight, top, bottom,
								axisPos[pos]);
					} else {
						HashMap<Integer, CurveObj.EQCurveItemData> arrowData = sharedData.getArrowDataMap();
						if (arrowData != null) {
							final CurveObj.EQCurveItemData arrowHighData = arrowData.get(arrowId);
							if (arrowHighData != null) {
								final double[] arrList = arrowHighData.getValues();
								if (arrList != null && openData != null
										&& openData.getCount() == arrList.length && arrList.length > i) {
									double arrowValue = arrList[i];
									if (arrowValue == 1.0) { // 上箭头
										Path path = new Path();
										// The up arrow normally sits under the low with its tip
										// pointing up. When fewer than 3 plus the arrow and mark
										// heights remain above the bottom, it is drawn above the
										// high instead.
										if (bottom - lowHeight < 3 + validArrowHeight + validMarkBitmapHeight) {
											path.moveTo(curXValue - stepWidth / 2, highHeight - 3);
											path.lineTo(curXValue + stepWidth / 2, highHeight - 3);
											path.lineTo(curXValue + stepWidth / 2, highHeight - 3 - validArrowHeight);
											path.lineTo(curXValue + stepWidth, highHeight - 3 - validArrowHeight);
											path.lineTo(curXValue, highHeight - 3 - validArrowHeight - validMarkBitmapHeight);
											path.lineTo(curXValue - stepWidth, highHeight - 3 - validArrowHeight);
											path.lineTo(curXValue - stepWidth / 2, highHeight - 3 - validArrowHeight);
											path.close();
										} else {
											path.moveTo(curXValue, lowHeight + 3);
											path.lineTo(curXValue - stepWidth, lowHeight + 3 + validMarkBitmapHeight);
											path.lineTo(curXValue - stepWidth / 2, lowHeight + 3 + validMarkBitmapHeight);
											path.lineTo(curXValue - stepWidth / 2, lowHeight + 3 + validMarkBitmapHeight + validArrowHeight);
											path.lineTo(curXValue + stepWidth / 2, lowHeight + 3 + validMarkBitmapHeight + validArrowHeight);
											path.lineTo(curXValue + stepWidth / 2, lowHeight + 3 + validMarkBitmapHeight);
											path.lineTo(curXValue + stepWidth, lowHeight + 3 + validMarkBitmapHeight);
											path.close();
										}
										gc.setColor(buyColor);
										gc.setStyle(Paint.Style.FILL);
										canvas.drawPath(path, gc);

									} else if (arrowValue == -1.0) {//下箭头
										Path path = new Path();
										// The down arrow mirrors the up arrow: it normally sits
										// above the high, and moves under the low when it is too
										// close to the top.
										if (highHeight - top < 3 + validArrowHeight + validMarkBitmapHeight) {
											path.moveTo(curXValue - stepWidth / 2, lowHeight + 3);
											path.lineTo(curXValue + stepWidth / 2, lowHeight + 3);
											path.lineTo(curXValue + stepWidth / 2, lowHeight + 3 + validArrowHeight);
											path.lineTo(curXValue + stepWidth, lowHeight + 3 + validArrowHeight);
											path.lineTo(curXValue, lowHeight + 3 + validArrowHeight + validMarkBitmapHeight);
											path.lineTo(curXValue - stepWidth, lowHeight + 3 + validArrowHeight);
											path.lineTo(curXValue - stepWidth / 2, lowHeight + 3 + validArrowHeight);
											path.close();
										} else {
											path.moveTo(curXValue, highHeight - 3);
											path.lineTo(curXValue - stepWidth, highHeight - 3 - validMarkBitmapHeight);
											path.lineTo(curXValue - stepWidth / 2, highHeight - 3 - validMarkBitmapHeight);
											path.lineTo(curXValue - stepWidth / 2, highHeight - 3 - validMarkBitmapHeight - validArrowHeight);
											path.lineTo(curXValue + stepWidth / 2, highHeight - 3 - validMarkBitmapHeight - validArrowHeight);
											path.lineTo(curXValue + stepWidth / 2, highHeight - 3 - validMarkBitmapHeight);
											path.lineTo(curXValue + stepWidth, highHeight - 3 - validMarkBitmapHeight);
											path.close();
										}
										// Down arrows are always pure green, while up arrows take
										// the buy colour.
										gc.setColor(Color.GREEN);
										gc.setStyle(Paint.Style.FILL);
										canvas.drawPath(path, gc);
									}
								}
							}
						}
					}
				}
			}
		}

		// 画标志
		// 最小点标志左右
		int minArrowDir = 0;
		// This is the line height of the current text paint, used to centre the markers
		// vertically.
		float yOffset = gc.descent() - gc.ascent();
		int markXOffset = (int) (HQEQConstants.screenWidthDensity * 7);
		if (maxValueIdx != -1) {
			// 最高点的标志左右
			int maxArrowDir = maxValueIdx >= axisPos.length / 2 ? 1 : 0;
			float curXValue = axisPos[maxValueIdx];
			double markValue = dHight[start + maxValueIdx];
			StringBuffer buff = new StringBuffer();
			HXMath.formatDecimal(markValue, nPrice, true, buff);
			float curYValue = valueToY(markValue, maxValue, minValue, top, bottom);
			MaxMinMarker.draw(maxArrowDir, markColor, curXValue, curYValue - yOffset / 2,
					markArrowWidth, markArrowHeight, fixArrowXSpace, canvas);
			float measureText = gc.measureText(buff.toString());
			float textX = maxArrowDir == 0 ? curXValue + fixArrowXSpace + markXOffset
					: curXValue - fixArrowXSpace - measureText - markXOffset;
			// reset() clears every setting on the caller's paint, including stroke width and
			// style, before the label is drawn.
			gc.reset();
			gc.setColor(markColor);
			gc.setAntiAlias(true);
			gc.setTextSize(CurveConfig.textSizes[5]);
			canvas.drawText(buff.toString(), textX, curYValue, gc);
		}
		if (minValueIdx != -1) {
			if (minValueIdx >= axisPos.length / 2) {
				minArrowDir = 1;
			}
			float curXValue = axisPos[minValueIdx];
			double markValue = dLow[minValueIdx + start];
			StringBuffer buff = new StringBuffer();
			HXMath.formatDecimal(markValue, nPrice, true, buff);
			// The low marker sits half a text height below the low, while the high marker sits
			// half a text height above the high.
			float curYValue = valueToY(markValue, maxValue, minValue, top, bottom) + yOffset / 2;
			MaxMinMarker.draw(minArrowDir, markColor, curXValue, curYValue,
					markArrowWidth, markArrowHeight, fixArrowXSpace, canvas);
			float measureText = gc.measureText(buff.toString());
			float arrowXSpace = fixArrowXSpace;
			float textX = minArrowDir == 0 ? curXValue + arrowXSpace + markXOffset
					: curXValue - arrowXSpace - measureText - markXOffset;
			gc.reset();
			gc.setColor(markColor);
			gc.setAntiAlias(true);
			gc.setTextSize(CurveConfig.textSizes[5]);
			canvas.drawText(buff.toString(), textX, curYValue + markArrowHeight, gc);
		}
	}

}
