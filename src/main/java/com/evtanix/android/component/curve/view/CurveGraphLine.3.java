package com.evtanix.android.component.curve.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import com.evtanix.android.component.curve.CfqLocation;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import java.util.List;

/**
 * CurveGraphLine
 *
 * 为CurveGraph中的曲线部分
 */
public class CurveGraphLine {
    public static final String LOG_TAG = "CurveGraphLine";
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int MIN_ZOOM_INDEX = 1;
    public static final double DEFAULT_SCALE = 1.0;
    public static final double DOUBLE_SCALE = 2.0;
    public static float HALF_PIXEL_OFFSET = 0.5f;
    public static final String BOTTOM_LABEL = "底";
    public static final DecimalFormat decimalFormat = new DecimalFormat("########");
    public static PathEffect dashPathEffect = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);
    public static PathEffect DASH_EFFECT = new DashPathEffect(new float[]{4, 4, 4, 4}, 0);

    /**
     * Shared across calls and reset before each use, so drawing with it must not overlap.
     */
    public static Path sharedPath = new Path();


    public static void drawCostLine(Canvas canvas, Paint paint,
                             CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                             CurveObj curveObj,
                             CurveGraph.CostLineModel costLineModel,
                             int curveWidth, int topMargin, int bottomMargin) {
        if (costLineModel != null && costLineModel.show) {
            // The price is mapped inside a 1 px inset of the margins; -1 means no line is drawn.
            float y = computeCostY(costLineModel.price, topMargin + 1, bottomMargin - 1, curveObj, eqCurveLineDesc);
            if (y != -1) {
                String color = eqCurveLineDesc.getColor(0);
                if (color != null && !"".equals(color)) {
                    int curveColor = CurveThemeManager.getCurveColor2(color);
                    paint.setStyle(Paint.Style.STROKE);
                    Path costPath = new Path();
                    costPath.moveTo(0, y);
                    costPath.lineTo(curveWidth, y);
                    paint.setColor(curveColor);
                    paint.setStrokeWidth(eqCurveLineDesc.getLineWidth());
                    paint.setPathEffect(DASH_EFFECT);
                    canvas.drawPath(costPath, paint);
                    paint.setPathEffect(null);
                    // The paint is reset after drawing, so callers must set it up again before
                    // further use.
                    paint.reset();
                }
            }
        }
    }

    public static void drawTrigon2(Canvas canvas, Paint paint,
                                    CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                                    CurveObj curveObj,
                                    float[] axisList, int zoomIndex, int offsetIndex,
                                    int endIndex, int topMargin, int bottomMargin) {
        if (eqCurveLineDesc == null || curveObj == null) {
            Logger.tag(LOG_TAG).e("curve desc is null or curveObj is null when drawTrigon()", new Object[0]);
            return;
        }
        if (axisList == null || axisList.length <= 0) {
            Logger.tag(LOG_TAG).e("drawTrigon axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        int[] dataIds = eqCurveLineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).e("drawTrigon dataIds is null or length <= 1", new Object[0]);
            return;
        }
        int mColor = CurveThemeManager.getCurveColor2(eqCurveLineDesc.getColors()[0]);
        CurveObj.TagMaxMin tagMaxMin = curveObj.getMaxMin(eqCurveLineDesc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            Logger.tag(LOG_TAG).e("maxValue or minValue is a invalidate value when drawTrigon", new Object[0]);
            return;
        }
        // A flat max/min range is only drawn when the description allows it.
        if (!eqCurveLineDesc.isMaxMinEqu() && minValue == maxValue) {
            return;
        }
        int rid = dataIds[0];
        CurveObj.EQCurveItemData eqcurveItemDataIcon = curveObj.getItemData(rid);
        double[] iconDatas = null;
        if (eqcurveItemDataIcon != null) {
            iconDatas = eqcurveItemDataIcon.getData();
        }
        // Only the data array is checked here; axisList must hold at least endIndex - offsetIndex
        // positions.
        if (iconDatas == null || offsetIndex >= iconDatas.length || endIndex > iconDatas.length) {
            Logger.tag(LOG_TAG).e("icondata is a unexception value", new Object[0]);
            return;
        }
        float trigonBottom = HQEQConstants.ICON_SCALE * 7.0f;
        // Falls back to 7 px when the scaled size comes out as zero.
        float trigonL = trigonBottom != 0 ? trigonBottom : 7.0f;
        int paintTop = topMargin + 1;
        int paintBottom = bottomMargin - 1;
        Path iconPath = new Path();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(dashPathEffect);
        for (int i = offsetIndex, j = 0; i < endIndex; i++, j++) {
            if (iconDatas[i] != Integer.MIN_VALUE) {
                // With trigonL * trigonL / 4 under the root this is the height of an equilateral
                // triangle, about 0.866 * trigonL; for trigonL = 7 it is about 6.06 px.
                float height = (float) Math.sqrt(trigonL * trigonL - ((trigonL / 2) * trigonL / 2));
                // The half-pixel shift centres 1 px strokes on a pixel instead of across two.
                float paintLineX = axisList[j] + HALF_PIXEL_OFFSET;
                float trigleSightY = valueToY(iconDatas[i], maxValue, minValue, paintTop, paintBottom);
                float rbX = paintLineX - trigonL / 2;
                // The apex sits on the data point and the base is drawn below it, unless there is
                // less than one triangle height left above bottomMargin; then the base goes above
                // the point so the icon stays inside the chart.
                float bY = (bottomMargin - trigleSightY < height) ? trigleSightY - height
                        : trigleSightY + height;
                float lbX = paintLineX + trigonL / 2;
                iconPath.reset();
                iconPath.moveTo(paintLineX, trigleSightY);
                iconPath.lineTo(rbX, bY);
                iconPath.lineTo(lbX, bY);
                iconPath.close();
                canvas.drawPath(iconPath, paint);
            }
        }
        paint.setPathEffect(null);
    }

    public static void drawKline(Canvas canvas, Paint paint,
                                 CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                                 CurveObj curveObj,
                                 float[] axisList, int zoomIndex, int offsetIndex,
                                 int endIndex, int topMargin, int bottomMargin, int curveWidth) {
        if (axisList == null) {
            return;
        }
        int[] dataIds = eqCurveLineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length < 4) {
            return;
        }
        CurveObj.TagMaxMin tagMaxMin = curveObj.getMaxMin(eqCurveLineDesc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        if (minValue == maxValue && !eqCurveLineDesc.isMaxMinEqu()) {
            return;
        }
        // A negative decimal count means there is nothing valid to draw.
        int decimal = eqCurveLineDesc.useServerDecimal() ? curveObj.getDecimal() : eqCurveLineDesc.getParamDec();
        if (decimal < 0) {
            return;
        }
        // The order of the draw ids is fixed: [0] open, [1] close, [2] high, [3] low.
        CurveObj.EQCurveItemData itemdata4 = curveObj.getItemData(dataIds[0]);
        CurveObj.EQCurveItemData itemdata1 = curveObj.getItemData(dataIds[1]);
        CurveObj.EQCurveItemData itemdata3 = curveObj.getItemData(dataIds[2]);
        CurveObj.EQCurveItemData itemdata2 = curveObj.getItemData(dataIds[3]);

        double[] openPrices = null;
        double[] closePrices = null;
        double[] highPrices = null;
        double[] lowPrices = null;
        if (itemdata4 != null) {
            openPrices = itemdata4.getData();
        }
        if (itemdata3 != null) {
            highPrices = itemdata3.getData();
        }
        if (itemdata1 != null) {
            closePrices = itemdata1.getData();
        }
        if (itemdata2 != null) {
            lowPrices = itemdata2.getData();
        }

        if (openPrices == null || highPrices == null || lowPrices == null || closePrices == null ||
                openPrices.length != highPrices.length
                || highPrices.length != lowPrices.length
                || lowPrices.length != closePrices.length
                || offsetIndex >= openPrices.length
                || endIndex > openPrices.length) {
            return;
        }
        float stepWidth = DynamicKlineWidthUtil.getWidthForRid(zoomIndex, curveWidth, curveObj.getRid());
        // Boxes are filled only at or above the default zoom index.
        boolean shouldBoxFull = zoomIndex >= KlineWidthUtil.defaultZoomIndex;
        boolean flag = false;
        // Below zoom index 1 the series is drawn as a close-price line instead of candles.
        if (zoomIndex < 1) {
            flag = true;
        }
        double preClose = closePrices[offsetIndex];
        if (flag) {
            paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.blue_B34691EE));
        }
        float lineWidth = paint.getStrokeWidth();
        double minClose = preClose;

        // i walks the data and j the screen slots; the loop stops at endIndex or when axisList
        // runs out.
        for (int i = offsetIndex, j = 0; i < endIndex && axisList.length > j; i++, j++) {
            float xLeft = axisList[j] - stepWidth / 2;
            if (highPrices.length > i) {
                if (!isSpecialValue(openPrices[i]) && !isSpecialValue(highPrices[i])
                        && !isSpecialValue(lowPrices[i]) && !isSpecialValue(closePrices[i])) {
                    int kOpenY = valueToY(openPrices[i], maxValue, minValue, topMargin, bottomMargin);
                    int kHighY = valueToY(highPrices[i], maxValue, minValue, topMargin, bottomMargin);
                    int kLowY = valueToY(lowPrices[i], maxValue, minValue, topMargin, bottomMargin);
                    int kCloseY = valueToY(closePrices[i], maxValue, minValue, topMargin, bottomMargin);
                    // A bar is skipped when any of its four mapped y values is negative.
                    if (!isAllNonNegative(new float[]{kOpenY, kHighY, kLowY, kCloseY})) {
                        continue;
                    }
                    float paintLineX = axisList[j];
                    if (flag) {
                        float startX = -1;
                        int startY = -1;
                        // The segment end is the next close only while both the next data index
                        // and the next screen slot exist; otherwise -1 is passed for both
                        // coordinates.
                        if ((i + 1 < endIndex) && (j + 1 < endIndex && j + 1 <= axisList.length - 1)) {
                            startY = valueToY(closePrices[i + 1], maxValue, minValue, topMargin, bottomMargin);
                            startX = axisList[j + 1];
                        }
                        double currentClose = closePrices[i];
                        if (currentClose >= preClose) {
                            preClose = currentClose;
                        }
                        if (currentClose <= minClose) {
                            minClose = currentClose;
                        }
                        drawLineOrPoint(canvas, paint, paintLineX, kCloseY, startX, startY);
                    } else {
                        int boxColor = ThemeManager.getColor(Utils.getContext(), R.color.blue_B34691EE);
                        // A flat bar counts as rising when its close is not below the previous
                        // close; the i > 0 guard keeps closePrices[i - 1] in range.
                        if (openPrices[i] < closePrices[i]
                                || (i > 0 && openPrices[i] == closePrices[i] && closePrices[i] >= closePrices[i - 1])) {
                            paint.setStrokeWidth(lineWidth);
                            paint.setColor(boxColor);
                            drawCandle(canvas, paint, shouldBoxFull, kOpenY, kCloseY, kHighY,
                                    kLowY, paintLineX, xLeft, lineWidth, stepWidth, false);
                        } else if (i != 0 || openPrices[i] != closePrices[i]) {
                            paint.setStrokeWidth(lineWidth);
                            paint.setColor(boxColor);
                            drawOhlcBar(canvas, paint, shouldBoxFull, kOpenY, kCloseY, kHighY, kLowY, paintLineX, xLeft,
                                    lineWidth, stepWidth);
                        } else {
                            // Reached only for a flat first bar (i == 0), which has no previous
                            // close to compare with.
                            setRiseOrFallColor(paint, curveObj, closePrices[i], boxColor, boxColor);
                            paint.setStrokeWidth(lineWidth);
                            drawOhlcBar(canvas, paint, shouldBoxFull, kOpenY, kCloseY, kHighY, kLowY, paintLineX, xLeft,
                                    lineWidth, stepWidth);
                        }
                    }
                }
            }
        }
    }

    public static boolean isNotSpecialRid(int rid) {
        return !CurveDataHelper.isSpecialRid(rid);
    }

    public static void drawDotLine(Canvas canvas, Paint paint,
                                    CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                                    CurveObj curveObj,
                                    float[] axisList,
                                    int offsetIndex, int endIndex, int topMargin,
                                    int bottomMargin, boolean hasDynamicWaveline) {
        if (axisList == null || axisList.length <= 0) {
            Logger.tag(LOG_TAG).e("drawDotToLine axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }

        String color = eqCurveLineDesc.getColor(0);
        if(color == null || "".equals(color)) {
            return;
        }
        int mColor = CurveThemeManager.getCurveColor2(color);

        int[] dataIds = eqCurveLineDesc.getDrawDataIds();
        CurveObj.TagMaxMin tagMaxMin = curveObj.getMaxMin(eqCurveLineDesc.getClassId());
        if (tagMaxMin == null) {
            Logger.tag(LOG_TAG).e("drawDotToLine maxMin is null", new Object[0]);
            return;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        double range = maxValue - minValue;
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        // When the zero line is enabled and the range crosses zero, only that line is drawn.
        if (eqCurveLineDesc.isZeroAxis()
                && 0.0 > minValue && 0.0 < maxValue) {
            paint.setColor(mColor);
            // Zero maps to max / range of the height measured from 0, not from topMargin; with max
            // 30, min -10 and bottomMargin 200, y = 150. Only this zero line is drawn, because the
            // branch returns before the data series.
            int y = (int) ((maxValue / range)
                    * bottomMargin);//该买你的所有的y坐标都是相对于自己的CurveGraph坐标的,不是其父容器的.
            if (eqCurveLineDesc.isZeroLineDotted()) {//画虚线
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(dashPathEffect);

                sharedPath.reset();
                sharedPath.moveTo(0.0f, y - HALF_PIXEL_OFFSET);
                sharedPath.lineTo(axisList[axisList.length - 1], y - HALF_PIXEL_OFFSET);
                canvas.drawPath(sharedPath, paint);

                paint.setPathEffect(null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(0.0f, y - HALF_PIXEL_OFFSET,
                        axisList[axisList.length - 1], y - HALF_PIXEL_OFFSET, paint);
            }
            return;
        }
        if (!eqCurveLineDesc.isMaxMinEqu() && range == 0.0) {
            return;
        }
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).e("drawDotToLine dataIds == null || dataIds.length <= 0", new Object[0]);
            return;
        }
        int dataId = dataIds[0];
        CurveObj.EQCurveItemData mCurveData = curveObj.getItemData(dataId);
        double[] dataValues = null;
        if (mCurveData != null) {
            dataValues = mCurveData.getData();
        }
        if (dataValues == null) {
            return;
        }
        if (curveObj.isWhiteCurve()) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
        } else {
            paint.setColor(mColor);
        }
        if (hasDynamicWaveline) {//画虚线
            // Reference value from item 6's extra data; the dashed line and the red or green
            // colouring apply only when it is a Double.
            CurveObj.EQCurveItemData minCurveData = curveObj.getItemData(6);
            if (minCurveData != null && (minCurveData.getExtraData() instanceof Double)) {

                double minHQJingming = ((Double) minCurveData.getExtraData()).doubleValue();
                // -1 marks "no last value" when dataValues is empty; a real last value of exactly
                // -1 is treated the same way below.
                double temMaxHQJingming = dataValues.length > 0 ? dataValues[dataValues.length - 1] : -1;
                if (!isInvalidValue(minHQJingming)) {
                    if (minHQJingming <= minValue) {
                        // Padding is always 10% of the range before widening, since range is not
                        // recomputed; with min 10, max 20 and a reference of 9, minValue becomes 9
                        // - 1 = 8.
                        minValue = minHQJingming - range * 0.1f;
                    }
                    if (minHQJingming > minValue && minHQJingming < maxValue) {
                        double lowerGap = minValue - minHQJingming;
                        // True when the reference is within half a range of the top; with min 10,
                        // max 20 and a reference of 16, 4 * 2 < 10, so maxValue becomes 21.
                        if (range > (maxValue - minHQJingming) * 2) {
                            maxValue = maxValue + range * 0.1f;
                        }
                        if (range > lowerGap * 2) {
                            minValue = minValue - range * 0.1f;
                        }
                    }
                    if (minHQJingming >= maxValue) {
                        maxValue = minHQJingming + range * 0.1f;
                    }

                    // 重新计算y坐标
                    int sightHQJingmingY = valueToY(minHQJingming, maxValue, minValue,
                            topMargin + 1, bottomMargin - 1);

                    if (isAllNonNegative(new float[]{sightHQJingmingY})) {
                        // The y is clamped to [topMargin - 1, bottomMargin - 1] so the dashed
                        // reference line stays on the chart.
                        sightHQJingmingY = Math.max(Math.min(sightHQJingmingY, bottomMargin - 1), topMargin - 1);
                        //虚线
                        float lineWidth = eqCurveLineDesc.getLineWidth() > 0 ? eqCurveLineDesc.getLineWidth() : 1;
                        if (ScreenUtils.isLargeScreen()) {
                            lineWidth *= HQEQConstants.LINE_WIDTH_SCALE;
                        }
                        paint.setStrokeWidth(lineWidth * 0.8f);
                        paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.curve_baseline_grid_color));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setPathEffect(dashPathEffect);

                        sharedPath.reset();
                        sharedPath.moveTo(0.0f, sightHQJingmingY);
                        sharedPath.lineTo(axisList[axisList.length - 1], sightHQJingmingY);
                        canvas.drawPath(sharedPath, paint);
                        paint.setPathEffect(null);

                        paint.setStrokeWidth(lineWidth);
                    }
                }

                // The curve turns red when the last value is above the reference, and green when
                // it is at or below it, unless no last value exists.
                if (temMaxHQJingming > minHQJingming) {
                    paint.setColor(CurveThemeManager.getCurveColor2("red"));
                } else if (temMaxHQJingming != -1.0d) {//等于-1证明temMaxHQJingming没有值哦
                    paint.setColor(CurveThemeManager.getCurveColor2("green"));
                }
            }
        }

        int top = topMargin + 1;
        int bottom = bottomMargin - 1;
        int previousY = -1;
        for (int i = offsetIndex, j = 0; i < endIndex; i++, j++) {
            if (dataValues.length > i) {
                double sightDotLineValue = dataValues[i];
                if (2147483647 == sightDotLineValue || Integer.MIN_VALUE == sightDotLineValue) {
                    // Sentinel values break the line; -1 makes the next point rebuild its start
                    // from dataValues[i - 1] instead of joining across the gap.
                    previousY = -1;
                    continue;
                }
                int pos = i - 1;
                if (j > axisList.length - 1) {
                    Logger.tag(LOG_TAG).e("drawDotToLine coordinatePoint > axisPos.length -1", new Object[0]);
                    continue;
                }
                float coordinatePoint = axisList[j] + HALF_PIXEL_OFFSET;
                int currentY = valueToY(sightDotLineValue, maxValue, minValue, top, bottom);

                if (isAllNonNegative(new float[]{currentY})) {
                    // The first visible point (j == 0) only seeds previousY, since there is no
                    // earlier screen slot to join from.
                    if (j > 0 && !isInvalidValue(dataValues[pos])) {
                        if (previousY < 0) {
                            previousY = valueToY(dataValues[pos], maxValue, minValue, top, bottom);
                            if (!isAllNonNegative(new float[]{previousY})) {
                                continue;
                            }
                        }

                        if ((currentY >= 0 || previousY >= 0)
                                && (currentY <= bottomMargin || previousY <= bottomMargin)) {
                            // Both segment ends are clamped to [top, bottom]; previousY only
                            // advances when a segment is actually drawn.
                            int min = Math.min(previousY, bottom);
                            int currentSightDotLineYMin = Math.min(currentY, bottom);
                            float lastCoordinatePoint = axisList[j - 1] + HALF_PIXEL_OFFSET;
                            min = Math.max(min, top);
                            currentSightDotLineYMin = Math.max(currentSightDotLineYMin, top);
                            canvas.drawLine(lastCoordinatePoint, min, coordinatePoint, currentSightDotLineYMin, paint);
                            previousY = currentY;
                        }
                    } else {
                        previousY = currentY;
                    }
                }

            }
        }
    }

    public static void drawCostLabel(Canvas canvas, Paint paint,
                              CurveGraph.CostLineModel costLineModel,
                              CurveGraph.OrderMarkModel orderMarkModel,
                              CurveObj curveObj,
                              CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                              int curveWidth, int topMargin, int bottomMargin) {
        if (costLineModel != null && costLineModel.show) {
            int top = topMargin + 1;
            int bottom = bottomMargin - 1;
            String price = costLineModel.price;
            float y = computeCostY(price, top, bottom, curveObj, eqCurveLineDesc);
            if (y == -1) {
                return;
            }

            String costText = costLineModel.showCostPrefix ? "成本 " + price : price;

            float textSize = CurveConfig.dimensions[3] - 3;
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            float textHeight = paint.descent() - paint.ascent();
            float textWidth = paint.measureText(costText);

            // This centres the label's text box vertically on the cost line y.
            float rectBottom = y - paint.descent() + textHeight / 2;
            float rectLeft;

            if (!costLineModel.alignLeft) {
                rectLeft = curveWidth - textWidth - 0;
            } else {
                rectLeft = 0;
            }

            float textSpace = paint.descent();

            float rectTop = rectBottom - textHeight;
            // Unless overflow is allowed, a label crossing the top or bottom is moved half a text
            // height back inside.
            if (!costLineModel.allowOverflow) {
                if (rectTop + textSpace < top) { // 超出画布上边界
                    rectTop = rectTop + textHeight / 2;
                    rectBottom = rectBottom + textHeight / 2;
                }

                if (rectBottom + textSpace > bottom) { // 超出画布底部边界
                    rectTop = rectTop - textHeight / 2;
                    rectBottom = rectBottom - textHeight / 2;
                }
            }

            // Keeps one descent of padding between the label and the left and right edges; the
            // right check runs last, so it wins when the label is wider than the chart.
            if (rectLeft - textSpace < 0) { // 超出画布左侧边界
                rectLeft += textSpace - rectLeft;
            }

            if (rectLeft + textWidth + textSpace > curveWidth) { // 超出画布右侧边界
                rectLeft -= (rectLeft + textWidth + textSpace - curveWidth);
            }

            if (ThemeManager.getCurrentTheme() == 0) {
                if (costLineModel.colorType == 0) {
                    paint.setColor(android.graphics.Color.argb(204, 254, 204, 164));
                } else {
                    paint.setColor(android.graphics.Color.argb(204, 70, 145, 238));
                }
            } else {
                if (costLineModel.colorType == 0) {
                    paint.setColor(android.graphics.Color.argb(204, 180, 121, 74));
                } else {
                    paint.setColor(android.graphics.Color.argb(204, 61, 118, 184));
                }
            }

            if (orderMarkModel != null) {
                // The order mark receives exactly the rectangle drawn below, padded by textSpace
                // on the left and right and moved down by textSpace.
                CurveGraph.WTTextCoordinate wtTextCoordinate = new CurveGraph.WTTextCoordinate();
                wtTextCoordinate.left = rectLeft - textSpace;
                wtTextCoordinate.top = rectTop + textSpace;
                wtTextCoordinate.right = rectLeft + textWidth + textSpace;
                wtTextCoordinate.bottom = rectBottom + textSpace;
                orderMarkModel.textCoordinate = wtTextCoordinate;
            }

            canvas.drawRect(rectLeft - textSpace, rectTop + textSpace, rectLeft + textWidth + textSpace
                    , rectBottom + textSpace, paint);
            // The reset clears the fill colour before the text colour is set, and the final reset
            // leaves the paint with default settings for the caller.
            paint.reset();
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);

            if (ThemeManager.getCurrentTheme() == 0) {
                paint.setColor(Color.rgb(0x00, 0x00, 0x00));
            } else {
                paint.setColor(Color.rgb(0xff, 0xff, 0xff));
            }
            canvas.drawText(costText, rectLeft, rectBottom, paint);
            paint.reset();
        }
    }

    public static void drawCqMarkers(int[] allCqTimes, List<CfqLocation> cqLocationsList, double startTime,
                              double endTime, int offset, double[] allKlineTimes, Bitmap cqgraph,
                              int mHeight, int zoomIndex, int endIndex, Canvas canvas, float[] klineStartX,
                              Paint paint) {
        // The quick reject only checks the first and last entries, so allCqTimes must be non-empty
        // and sorted ascending.
        if (allCqTimes[0] > endTime || allCqTimes[allCqTimes.length - 1] < startTime) {
            return;
        }
        float y = mHeight - 2 - cqgraph.getHeight();
        int disLeft = cqgraph.getWidth();
        for (int m = 0; m < allCqTimes.length; m++) {
            final int cqTime = allCqTimes[m];
            CfqLocation cfqLocation = new CfqLocation();
            // A location is added before any skip, so list index m matches allCqTimes[m]; entries
            // skipped for time or lookup keep a default CfqLocation.
            cqLocationsList.add(cfqLocation);
            if (cqTime > endTime) {
                continue;
            }
            if (cqTime < startTime) {
                continue;
            }
            int hit = CurveUtil.findNearestIndex(offset, endIndex - 1, allKlineTimes, cqTime);
            if (hit == -1) {
                continue;
            }
            int pos = hit - offset;
            if (pos >= klineStartX.length) {
                // Returning here leaves later times without a list entry, so the list can end up
                // shorter than allCqTimes.
                return;
            }
            // Centres the bitmap on the candle x; y puts its bottom 2 px above mHeight.
            float rx = klineStartX[pos] - disLeft / 2f;
            canvas.drawBitmap(cqgraph, rx, y, paint);

            //设置cfq闪电坐标
            cfqLocation.setLeft(alignCqLeft(rx, cqgraph));
            cfqLocation.setTop(adjustCqTop(y, cqgraph));
            cfqLocation.setPosition(m);
            cfqLocation.setDataPos(hit);
        }
    }

    /**
     * 调整CFQ闪电离顶部的坐标，防止CFQ出现在视图之外
     */
    public static float adjustCqTop(float cqTop, Bitmap cqgraph) {
        if (null == cqgraph) {
            // With no bitmap the top is 0.
            return 0f;
        }
        int shalescqheight = CurveConfig.dimensions[11];
        // Bitmaps at least as tall as dimensions[11] keep their top; a shorter one is raised by
        // the difference, e.g. an expected height of 30 with a 24 px bitmap moves it up 6.
        if (cqgraph.getHeight() >= shalescqheight) {
            return cqTop;
        } else {
            float gap = shalescqheight - cqgraph.getHeight();
            cqTop = cqTop - gap;
        }
        return cqTop;

    }




}
