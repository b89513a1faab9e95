package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.weituo.ordermark.WTOrderMarkUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.ListUtils;
import com.evtanix.lib.utils.ScreenUtils;
import java.util.Arrays;
import java.util.List;

public class CurveGraphLine {
    public static final String TAG = "CurveGraphLine";

    public static final int DEFAULT_STYLE = 1;

    public static final int FLAG_NEGATIVE = 2;
    public static final int DEFAULT_LINE_STYLE = 1;
    public static final double DEFAULT_SCALE = 1.0d;

    public static final double DEFAULT_STEP_WIDTH = 2.0d;
    public static final double TYPE_VALUE_THREE = 3.0d;
    public static final String LABEL_BOTTOM = "底";
    public static final String LABEL_TEXT_2 = "顶";
    public static final String LABEL_RISE = "升";
    public static final String COLOR_WHITE = "white";

    public static float HALF_PIXEL_OFFSET = 0.5f;

    public static final DecimalFormat decimalFormat = new DecimalFormat("########");
    // 虚线 样式 运用
    public static PathEffect dashPathEffect = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);
    public static PathEffect DASH_EFFECT = new DashPathEffect(new float[]{4, 4, 4, 4}, 0);
    public static Path sharedPath = new Path();

    public static float lineWidthFactor = 1.7f;

    /**
     * Paint is reset before and after because the caller reuses it for other drawing.
     */
    public static void drawOrderMarks(View view, Canvas canvas, Paint paint, CurveGraph.OrderMarkModel orderMarkModel, CurveObj curveObj,
                                      CurveLineParser.EQCurveLineDesc lineDesc, int width, int top, int bottom) {
        if (orderMarkModel == null || !orderMarkModel.showOrderMark) {
            return;
        }
        float textSize = CurveConfig.dimensions[57];// 文字大小
        paint.reset();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        // Label positions are kept one pixel inside top and bottom.
        orderMarkModel.calculateCoordinates(top + 1, bottom - 1, curveObj, lineDesc, paint, width);
        List<CurveGraph.WTTextCoordinate> coordinates = orderMarkModel.textCoordinates;
        if (ListUtils.isNotEmpty(coordinates)) {
            if (orderMarkModel.labelMode) {
                // The guide list is rebuilt on every draw, so it holds only the labels from this
                // pass that need a guide.
                orderMarkModel.guideCoordinates.clear();
                for (CurveGraph.WTTextCoordinate coordinate : coordinates) {
                    drawPriceLabel(coordinate, canvas, paint, coordinate.text, false, false, 0.0f);
                    if (coordinate.needGuide) {
                        orderMarkModel.guideCoordinates.add(coordinate);
                    }
                }
                WTOrderMarkUtils.showOrderMarkGuide(view, orderMarkModel.guideCoordinates);
            } else {
                for (CurveGraph.WTTextCoordinate coordinate : coordinates) {
                    drawBuySellPrice(coordinate, coordinate.isBuy(), lineDesc, canvas, paint, coordinate.text);
                }
            }
        }
        paint.reset();
    }

    /**
     * Draws one series as a connected polyline and can put a small circle at each point. Gaps keep
     * the previous height, so the line stays continuous.
     */
    public static void drawCircleDotLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom, boolean enableCircle) {
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine3 axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        String[] colors = desc.getColors();
        if (colors == null) {
            return;
        }
        int[] drawDataIds = desc.getDrawDataIds();
        CurveObj.TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            Logger.tag(TAG).e("drawDotToLine3 maxMin is null", new Object[0]);
            return;
        }
        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        if (drawDataIds == null || drawDataIds.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine3 dataIds == null || dataIds.length <= 0", new Object[0]);
            return;
        }
        CurveObj.EQCurveItemData itemData = curveObj.getItemData(drawDataIds[0]);
        double[] values = itemData != null ? itemData.getValues() : null;
        if (values == null) {
            return;
        }
        int yTop = top + 1;
        int yBottom = bottom - 1;
        // A non-positive width falls back to 1. On large screens the width is scaled by screen
        // density.
        float lineWidth = desc.getLineWidth() <= 0.0f ? 1.0f : desc.getLineWidth();
        if (ScreenUtils.isLargeScreen()) {
            lineWidth *= HQEQConstants.screenWidthDensity;
        }
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(CurveThemeManager.getCurveColor2(colors[0]));
        int lastIndex = values.length - 1;
        // During bid time the line stops at the current trading minute. If that index falls
        // outside the data, it falls back to the last value.
        if (BidUtil.isBidTime()) {
            int minuteIndex = CurveUtil.getTradingMinuteIndex((double) CurveUtil.getCurrentServerTimeSeconds());
            if (minuteIndex >= 0 && minuteIndex < values.length) {
                lastIndex = minuteIndex;
            } else {
                lastIndex = values.length - 1;
            }
        }
        // The static path is shared with drawTripleLine. It is reset here so no segments are left
        // over from an earlier call.
        Path path = sharedPath;
        path.reset();
        int pointIndex = start;
        float lastY = -1.0f;
        boolean first = true;
        // index walks the data and pointIndex walks axisPos, starting at start. The loop ends when
        // either array runs out or lastIndex is passed.
        for (int index = 0; index <= lastIndex && index < values.length && pointIndex < axisPos.length; index++, pointIndex++) {
            if (values.length > index) {
                if (pointIndex >= axisPos.length) {
                    Logger.tag(TAG).e("drawDotToLine3 coordinatePoint >= axisPos.length", new Object[0]);
                } else {
                    // Rounds to the nearest pixel and clamps into [start, end]. For example, with
                    // start 0 and end 300, an axis value of 299.7 gives 300.
                    int x = Math.max(Math.min((int) (axisPos[pointIndex] + HALF_PIXEL_OFFSET), end), start);
                    double value = values[index];
                    // Invalid or zero values are not plotted. Once the path has begun, they extend
                    // it flat at the last y instead of breaking it.
                    if (isInvalidValue(value) || value == 0) {
                        if (!first) {
                            path.lineTo(x, lastY);
                        }
                    } else {
                        int y = valueToY(value, maxValue, minValue, yTop, yBottom);
                        if (!isAllNonNegative(new float[]{y})) {
                            if (!first) {
                                path.lineTo(x, lastY);
                            }
                        } else {
                            int clampedY = Math.max(Math.min(y, yBottom), yTop);
                            if (first) {
                                // If the first plotted value is at index 0, the line is anchored
                                // to the left edge (start) rather than to its own x.
                                if (index == 0) {
                                    path.moveTo(start, clampedY);
                                } else {
                                    path.moveTo(x, clampedY);
                                }
                                first = false;
                            } else {
                                path.lineTo(x, clampedY);
                            }
                            if (enableCircle) {
                                path.addCircle(x, clampedY, 1.5f, Path.Direction.CCW);
                            }
                            lastY = clampedY;
                        }
                    }
                }
            }
        }
        // When the axis positions ran out, the line is carried flat to the right edge at the last
        // plotted height.
        if (pointIndex > axisPos.length - 1) {
            path.lineTo(end, lastY);
        }
        // lastY stays -1 only when no value was plotted. In that case nothing is drawn, including
        // the stray lineTo above.
        if (lastY != -1.0f) {
            canvas.drawPath(path, paint);
        }
    }

    public static void drawDotLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        drawDotLine(canvas, paint, desc, curveObj, axisPos, start, end, top, bottom, false);
    }

    /**
     * 线段按正、负、零三种颜色绘制
     */
    public static void drawColoredLines(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        // Each segment takes the color of its end point. colors[0] is used for negative values,
        // colors[1] for positive and colors[2] for zero. Any other value, such as NaN, gets -1.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine2 axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        String[] colors = desc.getColors();
        if (colors == null) {
            return;
        }
        // An empty color name anywhere in the list disables the whole line.
        if (Arrays.asList(colors).contains("")) {
            return;
        }
        int[] drawDataIds = desc.getDrawDataIds();
        CurveObj.TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            Logger.tag(TAG).e("drawDotToLine2 maxMin is null", new Object[0]);
            return;
        }
        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();
        double range = maxValue - minValue;
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        // A flat range would map every value to the same y. It is drawn only when the line allows
        // equal max and min.
        if (!desc.isMaxMinEqu() && range == 0.0d) {
            return;
        }
        if (drawDataIds == null || drawDataIds.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine2 dataIds == null || dataIds.length <= 0", new Object[0]);
            return;
        }
        CurveObj.EQCurveItemData itemData = curveObj.getItemData(drawDataIds[0]);
        double[] values = itemData != null ? itemData.getValues() : null;
        if (values == null) {
            return;
        }
        int yTop = top + 1;
        int yBottom = bottom - 1;
        int pointIndex = 0;
        int lastY = -1;
        // start is the data index and pointIndex is the axis index. Data beyond values.length is
        // skipped, but pointIndex still advances.
        for (; start < end; start++, pointIndex++) {
            if (values.length <= start) {
                continue;
            }
            double value = values[start];
            paint.setColor(value < 0.0d ? CurveThemeManager.getCurveColor2(colors[0])
                    : value > 0.0d ? CurveThemeManager.getCurveColor2(colors[1])
                    : value == 0.0d ? CurveThemeManager.getCurveColor2(colors[2]) : -1);
            // Values equal to the int max or min, stored as doubles, mark a gap. lastY is cleared
            // so the next segment does not join across it.
            if (value == 2.147483647E9d || value == -2.147483648E9d) {
                lastY = -1;
                continue;
            }
            int previous = start - 1;
            if (pointIndex > axisPos.length - 1) {
                Logger.tag(TAG).e("drawDotToLine2 coordinatePoint > axisPos.length -1", new Object[0]);
                continue;
            }
            float x = axisPos[pointIndex] + HALF_PIXEL_OFFSET;
            int y = valueToY(value, maxValue, minValue, yTop, yBottom);
            if (!isAllNonNegative(new float[]{y})) {
                continue;
            }
            // A segment needs a valid previous value. After a gap, lastY is recomputed from that
            // previous value before drawing.
            if (pointIndex > 0 && !isInvalidValue(values[previous])) {
                if (lastY < 0) {
                    lastY = valueToY(values[previous], maxValue, minValue, yTop, yBottom);
                    if (!isAllNonNegative(new float[]{lastY})) {
                        continue;
                    }
                }
                // lastY moves only when a segment is drawn. A skipped point therefore leaves the
                // next segment starting from the older y.
                if ((y >= 0 || lastY >= 0) && (y <= bottom || lastY <= bottom)) {
                    canvas.drawLine(axisPos[pointIndex - 1] + HALF_PIXEL_OFFSET, Math.max(Math.min(lastY, yBottom), yTop),
                            x, Math.max(Math.min(y, yBottom), yTop), paint);
                    lastY = y;
                }
            } else {
                lastY = y;
            }
        }
    }

    public static void drawDotLineWhenEnabled(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        // The line is drawn only while the ETF IOPV setting is on.
        if (CurveDataHelper.isEtfIopvEnabled()) {
            drawDotLine(canvas, paint, desc, curveObj, axisPos, start, end, top, bottom);
        }
    }

    /**
     * 三种色彩的柱状线
     */
    public static void drawTripleLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        // Draws one vertical bar per point, from the second series to the first, colored by the
        // sign of the flag series. It also fills the gap between neighbouring bars.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        String[] colors = desc.getColors();
        if (colors == null || colors.length < 3) {
            return;
        }
        if (Arrays.asList(colors).contains("")) {
            return;
        }
        int[] drawDataIds = desc.getDrawDataIds();
        if (drawDataIds == null) {
            return;
        }
        CurveObj.TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            Logger.tag(TAG).e("drawGPDXPrinLine maxMin is null", new Object[0]);
            return;
        }
        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();
        double range = maxValue - minValue;
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        // The zero line is drawn only when the range crosses zero. Its y is max / range * bottom:
        // for max 30, min -10 and bottom 200 that gives 150. It is drawn half a pixel higher.
        if (desc.isZeroAxis() && minValue < 0.0d && maxValue > 0.0d) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
            int zeroY = (int) (maxValue / range * bottom);
            if (desc.isZeroLineDotted()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(dashPathEffect);
                sharedPath.reset();
                Path path = sharedPath;
                float lineY = zeroY;
                path.moveTo(0.0f, lineY - HALF_PIXEL_OFFSET);
                sharedPath.lineTo(axisPos[axisPos.length - 1], lineY - HALF_PIXEL_OFFSET);
                canvas.drawPath(sharedPath, paint);
                // The dash effect is cleared so the bars drawn next are solid.
                paint.setPathEffect(null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                float lineY = zeroY - HALF_PIXEL_OFFSET;
                canvas.drawLine(0.0f, lineY, axisPos[axisPos.length - 1], lineY, paint);
            }
        }
        if (!desc.isMaxMinEqu() && range == 0.0d) {
            return;
        }
        if (drawDataIds.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine dataIds == null || dataIds.length <= 0", new Object[0]);
            return;
        }
        // Ids 0, 1 and 2 are read as the first, second and flag series. All three series must have
        // the same length or nothing is drawn.
        CurveObj.EQCurveItemData firstData = curveObj.getItemData(drawDataIds[0]);
        CurveObj.EQCurveItemData secondData = curveObj.getItemData(drawDataIds[1]);
        CurveObj.EQCurveItemData flagData = curveObj.getItemData(drawDataIds[2]);
        double[] firstValues = firstData != null ? firstData.getValues() : null;
        double[] secondValues = secondData != null ? secondData.getValues() : null;
        double[] flagValues = flagData != null ? flagData.getValues() : null;
        if (firstValues == null || secondValues == null || flagValues == null
                || firstValues.length != secondValues.length || firstValues.length != flagValues.length) {
            return;
        }
        // colors[2] is the rise color and colors[1] the fall color. colors[0] is not used here.
        int riseColor = CurveThemeManager.getCurveColor2(colors[2]);
        int fallColor = CurveThemeManager.getCurveColor2(colors[1]);
        int yTop = top + 1;
        int yBottom = bottom - 1;
        int previousColor = -1;
        float slope = 0.0f;
        float secondSlope = 0.0f;
        for (int index = 0; index < firstValues.length; index++) {
            if (index >= axisPos.length) {
                return;
            }
            float x = axisPos[index];
            int secondY = valueToY(secondValues[index], maxValue, minValue, yTop, yBottom);
            if (!isAllNonNegative(new float[]{secondY})) {
                continue;
            }
            int firstY = valueToY(firstValues[index], maxValue, minValue, yTop, yBottom);
            if ((firstY < 0 && secondY < 0) || (firstY > bottom && secondY > bottom)) {
                continue;
            }
            int clampedSecond = Math.max(Math.min(secondY, yBottom), yTop);
            int clampedFirst = Math.max(Math.min(firstY, yBottom), yTop);
            double flag = flagValues[index];
            int color;
            if (flag > 0.0d) {
                color = riseColor;
            } else if (flag < 0.0d) {
                color = fallColor;
            } else {
                // A zero flag draws no bar and no fill toward the previous point.
                continue;
            }
            paint.setColor(color);
            float secondPos = clampedSecond;
            float firstPos = clampedFirst;
            canvas.drawLine(x, secondPos, x, firstPos, paint);
            if (index == 0) {
                continue;
            }
            int previous = index - 1;
            double previousSecond = secondValues[previous];
            // When the previous bar has both values at zero, there is nothing to connect to, so no
            // fill is drawn.
            if (previousSecond == firstValues[previous] && previousSecond == 0.0d) {
                continue;
            }
            // If the previous flag is zero, previousColor keeps whatever was set before. At the
            // start of the loop that is -1.
            double previousFlag = flagValues[previous];
            if (previousFlag > 0.0d) {
                previousColor = riseColor;
            } else if (previousFlag < 0.0d) {
                previousColor = fallColor;
            }
            int previousSecondY = Math.max(Math.min(valueToY(previousSecond, maxValue, minValue, yTop, yBottom), yBottom), yTop);
            int previousFirstY = Math.max(Math.min(valueToY(firstValues[previous], maxValue, minValue, yTop, yBottom), yBottom), yTop);
            // The fill below draws one vertical line per whole pixel column strictly between the
            // two bars.
            float stepWidth = axisPos[index] - axisPos[previous];
            if (Math.max(previousSecondY, previousFirstY) <= Math.min(clampedSecond, clampedFirst)) {
                // 前一根柱整体在当前柱之上，按前一根的颜色向右填充
                slope = (previousSecondY - previousFirstY) / stepWidth;
                paint.setColor(previousColor);
                for (int step = 1; step < stepWidth; step++) {
                    float offset = step;
                    float lineX = axisPos[previous] + offset;
                    if (slope > 0.0f) {
                        canvas.drawLine(lineX, previousFirstY + offset * slope, lineX, previousSecondY, paint);
                    } else {
                        canvas.drawLine(lineX, previousSecondY - offset * slope, lineX, previousFirstY, paint);
                    }
                }
            } else if (Math.min(previousSecondY, previousFirstY) >= Math.max(clampedSecond, clampedFirst)) {
                // 前一根柱整体在当前柱之下，按当前颜色向左填充
                slope = (clampedSecond - clampedFirst) / stepWidth;
                for (int step = 1; step < stepWidth; step++) {
                    float offset = step;
                    float lineX = x - offset;
                    if (slope > 0.0f) {
                        canvas.drawLine(lineX, secondPos, lineX, firstPos + offset * slope, paint);
                    } else {
                        canvas.drawLine(lineX, firstPos, lineX, secondPos - offset * slope, paint);
                    }
                }
            } else {
                // When the bars overlap, the end points are joined pairwise across the gap. Ends
                // on the same side are joined second to second and first to first; ends on
                // opposite sides are joined crosswise.
                if (previousSecondY > previousFirstY && clampedSecond > clampedFirst
                        || previousSecondY < previousFirstY && clampedSecond < clampedFirst) {
                    slope = (clampedSecond - previousSecondY) / stepWidth;
                    secondSlope = (clampedFirst - previousFirstY) / stepWidth;
                } else if (previousSecondY > previousFirstY && clampedSecond < clampedFirst
                        || previousSecondY < previousFirstY && clampedSecond > clampedFirst) {
                    slope = (clampedSecond - previousFirstY) / stepWidth;
                    secondSlope = (clampedFirst - previousSecondY) / stepWidth;
                }
                for (int step = 1; step < stepWidth; step++) {
                    float offset = step;
                    float lineX = x - offset;
                    canvas.drawLine(lineX, secondPos - offset * slope, lineX, firstPos - offset * secondSlope, paint);
                }
            }
        }
    }

    /**
     * 柱状图
     */
    public static void drawHistogram(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int zoomIndex, int start, int end, int bottom) {
        // Draws the series as one filled area above bottom. Heights are measured from minValue, so
        // the smallest value touches the baseline.
        int lastIndex = 0;
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(TAG).e("drawHistogramPath axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        String color = desc.getColor(0);
        if (color == null) {
            return;
        }
        int curveColor = CurveThemeManager.getCurveColor2(color);
        if (curveColor == Integer.MIN_VALUE) {
            return;
        }
        int[] drawDataIds = desc.getDrawDataIds();
        if (drawDataIds == null || drawDataIds.length == 0) {
            Logger.tag(TAG).e("drawHistogramPath dataIds == null || dataIds.length == 0", new Object[0]);
            return;
        }
        CurveObj.TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            return;
        }
        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();
        double range = maxValue - minValue;
        if (range == 0.0d) {
            return;
        }
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        CurveObj.EQCurveItemData itemData = curveObj.getItemData(drawDataIds[0]);
        double[] values = itemData != null ? itemData.getValues() : null;
        if (values == null || values.length == 0) {
            return;
        }
        // The data range [start, end) must lie inside values. Otherwise nothing is drawn.
        if (start >= values.length || end > values.length) {
            return;
        }
        paint.setColor(curveColor);
        paint.setStyle(Paint.Style.FILL);
        // A new path is used here, not sharedPath, so the close() below cannot affect the other
        // drawers.
        Path path = new Path();
        path.reset();
        int pointIndex = 0;
        boolean started = false;
        while (start < end) {
            double value = values[start];
            // Values equal to the minimum or to zero add no vertex. The outline goes straight from
            // the previous plotted point to the next one.
            if (value != minValue && value != 0.0d && axisPos.length > pointIndex) {
                float x = axisPos[pointIndex] + HALF_PIXEL_OFFSET;
                // Height is in proportion to the distance from the minimum. For example, with
                // bottom 100, min 10, max 50 and value 30, height is 50 and y is 50.
                float height = (float) (bottom * Math.abs(value - minValue) / range);
                // Bars under one pixel are raised to 1.5 so they stay visible.
                if (height < 1.0f) {
                    height = 1.5f;
                }
                float base = bottom;
                float y = base - height;
                if (started) {
                    path.lineTo(x, y);
                } else {
                    // The first vertex starts at the left edge on the baseline, so the fill
                    // reaches x = 0.
                    path.moveTo(0.0f, base);
                    path.lineTo(0.0f, y);
                    path.lineTo(x, y);
                    started = true;
                }
                lastIndex = pointIndex;
            }
            start++;
            pointIndex++;
        }
        // The outline drops back to the baseline under the last plotted x. When only point 0 was
        // plotted, close() alone returns to the start.
        if (lastIndex > 0 && started) {
            path.lineTo(axisPos[lastIndex] + HALF_PIXEL_OFFSET, bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

}
