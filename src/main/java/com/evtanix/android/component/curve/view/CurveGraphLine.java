/*
 * Static Canvas helpers that draw one chart series or overlay per call: polylines, shaded areas,
 * histograms, candles and OHLC bars, triangles, arrows, icons, text tags, cost and order labels,
 * and buy/sell bubbles. Nearly every draw method follows the same path. It checks the x pixel
 * array and the descriptor's data ids, reads the max/min for the descriptor's class id from the
 * CurveObj, and fetches the item arrays for those ids. It then maps each value to a pixel row with
 * valueToY or calculateY and draws the visible slice, where data index i pairs with axis index i -
 * start. The caller's Paint is changed in place (colour, style, stroke, path effect, alpha) and
 * only some methods reset it, so callers sharing one Paint must set what they need before each
 * call. The static sharedPath and dash effects are shared by all methods, and each user resets
 * sharedPath before building on it.
 */
package com.evtanix.android.component.curve.view;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import com.evtanix.android.component.curve.BSPointDataModel;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.CfqLocation;
import com.evtanix.android.component.curve.CurveIconLocation;
import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.CurveTextModel;
import com.evtanix.android.component.curve.bspoints.model.KBSPointDataModel;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveGraphSharingData;
import com.evtanix.android.component.curve.data.CurveObj.CQStruct;
import com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData;
import com.evtanix.android.component.curve.data.CurveObj.KLineGapModel;
import com.evtanix.android.component.curve.data.CurveObj.TagMaxMin;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureDataModel;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureFlagView;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureItemDataModel;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.listener.INotifyCreateFlagViewListener;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeBitmapCacheManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.model.BSPointModel;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.android.weituo.ordermark.WTOrderMarkUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.ListUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Every member is static, so the class keeps no per-instance state; the only shared mutable state
 * is the static Path, PathEffect, HALF_PIXEL_OFFSET and lineWidthFactor fields.
 */
public class CurveGraphLine {
    public static final String TAG = "CurveGraphLine";

    public static final int DEFAULT_STYLE = 1;

    /**
     * Passed as drawBar's flag to keep only non-positive values; flag 1 keeps only non-negative
     * ones.
     */
    public static final int FLAG_NEGATIVE = 2;
    /**
     * Multiplied by the screen width density to give ArrowDrawer's stroke width, so the max/min
     * arrows are one density-scaled pixel wide.
     */
    public static final int DEFAULT_LINE_STYLE = 1;
    public static final double DEFAULT_SCALE = 1.0d;

    public static final double DEFAULT_STEP_WIDTH = 2.0d;
    /**
     * Compared with the next data value in drawDpqyb to pick the third row as the end of the
     * vertical connector.
     */
    public static final double TYPE_VALUE_THREE = 3.0d;
    public static final String LABEL_BOTTOM = "底";
    public static final String LABEL_TEXT_2 = "顶";
    public static final String LABEL_RISE = "升";
    public static final String COLOR_WHITE = "white";

    /**
     * Added to x positions (and some y values) so thin strokes fall on pixel centres; it is a
     * mutable static, so changing it shifts every drawing method at once.
     */
    public static float HALF_PIXEL_OFFSET = 0.5f;

    /**
     * Used by containsCqTime to format cqTime / 10000 with no fraction digits, so the text can be
     * parsed back as an int and compared with a stored cq date.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("########");
    // 虚线 样式 运用
    public static PathEffect dashPathEffect = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);
    /**
     * Dash of 4 on and 4 off, used by drawCostLine; the 8/4 pattern above serves the zero lines,
     * the reference baseline, the triangles and the marker guides.
     */
    public static PathEffect DASH_EFFECT = new DashPathEffect(new float[]{4, 4, 4, 4}, 0);
    /**
     * One Path reused by many methods to avoid allocating. Each user resets it before building, so
     * its contents must not be relied on across calls, or while another helper that also uses it
     * runs in between.
     */
    public static Path sharedPath = new Path();

    /**
     * Divisor in the 8-argument drawHistogram: the stroke width is the gap between the first two x
     * positions divided by this, e.g. a 6 px gap gives bars about 3.5 px wide.
     */
    public static float lineWidthFactor = 1.7f;

    /**
     * Draws the order marks held by orderMarkModel. In label mode these are grey price labels with
     * optional guides; otherwise they are coloured buy/sell boxes. The model computes their
     * coordinates from the current price range.
     */
    public static void drawOrderMarks(View view, Canvas canvas, Paint paint, CurveGraph.OrderMarkModel orderMarkModel, CurveObj curveObj,
                                      CurveLineParser.EQCurveLineDesc lineDesc, int width, int top, int bottom) {
        // Nothing is drawn, and the paint is left untouched, when there is no model or the marks
        // are switched off.
        if (orderMarkModel == null || !orderMarkModel.showOrderMark) {
            return;
        }
        float textSize = CurveConfig.dimensions[57];// 文字大小
        // The paint is reset before the coordinates are computed, so calculateCoordinates measures
        // with only the label text size and not with styles left by an earlier series.
        paint.reset();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        // The vertical bounds are inset by one pixel on each side, matching the inset the line
        // methods pass to valueToY.
        orderMarkModel.calculateCoordinates(top + 1, bottom - 1, curveObj, lineDesc, paint, width);
        List<CurveGraph.WTTextCoordinate> coordinates = orderMarkModel.textCoordinates;
        if (ListUtils.isNotEmpty(coordinates)) {
            if (orderMarkModel.labelMode) {
                // Cleared on every pass so the guide list holds only coordinates from this frame.
                orderMarkModel.guideCoordinates.clear();
                for (CurveGraph.WTTextCoordinate coordinate : coordinates) {
                    // needAdjust false makes drawPriceLabel skip hidden or disabled coordinates;
                    // isDrawMain false means no vertical offset is applied.
                    drawPriceLabel(coordinate, canvas, paint, coordinate.text, false, false, 0.0f);
                    if (coordinate.needGuide) {
                        orderMarkModel.guideCoordinates.add(coordinate);
                    }
                }
                // Called after the loop even when no coordinate needs a guide, so the view always
                // receives the current, possibly empty, list.
                WTOrderMarkUtils.showOrderMarkGuide(view, orderMarkModel.guideCoordinates);
            } else {
                for (CurveGraph.WTTextCoordinate coordinate : coordinates) {
                    // isBuy selects descriptor colour indexes 2 and 0 for a buy mark, or 3 and 1
                    // for a sell mark.
                    drawBuySellPrice(coordinate, coordinate.isBuy(), lineDesc, canvas, paint, coordinate.text);
                }
            }
        }
        // Reset again so the label text settings do not leak into the next series drawn with this
        // paint.
        paint.reset();
    }

    /**
     * Draws the first data id as one stroked path. Zero or invalid values continue flat at the
     * last valid height instead of breaking the line, and a small circle can be added at each
     * valid point. start is both the first axis index and the left pixel bound, and end is the
     * right pixel bound.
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
        // Invalid bounds leave no usable scale, so nothing is drawn.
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
        // Points are mapped one pixel inside top and bottom so the stroke is not cut at the edges.
        int yTop = top + 1;
        int yBottom = bottom - 1;
        // A non-positive width from the descriptor falls back to 1, which is then scaled by
        // density on large screens.
        float lineWidth = desc.getLineWidth() <= 0.0f ? 1.0f : desc.getLineWidth();
        if (ScreenUtils.isLargeScreen()) {
            lineWidth *= HQEQConstants.screenWidthDensity;
        }
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(CurveThemeManager.getCurveColor2(colors[0]));
        // By default every value is drawn.
        int lastIndex = values.length - 1;
        // During bid time only values up to the current trading minute are drawn; a minute index
        // outside the data falls back to the whole array.
        if (BidUtil.isBidTime()) {
            int minuteIndex = CurveUtil.getTradingMinuteIndex((double) CurveUtil.getCurrentServerTimeSeconds());
            if (minuteIndex >= 0 && minuteIndex < values.length) {
                lastIndex = minuteIndex;
            } else {
                lastIndex = values.length - 1;
            }
        }
        // Reuses the shared path, which is reset before any point is added.
        Path path = sharedPath;
        path.reset();
        int pointIndex = start;
        float lastY = -1.0f;
        boolean first = true;
        // Values start at index 0 while axis positions start at start, so value i is drawn at
        // axisPos[start + i]. The loop stops at lastIndex, at the end of the data or at the end of
        // the axis, whichever comes first.
        for (int index = 0; index <= lastIndex && index < values.length && pointIndex < axisPos.length; index++, pointIndex++) {
            if (values.length > index) {
                if (pointIndex >= axisPos.length) {
                    Logger.tag(TAG).e("drawDotToLine3 coordinatePoint >= axisPos.length", new Object[0]);
                } else {
                    // x is rounded by adding 0.5 before the int cast, then kept between start and
                    // end.
                    int x = Math.max(Math.min((int) (axisPos[pointIndex] + HALF_PIXEL_OFFSET), end), start);
                    double value = values[index];
                    // A gap (an invalid value or exactly zero) continues the path horizontally at
                    // the last height once the line has begun; before the first valid point gaps
                    // are simply skipped.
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
                                // If the very first value is valid the line starts at the left
                                // bound start; otherwise it starts at the first valid point's own
                                // x.
                                if (index == 0) {
                                    path.moveTo(start, clampedY);
                                } else {
                                    path.moveTo(x, clampedY);
                                }
                                first = false;
                            } else {
                                path.lineTo(x, clampedY);
                            }
                            // The circle is added to the same path, so it is stroked with the
                            // line's colour and width; its radius is 1.5 px.
                            if (enableCircle) {
                                path.addCircle(x, clampedY, 1.5f, Path.Direction.CCW);
                            }
                            // Remembered so that later gaps continue flat at this height.
                            lastY = clampedY;
                        }
                    }
                }
            }
        }
        // When the loop ran past the last axis position, the line is extended flat to the right
        // bound end.
        if (pointIndex > axisPos.length - 1) {
            path.lineTo(end, lastY);
        }
        // lastY stays -1 only when no valid point was found, and then nothing is drawn.
        if (lastY != -1.0f) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws the plain single-colour line without the dynamic reference baseline
     * (hasDynamicWaveline false).
     */
    public static void drawDotLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        drawDotLine(canvas, paint, desc, curveObj, axisPos, start, end, top, bottom, false);
    }

    /**
     * 线段按正、负、零三种颜色绘制
     */
    public static void drawColoredLines(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        // Draws segments between consecutive points of the first data id, colouring each segment
        // by the sign of its end value: colors[0] for negative, colors[1] for positive and
        // colors[2] for zero.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine2 axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        String[] colors = desc.getColors();
        if (colors == null) {
            return;
        }
        // Any empty colour name disables the whole line, since each segment may need any of the
        // three colours.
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
        // A flat range is drawn only when the descriptor allows equal max and min; valueToY then
        // puts every point on the vertical midpoint.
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
        // start walks the data indexes while pointIndex walks the axis from 0, so value start + k
        // is drawn at axisPos[k].
        for (; start < end; start++, pointIndex++) {
            if (values.length <= start) {
                continue;
            }
            double value = values[start];
            // The colour is picked before the sentinel check. Only NaN fails all three comparisons
            // and gets -1, which as an ARGB int is opaque white.
            paint.setColor(value < 0.0d ? CurveThemeManager.getCurveColor2(colors[0])
                    : value > 0.0d ? CurveThemeManager.getCurveColor2(colors[1])
                    : value == 0.0d ? CurveThemeManager.getCurveColor2(colors[2]) : -1);
            // The two int-limit sentinels break the line: clearing lastY makes the next valid
            // point start a new run.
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
            // A segment is drawn only when the previous value is valid; otherwise the current
            // point just becomes the start of the next segment.
            if (pointIndex > 0 && !isInvalidValue(values[previous])) {
                // After a break lastY is -1, so the start height is recomputed from the previous
                // value.
                if (lastY < 0) {
                    lastY = valueToY(values[previous], maxValue, minValue, yTop, yBottom);
                    if (!isAllNonNegative(new float[]{lastY})) {
                        continue;
                    }
                }
                // The test skips a segment only when both ends lie above 0 or both lie below
                // bottom; the ends are clamped into the inset range before drawing.
                if ((y >= 0 || lastY >= 0) && (y <= bottom || lastY <= bottom)) {
                    canvas.drawLine(axisPos[pointIndex - 1] + HALF_PIXEL_OFFSET, Math.max(Math.min(lastY, yBottom), yTop),
                            x, Math.max(Math.min(y, yBottom), yTop), paint);
                    // Updated only when a segment was drawn, so the next segment starts from this
                    // point.
                    lastY = y;
                }
            } else {
                lastY = y;
            }
        }
    }

    /**
     * Draws the plain line only while CurveDataHelper.isEtfIopvEnabled() returns true; otherwise
     * nothing is drawn for this descriptor.
     */
    public static void drawDotLineWhenEnabled(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        if (CurveDataHelper.isEtfIopvEnabled()) {
            drawDotLine(canvas, paint, desc, curveObj, axisPos, start, end, top, bottom);
        }
    }

    /**
     * 三种色彩的柱状线
     */
    public static void drawTripleLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObj, float[] axisPos, int start, int end, int top, int bottom) {
        // Draws one vertical bar per point between the first and second data ids, coloured by the
        // sign of the third id (the flag). It then fills the gap to the previous bar one pixel
        // column at a time, so consecutive bars form a continuous ribbon.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(TAG).e("drawDotToLine axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        String[] colors = desc.getColors();
        // At least three colours are needed: colors[2] for positive flags and colors[1] for
        // negative ones.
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
        // The zero line is drawn only when the range straddles zero. It is drawn before the
        // flat-range check, so it appears even if the bars are skipped afterwards.
        if (desc.isZeroAxis() && minValue < 0.0d && maxValue > 0.0d) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
            // The zero row is measured from y 0 as max / range of the height, e.g. max 30, min -10
            // and bottom 200 give 30 / 40 * 200 = 150.
            int zeroY = (int) (maxValue / range * bottom);
            if (desc.isZeroLineDotted()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(dashPathEffect);
                // Dashed variant: the shared path runs from x 0 to the last axis position, half a
                // pixel above the zero row.
                sharedPath.reset();
                Path path = sharedPath;
                float lineY = zeroY;
                path.moveTo(0.0f, lineY - HALF_PIXEL_OFFSET);
                sharedPath.lineTo(axisPos[axisPos.length - 1], lineY - HALF_PIXEL_OFFSET);
                canvas.drawPath(sharedPath, paint);
                // Cleared so later strokes with this paint are solid.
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
        CurveObj.EQCurveItemData firstData = curveObj.getItemData(drawDataIds[0]);
        CurveObj.EQCurveItemData secondData = curveObj.getItemData(drawDataIds[1]);
        CurveObj.EQCurveItemData flagData = curveObj.getItemData(drawDataIds[2]);
        double[] firstValues = firstData != null ? firstData.getValues() : null;
        double[] secondValues = secondData != null ? secondData.getValues() : null;
        double[] flagValues = flagData != null ? flagData.getValues() : null;
        // All three series must exist and have the same length, since each index reads all three.
        if (firstValues == null || secondValues == null || flagValues == null
                || firstValues.length != secondValues.length || firstValues.length != flagValues.length) {
            return;
        }
        // Positive flags use colors[2] and negative flags use colors[1].
        int riseColor = CurveThemeManager.getCurveColor2(colors[2]);
        int fallColor = CurveThemeManager.getCurveColor2(colors[1]);
        int yTop = top + 1;
        int yBottom = bottom - 1;
        // Holds the previous bar's colour; when the previous flag is zero it keeps whatever colour
        // was set before.
        int previousColor = -1;
        float slope = 0.0f;
        float secondSlope = 0.0f;
        for (int index = 0; index < firstValues.length; index++) {
            // Data beyond the axis positions cannot be placed, so the method stops.
            if (index >= axisPos.length) {
                return;
            }
            float x = axisPos[index];
            int secondY = valueToY(secondValues[index], maxValue, minValue, yTop, yBottom);
            if (!isAllNonNegative(new float[]{secondY})) {
                continue;
            }
            int firstY = valueToY(firstValues[index], maxValue, minValue, yTop, yBottom);
            // Bars whose two ends both fall above the top or both fall below the bottom are
            // skipped.
            if ((firstY < 0 && secondY < 0) || (firstY > bottom && secondY > bottom)) {
                continue;
            }
            int clampedSecond = Math.max(Math.min(secondY, yBottom), yTop);
            int clampedFirst = Math.max(Math.min(firstY, yBottom), yTop);
            double flag = flagValues[index];
            int color;
            // Zero flags draw nothing for this index, including no gap fill.
            if (flag > 0.0d) {
                color = riseColor;
            } else if (flag < 0.0d) {
                color = fallColor;
            } else {
                continue;
            }
            paint.setColor(color);
            float secondPos = clampedSecond;
            float firstPos = clampedFirst;
            // The bar itself is a vertical line at x between the two clamped heights.
            canvas.drawLine(x, secondPos, x, firstPos, paint);
            if (index == 0) {
                continue;
            }
            int previous = index - 1;
            double previousSecond = secondValues[previous];
            // A previous bar whose two values are both exactly 0 counts as empty, so no fill is
            // drawn toward it.
            if (previousSecond == firstValues[previous] && previousSecond == 0.0d) {
                continue;
            }
            double previousFlag = flagValues[previous];
            if (previousFlag > 0.0d) {
                previousColor = riseColor;
            } else if (previousFlag < 0.0d) {
                previousColor = fallColor;
            }
            int previousSecondY = Math.max(Math.min(valueToY(previousSecond, maxValue, minValue, yTop, yBottom), yBottom), yTop);
            int previousFirstY = Math.max(Math.min(valueToY(firstValues[previous], maxValue, minValue, yTop, yBottom), yBottom), yTop);
            // Pixel distance to the previous bar. The fill loops draw one vertical line per whole
            // pixel in between, e.g. a gap of 6 gives 5 columns.
            float stepWidth = axisPos[index] - axisPos[previous];
            // Case 1: the previous bar lies entirely above the current one on screen (smaller y),
            // so the previous colour is spread rightward and tapers by slope.
            if (Math.max(previousSecondY, previousFirstY) <= Math.min(clampedSecond, clampedFirst)) {
                // 前一根柱整体在当前柱之上，按前一根的颜色向右填充
                slope = (previousSecondY - previousFirstY) / stepWidth;
                paint.setColor(previousColor);
                for (int step = 1; step < stepWidth; step++) {
                    float offset = step;
                    float lineX = axisPos[previous] + offset;
                    // The sign of the slope decides which end of the previous bar moves toward the
                    // current bar.
                    if (slope > 0.0f) {
                        canvas.drawLine(lineX, previousFirstY + offset * slope, lineX, previousSecondY, paint);
                    } else {
                        canvas.drawLine(lineX, previousSecondY - offset * slope, lineX, previousFirstY, paint);
                    }
                }
            } else if (Math.min(previousSecondY, previousFirstY) >= Math.max(clampedSecond, clampedFirst)) {
                // 前一根柱整体在当前柱之下，按当前颜色向左填充
                slope = (clampedSecond - clampedFirst) / stepWidth;
                // Case 2: the previous bar lies entirely below the current one, so the current
                // colour, already on the paint, is spread leftward from x.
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
                // Case 3: the bars overlap vertically. When both bars run the same way the
                // matching ends are joined; when they are flipped the ends are cross-joined. Each
                // fill column then lies between the two straight edges linking the bars.
                if (previousSecondY > previousFirstY && clampedSecond > clampedFirst
                        || previousSecondY < previousFirstY && clampedSecond < clampedFirst) {
                    slope = (clampedSecond - previousSecondY) / stepWidth;
                    secondSlope = (clampedFirst - previousFirstY) / stepWidth;
                } else if (previousSecondY > previousFirstY && clampedSecond < clampedFirst
                        || previousSecondY < previousFirstY && clampedSecond > clampedFirst) {
                    slope = (clampedSecond - previousFirstY) / stepWidth;
                    secondSlope = (clampedFirst - previousSecondY) / stepWidth;
                }
                // Filled leftward from the current bar in the current colour.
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
        // Fills one closed area under the first data id. The path starts at the bottom-left
        // corner, rises to the first drawn bar, steps along each bar top, and drops to the bottom
        // at the last drawn bar.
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
        // The code treats Integer.MIN_VALUE from getCurveColor2 as no usable colour and draws
        // nothing.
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
        // A zero range would divide by zero in the height formula, so it is rejected whatever
        // isMaxMinEqu says.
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
        // The visible slice must lie inside the data; end is not clipped here.
        if (start >= values.length || end > values.length) {
            return;
        }
        paint.setColor(curveColor);
        paint.setStyle(Paint.Style.FILL);
        // A fresh Path is used here rather than sharedPath.
        Path path = new Path();
        path.reset();
        int pointIndex = 0;
        boolean started = false;
        while (start < end) {
            double value = values[start];
            // Values equal to the minimum or exactly zero leave no bar and are skipped, as are
            // points past the axis.
            if (value != minValue && value != 0.0d && axisPos.length > pointIndex) {
                float x = axisPos[pointIndex] + HALF_PIXEL_OFFSET;
                // Height is proportional to the distance above min, e.g. bottom 100, min 0, max 50
                // and value 20 give 40, so the top sits at y 60.
                float height = (float) (bottom * Math.abs(value - minValue) / range);
                // Bars under one pixel are raised to 1.5 px so they stay visible.
                if (height < 1.0f) {
                    height = 1.5f;
                }
                float base = bottom;
                float y = base - height;
                if (started) {
                    path.lineTo(x, y);
                } else {
                    // The first drawn bar opens the path at the left edge so the fill reaches x 0.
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
        // The outline drops to the baseline at the last drawn bar only when that bar is past axis
        // index 0; close() then joins back to the start corner.
        if (lastIndex > 0 && started) {
            path.lineTo(axisPos[lastIndex] + HALF_PIXEL_OFFSET, bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }



    /**
     * Tag for the Logger calls from this point on; it has the same text as TAG.
     */
    public static final String LOG_TAG = "CurveGraphLine";


    public static final String LABEL_TEXT_3 = "升";

    /**
     * Compared with tag text in decideTextY to push that label below the point.
     */
    public static final String BOTTOM_LABEL = "底";



    /**
     * 画Line类型
     *
     * @param canvas     canvas
     * @param paint      paint
     * @param lineDesc   lineDesc
     * @param dataC      dataC
     * @param axisPos    axisPos
     * @param start      start
     * @param end        end
     * @param rectTop    rectTop
     * @param rectBottom rectBottom
     */
    public static void drawShadowLine(Canvas canvas, Paint paint, EQCurveLineDesc lineDesc, CurveObj dataC,
                                      float[] axisPos, int start, int end, int rectTop, int rectBottom) {
        // Fills a translucent area (alpha 60) under the first data id as a step outline: up from
        // the bottom at x 0.5, across each point's height, then one step past the last point and
        // down.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawLineWithShadow axisPos == null || axisPos.length <= 0");
            return;
        }
        String lineColor = lineDesc.getColor(0);
        // An empty or missing colour name disables the shadow.
        if (lineColor == null || "".equals(lineColor)) {
            return;
        }
        int color = CurveThemeManager.getCurveColor2(lineColor);
        TagMaxMin tagMaxMin = dataC.getMaxMin(lineDesc.getClassId());
        if (tagMaxMin == null) {
            Logger.tag(LOG_TAG).error("drawLineWithShadow maxMin is null");
            return;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        double diff = maxValue - minValue;
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        if (!lineDesc.isMaxMinEqu() && diff == 0) {
            return;
        }


        int[] dataIds = lineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).error("drawLineWithShadow dataIds == null || dataIds.length <= 0");
            return;
        }
        EQCurveItemData itemData = dataC.getItemData(dataIds[0]);
        double[] itemArray = null;
        if (itemData != null) {
            itemArray = itemData.getValues();
        }
        if (itemArray == null) {
            return;
        }
        // useWhiteColor replaces the descriptor colour with the theme's white.
        paint.setColor(dataC.useWhiteColor() ? CurveThemeManager.getCurveColor2("white") : color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // setAlpha after setColor keeps the colour's RGB but forces alpha 60; alpha is set back to
        // 255 at the end.
        paint.setAlpha(60);
        int axisTop = rectTop + 1;
        int axisBottom = rectBottom - 1;

        boolean isFirstFlag = true;
        float lastPox = 0;
        double value = 0;
        int n = 0;
        float half = HALF_PIXEL_OFFSET;
        float stepWidth = -1;
        float subPox = 0;
        float top = 0;
        sharedPath.reset();
        // j indexes the data and n indexes the axis positions from 0.
        for (int j = start; j < end; j++, n++) {
            if (itemArray.length > j) {
                value = itemArray[j];
                // The two int-limit sentinels are skipped without breaking the outline; the path
                // simply joins the next valid point.
                if (value != 2.147483647E9 && -2.147483648E9 != value) {
                    if (n > axisPos.length - 1) {
                        Logger.tag(LOG_TAG).error("drawLineWithShadow coordinatePoint > axisPos.length -1");
                        continue;
                    }
                    // The step width is taken once, from the first two axis positions reached, and
                    // later extends the area past the last point.
                    if (stepWidth == -1 && n > 0) {
                        stepWidth = axisPos[n] - axisPos[n - 1];
                    }
                    float axisX = axisPos[n] + half;
                    int axisY = valueToY(value, maxValue, minValue, axisTop, axisBottom);
                    if (isAllNonNegative(new float[]{axisY})) {
                        top = Math.max(Math.min(axisY, axisBottom), axisTop);
                        // The first valid point opens the path at the bottom-left corner, so the
                        // area starts at the left edge.
                        if (isFirstFlag) {
                            sharedPath.moveTo(half, axisBottom);
                            sharedPath.lineTo(half, top);
                            isFirstFlag = false;
                        }
                        sharedPath.lineTo(axisX, top);
                        // lastPox records the right-most drawn x; it stays 0 when nothing was
                        // drawn.
                        lastPox = axisX;
                    }

                }
            }
        }

        // No valid point means there is no area to fill, so the method returns without drawing.
        if (0 == lastPox) {
            Logger.tag(LOG_TAG).info("CurveGraphLine_drawLineWithShadow() lastPox == 0");
            return;
        }
        if (stepWidth != -1) {
            subPox = stepWidth;
        }
        // Extends one step width plus half a pixel past the last point, e.g. a last x of 300.5 and
        // a step of 5 give an edge at 306, then drops to the bottom.
        sharedPath.lineTo(lastPox + subPox + half, top);
        sharedPath.lineTo(lastPox + subPox + half, axisBottom);
        sharedPath.close();
        canvas.drawPath(sharedPath, paint);
        // Only alpha is restored; the paint stays in FILL style.
        paint.setAlpha(255);
    }


    /**
     * 画Multi类型
     *
     * @param canvas     canvas
     * @param paint      paint
     * @param lineDesc   lineDesc
     * @param dataC      dataC
     * @param axisPos    x坐标数组
     * @param start      start
     * @param end        end
     * @param rectTop    rectTop
     * @param rectBottom rectBottom
     */

    public static void drawMultiLine(Canvas canvas, Paint paint, EQCurveLineDesc lineDesc, CurveObj dataC,
                                     float[] axisPos, int start, int end, int rectTop, int rectBottom) {
        // Draws the first data id as segments from each point to the next, each in the item's own
        // colour for the segment's start point.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawMultiLine axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = lineDesc.getDrawDataIds();
        TagMaxMin tagMaxMin = dataC.getMaxMin(lineDesc.getClassId());
        if (tagMaxMin == null) {
            Logger.tag(LOG_TAG).error("drawMultiLine classId " + lineDesc.getClassId() + " maxMin is null");
            return;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).error("drawMultiLine dataIds == null || dataIds.length <= 0");
            return;
        }
        EQCurveItemData itemData = dataC.getItemData(dataIds[0]);
        double[] itemArray = null;
        String[] colorArray = null;
        if (itemData != null) {
            itemArray = itemData.getValues();
        }
        if (itemData != null) {
            colorArray = itemData.getColors();
        }
        // Values and per-point colours must align one to one.
        if (itemArray == null || colorArray == null || itemArray.length != colorArray.length) {
            return;
        }

        if (start < 0 || start > end || start >= itemArray.length) {
            Logger.tag(LOG_TAG).error("drawMultiLine error start or end start = " + start + " end = " + end);
        }
        // end is clipped to the last data index so start + pox + 1 stays inside the array.
        if (end >= itemArray.length) {
            end = itemArray.length - 1;
        }
        // The segment count is capped so pox + 1 is a valid axis index, e.g. start 10, end clipped
        // to 49 and 30 axis positions give 39, capped to 29.
        int length = end - start;
        if (length >= axisPos.length) {
            length = axisPos.length - 1;
        }
        int axisTop = rectTop + 1;
        int axisBottom = rectBottom - 1;
        // A non-positive descriptor width falls back to 1, which is scaled by density on large
        // screens.
        float penWidth = lineDesc.getLineWidth() <= 0 ? 1f : lineDesc.getLineWidth();
        if (ScreenUtils.isLargeScreen()) {
            penWidth *= HQEQConstants.screenWidthDensity;
        }
        paint.setStrokeWidth(penWidth);
        paint.setStyle(Paint.Style.FILL);
        boolean isDDX = lineDesc.getTechType() == 8039;
        if (isDDX) {
            paint.setStrokeWidth(1.5f * penWidth);
        }
        int statusCount = 0;
        // pox indexes the axis and start + pox indexes the data.
        for (int pox = 0; pox < length; pox++) {
            double val1 = itemArray[start + pox];
            double val2 = itemArray[start + pox + 1];
            String color = colorArray[start + pox];
            // An invalid endpoint or a missing colour skips the segment and restarts the run
            // count.
            if (isInvalidValue(val1) || isInvalidValue(val2) || TextUtils.isEmpty(color)) {
                statusCount = 0;
                continue;
            }
            statusCount++;
            // DDX 连续的第9段不画，并重新计数
            if (9 == statusCount && isDDX) {
                statusCount = 0;
                continue;
            }
            paint.setColor(CurveThemeManager.getCurveColor2(color));
            int axisY1 = valueToY(val1, maxValue, minValue, axisTop, axisBottom);
            int axisY2 = valueToY(val2, maxValue, minValue, axisTop, axisBottom);
            // valueToY already clamps both ends into the inset range, so no further clamping is
            // needed.
            canvas.drawLine(axisPos[pox], axisY1, axisPos[pox + 1], axisY2, paint);

        }
    }


    /**
     * 画RedGreen类型
     *
     * @param canvas     canvas
     * @param paint      paint
     * @param lineDesc   lineDesc
     * @param dataC      dataC
     * @param axisPos    axisPos
     * @param start      start
     * @param end        end
     * @param rectTop    rectTop
     * @param rectBottom rectBottom
     */

    public static void drawRedGreen(Canvas canvas, Paint paint, EQCurveLineDesc lineDesc, CurveObj dataC,
                                    float[] axisPos, int start, int end, int rectTop, int rectBottom) {
        // Draws one vertical bar per point from a zero row, up for positive values and down for
        // negative ones, coloured by the item's per-point colour.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawRedGreen axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = lineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).error("drawRedGreen dataIds == null || dataIds.length <= 0");
            return;
        }
        TagMaxMin tagMaxMin = dataC.getMaxMin(lineDesc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();
        double diff = max - min;
        // A zero range would divide by zero in the bar height, so it is rejected.
        if (diff == 0 || isInvalidValue(max) || isInvalidValue(min)) {
            return;
        }

        EQCurveItemData itemData = dataC.getItemData(dataIds[0]);
        double[] itemArray = null;
        String[] colorArray = null;
        if (itemData != null) {
            itemArray = itemData.getValues();
            colorArray = itemData.getColors();
        }
        if (itemArray == null || colorArray == null) {
            return;
        }
        int heightCap = rectBottom - rectTop;
        int axisTop;
        int axisBottom = rectBottom - 1;

        int height = heightCap;

        float zeroPos;
        // Tech type 8005 uses a fixed zero row in the vertical middle, a third of rectBottom as
        // the scale, and no top inset.
        if (lineDesc.getTechType() == 8005) {
            axisTop = 0;
            height = rectBottom / 3;
            zeroPos = rectTop + (rectBottom - rectTop - HALF_PIXEL_OFFSET * 2) / 2;
        } else {
            axisTop = rectTop;
            // Otherwise the zero row sits where min falls in the area, e.g. rectTop 0, rectBottom
            // 200, min -50 and max 150 give 200 - 200 * 50 / 200 = 150.
            zeroPos = rectBottom - (int) (heightCap * Math.abs(min) / diff);
        }

        // Length mismatches are only logged; the loop bounds below keep every read inside the
        // arrays.
        if (itemArray.length != colorArray.length
                || itemArray.length < end
                || colorArray.length < end
                || axisPos.length < end - start) {
            Logger.tag("AM_CURVE").warn("CurveGraphLine_drawRedGreen data error: " +
                    "value.length:=" + itemArray.length + ",color.length=" + colorArray.length + ",start=" + start + ",end=" +
                    end + ", axisPos.length=" + axisPos.length);
        }
        float half = HALF_PIXEL_OFFSET;
        // Shifted half a pixel to land on the pixel centre.
        zeroPos = zeroPos + half;
        int pox = 0;
        for (int i = start; i < end && i < itemArray.length && i < colorArray.length; i++, pox++) {
            double red = itemArray[i];
            // Invalid and zero values leave no bar.
            if (CurveObj.isInvalidData(red)
                    || red == 0) {
                continue;
            }
            float preStartX = half;
            // Points past the axis are drawn at x 0.5 rather than failing.
            if (axisPos.length > pox) {
                preStartX = axisPos[pox] + half;
            }
            // Signed height in pixels: positive values rise above zeroPos and negative ones hang
            // below it.
            float redHeight = (float) (height * red / diff);

            // Any non-zero bar is given at least one pixel so it stays visible.
            if (Math.abs(redHeight) < 1.0f) {
                if (redHeight > 0.0f) {
                    redHeight = 1.0f;
                } else {
                    redHeight = -1.0f;
                }
            }
            float realY = (zeroPos - redHeight);
            // The bar end is kept between axisTop and axisBottom.
            if (realY <= axisTop) {
                realY = axisTop;
            } else if (realY >= axisBottom) {
                realY = axisBottom;
            }
            // A missing colour draws a transparent bar.
            if (colorArray.length > i && colorArray[i] != null) {
                paint.setColor(CurveThemeManager.getCurveColor2(colorArray[i]));
            } else {
                paint.setColor(Color.TRANSPARENT);
            }
            canvas.drawLine(preStartX, zeroPos, preStartX, realY, paint);
        }
    }


    // 画 SQDB 信号线
    public static void drawSQDB(Canvas canvas, Paint paint, EQCurveLineDesc lineDesc, CurveObj dataC, float[] axisPos,
                                int zoomIndex, int start, int end, int rectBottom) {
        // Draws signal marks of types 1 and 2 around a horizontal middle line, then the middle
        // line itself in 0xFF3399FF; the bar half-width is half the zoom step.
        float barWidth = KlineWidthUtil.getZoomStep(zoomIndex) / 2;

        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawSQDB axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = lineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length == 0) {
            Logger.tag(LOG_TAG).error("drawSQDB dataIds == null || dataIds.length <= 0");
            return;
        }
        double[] specValues = null;
        String[] dbColors = null;
        EQCurveItemData item = dataC.getItemData(dataIds[0]);
        if (item != null) {
            specValues = item.getValues();
            dbColors = item.getColors();
        }

        if (specValues == null || dbColors == null) {
            return;
        }
        // The visible range must lie inside the data.
        if (start >= specValues.length) {
            return;
        }
        if (end > specValues.length) {
            return;
        }
        // Default length of the middle line when no axis position is available.
        float sdbWidth = canvas.getWidth();
        int dataLen = end - start;
        // Only as many points as there are axis positions count toward the middle line's length.
        if (axisPos.length < dataLen) {
            dataLen = axisPos.length;
        }

        if (dataLen > 0) {
            // The middle line ends one zoom spacing past the last axis position.
            sdbWidth = KlineWidthUtil.getZoomSpacing(zoomIndex) + axisPos[dataLen - 1];
        }
        // Vertical layout, e.g. rectBottom 120 gives an 8% band of 9 px, hafDbH 20, bottomH 111
        // and the middle line at 60.5.
        int sdbRectH = (int) (rectBottom * 0.08);
        int hafDbH = rectBottom / 6;
        int bottomH = rectBottom - sdbRectH;
        float halRectBottom = HALF_PIXEL_OFFSET + rectBottom / 2;
        int pox = 0;
        float x;
        for (int j = start; j < end; j++, pox++) {
            if (axisPos.length > pox) {
                x = axisPos[pox];
            } else {
                x = 0;
            }

            double value = specValues[j];
            // The value is truncated to an int type code; only 1 and 2 draw anything.
            int colorType = (int) value;
            if (CurveObj.isInvalidData(colorType)) {
                continue;
            }
            String descr2Str;
            // When there is no colour for this point, the previous paint colour stays in place for
            // the mark.
            if (dbColors != null && dbColors.length > j) {
                descr2Str = dbColors[j];
            } else {
                descr2Str = null;
            }

            // A null colour key maps to 0, which as a paint colour is fully transparent.
            int descr2Color = descr2Str != null ? CurveThemeManager.getCurveColor2(descr2Str) : 0;

            float sy = 0;
            float ey = 0;
            switch (colorType) {
                case 1:
                    if (dbColors != null && dbColors.length > j) {
                        paint.setColor(descr2Color);
                    }
                    // Type 1 reaches down toward bottomH, and ey steps its extra lines back up
                    // toward the middle.
                    sy = bottomH;
                    ey = -hafDbH;
                    break;
                case 2:
                    if (dbColors != null && dbColors.length > j) {
                        paint.setColor(descr2Color);
                    }
                    // Type 2 reaches up to the 8% band, and ey steps its extra lines back down
                    // toward the middle.
                    sy = sdbRectH;
                    ey = hafDbH;
                    break;
                default:
                    continue;
            }
            //在不同的视野 画笔宽度会有不同 需要画多根线
            switch (zoomIndex) {
                // Zoom 0: one line at the bar centre.
                case 0:
                    canvas.drawLine(x + barWidth, halRectBottom, x + barWidth, sy, paint);
                    break;
                // Zoom 1: three adjacent lines, each one pixel further left and ending ey further
                // back, e.g. for type 1 they end at 111, 91 and 71.
                case 1:
                    float lineX = x + (barWidth + 1);
                    canvas.drawLine(lineX, halRectBottom, lineX, sy, paint);
                    lineX = lineX - 1;
                    canvas.drawLine(lineX, halRectBottom, lineX, sy + ey, paint);
                    lineX = lineX - 1;
                    canvas.drawLine(lineX, halRectBottom, lineX, sy + ey + ey, paint);
                    break;
                default:
                    // Other zooms: two lines from the bar edges on the middle line, meeting at x,
                    // which gives a V outline.
                    canvas.drawLine(x - barWidth, halRectBottom, x, sy, paint);
                    canvas.drawLine(x + barWidth, halRectBottom, x, sy, paint);
                    break;
            }
        }
        // The middle line is drawn last so it sits over the marks.
        paint.setColor(0xFF3399FF);
        canvas.drawLine(0, halRectBottom, sdbWidth, halRectBottom, paint);
    }


    /**
     * Delegates to CurveObj.isSpecialData; the candle and column methods skip any point for which
     * this is true.
     */
    public static boolean isSpecialValue(double value) {
        if (CurveObj.isSpecialData(value)) {
            return true;
        }
        return false;
    }


    /**
     * 画sar线
     *
     * @param canvas     canvas
     * @param paint      paint
     * @param lineDesc   lineDesc
     * @param dataC      dataC
     * @param axisPos    axisPos
     * @param zoomLevel  zoomLevel
     * @param start      start
     * @param end        end
     * @param rectTop    rectTop
     * @param rectBottom rectBottom
     */
    public static void drawSAR(Canvas canvas, Paint paint, EQCurveLineDesc lineDesc, CurveObj dataC, float[] axisPos,
                               int zoomLevel, int start, int end, int rectTop, int rectBottom) {
        // Draws a stroked circle for each point of the third data id, coloured by that item's
        // per-point colours. The radius is half the candle width for this zoom and rid.
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawSAR axisPos == null || axisPos.length <= 0");
            return;
        }
        String descrBrush1 = lineDesc.getColor(0);
        String descrBrush2 = lineDesc.getColor(1);
        // Both descriptor colours must exist and resolve, even though each circle's colour comes
        // from the data's own colours.
        if (descrBrush1 == null || descrBrush2 == null) {
            return;
        }

        int brush1 = CurveThemeManager.getCurveColor2(descrBrush1);
        int brush2 = CurveThemeManager.getCurveColor2(descrBrush2);

        if (brush1 == Integer.MIN_VALUE
                || brush2 == Integer.MIN_VALUE) {
            return;
        }

        int[] dataIds = lineDesc.getDrawDataIds();
        // The SAR series is dataIds[2], so at least three ids are required.
        if (dataIds == null || dataIds.length <= 2) {
            Logger.tag(LOG_TAG).error("drawSAR dataIds == null || dataIds.length <= 2");
            return;
        }

        TagMaxMin tagMaxMin = dataC.getMaxMin(lineDesc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();
        if (isInvalidValue(max) || isInvalidValue(min)) {
            return;
        }
        // Equal max and min are drawn only when the descriptor allows it.
        if (!lineDesc.isMaxMinEqu() && max == min) {
            return;
        }

        int sarDataId = dataIds[2];

        int dec;
        if (lineDesc.useServerDecimal()) {
            dec = dataC.getDecimal();
        } else {
            dec = lineDesc.getParamDec();
        }
        // A negative decimal count stops drawing.
        if (dec < 0) {
            return;
        }

        EQCurveItemData sar = dataC.getItemData(sarDataId);
        double[] sarArray = null;
        if (sar != null) {
            sarArray = sar.getValues();
        }
        if (sarArray == null) {
            return;
        }
        // The visible range must lie inside the data.
        if (start >= sarArray.length || end > sarArray.length) {
            Logger.tag(LOG_TAG).error("drawSAR start >= sar.length || end > sar.length");
            return;
        }

        float radius = DynamicKlineWidthUtil.getWidth(zoomLevel, dataC.getRid()) / 2f;

        paint.setStyle(Paint.Style.STROKE);
        for (int pox = 0, i = start; i < end; i++, pox++) {
            // Only the int-max sentinel is skipped here.
            if (sarArray[i] != 2.147483647E9) {
                // Points without a colour entry are skipped.
                if (sar.getColors().length > i) {
                    paint.setColor(CurveThemeManager.getCurveColor2(sar.getColors()[i]));
                    float preStartX = 0f;
                    if (axisPos.length > pox) {
                        preStartX = axisPos[pox];
                    }
                    int value = valueToY(sarArray[i], max, min, rectTop, rectBottom);
                    if (isAllNonNegative(new float[]{value})) {
                        // Circles that would cross the bottom or top are pulled inside by the
                        // radius plus half a pixel, e.g. bottom 200, radius 4 and y 198 become
                        // 195.
                        if (value + radius > rectBottom) {
                            value = (int) (rectBottom - radius - HALF_PIXEL_OFFSET);
                        } else if (value - radius < rectTop) {
                            value = (int) (rectTop + radius + HALF_PIXEL_OFFSET);
                        }
                        canvas.drawCircle(preStartX, value, radius, paint);
                    }
                }
            }
        }


    }



    /**
     * Draws one order mark as a coloured box with text, at coordinates precomputed by the order
     * mark model. Buy marks use descriptor colours 2 (box) and 0 (text); sell marks use 3 and 1.
     */
    public static void drawBuySellPrice(CurveGraph.WTTextCoordinate wtTextCoordinate,
                                        boolean isBuy, EQCurveLineDesc lineDesc, Canvas canvas, Paint paint,
                                        String textValue) {
        // Hidden or disabled marks are never drawn here.
        if (!wtTextCoordinate.isVisible || !wtTextCoordinate.isEnabled) {
            return;
        }
        int colorIndex = 2;
        int txtColorIndex = 0;
        if (!isBuy) {
            colorIndex = 3;
            txtColorIndex = 1;
        }

        String rectColor = lineDesc.getColor(colorIndex);
        String txtColor = lineDesc.getColor(txtColorIndex);

        // Both colours must be configured.
        if (TextUtils.isEmpty(rectColor) || TextUtils.isEmpty(txtColor)) {
            return;
        }
        int txtColor2 = CurveThemeManager.getCurveColor2(txtColor);
        int rectColor2 = CurveThemeManager.getCurveColor2(rectColor);

        // 画阴影
        paint.setColor(rectColor2);
        // The box uses whatever style the paint currently has; drawOrderMarks resets the paint
        // first, so the style is FILL there.
        canvas.drawRect(wtTextCoordinate.left, wtTextCoordinate.top,
                wtTextCoordinate.right, wtTextCoordinate.bottom, paint);

        // 画文字
        paint.setColor(txtColor2);

        canvas.drawText(textValue, wtTextCoordinate.textX
                , wtTextCoordinate.textY, paint);
    }


    /**
     * Draws a grey price label box with its text. The box can be widened by an expand icon on the
     * left or right, and on the main chart it can be shifted so its centre sits at offsetY.
     */
    public static void drawPriceLabel(CurveGraph.WTTextCoordinate wtTextCoordinate,
                                      Canvas canvas, Paint paint, String textValue, boolean needAdjust, boolean isDrawMain, float offsetY) {
        // Hidden or disabled coordinates are still drawn when needAdjust is true.
        if (!wtTextCoordinate.isVisible || !wtTextCoordinate.isEnabled) {
            if (!needAdjust) {
                return;
            }
        }

        Application application = Utils.getApplication();
        int txtColor2 = ThemeManager.getColor(application, R.color.gray_323232_A9A9A9);
        int rectColor2 = ThemeManager.getColor(application, R.color.gray_F5F5F5_252525);

        float priceLabelTextSize = CurveConfig.dimensions[57];

        // 重置画笔
        paint.reset();
        paint.setTextSize(priceLabelTextSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);

        //画阴影
        paint.setColor(rectColor2);

        // 主图时按 offsetY 修正标签的纵向偏移
        float offsetParam = 0;
        // On the main chart the label is moved by the distance from its centre to offsetY, e.g.
        // top 100, bottom 120 and offsetY 150 give +40.
        if (isDrawMain) {
            offsetParam = offsetY - (wtTextCoordinate.top + wtTextCoordinate.bottom) / 2f;
        }

        // 判断是否展开
        if (wtTextCoordinate.isExpand) {
            // 展开
            Bitmap expandBitmap = ThemeManager.getBitmap(application, HqCoreUtils.getCurPageId(), R.drawable.order_mark_expand);
            // Right expand: the box grows right by the icon width, and the icon sits at the
            // original right edge with its bottom on the text baseline.
            if (wtTextCoordinate.isRightExpand) {
                // 右展开
                canvas.drawRect(wtTextCoordinate.left, wtTextCoordinate.top,
                        wtTextCoordinate.right + expandBitmap.getWidth(), wtTextCoordinate.bottom, paint);
                // 画展开图片
                canvas.drawBitmap(expandBitmap, wtTextCoordinate.right,
                        wtTextCoordinate.textY - expandBitmap.getHeight(), paint);

                // 画文字
                paint.setColor(txtColor2);
                canvas.drawText(textValue, wtTextCoordinate.textX,
                        wtTextCoordinate.textY + offsetParam, paint);
            } else {
                // 左展开
                canvas.drawRect(wtTextCoordinate.left - expandBitmap.getWidth(), wtTextCoordinate.top,
                        wtTextCoordinate.right, wtTextCoordinate.bottom, paint);

                // 画展开图片
                canvas.drawBitmap(expandBitmap, wtTextCoordinate.right - expandBitmap.getWidth(),
                        wtTextCoordinate.textY - expandBitmap.getHeight(), paint);

                // 画文字
                paint.setColor(txtColor2);
                // Left expand: the box grows left by the icon width, the icon takes the right end,
                // and the text moves left by the same width.
                canvas.drawText(textValue, wtTextCoordinate.textX
                                - expandBitmap.getWidth()
                        , wtTextCoordinate.textY + offsetParam, paint);
            }
        } else {
            // 未展开
            canvas.drawRect(wtTextCoordinate.left, wtTextCoordinate.top + offsetParam,
                    wtTextCoordinate.right, wtTextCoordinate.bottom + offsetParam, paint);
            // 画文字
            paint.setColor(txtColor2);
            canvas.drawText(textValue, wtTextCoordinate.textX
                    , wtTextCoordinate.textY + offsetParam, paint);
        }
    }


    /**
     * 矩形填充
     *
     * @param canvas  canvas
     * @param paint   paint
     * @param startX  startX
     * @param startY  startY
     * @param endX    endX
     * @param endY    endY
     */
    public static void fillRect(Canvas canvas, Paint paint, float startX, int startY, float endX,
                                int endY) {
        // Switches the paint to FILL and leaves it that way for later strokes.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(startX, startY, endX, endY, paint);
    }


    /**
     * 判断是否需要开启K间距的设置
     */
    public static boolean isKgapSettingEnabled(int rid) {
        // Enabled only when the saved setting equals 1 and the rid is not one that CurveConfig
        // marks as special.
        int align = HQSPConfig.getInt(Utils.getApplication(), "sp_cfq_setting", "sp_kgap_setting", 0);
        return align == 1 && isNotHidden(rid);
    }


    public static final int FIRST_TYPE = 1;

    public static final int SECOND_TYPE = 2;

    public static final int MIN_ZOOM_INDEX = 1;

    public static final double DOUBLE_SCALE = 2.0;



    /**
     * Draws a dashed horizontal line across curveWidth at the cost price, in descriptor colour 0
     * and with the descriptor's line width.
     */
    public static void drawCostLine(Canvas canvas, Paint paint,
                             CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                             CurveObj curveObj,
                             CurveGraph.CostLineModel costLineModel,
                             int curveWidth, int topMargin, int bottomMargin) {
        if (costLineModel != null && costLineModel.show) {
            // computeCostY returns -1 when the price is missing, unparsable or not positive, or
            // when its row is not strictly inside the inset range.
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
                    // DASH_EFFECT gives 4 on and 4 off; afterwards it is cleared and the whole
                    // paint is reset, so later series start clean.
                    paint.setPathEffect(DASH_EFFECT);
                    canvas.drawPath(costPath, paint);
                    paint.setPathEffect(null);
                    paint.reset();
                }
            }
        }
    }


    /**
     * Draws a filled triangle at each point of the first data id, with its apex on the value and
     * its base below it, or above it when the point is too close to the bottom.
     */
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
        // Colour 0 of the descriptor.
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
        if (!eqCurveLineDesc.isMaxMinEqu() && minValue == maxValue) {
            return;
        }
        int rid = dataIds[0];
        CurveObj.EQCurveItemData eqcurveItemDataIcon = curveObj.getItemData(rid);
        double[] iconDatas = null;
        if (eqcurveItemDataIcon != null) {
            iconDatas = eqcurveItemDataIcon.getData();
        }
        // The visible range must lie inside the data.
        if (iconDatas == null || offsetIndex >= iconDatas.length || endIndex > iconDatas.length) {
            Logger.tag(LOG_TAG).e("icondata is a unexception value", new Object[0]);
            return;
        }
        // The side length is seven density pixels, falling back to 7 when the density constant is
        // 0.
        float trigonBottom = HQEQConstants.screenWidthDensity * 7.0f;
        float trigonL = trigonBottom != 0 ? trigonBottom : 7.0f;
        int paintTop = topMargin + 1;
        int paintBottom = bottomMargin - 1;
        Path iconPath = new Path();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(dashPathEffect);
        for (int i = offsetIndex, j = 0; i < endIndex; i++, j++) {
            // Integer.MIN_VALUE marks points without a triangle.
            if (iconDatas[i] != Integer.MIN_VALUE) {
                // Height of an equilateral triangle, sqrt(L² - L²/4) = L·√3/2, e.g. L 7 gives
                // about 6.06.
                float height = (float) Math.sqrt(trigonL * trigonL - ((trigonL / 2) * trigonL / 2));
                float paintLineX = axisList[j] + HALF_PIXEL_OFFSET;
                float trigleSightY = valueToY(iconDatas[i], maxValue, minValue, paintTop, paintBottom);
                float rbX = paintLineX - trigonL / 2;
                // The base goes below the apex unless fewer than height pixels remain to
                // bottomMargin, in which case it goes above.
                float bY = (bottomMargin - trigleSightY < height) ? trigleSightY - height
                        : trigleSightY + height;
                float lbX = paintLineX + trigonL / 2;
                iconPath.reset();
                iconPath.moveTo(paintLineX, trigleSightY);
                iconPath.lineTo(rbX, bY);
                iconPath.lineTo(lbX, bY);
                // The same path is reused for every triangle and reset first.
                iconPath.close();
                canvas.drawPath(iconPath, paint);
            }
        }
        // The dash effect set above is cleared so later strokes are solid.
        paint.setPathEffect(null);
    }


    /**
     * Draws the candle series from four ids, read as open (0), close (1), high (2) and low (3).
     * Below zoom 1 it draws only a close-price line; otherwise it draws candles or bars in one
     * theme colour.
     */
    public static void drawKline(Canvas canvas, Paint paint,
                                 CurveLineParser.EQCurveLineDesc eqCurveLineDesc,
                                 CurveObj curveObj,
                                 float[] axisList, int zoomIndex, int offsetIndex,
                                 int endIndex, int topMargin, int bottomMargin, int curveWidth) {
        if (axisList == null) {
            return;
        }
        int[] dataIds = eqCurveLineDesc.getDrawDataIds();
        // All four price series are needed.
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
        // The decimal count is only checked here; a negative value stops drawing.
        int decimal = eqCurveLineDesc.useServerDecimal() ? curveObj.getDecimal() : eqCurveLineDesc.getParamDec();
        if (decimal < 0) {
            return;
        }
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

        // All four arrays must exist, share one length and cover the visible slice.
        if (openPrices == null || highPrices == null || lowPrices == null || closePrices == null ||
                openPrices.length != highPrices.length
                || highPrices.length != lowPrices.length
                || lowPrices.length != closePrices.length
                || offsetIndex >= openPrices.length
                || endIndex > openPrices.length) {
            return;
        }
        // Full width of one candle slot (body plus spacing) for this zoom and rid; xLeft is the
        // slot's left edge.
        float stepWidth = DynamicKlineWidthUtil.getWidthWithSpace(zoomIndex, curveObj.getRid());
        // At or above the default zoom, candles get bodies; below it only wicks or flat lines are
        // drawn.
        boolean shouldBoxFull = zoomIndex >= KlineWidthUtil.defaultZoomIndex;
        boolean flag = false;
        // Zoom below 1 switches to line mode.
        if (zoomIndex < 1) {
            flag = true;
        }
        double preClose = closePrices[offsetIndex];
        if (flag) {
            paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.blue_B34691EE));
        }
        // The caller's stroke width is saved and reapplied for each candle, because flat candles
        // widen the stroke.
        float lineWidth = paint.getStrokeWidth();
        double minClose = preClose;

        for (int i = offsetIndex, j = 0; i < endIndex && axisList.length > j; i++, j++) {
            float xLeft = axisList[j] - stepWidth / 2;
            if (highPrices.length > i) {
                if (!isSpecialValue(openPrices[i]) && !isSpecialValue(highPrices[i])
                        && !isSpecialValue(lowPrices[i]) && !isSpecialValue(closePrices[i])) {
                    int kOpenY = valueToY(openPrices[i], maxValue, minValue, topMargin, bottomMargin);
                    int kHighY = valueToY(highPrices[i], maxValue, minValue, topMargin, bottomMargin);
                    int kLowY = valueToY(lowPrices[i], maxValue, minValue, topMargin, bottomMargin);
                    int kCloseY = valueToY(closePrices[i], maxValue, minValue, topMargin, bottomMargin);
                    // Since valueToY clamps into [top, bottom], a negative row here can only come
                    // from negative bounds.
                    if (!isAllNonNegative(new float[]{kOpenY, kHighY, kLowY, kCloseY})) {
                        continue;
                    }
                    float paintLineX = axisList[j];
                    if (flag) {
                        float startX = -1;
                        int startY = -1;
                        // Line mode joins each close to the next one when the next index is inside
                        // both the range and the axis; otherwise the -1 values make
                        // drawLineOrPoint draw a single point.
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
                        // Rising candles, and flat ones whose close is not below the previous
                        // close, take the hollow candle path.
                        if (openPrices[i] < closePrices[i]
                                || (i > 0 && openPrices[i] == closePrices[i] && closePrices[i] >= closePrices[i - 1])) {
                            paint.setStrokeWidth(lineWidth);
                            paint.setColor(boxColor);
                            // drawCandle receives the open, close, high and low rows, the centre
                            // x, the left x, the line width and the slot width; isSolid false
                            // gives a framed body.
                            drawCandle(canvas, paint, shouldBoxFull, kOpenY, kCloseY, kHighY,
                                    kLowY, paintLineX, xLeft, lineWidth, stepWidth, false);
                        } else if (i != 0 || openPrices[i] != closePrices[i]) {
                            paint.setStrokeWidth(lineWidth);
                            paint.setColor(boxColor);
                            drawOhlcBar(canvas, paint, shouldBoxFull, kOpenY, kCloseY, kHighY, kLowY, paintLineX, xLeft,
                                    lineWidth, stepWidth);
                        } else {
                            // The very first candle when flat: both colours passed are boxColor,
                            // so the result is the same colour either way.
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


    /**
     * Negation of CurveConfig.isSpecialCurve; isNotHidden and the gap setting rely on it.
     */
    public static boolean isNotSpecialRid(int rid) {
        return !CurveConfig.isSpecialCurve(rid);
    }


    /**
     * Draws the first data id as a polyline broken at sentinel values. With hasDynamicWaveline it
     * first widens the range around a reference value from item 6 and draws that reference as a
     * dashed baseline. It then colours the line by whether the last value is above the reference.
     */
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
        // An empty or missing colour name disables the line.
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
        // When the descriptor asks for a zero axis and the range straddles zero, only the zero
        // line is drawn and the method returns without drawing the series.
        if (eqCurveLineDesc.isZeroAxis()
                && 0.0 > minValue && 0.0 < maxValue) {
            paint.setColor(mColor);
            // The zero row is measured from y 0, e.g. max 30, min -10 and bottomMargin 200 give
            // 150.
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
        // A flat range is drawn only when the descriptor allows it.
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
        // White curves use the theme's white; all others use colour 0.
        if (curveObj.isWhiteCurve()) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
        } else {
            paint.setColor(mColor);
        }
        if (hasDynamicWaveline) {//画虚线
            CurveObj.EQCurveItemData minCurveData = curveObj.getItemData(6);
            // The reference is the Double stored as item 6's extra data; any other type skips both
            // the baseline and the colouring.
            if (minCurveData != null && (minCurveData.getExtraData() instanceof Double)) {

                double minHQJingming = ((Double) minCurveData.getExtraData()).doubleValue();
                // Last value of the series, or -1 when the series is empty.
                double temMaxHQJingming = dataValues.length > 0 ? dataValues[dataValues.length - 1] : -1;
                if (!isInvalidValue(minHQJingming)) {
                    // A reference at or under min pushes min 10% of the range below it.
                    if (minHQJingming <= minValue) {
                        minValue = minHQJingming - range * 0.1f;
                    }
                    // A reference inside the range widens the side it sits near: in the top half
                    // max grows by 10% of the range, in the bottom half min drops by 10%. E.g. min
                    // 10, max 20, ref 9: min first becomes 8, then 9 lies in the bottom half, so
                    // min becomes 7.
                    if (minHQJingming > minValue && minHQJingming < maxValue) {
                        double lowerGap = minHQJingming - minValue;
                        if (range > (maxValue - minHQJingming) * 2) {
                            maxValue = maxValue + range * 0.1f;
                        }
                        if (range > lowerGap * 2) {
                            minValue = minValue - range * 0.1f;
                        }
                    }
                    // A reference at or over max places max 10% of the range above it.
                    if (minHQJingming >= maxValue) {
                        maxValue = minHQJingming + range * 0.1f;
                    }

                    // 重新计算y坐标
                    int sightHQJingmingY = valueToY(minHQJingming, maxValue, minValue,
                            topMargin + 1, bottomMargin - 1);

                    if (isAllNonNegative(new float[]{sightHQJingmingY})) {
                        // Kept between one pixel above the top margin and one pixel above the
                        // bottom margin.
                        sightHQJingmingY = Math.max(Math.min(sightHQJingmingY, bottomMargin - 1), topMargin - 1);
                        //虚线
                        float lineWidth = eqCurveLineDesc.getLineWidth() > 0 ? eqCurveLineDesc.getLineWidth() : 1;
                        if (ScreenUtils.isLargeScreen()) {
                            lineWidth *= HQEQConstants.screenWidthDensity;
                        }
                        // The baseline is drawn dashed at 80% of the line width in the grid
                        // colour; the full width is restored for the series.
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

                // Red when the last value is above the reference; green when it is not and the
                // series is non-empty.
                if (temMaxHQJingming > minHQJingming) {
                    paint.setColor(CurveThemeManager.getCurveColor2("red"));
                } else if (temMaxHQJingming != -1.0d) {//等于-1证明temMaxHQJingming没有值哦
                    paint.setColor(CurveThemeManager.getCurveColor2("green"));
                }
            }
        }

        // The widened max/min from above also apply here, so the series and the baseline share one
        // scale.
        int top = topMargin + 1;
        int bottom = bottomMargin - 1;
        int previousY = -1;
        for (int i = offsetIndex, j = 0; i < endIndex; i++, j++) {
            if (dataValues.length > i) {
                double sightDotLineValue = dataValues[i];
                // Int-limit sentinels break the line, so the next valid point starts afresh.
                if (2147483647 == sightDotLineValue || Integer.MIN_VALUE == sightDotLineValue) {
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
                    // A segment needs a valid previous value; if previousY was cleared it is
                    // recomputed from that value.
                    if (j > 0 && !isInvalidValue(dataValues[pos])) {
                        if (previousY < 0) {
                            previousY = valueToY(dataValues[pos], maxValue, minValue, top, bottom);
                            if (!isAllNonNegative(new float[]{previousY})) {
                                continue;
                            }
                        }

                        // The test skips a segment only when both ends lie outside on the same
                        // side; both ends are clamped into [top, bottom] before drawing.
                        if ((currentY >= 0 || previousY >= 0)
                                && (currentY <= bottomMargin || previousY <= bottomMargin)) {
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


    /**
     * Draws the cost price as a text box on the cost line. The box is aligned right unless
     * alignLeft is set and is kept inside the view. When a model is given, the box is recorded in
     * orderMarkModel.textCoordinate.
     */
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
            // No label is drawn when the price cannot be placed strictly inside the area.
            float y = computeCostY(price, top, bottom, curveObj, eqCurveLineDesc);
            if (y == -1) {
                return;
            }

            // showCostPrefix puts a fixed label and a space before the price.
            String costText = costLineModel.showCostPrefix ? "成本 " + price : price;

            // Three pixels smaller than text size entry 3 of CurveConfig.dimensions.
            float textSize = CurveConfig.dimensions[3] - 3;
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            float textHeight = paint.descent() - paint.ascent();
            float textWidth = paint.measureText(costText);

            // Puts the text's vertical centre on y, e.g. y 100, ascent -16 and descent 4 give a
            // height of 20, a baseline at 106 and a top at 86.
            float rectBottom = y - paint.descent() + textHeight / 2;
            float rectLeft;

            if (!costLineModel.alignLeft) {
                rectLeft = curveWidth - textWidth - 0;
            } else {
                rectLeft = 0;
            }

            float textSpace = paint.descent();

            float rectTop = rectBottom - textHeight;
            // Unless overflow is allowed, a box crossing the top moves down half a text height and
            // a box crossing the bottom moves up half; both checks run, so a very short area can
            // apply both.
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

            // Horizontal clamping keeps a textSpace margin from each side; the right-side check
            // runs last and wins.
            if (rectLeft - textSpace < 0) { // 超出画布左侧边界
                rectLeft += textSpace - rectLeft;
            }

            if (rectLeft + textWidth + textSpace > curveWidth) { // 超出画布右侧边界
                rectLeft -= (rectLeft + textWidth + textSpace - curveWidth);
            }

            // Theme 0 and the other themes use different box colours, colorType picks one of two
            // per theme, and all are drawn at alpha 204.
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

            // The stored rectangle matches the drawn box exactly, margins included.
            if (orderMarkModel != null) {
                CurveGraph.WTTextCoordinate wtTextCoordinate = new CurveGraph.WTTextCoordinate();
                wtTextCoordinate.left = rectLeft - textSpace;
                wtTextCoordinate.top = rectTop + textSpace;
                wtTextCoordinate.right = rectLeft + textWidth + textSpace;
                wtTextCoordinate.bottom = rectBottom + textSpace;
                orderMarkModel.textCoordinate = wtTextCoordinate;
            }

            canvas.drawRect(rectLeft - textSpace, rectTop + textSpace, rectLeft + textWidth + textSpace
                    , rectBottom + textSpace, paint);
            paint.reset();
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);

            // Text is black in theme 0 and white otherwise; the paint is reset after drawing.
            if (ThemeManager.getCurrentTheme() == 0) {
                paint.setColor(Color.rgb(0x00, 0x00, 0x00));
            } else {
                paint.setColor(Color.rgb(0xff, 0xff, 0xff));
            }
            canvas.drawText(costText, rectLeft, rectBottom, paint);
            paint.reset();
        }
    }


    /**
     * Draws the cq bitmap under each candle whose time is nearest a cq time inside [startTime,
     * endTime]. It fills cqLocationsList with one entry per cq time, so list positions follow
     * allCqTimes.
     */
    public static void drawCqMarkers(int[] allCqTimes, List<CfqLocation> cqLocationsList, double startTime,
                              double endTime, int offset, double[] allKlineTimes, Bitmap cqgraph,
                              int mHeight, int zoomIndex, int endIndex, Canvas canvas, float[] klineStartX,
                              Paint paint) {
        // Nothing is drawn when the first cq time is after endTime or the last is before
        // startTime.
        if (allCqTimes[0] > endTime || allCqTimes[allCqTimes.length - 1] < startTime) {
            return;
        }
        // Bitmaps sit two pixels above the bottom of the height mHeight.
        float y = mHeight - 2 - cqgraph.getHeight();
        int disLeft = cqgraph.getWidth();
        for (int m = 0; m < allCqTimes.length; m++) {
            final int cqTime = allCqTimes[m];
            CfqLocation cfqLocation = new CfqLocation();
            // An entry is added before the range checks, so skipped cq times still take their
            // position with default fields.
            cqLocationsList.add(cfqLocation);
            if (cqTime > endTime) {
                continue;
            }
            if (cqTime < startTime) {
                continue;
            }
            // Nearest candle index in [offset, endIndex - 1]; -1 means none.
            int hit = CurveUtil.findNearestIndex(offset, endIndex - 1, allKlineTimes, cqTime);
            if (hit == -1) {
                continue;
            }
            int pos = hit - offset;
            // A candle beyond the axis positions ends the method, so later cq times get no entry.
            if (pos >= klineStartX.length) {
                return;
            }
            // The bitmap is centred horizontally on the candle's x.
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
        // A missing bitmap gives 0.
        if (null == cqgraph) {
            return 0f;
        }
        // When the bitmap is shorter than dimensions[11], the top moves up by the difference, e.g.
        // a bitmap of 20 and a dimension of 30 give a top 10 px higher.
        int shalescqheight = CurveConfig.dimensions[11];
        if (cqgraph.getHeight() >= shalescqheight) {
            return cqTop;
        } else {
            float gap = shalescqheight - cqgraph.getHeight();
            cqTop = cqTop - gap;
        }
        return cqTop;

    }



    /**
     * Draws one candle in bar form. With style true it draws a filled body between the first two
     * rows with wicks beyond it; with style false it draws only the high-low wick. drawKline
     * passes its open row as closePos and its close row as openPos.
     */
    public static void drawOhlcBar(Canvas canvas, Paint paint, boolean style, int closePos, int openPos, int highPos,
                             int lowPos, float middle, float left, float lineWidth, float width) {
        if (style) {
            // All four rows equal: one horizontal line across the slot, with the stroke widened by
            // one pixel and left that way.
            if (closePos == openPos && closePos == highPos && closePos == lowPos) {
                paint.setStrokeWidth(lineWidth + 1);
                canvas.drawLine(left, closePos, left + width, closePos, paint);
            }
            else {
                // A body of at most one pixel becomes a horizontal line at openPos plus the full
                // wick.
                if (Math.abs(closePos - openPos) <= 1) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawLine(left, openPos, left + width, openPos, paint);
                    canvas.drawLine(middle, lowPos, middle, highPos, paint);
                }
                else {
                    // Otherwise a filled body is drawn, then wick pieces only where high rises
                    // above or low falls below the body edge, overlapping it by half a pixel.
                    fillRect(canvas, paint, left, closePos, left + width, openPos);
                    if (highPos < closePos + HALF_PIXEL_OFFSET) {
                        canvas.drawLine(middle, highPos, middle, closePos + HALF_PIXEL_OFFSET, paint);
                    }
                    if (lowPos > openPos - HALF_PIXEL_OFFSET) {
                        canvas.drawLine(middle, lowPos, middle, openPos - HALF_PIXEL_OFFSET, paint);
                    }
                }
            }
        }
        else {
            if (closePos == openPos && closePos == highPos && closePos == lowPos) {
                paint.setStrokeWidth(lineWidth + 1);
                canvas.drawLine(left, closePos, left + width, closePos, paint);
            }
            else {
                // Without bodies only the high-low line is drawn.
                canvas.drawLine(middle, lowPos, middle, highPos, paint);
            }
        }
    }


    /**
     * Draws one vertical stroke per point of the first data id, rising from the bottom row height,
     * each in the item's own colour; a white middle line can be added.
     */
    public static void drawHistogram(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc cd, CurveObj cobj,
                                     float[] xArray, int start, int end, int height) {
        if (xArray == null || xArray.length <= 0) {
            Logger.tag(LOG_TAG).e("drawHistogram axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = cd.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).e("drawHistogram dataIds == null || dataIds.length <= 0");
            return;
        }

        TagMaxMin tagMaxMin = cobj.getMaxMin(cd.getClassId());
        if (tagMaxMin == null) {
            return;
        }

        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();
        double d = max - min;

        if (d == 0 || isInvalidValue(max) || isInvalidValue(min)) {
            return;
        }
        double[] values = null;
        String[] colors = null;
        EQCurveItemData cid = cobj.getItemData(dataIds[0]);
        if (cid != null) {
            values = cid.getValues();
            colors = cid.getColors();
        }

        // Both values and colours are required.
        if (values == null || colors == null) {
            return;
        }

        if ((start >= values.length) || (end > values.length)) {
            return;
        }

        // K-line curves get a thin stroke of 0.8 density pixels, and other curves outside page
        // type one get bars scaled to the x spacing; otherwise the paint's current stroke is used.
        if (isKLineCurve(cobj.getCurveType())) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(HQEQConstants.screenWidthDensity * 0.8f);
        }
        else if (!HqCoreUtils.isPageTypeOne() && xArray.length > 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((xArray[1] - xArray[0]) / lineWidthFactor);
        }
        for (int i = start, j = 0; i < end; i++, j++) {
            double v = values[i];
            // Values at min or exactly zero leave no bar.
            if (v == min || v == 0) {
                continue;
            }
            if (xArray.length <= j || colors.length <= i) {
                continue;
            }
            float x = xArray[j] + HALF_PIXEL_OFFSET;
            // Bar height is proportional to the distance above min; anything under one pixel
            // becomes 1.5.
            float y = (float) (height * Math.abs(v - min) / d);
            // keep very small bars visible
            if (y < 1) {
                y = 1.5f;
            }
            // A bar taller than the area is skipped rather than clipped.
            if (height - y < 0) {
                continue;
            }
            // A null colour keeps the previous bar's colour.
            String color = colors[i];
            if (null != color) {
                paint.setColor(CurveThemeManager.getCurveColor2(color));
            }
            canvas.drawLine(x, height - y, x, height, paint);
        }

        // Non-K-line curves that use white colour, other than the TYPE_144 kind, get a white line
        // at half height reaching the last visible x.
        if (!isKLineCurve(cobj.getCurveType()) && cobj.useWhiteColor() && !isBit144Curve(cobj.getCurveType())) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
            float y = height / 2;
            canvas.drawLine(0f, y, xArray[end - 1 - start] + HALF_PIXEL_OFFSET, y, paint);
        }
    }


    /**
     * Draws the first data id as a polyline that breaks at sentinel values and also breaks every
     * eqReline axis positions.
     */
    public static void drawDotToLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc cd, CurveObj cobj,
                                      float[] axisPos, int start, int end, int top, int bottom) {
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).e("drawDotToLine axisPos == null || axisPos.length <= 0");
            return;
        }

        String colorName = cd.getColor(0);
        if (colorName == null || "".equals(colorName)) {
            return;
        }
        int color = CurveThemeManager.getCurveColor2(colorName);
        int[] dataIds = cd.getDrawDataIds();
        TagMaxMin tagMaxMin = cobj.getMaxMin(cd.getClassId());

        if (tagMaxMin == null) {
            Logger.tag(LOG_TAG).e("drawDotToLine maxMin is null");
            return;
        }

        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();
        double d = max - min;

        // 数值没有变化的情况下不绘制
        if (isInvalidValue(max) || isInvalidValue(min) || (!cd.isMaxMinEqu() && d == 0)) {
            return;
        }

        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).e("drawDotToLine dataIds == null || dataIds.length <= 0");
            return;
        }
        double[] values = null;
        EQCurveItemData cid = cobj.getItemData(dataIds[0]);
        if (cid != null) {
            values = cid.getValues();
        }
        if (values == null) {
            return;
        }
        // useWhiteColor replaces the descriptor colour with the theme's white.
        paint.setColor(cobj.useWhiteColor() ? CurveThemeManager.getCurveColor2("white") : color);
        int minY = top + 1;
        int maxY = bottom - 1;
        int lastIndex = -1;

        // the line is broken every eqReline points
        int eqReline;
        // Break interval: the points per unit from the unit info when present, else the first tech
        // parameter, else 50.
        int[] techParam = cd.getTechParam();
        if (cobj.getUnitInfo() != null) {
            eqReline = CurveUtilTool.getPointsPerUnit(cobj.getUnitInfo());
        }
        else if (techParam != null && techParam.length > 0) {
            eqReline = techParam[0];
        }
        else {
            eqReline = 50;
        }

        for (int i = start, j = 0; i < end; i++, j++) {
            if (values.length <= i) {
                continue;
            }
            double value = values[i];

            if (value == Integer.MAX_VALUE || value == Integer.MIN_VALUE) {
                lastIndex = -1;
                continue;
            }

            // Points past the axis are skipped.
            int dataLength = axisPos.length - 1;
            if (j > dataLength) {
                Logger.tag(LOG_TAG).e("drawDotToLine coordinatePoint > axisPos.length -1");
                continue;
            }

            float coordinatePoint = axisPos[j] + HALF_PIXEL_OFFSET;

            int y = valueToY(value, max, min, minY, maxY);
            if (!isAllNonNegative(new float[]{y})) {
                continue;
            }
            // Segments follow the same rules as drawColoredLines: a valid previous value is
            // needed, and the start row is recomputed after a break.
            if (j > 0 && !isInvalidValue(values[i - 1])) {
                if (lastIndex < 0) {
                    lastIndex = valueToY(values[i - 1], max, min, minY, maxY);
                    if (!isAllNonNegative(new float[]{lastIndex})) {
                        continue;
                    }
                }

                // skip segments lying completely above or below the drawing area
                if ((y >= 0 || lastIndex >= 0) && (y <= bottom || lastIndex <= bottom)) {
                    float lastPoint = axisPos[j - 1] + HALF_PIXEL_OFFSET;
                    int lastY = Math.max(Math.min(lastIndex, maxY), minY);
                    int currentY = Math.max(Math.min(y, maxY), minY);
                    // The segment ending at a multiple of eqReline is not drawn, e.g. with 50 the
                    // segments 49→50 and 99→100 are left out, and 0 turns breaking off. lastIndex
                    // still advances, so the next segment starts at that point.
                    if (eqReline == 0 || j % eqReline != 0) {
                        canvas.drawLine(lastPoint, lastY, coordinatePoint, currentY, paint);
                    }
                    lastIndex = y;
                }
            }
            else {
                lastIndex = y;
            }
        }
    }


    /**
     * Draws a three-row state strip. Each value 1, 2 or 3 becomes a thick horizontal bar in the
     * matching row and colour, from its x to the next x. A thin vertical connector is added where
     * the next value changes.
     */
    public static void drawDpqyb(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc cd, CurveObj cobj, float[] xArray,
                                  int zoomIndex, int start, int end, int height) {
        // Used as the bar length for the last visible point, which has no next x.
        float width = KlineWidthUtil.getZoomStep(zoomIndex);
        float xStart = 0;
        int y = 0;
        // Row height is a third of the area, e.g. height 90 gives rows of 30 with bars at y 12, 42
        // and 72.
        int zoom = height / 3;
        if (xArray == null || xArray.length <= 0) {
            Logger.tag(LOG_TAG).e("drawDPQYB axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = cd.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).e("drawDPQYB dataIds == null || dataIds.length <= 0");
            return;
        }
        String[] colors = cd.getColors();
        if (colors == null || colors.length == 0) {
            Logger.tag(LOG_TAG).e("drawDPQYB colors == null || colors.length == 0");
            return;
        }
        double[] values = null;
        EQCurveItemData cid = cobj.getItemData(dataIds[0]);
        if (cid != null) {
            values = cid.getValues();
        }
        if (values == null) {
            return;
        }
        if ((start >= values.length) || (end > values.length)) {
            return;
        }
        float xNext = 0;
        for (int i = start, j = 0; i < end; i++,++j) {
            // Values are truncated to int, and 0 draws nothing.
            int value = values.length > i ? (int) values[i] : 0;
            if (value != 0) {
                // xStart keeps its previous value when the axis is shorter than the data.
                if (xArray.length > j) {
                    xStart = xArray[j];
                }
                if (i == end - 1) {
                    xNext = xStart + width;
                } else if (xArray.length > j + 1) {
                    xNext = xArray[j + 1];
                }
                switch (value) {
                    case 1:
                        // Row 1 centre is (row height - 6) / 2 with int division, so a 6 px stroke
                        // sits inside the row.
                        y = zoom;
                        y = (y - 6) / 2;
                        if (colors.length > 0) {
                            String color = colors[0];
                            if (null != color) {
                                paint.setColor(CurveThemeManager.getCurveColor2(color));
                            }
                        }

                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        // The 6 px stroke width stays on the paint afterwards.
                        paint.setStrokeWidth(6);
                        canvas.drawLine(xStart, y, xNext, y, paint);
                        break;
                    case 2:
                        y = zoom;
                        y = (y - 6) / 2 + zoom;
                        if (colors.length > 1) {
                            String color = colors[1];
                            if (null != color) {
                                paint.setColor(CurveThemeManager.getCurveColor2(color));
                            }
                        }

                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth(6);
                        canvas.drawLine(xStart, y, xNext, y, paint);
                        break;
                    case 3:
                        y = zoom;
                        y = 2 * zoom + (y - 6) / 2;
                        if (colors.length > 2) {
                            String color2 = colors[2];
                            if (null != color2) {
                                paint.setColor(CurveThemeManager.getCurveColor2(color2));
                            }
                        }

                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth(6);
                        canvas.drawLine(xStart, y, xNext, y, paint);
                    default:
                        break;
                }

                // vertical connector when the level changes at the next point
                if (i != end - 1 && values.length > i + 1 && values[i + 1] != value
                    && values[i + 1] != Integer.MIN_VALUE && colors.length > 3) {
                    // The connector uses colors[3] and is one pixel wide. It is skipped for the
                    // last point, for an unchanged next value and for an Integer.MIN_VALUE next
                    // value.
                    String gapColor = colors[3];
                    if (null != gapColor) {
                        paint.setColor(CurveThemeManager.getCurveColor2(gapColor));
                        paint.setStrokeWidth(1);
                        double gapValue = values[i + 1];
                        float yStart = y;
                        float yEnd = 0;
                        // getRowY gives the target row's bar centre with the same formula as
                        // above.
                        if (gapValue == 1) {
                            yEnd = getRowY(0, 0, zoom);
                        } else if (gapValue == 2) {
                            yEnd = getRowY(0, 1, zoom);
                        } else if (gapValue == TYPE_VALUE_THREE) {
                            yEnd = getRowY(0, 2, zoom);
                        }

                        canvas.drawLine(xNext, yStart, xNext, yEnd, paint);
                    }
                }
            }
        }
    }


    /**
     * Reads the visible times from data id 0 and the cq dates from the CQStruct extra of id 1. It
     * then delegates to drawCqMarkers for periods HangQingBaseUtils treats as valid, and to
     * drawCqMarks for the rest.
     */
    public static void drawCqGraph(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc cd, CurveObj cobj,
                                    float[] xArray, int zoomIndex, int start, int end, int height, Bitmap bitmap, List<CfqLocation> cqArray) {
        if (bitmap == null) {
            Logger.tag(LOG_TAG).e("drawCQGraph cqGraph == null");
            return;
        }
        if (xArray == null || xArray.length <= 0) {
            Logger.tag(LOG_TAG).e("drawCQGraph axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = cd.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 1) {
            Logger.tag(LOG_TAG).e("drawCQGraph dataIds == null || dataIds.length <= 1");
            return;
        }

        double[] values = null;
        CQStruct structs = null;

        EQCurveItemData close = cobj.getItemData(dataIds[0]);
        EQCurveItemData cq = cobj.getItemData(dataIds[1]);
        // Both items must exist, and an extra of any other type stops drawing.
        if (close != null && cq != null) {
            values = close.getValues();
            Object obj = cq.getExtraData();
            if (obj instanceof CQStruct) {
                structs = (CQStruct) obj;
            } else {
                return;
            }
        }
        if (values == null || structs == null) {
            return;
        }

        if ((start >= values.length) || (end > values.length)) {
            return;
        }

        // A non-positive end would make end - 1 an invalid index.
        if (start < 0 || end <= 0) {
            return;
        }

        final int[] cqGraphList = structs.getCqDates();
        // min and max are the first and last visible times, not value extremes.
        final double min = values[start];
        final double max = values[end - 1];
        final int period = cobj.getPeriod();
        if (cqGraphList == null) {
            return;
        }
        if (cqGraphList.length <= 0) {
            return;
        }
        if (HangQingBaseUtils.isValidPeriod(period)) {
            drawCqMarkers(cqGraphList, cqArray, min, max, start, values, bitmap, height, zoomIndex,
                    end, canvas, xArray, paint);
        } else {
            // This path passes both bounds divided by 10000.
            drawCqMarks(cqGraphList, cqArray, min / 10000, max / 10000, start, values, bitmap, height,
                    zoomIndex, end, canvas, xArray, paint);
        }
    }


    /**
     * Draws OHLC bars: a vertical low-high line, a left tick at open and a right tick at close, in
     * colour 0 for rising bars and colour 1 otherwise.
     */
    public static void drawBoolLine(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc cd, CurveObj cobj, float[] axisPos,
                                     int zoomIndex, int start, int end, int minY, int height) {
        if (cd == null || cobj == null) {
            return;
        }


        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).e("drawBoolLine axisPos == null || axisPos.length <= 0");
            return;
        }

        String patu = cd.getColor(0);
        String pats = cd.getColor(1);
        if (patu == null || pats == null) {
            return;
        }
        int p_up_color = CurveThemeManager.getCurveColor2(patu);
        int p_down_color = CurveThemeManager.getCurveColor2(pats);
        // Either colour resolving to Integer.MIN_VALUE disables drawing.
        if (p_up_color == Integer.MIN_VALUE) {
            return;
        }
        if (p_down_color == Integer.MIN_VALUE) {
            return;
        }

        int[] dataIds = cd.getDrawDataIds();
        // Ids are read in the order open, high, low, close.
        if (dataIds == null || dataIds.length < 4) {
            Logger.tag(LOG_TAG).e("drawBoolLine dataIds == null || dataIds.length < 4");
            return;
        }

        TagMaxMin tagMaxMin = cobj.getMaxMin(cd.getClassId());
        if (tagMaxMin == null) {
            return;
        }

        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();

        if (isInvalidValue(max) || isInvalidValue(min)) {
            return;
        }
        if (!cd.isMaxMinEqu() && max == min) {
            return;
        }
        // A negative decimal count stops drawing.
        int decimal = cd.useServerDecimal() ? cobj.getDecimal() : cd.getParamDec();
        if (decimal < 0) {
            return;
        }
        double[] opens = null, highs = null, lows = null, closes = null;
        EQCurveItemData openData = cobj.getItemData(dataIds[0]);
        EQCurveItemData highData = cobj.getItemData(dataIds[1]);
        EQCurveItemData lowData = cobj.getItemData(dataIds[2]);
        EQCurveItemData closeData = cobj.getItemData(dataIds[3]);
        if (openData != null) {
            opens = openData.getValues();
        }
        if (highData != null) {
            highs = highData.getValues();
        }
        if (lowData != null) {
            lows = lowData.getValues();
        }
        if (closeData != null) {
            closes = closeData.getValues();
        }

        if (opens == null || highs == null || lows == null || closes == null) {
            return;
        }

        if ((start >= opens.length) || (end > opens.length)) {
            return;
        }


        float left = 0f;

        // Each tick is half the candle width for this zoom and curve type.
        float xStep = DynamicKlineWidthUtil.getWidth(zoomIndex, cobj.getCurveType());
        float xLeft = xStep / 2;
        float xRight = xStep / 2;
        for (int i = start, j = 0; i < end; i++, j++) {
            // x keeps its previous value when the axis is shorter than the data.
            if (axisPos.length > j) {
                left = axisPos[j];
            }
            float x = left + HALF_PIXEL_OFFSET;

            if (highs.length > i && lows.length > i && closes.length > i) {
                int openY = valueToY(opens[i], max, min, minY, height);
                int highY = valueToY(highs[i], max, min, minY, height);
                int lowY = valueToY(lows[i], max, min, minY, height);
                int closeY = valueToY(closes[i], max, min, minY, height);

                float[] opened = new float[4];
                opened[0] = openY;
                opened[1] = highY;
                opened[2] = lowY;
                opened[3] = closeY;
                if (!isAllNonNegative(opened)) {
                    continue;
                }
                // rising bar (or flat bar after a rising close) uses the first color
                if (opens[i] < closes[i] || (i > 0 && opens[i] == closes[i] && closes[i] >= closes[i-1])) {
                    paint.setColor(p_up_color);
                    canvas.drawLine(x - xLeft, openY, x, openY, paint);
                    canvas.drawLine(x, closeY, x + xRight, closeY, paint);
                    canvas.drawLine(x, lowY, x, highY, paint);
                } else {
                    paint.setColor(p_down_color);
                    canvas.drawLine(x - xLeft, openY, x, openY, paint);
                    canvas.drawLine(x, closeY, x + xRight, closeY, paint);
                    canvas.drawLine(x, lowY, x, highY, paint);
                }
            }
        }
    }


    /**
     * Scans every visible candle and draws the cq bitmap where containsCqTime matches its date.
     * Only drawn marks get a CfqLocation, and those carry no cq position or data index.
     */
    public static void drawCqMarks(int[] cqTime, List<CfqLocation> cqArray, double cqStart, double cqEnd, int start,
                                    double[] klineDate, Bitmap bitmap, int height, int zoomIndex, int end, Canvas canvas,
                                    float[] xArray, Paint paint) {
        // The (int) cast binds before the division, so the bound is truncated first and then
        // divided by 10000 in int arithmetic.
        int endDay = (int) cqEnd / 10000;
        int startDay = (int) cqStart / 10000;
        // Exits early when all cq dates, compared at the same 10000 scale, fall outside the view.
        if ((cqTime[0] / 10000) > endDay || (cqTime[cqTime.length - 1] / 10000) < startDay) {
            return;
        }

        float y = height - 2f - bitmap.getHeight();
        final int picWidth = bitmap.getWidth();
        for (int i = start; i < end; i++) {
            if (containsCqTime(cqTime, klineDate[i])) {
                int xIndex = i - start;
                if (xArray.length > xIndex) {
                    CfqLocation cfqLocation = new CfqLocation();
                    cqArray.add(cfqLocation);
                    // Centred horizontally on the candle and placed two pixels above the bottom.
                    float x = xArray[xIndex] - picWidth / 2f;
                    canvas.drawBitmap(bitmap, x, y, paint);
                    cfqLocation.setLeft(alignCqLeft(x, bitmap));
                    cfqLocation.setTop(adjustCqTop(y, bitmap));
                }
            }
        }
    }


    /**
     * Shifts the left edge so a hit area of width dimensions[11] is centred on a narrower bitmap,
     * e.g. a bitmap of 20 and a dimension of 30 give x - 5; a wider bitmap keeps x.
     */
    public static float alignCqLeft(float x, Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }

        int dimensionWidth = CurveConfig.dimensions[11];
        int bitmapWidth = bitmap.getWidth();
        if (bitmapWidth >= dimensionWidth) {
            return x;
        }

        int offseted = (dimensionWidth - bitmapWidth) / 2;
        return x - offseted;
    }


    /**
     * True when the integer formed from cqTime / 10000 equals any entry of times; any format or
     * parse failure returns false.
     */
    public static boolean containsCqTime(int[] times, double cqTime) {
        try {
            if (times != null && times.length > 0) {
                for (int i = 0; i < times.length; i++) {
                    if (Integer.valueOf(decimalFormat.format(cqTime / 10000.0)).intValue() == times[i]) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }



	public static final int FLAG_DEFAULT = 1;


	/**
	 * True for ±2147483647 or for whatever CurveObj.isInvalidNumber flags; callers apply it to
	 * max/min and to data points.
	 */
	public static final boolean isInvalidValue(double value) {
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
		// Draws column bars up from the bottom row for the first data id, each in its own colour.
		// They are rectangles at or above the default zoom and single lines below it. The last
		// visible bar also gets a dashed level mark.
		if (axisPos == null || axisPos.length <= 0) {
			Logger.tag(LOG_TAG).e(
					"drawButtomColumn axisPos == null || axisPos.length <= 0");
			return;
		}
		String strColor = desc.getColor(0);
		boolean klineCandleFlag = isKlineCandleEnabled();
		// With the solid-candle setting on, the rise and fall colour keys get their _solid
		// variant; a null colour name stops drawing.
		String key = buildSolidColorKey(strColor, klineCandleFlag);
		if (key == null) {
			return;
		}
		// Bars in this default colour are the ones drawn hollow when solid candles are off.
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
		// A zero range is rejected before the invalid-value check.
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
		if (data == null) {
			return;
		}
		// Slot width including spacing; each bar spans from the middle minus half of it.
		final float stepWidth = DynamicKlineWidthUtil.getWidthWithSpace(zoomRidIndex, curveObj.getRid());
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
			// Missing colour entries give 0, which draws a transparent bar.
			int color = 0;
			if (arrSolidColor != null && arrSolidColor.length > i
					&& arrSolidColor[i] != null) {
				String colorKey = buildSolidColorKey(arrSolidColor[i],
						klineCandleFlag);
				color = CurveThemeManager.getCurveColor2(colorKey);
			}
			gc.setColor(color);
			// Box mode applies at zooms at or above the default.
			if (zoomRidIndex >= KlineWidthUtil.defaultZoomIndex) {
				// Bars whose left edge falls left of x 0 are not drawn.
				if (leftPosX >= 0) {
					if (color == defaultColor) {
						if (klineCandleFlag) {
							fillRect(canvas, gc, leftPosX, valueY, leftPosX
									+ stepWidth, bottom);
						} else {
							// Hollow bars use the descriptor's line width, or 2.5 px when it is 0.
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
					// The dashed level mark is drawn only for the last visible bar.
					if (i == end - 1) {
						drawDashedLevelLine(canvas, gc, curveObj, maxValue,
								minValue, stepWidth, top, bottom, leftPosX,
								valueY, zoomRidIndex >= KlineWidthUtil.defaultZoomIndex, i);
					}

				}
			} else {
				// Below the default zoom each bar is one line at the slot centre.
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
		// Insets the rectangle by half a pixel on each side so a thin stroke stays inside the
		// column; the paint is left in STROKE style.
		float adjust = HALF_PIXEL_OFFSET;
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

		// Draws up to five segments whose ends come from computeCurvePoints, using whatever paint
		// the caller set.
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

		// Fresh zeroed arrays on every call, so slots that computeCurvePoints skips stay 0 and are
		// rejected below.
		float[] pointX2 = new float[5];
		float[] pointX1 = new float[5];
		float[] pointY1 = new float[5];
		float[] pointY2 = new float[5];

		computeCurvePoints(pointY1, pointY2, pointX1, pointX2, curveObj,
				axisPos, bottom, top, maxMin);

		for (int i = 0; i < 5; i++) {
			float y2 = pointY2[i];
			// A segment is skipped when either y is the float sentinel, zero, negative or NaN; the
			// !(y > 0) form also catches NaN.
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
		// Draws a dashed mark at the level stored in item 10102 for this index. Over a rectangular
		// bar it is a bracket with dashed sides and a solid top; in line mode it is a single
		// dashed vertical from the bar top.
		CurveObj.EQCurveItemData maxMin = curveObj
				.getItemData(10102);
		if (maxMin == null) {
			return;
		}
		double[] data = maxMin.values;
		// Only positive stored levels are drawn.
		if (data == null || data.length <= index || data[index] <= 0) {
			return;
		}
		String[] color = maxMin.getColors();
		if (color == null || color.length <= index) {
			return;
		}
		int valueSY = valueToY(data[index], max, min, top, bottom);
		// The dash colour is the last colour entry, not the one at index.
		int dashColor = CurveThemeManager.getCurveColor2(color[color.length - 1]);
		float[] grid = new float[] { valueSY };
		if (!isAllNonNegative(grid)) {
			return;
		}
		// The dash is a quarter of the slot and the gap an eighth, e.g. a slot of 8 gives 2 on and
		// 1 off.
		float quarterStep = stepWidth / 4;
		paint.setStyle(Paint.Style.STROKE);// 画空笔
		paint.setColor(dashColor);
		// The caller's path effect is saved and restored at the end.
		PathEffect effect = paint.getPathEffect();
		paint.setPathEffect(new DashPathEffect(
				new float[] { quarterStep, quarterStep / 2 }, 0));
		if (isRect) {
			// The sides are inset by half the stroke so the bracket lines up with the column
			// edges.
			float halfBorerSize = paint.getStrokeWidth() / 2;
			float x1 = leftPosX + halfBorerSize;
			float x2 = x1 + stepWidth - paint.getStrokeWidth();
			sharedPath.reset();
			sharedPath.moveTo(x1, valueY);
			sharedPath.lineTo(x1, valueSY);
			canvas.drawPath(sharedPath, paint);
			// The top edge is drawn with the caller's original effect, then the dash is applied
			// again for the right side.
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


	/**
	 * Returns the themed bitmap for a drawable resource id from ThemeBitmapCacheManager type 0, or
	 * null for a non-positive id or when there is no application.
	 */
	public static Bitmap loadBitmap(int resId) {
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
		// Draws the candle series from the ids open, high, low, close. It can add an up or down
		// arrow or a marker icon per candle from sharedData. When isShowMaxMin is true it also
		// labels the first highest high and the first lowest low with an arrow.
		if (axisPos == null) {
			return;
		}
		// Colour 0 is used for rising candles and up arrows, 1 for falling candles and 2 for the
		// max/min marks.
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
		if (buyColor == Integer.MIN_VALUE || sellColor == Integer.MIN_VALUE) {
			return;
		}
		final int[] klineIds = desc.getDrawDataIds();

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
		if (maxValue == minValue && !desc.isMaxMinEqu()) {
			return;
		}
		int nPrice;
		if (desc.useServerDecimal()) {
			nPrice = data.getDecimal();
		} else {
			nPrice = desc.getParamDec();
		}
		if (nPrice < 0) {
			return;
		}

		// Arrow sizes scale with the screen height percent; when the int cast gives 0, the
		// fallbacks are 5 and 4 pixels.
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

		if (dOpen == null || dHight == null || dLow == null || dClose == null
				|| start >= dOpen.length || end > dOpen.length) {
			return;
		}
		// Full candle slot width; left is the centre minus half of it.
		final float stepWidth = DynamicKlineWidthUtil.getWidthWithSpace(ridIndex, data.getRid());
		// At or above the default zoom, candles get bodies.
		boolean isZoom = ridIndex >= KlineWidthUtil.defaultZoomIndex;

		final int markArrowWidth = (int) (HQEQConstants.screenWidthDensity * 6);
		final int markArrowHeight = (int) (HQEQConstants.screenWidthDensity * 3);
		data.getStatus();

		/********************************* 标志线的绘制 *********************************/
		// 最高点的索引
		int maxValueIdx = -1;
		// 最低点的索引
		int minValueIdx = -1;

		// Read once per call; it selects the solid colour keys and solid rising bodies.
		boolean colorFlag = isKlineCandleEnabled();
		final int fixArrowXSpace = (int) (HQEQConstants.screenWidthDensity * 17);
		// i indexes the data and pos the axis positions; the max/min indexes are stored as pos, so
		// their values are read back with start added.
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

			// Only the first candle that reaches max (with its high) or min (with its low) is
			// marked.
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
			// Rising candles, and flat ones not below the previous close, use drawCandle with a
			// stroke half a pixel wider.
			if (dOpen[i] < dClose[i] || (i > 0 && dOpen[i] == dClose[i] && dClose[i] >= dClose[i - 1])) {
				gc.setStrokeWidth(border + 0.5f);
				gc.setColor(upkcolor);
				drawCandle(canvas, gc, isZoom, openHeight, closeHeight, highHeight, lowHeight, curXValue, left,
						border, stepWidth, colorFlag);
			} else if (i == 0 && dOpen[i] == dClose[i]) {
				setRiseOrFallColor(gc, data, dClose[i], upkcolor, downkcolor);// 根据涨跌选择颜色
				gc.setStrokeWidth(border);
				// drawCandleSimple receives isZoom as its box flag, so falling candles get filled
				// bodies when zoomed in.
				drawCandleSimple(canvas, gc, isZoom, openHeight, closeHeight, highHeight, lowHeight, curXValue, left,
						border, stepWidth);
			} else {
				gc.setStrokeWidth(border);
				gc.setColor(downkcolor);
				drawCandleSimple(canvas, gc, isZoom, openHeight, closeHeight, highHeight, lowHeight, curXValue, left,
						border, stepWidth);
			}

			if (sharedData != null) {
				int arrowId = sharedData.getUpArrowType();

				if (arrowId != 0) {
					// Arrow type 3 draws a marker icon below the candle's low instead of an arrow.
					if (arrowId == 3) {
						drawMarker(desc, sharedData, i, canvas, gc,
								axisPos[pos], lowHeight, top, bottom,
								axisPos[pos]);
					} else {
						HashMap<Integer, CurveObj.EQCurveItemData> arrowData = sharedData.getItemDataMap();
						if (arrowData != null) {
							final CurveObj.EQCurveItemData arrowHighData = arrowData.get(arrowId);
							if (arrowHighData != null) {
								final double[] arrList = arrowHighData.getValues();
								// The arrow data must have one value per candle, checked against
								// openData's count.
								if (arrList != null && openData != null
										&& openData.getCount() == arrList.length && arrList.length > i) {
									double arrowValue = arrList[i];
									if (arrowValue == 1.0) { // 上箭头
										Path path = new Path();
										// Up arrow: normally its tip sits 3 px under the low,
										// pointing up, with the shaft below it. If the space below
										// is too short, it is drawn above the high instead, still
										// pointing up.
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
										// Down arrow: normally its tip sits 3 px over the high,
										// pointing down, with the shaft above it. If the space
										// above is too short, it is drawn under the low instead.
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
										// Down arrows use Color.GREEN rather than a descriptor
										// colour.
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
		// Text height from the current paint, used to move the marks half a line away from the
		// extreme.
		float yOffset = gc.descent() - gc.ascent();
		int markXOffset = (int) (HQEQConstants.screenWidthDensity * 7);
		if (maxValueIdx != -1) {
			// 最高点的标志左右
			int maxArrowDir = maxValueIdx >= axisPos.length / 2 ? 1 : 0;
			// A maximum in the right half of the axis gets a mark running to the left with its
			// text on the left; otherwise the mark runs right and the text follows it.
			float curXValue = axisPos[maxValueIdx];
			double markValue = dHight[start + maxValueIdx];
			StringBuffer buff = new StringBuffer();
			// Formatted with nPrice decimal places.
			HXMath.formatDecimal(markValue, nPrice, true, buff);
			float curYValue = valueToY(markValue, maxValue, minValue, top, bottom);
			MaxMinMarker.draw(maxArrowDir, markColor, curXValue, curYValue - yOffset / 2,
					markArrowWidth, markArrowHeight, fixArrowXSpace, canvas);
			float measureText = gc.measureText(buff.toString());
			// The text starts beyond the arrow's fixed length plus a gap, or ends before it on the
			// left side.
			float textX = maxArrowDir == 0 ? curXValue + fixArrowXSpace + markXOffset
					: curXValue - fixArrowXSpace - measureText - markXOffset;
			// The paint is reset before the text, so later series inherit only the mark colour,
			// antialiasing and the floater text size.
			gc.reset();
			gc.setColor(markColor);
			gc.setAntiAlias(true);
			gc.setTextSize(CurveConfig.dimensions[CurveConfig.FLOATER_TEXT_SIZE]);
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
			// The min mark sits half a text height below the low's row, and its text one arrow
			// height lower still.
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
			gc.setTextSize(CurveConfig.dimensions[CurveConfig.FLOATER_TEXT_SIZE]);
			canvas.drawText(buff.toString(), textX, curYValue + markArrowHeight, gc);
		}
	}



    /**
     * Draws a marker icon below (x, y), with a dashed grey guide line when there is room. The
     * icon's drawable id is stored at index in the sharedData item for its tech type, or in
     * CurveDataHelper's default item.
     */
    public static void drawMarker(EQCurveLineDesc desc, CurveGraphSharingData graphSharingData,
                                  int index, Canvas canvas, Paint paint, float x, float y, int minValueY, int maxValueY, float canvasWidth) {
        // 出一个icon。
        HashMap<Integer, EQCurveItemData> extraDataMap = graphSharingData.getItemDataMap();
        if (extraDataMap != null) {
            EQCurveItemData extraData = extraDataMap.get(graphSharingData.getTechType());
            if (extraData == null && CurveDataHelper.getInstance() != null) {
                // 使用降级数据
                extraData = CurveDataHelper.getInstance().getDefaultItemData();
            }

            if (extraData != null) {
                double[] markerArray = extraData.getValues();
                if (markerArray != null && markerArray.length > index) {
                    double markerValue = markerArray[index];
                    // 0 means no marker; any other value is used as a resource id.
                    if (markerValue != 0) {
                        Bitmap bitmap = loadBitmap((int) markerValue);
                        if (bitmap == null) {
                            return;
                        }
                        int bitmapHeight = bitmap.getHeight();
                        int bitmapWidth = bitmap.getWidth();
                        if (bitmapHeight > 0 && bitmapWidth > 0) {
                            // 先画一条线
                            sharedPath.reset();
                            sharedPath.moveTo(x, y);
                            // The guide is 50 px long, shortened so the icon still ends above
                            // maxValueY, e.g. y 100, maxValueY 160 and an icon of 20 give a guide
                            // ending at 140.
                            float lineEndY = y + 50;
                            if (bitmapHeight + lineEndY >= maxValueY) {
                                lineEndY = maxValueY - bitmapHeight;
                            }
                            // With no room below, no guide is drawn and the icon starts at y.
                            if (lineEndY > y) {
                                paint.setColor(Color.parseColor("#999999"));
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setPathEffect(dashPathEffect);
                                // The stroke width evaluates to 2.
                                paint.setStrokeWidth(2 * 2.0f / 2);
                                sharedPath.lineTo(x, lineEndY);
                                canvas.drawPath(sharedPath, paint);
                                paint.setPathEffect(null);
                                y = lineEndY;
                            }

                            // 绘制图标
                            float drawX = x - (bitmapWidth / 2);
                            float drawY = y;
                            // The icon is centred on x and kept within [0, canvasWidth]
                            // horizontally and [minValueY, maxValueY] vertically.
                            drawX = (drawX > canvasWidth ? canvasWidth : (drawX < 0 ? 0 : drawX));
                            drawY = (drawY <= minValueY ? minValueY : (drawY >= maxValueY ? maxValueY : drawY));
                            canvas.drawBitmap(bitmap, drawX, drawY, paint);
                        }
                    }
                }
            }
        }
    }


    /**
     * Draws a segment, or a single point when the second end is marked with -1.
     */
    public static void drawLineOrPoint(Canvas canvas, Paint paint, float x1, int y1, float x2, int y2) {
        if (x2 == -1 || y2 == -1) {
            // 画点
            canvas.drawPoint(x1, y1, paint);
        } else {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
    }


    /**
     * Fills each K-line gap as a translucent grey band from the gap's start candle to maxStartX,
     * when the gap setting is on for this rid.
     */
    public static void drawGaps(Canvas canvas, Paint paint, EQCurveLineDesc desc, CurveObj curveObj, float[] axisX, int visibilityDays,
                                int index, int showNum, int minY, int maxY, int maxStartX, boolean isK) {
        // Applies only to K charts with the setting on and at least one visible day.
        if (!isK || !isKgapSettingEnabled(curveObj.getRid()) || visibilityDays < 1 || axisX == null) {
            return;
        }
        // 获取k线数据
        int[] dataIds = desc.getDrawDataIds();
        if (dataIds == null || dataIds.length < 4) {
            return;
        }
        TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            return;
        }
        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        if (maxValue == minValue && !desc.isMaxMinEqu()) {
            return;
        }
        // 获取小数位数
        int paramDec;
        if (desc.useServerDecimal()) {
            paramDec = curveObj.getDecimal();
        } else {
            paramDec = desc.getParamDec();
        }
        if (paramDec < 0) {
            return;
        }

        EQCurveItemData koArray = curveObj.getItemData(dataIds[0]);
        EQCurveItemData khArray = curveObj.getItemData(dataIds[1]);
        EQCurveItemData klArray = curveObj.getItemData(dataIds[2]);
        EQCurveItemData kcArray = curveObj.getItemData(dataIds[3]);
        double[] ko = null;
        if (koArray != null) {
            ko = koArray.getValues();
        }
        double[] kh = null;
        if (khArray != null) {
            kh = khArray.getValues();
        }
        double[] kl = null;
        if (klArray != null) {
            kl = klArray.getValues();
        }
        double[] kc = null;
        if (kcArray != null) {
            kc = kcArray.getValues();
        }
        // The four price series are only checked for presence and range; the gaps themselves come
        // from item 36941's extra list.
        if (ko != null && kh != null && kl != null && kc != null && index < ko.length && showNum <= ko.length) {

            // 获取跳空数据
            EQCurveItemData kGapItemData = curveObj.getItemData(36941);
            List<KLineGapModel> kLineGapModels = null;
            if (kGapItemData != null && kGapItemData.getExtra() != null) {
                // K线跳空数据
                if (kGapItemData.getExtra() instanceof List) {
                    kLineGapModels = (List<KLineGapModel>) kGapItemData.getExtra();
                }
            }
            if (kLineGapModels == null || kLineGapModels.size() <= 0) {
                // 跳空数据为空，则无需处理
                return;
            }
            // 开始绘制跳空部分
            // 填充颜色
            paint.setColor(ThemeManager.getColor(Utils.getContext(), R.color.gray_33999999));
            for (KLineGapModel gapModel : kLineGapModels) {
                // Gaps starting at or after showNum are outside the view.
                if (gapModel.startIndex >= showNum) {
                    continue;
                }
                // Both gap bounds must lie within max/min.
                if (gapModel.top > maxValue || gapModel.top < minValue
                    || gapModel.bottom < minValue || gapModel.bottom > maxValue) {
                    // 跳空数据超出最大最小值，无法绘制
                    continue;
                }
                int startY = valueToY(gapModel.top, maxValue, minValue, minY, maxY);
                int endY = valueToY(gapModel.bottom, maxValue, minValue, minY, maxY);
                // Bands are at least one pixel tall.
                if (endY - startY < 1) {
                    endY = startY + 1;
                }
                // Gaps that began before the first visible index start at the left edge.
                int xIndex = gapModel.startIndex > index ? gapModel.startIndex - index : 0;
                if (xIndex >= 0 && xIndex < axisX.length) {
                    fillRect(canvas, paint, axisX[xIndex], startY, maxStartX, endY);
                }
            }

        }
    }


    // 不低于参考值时用上涨色，否则用下跌色；无参考值时用上涨色
    public static void setRiseOrFallColor(Paint paint, CurveObj curveObj, double value, int riseColor, int dropColor) {
        // The sentinel stands for no reference; ext key 33285 supplies the reference when ext info
        // exists.
        double lastClose = -2.147483648E9;
        if (curveObj.getExtInfo() != null) {
            lastClose = curveObj.getExtInfo().optExtDouble(33285);
        }
        if (lastClose == -2.147483648E9) {
            paint.setColor(riseColor);
        } else {
            if (value >= lastClose) {
                paint.setColor(riseColor);
            } else {
                paint.setColor(dropColor);
            }
        }
    }


    /**
     * Draws one candle. In box mode it draws a body between the front and mid rows, filled or
     * framed, with wicks out to back and h; otherwise it draws only the back-h wick. drawKline and
     * drawCurve2 pass the open, close, high and low rows, the centre x, the left x, the line width
     * and the slot width.
     */
    public static void drawCandle(Canvas canvas, Paint candlePaint, boolean drawRect, int front, int mid, int back, int h,
                                  float candleFrontX, float candleBackX, float candleWidth, float pixelOffset, boolean isSolid) {
        if (drawRect) {
            // All four rows equal: a horizontal line across the slot, with the stroke widened by
            // one and left that way.
            if (front == mid && front == back && front == h) {
                candlePaint.setStrokeWidth(candleWidth + 1);
                canvas.drawLine(candleBackX, front, candleBackX + pixelOffset, front, candlePaint);
            } else if (Math.abs(front - mid) <= 1) {
                candlePaint.setStyle(Paint.Style.FILL);
                canvas.drawLine(candleBackX, mid, candleBackX + pixelOffset, mid, candlePaint);
                canvas.drawLine(candleFrontX, h, candleFrontX, back, candlePaint);
            } else {
                // 绘制阴阳线实体部分
                if (isSolid) {
                    fillRect(canvas, candlePaint, candleBackX, mid, candleBackX + pixelOffset, front);
                } else {
                    drawRectFrame(canvas, candlePaint, candleBackX, mid, candleBackX + pixelOffset, front);
                }

                // 绘制阴阳线上下两端的影线
                if ((float) back < (float) mid + HALF_PIXEL_OFFSET) {
                    canvas.drawLine(candleFrontX, back, candleFrontX, (float) mid + HALF_PIXEL_OFFSET, candlePaint);
                }

                if ((float) h > (float) front - HALF_PIXEL_OFFSET) {
                    canvas.drawLine(candleFrontX, h, candleFrontX, (float) front - HALF_PIXEL_OFFSET, candlePaint);

                }
            }
        } else {
            if (front == mid && front == back && front == h) {
                candlePaint.setStrokeWidth(candleWidth + 1);
                canvas.drawLine(candleBackX, front, candleBackX + pixelOffset, front, candlePaint);
            } else {
                // Outside box mode only the wick is drawn.
                canvas.drawLine(candleFrontX, h, candleFrontX, back, candlePaint);
            }
        }
    }


    /**
     * Candle without the rising-candle options: in box mode a filled body between front and back
     * with the full high-low wick drawn over it; otherwise only the wick.
     */
    public static void drawCandleSimple(Canvas canvas, Paint candlePaint, boolean isSolid, int front, int back, int high, int low,
                                        float candleFrontX, float candleBackX, float candleWidth, float pixelOffset) {
        if (isSolid) {
            if (front == back && front == high && front == low) {
                candlePaint.setStrokeWidth(candleWidth + 1);
                canvas.drawLine(candleBackX, front, candleBackX + pixelOffset, front, candlePaint);
            } else if (Math.abs(front - back) <= 1) {
                candlePaint.setStyle(Paint.Style.FILL);
                canvas.drawLine(candleBackX, back, candleBackX + pixelOffset, back, candlePaint);
                canvas.drawLine(candleFrontX, low, candleFrontX, high, candlePaint);
            } else {
                fillRect(canvas, candlePaint, candleBackX, front, candleBackX + pixelOffset, back);
                canvas.drawLine(candleFrontX, low, candleFrontX, high, candlePaint);
            }
        } else {
            if (front == back && front == high && front == low) {
                candlePaint.setStrokeWidth(candleWidth + 1);
                canvas.drawLine(candleBackX, front, candleBackX + pixelOffset, front, candlePaint);
            } else {
                canvas.drawLine(candleFrontX, low, candleFrontX, high, candlePaint);
            }
        }
    }


    /**
     * Maps 1, 2 and 3 to the theme's red, grey and green keys; any other value gives
     * Integer.MIN_VALUE.
     */
    public static int getColorForValue(double value) {
        int retValue = Integer.MIN_VALUE;
        if (value == 1) {
            // red
            retValue = CurveThemeManager.getCurveColor2("red");
        } else if (value == 2) {
            // grey
            retValue = CurveThemeManager.getCurveColor2("grey");
        } else if (value == 3) {
            // green
            retValue = CurveThemeManager.getCurveColor2("green");
        }
        return retValue;
    }


    /**
     * Draws a filled rectangle per point of the first data id from a zero row, up for positive
     * values and down for negative ones, then a horizontal axis at the zero row. maxStartX acts as
     * the area height, and flag filters values by sign.
     */
    public static void drawBar(Canvas canvas, Paint paint, EQCurveLineDesc desc, CurveObj curveObj,
                               float[] axisX, float candleWidth, int index, int showNum, int maxStartX, int flag) {
        // At least two axis positions are required.
        if (axisX == null || axisX.length <= 1) {
            Logger.withTag(LOG_TAG).e("drawBar axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] bDataIds = desc.getDrawDataIds();
        if (bDataIds == null || bDataIds.length <= 0) {
            Logger.withTag(LOG_TAG).e("drawBar dataIds == null || dataIds.length <= 0");
            return;
        }
        TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            Logger.withTag(LOG_TAG).e("drawBar maxMin == null");
            return;
        }
        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();
        double maxMinDis = maxValue - minValue;
        if (maxMinDis == 0 || isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }

        EQCurveItemData eqDataItem0 = curveObj.getItemData(bDataIds[0]);
        double[] data0 = null;
        String[] dataColors = null;

        if (eqDataItem0 != null) {
            data0 = eqDataItem0.getValues();
            dataColors = eqDataItem0.getColors();
        }
        if (data0 == null) {
            return;
        }
        // Default colour 0, replaced bar by bar when the item has its own colours.
        int aColor = CurveThemeManager.getCurveColor2(desc.getColor(0));

        if (index >= data0.length) {
            return;
        }
        // showNum is clipped to the data length.
        if (showNum > data0.length) {
            showNum = data0.length;
        }

        int maxYTemp = maxStartX - 1;
        int minYTemp = maxStartX;
        float middleZero;
        // On a relayed zero axis, zero sits where min falls in the full height, e.g. maxStartX
        // 100, min -20 and max 80 give 80. Otherwise zero is the midpoint, and halving both the
        // pixel scale and the range keeps the same pixels per unit.
        if (desc.isRelayZeroAxis()) {
            middleZero = maxStartX - (int) (maxStartX * Math.abs(minValue) / maxMinDis);
            minYTemp = maxStartX;
        } else {
            minYTemp = maxStartX / 2;
            maxMinDis = maxMinDis / 2;
            middleZero = minYTemp;
        }
        middleZero = middleZero + HALF_PIXEL_OFFSET;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(aColor);

        float barX = -1;
        for (int i = index, j = 0; i < showNum; i++, j++) {
            double value = data0[i];
            // flag 1 keeps only non-negative values and FLAG_NEGATIVE only non-positive ones; any
            // other flag skips invalid and zero values.
            if (flag == 1) {
                if (value < 0.0) {
                    continue;
                }
            } else if (flag == FLAG_NEGATIVE) {
                if (value > 0.0) {
                    continue;
                }
            } else if (CurveObj.isInvalidData(value) || value == 0.0) {
                // 无效值或零值不做绘制
                continue;
            }

            barX = (axisX.length > j ? axisX[j] : 0) - candleWidth / 2;
            // Signed height; anything under one pixel becomes ±1 so it stays visible, and a zero
            // kept by a sign flag becomes -1.
            float barH = (float) (minYTemp * value / maxMinDis);
            if (Math.abs(barH) < 1) {
                if (barH > 0) {
                    barH = 1;
                } else {
                    barH = -1;
                }
            }
            float barY = middleZero - barH;

            // The bar end is kept between y 1 and maxStartX - 1.
            if (barY <= 0) {
                barY = 1;
            } else if (barY >= maxStartX) {
                barY = maxYTemp;
            }

            if (dataColors != null && dataColors.length > i) {
                // 该柱子带有自己的颜色时使用该颜色
                String curColor = dataColors[i];
                if (curColor != null) {
                    paint.setColor(CurveThemeManager.getCurveColor2(curColor));
                }
            }

            // 如果barX无效，则此次循环不再执行画柱子操作
            if (barX >= 0) {
                // Bars whose left edge is negative are skipped; positive bars span from barY to
                // zero, negative ones from zero to barY.
                if (barH > 0) {
                    canvas.drawRect(barX, barY, barX + candleWidth, middleZero, paint);
                } else {
                    canvas.drawRect(barX, middleZero, barX + candleWidth, barY, paint);
                }
            }
        }

        // White axis colour when the curve asks for it; otherwise the axis uses the last bar's
        // colour and runs to the right edge of the last bar considered.
        if (curveObj.isWhiteAxisColor()) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
        }
        // 画横轴
        canvas.drawLine(0, middleZero, barX + candleWidth, middleZero, paint);
    }


    /**
     * Draws a bitmap per point. Values of data id 1 are drawable ids, and values of id 0 choose
     * placement: 1 is above the point, other non-zero values below. y comes from id 2, or is the
     * row of 0 for every point on a relayed zero axis.
     */
    public static void drawIcon(Canvas canvas, Paint paint, EQCurveLineDesc desc, CurveObj curveObj,
                                float[] axisX, int visibilityDays, int index, int showNum,
                                int minY, int maxY, SparseArray<CurveIconLocation> aboveIconLocationArray) {
        if (desc == null || curveObj == null) {
            return;
        }

        if (axisX == null || axisX.length <= 0) {
            Logger.withTag(LOG_TAG).e("drawIcon axisPos == null || axisPos.length <= 0");
            return;
        }

        int[] dataIds = desc.getDrawDataIds();
        if (dataIds == null || dataIds.length < 2) {
            Logger.withTag(LOG_TAG).e("drawIcon dataIds is null");
            return;
        }

        TagMaxMin maxMin = curveObj.getMaxMin(desc.getClassId());
        if (maxMin == null) {
            return;
        }

        double maxValue = maxMin.getMax();
        double minValue = maxMin.getMin();

        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }

        if (!desc.isMaxMinEqu() && maxValue == minValue) {
            return;
        }

        EQCurveItemData iconItemData = curveObj.getItemData(dataIds[0]);
        EQCurveItemData buySellItemData = curveObj.getItemData(dataIds[1]);
        double[] icons = null;
        if (buySellItemData != null) {
            icons = buySellItemData.getValues();
        }

        double[] buySellTags = null;
        if (iconItemData != null) {
            buySellTags = iconItemData.getValues();
        }

        double[] indexYValues = null;
        // Both series must exist, and the y series must match them in length.
        if (icons != null && buySellTags != null) {
            if (desc.isRelayZeroAxis()) {
                indexYValues = new double[icons.length];
            } else if (dataIds.length >= 3) {
                EQCurveItemData barItemData = curveObj.getItemData(dataIds[2]);
                if (barItemData != null) {
                    indexYValues = barItemData.getValues();
                }
            }
            if (indexYValues == null) {
                return;
            }
            int dataLength = icons.length;
            if (buySellTags.length == dataLength && indexYValues.length == dataLength) {
                if (index >= dataLength || showNum > dataLength) {
                    return;
                }

                float top = minY;
                // The last visible index must fit the axis array.
                int lastIndex = showNum - index - 1;
                if (lastIndex >= axisX.length) {
                    Logger.withTag(LOG_TAG).e("drawIcon last index >= axisPos.length: end="
                        + showNum + ", start=" + index + ", axisPOs.length=" + axisX.length);
                    return;
                }
                for (int currentIndex = index, axIndex = 0; currentIndex < showNum && axisX.length > axIndex; currentIndex++, axIndex++) {
                    float x = axisX[axIndex];

                    double valueY = indexYValues[currentIndex];
                    double tagSource = icons[currentIndex];
                    double bs = buySellTags[currentIndex];
                    // Skipped when there is no icon id, an id above int max, an invalid y value,
                    // or placement 0.
                    if (tagSource <= 0 || isInvalidValue(valueY) || bs == 0 || tagSource > 2.147483647E9) {
                        continue;
                    }

                    float y = (float) valueToY(valueY, maxValue, minValue, minY, maxY);
                    if (!isAllNonNegative(new float[]{y})) {
                        continue;
                    }
                    Bitmap bitmap = loadBitmap((int) tagSource);
                    // Recycled bitmaps are skipped.
                    if (bitmap == null || bitmap.isRecycled()) {
                        continue;
                    }
                    int bitmapHeight = bitmap.getHeight();
                    int bitmapWidth = bitmap.getWidth();
                    if (bitmapHeight <= 0 || bitmapWidth <= 0) {
                        continue;
                    }
                    float drawX = x - (bitmapWidth / 2);
                    float drawY = y;
                    // Placement 1 puts the icon's bottom on the point; others put its top there.
                    if (bs == 1) {
                        drawY = y - bitmapHeight;
                    }

                    // Centred on x but never right of x nor left of 0, and kept vertically within
                    // [minY, maxY].
                    drawX = drawX > axisX[axIndex] ? axisX[axIndex] : (drawX < 0 ? 0 : drawX);
                    drawY = drawY <= top ? top : (drawY >= maxY ? maxY : drawY);

                    paint.setAlpha(255);
                    canvas.drawBitmap(bitmap, drawX, drawY, paint);

                    // 记录上方图标的位置
                    if (bs == 1 && aboveIconLocationArray != null && aboveIconLocationArray.get(currentIndex) == null) {
                        // Only the first above-placed icon per data index is recorded, with the
                        // box it was drawn in.
                        aboveIconLocationArray.put(
                            currentIndex,
                            new CurveIconLocation(drawX, drawY, bitmap.getWidth(), bitmap.getHeight(), currentIndex)
                        );

                    }
                }
            }
        }
    }



    /**
     * 虚线路径效果
     */
    public static PathEffect dashPathEffectP = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);


    /**
     * 绘制文字
     *
     * @param canvas    画布
     * @param paint     画笔
     * @param curveDesc 曲线的分析结果 {@link EQCurveLineDesc}
     * @param curveObj  曲线数据
     * @param axisPOS   画图数据的坐标位置，数据位置已经在渲染坐标中，无需转换
     * @param zoomIndex
     * @param start     画图数据的起始索引
     * @param end       画图数据的结束索引
     * @param height    绘图区高度，文字和点的下边界
     * @param top       绘制点时的上边界
     * @param textSize  文字大小
     */
    public static void drawTextLabels(Canvas canvas, Paint paint, EQCurveLineDesc curveDesc,
                                      CurveObj curveObj, float axisPOS[], int zoomIndex, int start, int end,
                                      int height, int top, float textSize) {
        // Draws theme text labels at points. Each non-zero value of id 0 selects a CurveTextModel
        // whose lines are drawn near the y of id 1, or of 0 on a relayed zero axis. A dot can be
        // added at the point.
        if (curveDesc == null || curveObj == null) {
            return;
        }
        if (axisPOS == null || axisPOS.length <= 0) {
            Logger.tag(LOG_TAG).e("drawText axisPos == null || axisPos.length <= 0");
            return;
        }
        int dataIds[] = curveDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length < 1) {
            Logger.tag(LOG_TAG).e("drawText dataIds is null");
            return;
        }
        final TagMaxMin classMaxMin = curveObj.getTagMaxMin(curveDesc.getClassId());
        if (classMaxMin == null) {
            return;
        }
        double maxValue = classMaxMin.getMax();
        double minValue = classMaxMin.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            return;
        }
        if (!curveDesc.isMaxMinEqu() && maxValue == minValue) {
            return;
        }
        EQCurveItemData iconData = curveObj.getItemData(dataIds[0]);
        double textValues[] = iconData != null ? iconData.getValues() : null;
        if (textValues == null) {
            return;
        }

        double heightValues[] = null;
        if (curveDesc.isRelayZeroAxis()) {
            heightValues = new double[textValues.length];
        } else {
            EQCurveItemData orgItem = null;
            if (dataIds.length >= 2 && (orgItem = curveObj.getItemData(dataIds[1])) != null) {
                heightValues = orgItem.getValues();
            }
        }
        if (heightValues == null) {
            return;
        }

        if (start >= textValues.length) {
            return;
        }
        // end is clipped to the data here rather than rejected.
        if (end > textValues.length) {
            end = textValues.length;
        }
        // last is the axis index of the final visible point and must fit the axis.
        int n = end - start - 1;
        int i = 0;
        int last = n;
        if (last >= axisPOS.length) {
            Logger.tag(LOG_TAG).e(
                    "drawText last index >= axisPos.length: end=" + end + ", start=" + start
                            + ", axisPOs.length="
                            + axisPOS.length);
            return;
        }
        paint.setStrokeWidth(1f);
        paint.setStyle(Style.FILL);
        paint.setTextSize(textSize);
        float fixTextHeight = paint.descent() - paint.ascent();

        for (; start < end; start++, i++) {
            if (textValues[start] == 0) {
                continue;
            }
            // The value is truncated to an int key into the theme's text models.
            CurveTextModel curveTextModel = CurveThemeManager.getTextModels().get((int) textValues[start]);
            if (curveTextModel == null)
                continue;
            String[] tags = curveTextModel.getTextArray();
            if (tags == null) {
                continue;
            }
            int color = CurveThemeManager.parseColor(curveTextModel.getColorKey());
            // A colour of 0 from parseColor counts as no colour, and the label is skipped.
            if (color == 0) {
                continue;
            }

            paint.setColor(color);
            // calculateY returns -1 for values outside max/min, which the check below rejects.
            float y = calculateY(heightValues[start], maxValue, minValue, 0, height);

            if (!isAllNonNegative(y)) {
                continue;
            }
            float startX = axisPOS[i] + HALF_PIXEL_OFFSET; // x轴的起点
            // 文字的横坐标，超出右边界时左移，点仍画在起点
            float textX = startX;

            for (String tag : tags) {
                tag = tag.trim();
                float temp = paint.measureText(tag);
                // Text that would run past the last axis x is moved left to end just before it.
                if (textX + temp > axisPOS[last]) {
                    textX = axisPOS[last] - temp - HALF_PIXEL_OFFSET;
                }
                float rY = y;
                // decideTextY moves known labels. When it leaves y unchanged, the text goes one
                // text height below the point, or just above the point near the bottom, or one
                // text height down from the top when y is not positive.
                rY = decideTextY(tag, rY, paint, tags);
                if (rY == y) {
                    float shiftedY = rY + fixTextHeight;
                    if (shiftedY + paint.getStrokeWidth() > height) {//下边界
                        rY = rY - HALF_PIXEL_OFFSET - paint.getStrokeWidth();
                    } else if (rY > 0) {
                        rY = shiftedY;
                    } else {//顶边界
                        rY = fixTextHeight + HALF_PIXEL_OFFSET;
                    }
                } else {
                    // Moved labels are kept inside (0, height).
                    if (rY >= height) {
                        rY = height - HALF_PIXEL_OFFSET;
                    } else if (rY <= 0) {
                        rY = fixTextHeight + HALF_PIXEL_OFFSET;
                    }
                }
                canvas.drawText(tag, textX, rY, paint);
                if (curveDesc.isDrawPoint()) {
                    // The dot is four density pixels; it is nudged half its size inward near the
                    // top and bottom, and drawn at half size at the right edge.
                    final float pointSize = 4 * HQEQConstants.screenWidthDensity;
                    float detryY;
                    if (y + pointSize > height) {
                        detryY = y - pointSize / 2;
                    } else if (y - pointSize < top) {
                        detryY = y + pointSize / 2;
                    } else {
                        detryY = y;
                    }
                    //畫圓
                    if (startX + pointSize / 2 > axisPOS[last]) {
                        paint.setStrokeWidth(pointSize / 2);
                    } else {
                        paint.setStrokeWidth(pointSize);
                    }
                    canvas.drawPoint(startX, detryY, paint);
                }
            }
        }
    }


    /**
     * 文字占用的像素高度
     */
    public static float getFontHeight(Paint p) {
        // Full font box from the top to the bottom metric, which is taller than descent - ascent.
        FontMetrics fontMetrics = p.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }


    /**
     * 文字的纵向 坐标决策
     *
     * @param tag
     * @param orignalPos
     * @param paint
     * @param labels
     */
    public static float decideTextY(String tag, float orignalPos, Paint paint, String[] labels) {
        // Returns the baseline for known single or double labels; any other tag or label count
        // keeps the position.
        if (labels == null || tag == null) {
            return orignalPos;
        }
        if ("".equals(tag)) {
            return orignalPos;
        }
        float rY;
        float fixTextHeight;
        // Line height plus two pixels, e.g. ascent -12 and descent 3 give 17.
        fixTextHeight = paint.descent() - paint.ascent();
        fixTextHeight = fixTextHeight + 2;
        if (labels.length == 1) { // 只有一行文字
            // Single line: the LABEL_TEXT_2 text moves 6 px up, while BOTTOM_LABEL and LABEL_RISE
            // text move one line down.
            if ("顶".equals(tag)) {
                rY = orignalPos - (HALF_PIXEL_OFFSET * 2 + 5);
                return rY;
            } else if (BOTTOM_LABEL.equals(tag) || "升".equals(tag)) {
                rY = orignalPos + fixTextHeight;
                return rY;
            } else {
                return orignalPos;
            }
        } else if (labels.length == 2) {// 只有两行文字
            // Two lines: BOTTOM_LABEL moves two lines down and LABEL_RISE text one line, so they
            // stack.
            if (BOTTOM_LABEL.equals(tag)) {
                rY = orignalPos + fixTextHeight * 2;
                return rY;
            } else if ("升".equals(tag)) {
                rY = orignalPos + fixTextHeight;
                return rY;
            } else {
                return orignalPos;
            }
        } else {
            return orignalPos;
        }
    }


    /**
     * Centre of row n for 6 px bars: (unit - 6) / 2 with int division plus n rows, e.g. unit 30
     * and n 1 give 12 + 30 = 42.
     */
    public static float getRowPosY(float zero, int n, int unit) {
        float y = zero + ((unit - 6) / 2) + unit * n;
        return y;
    }


    /**
     * 绘制箭头图标
     *
     * @param canvas
     * @param paint
     * @param curveDesc 分析结果
     * @param curveObj  曲线数据
     * @param axisPOS   x轴位置
     * @param zoomIndex
     * @param start     列表起始索引
     * @param end       列表终止索引
     * @param upperTop  绘图区顶部
     * @param lowerTop  绘图区底部
     */
    public static void drawArrowIcon(Canvas canvas, Paint paint, EQCurveLineDesc curveDesc,
                                     CurveObj curveObj, float axisPOS[], int zoomIndex, int start, int end,
                                     int upperTop, int lowerTop) {
        // Draws a filled arrow per point: value 7 gives a red up arrow under the y of id 1, and
        // values 8 and 9 give a green down arrow above it; each arrow is cut off at the area
        // edges.
        if (curveDesc == null || curveObj == null) {
            Logger.tag(LOG_TAG).e("curve desc is null or curveObj is null when drawArrawIcon()");
            return;
        }
        if (axisPOS == null || axisPOS.length <= 0) {
            Logger.tag(LOG_TAG).e("drawArrawIcon axisPos == null || axisPos.length <= 0");
            return;
        }
        int dataIds[] = curveDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 1) {
            Logger.tag(LOG_TAG).e("drawArrawIcon dataIds is null or length <= 1");
            return;
        }
        final TagMaxMin maxMinableData = curveObj.getTagMaxMin(curveDesc.getClassId());
        if (maxMinableData == null) {
            return;
        }
        double maxValue = maxMinableData.getMax();
        double minValue = maxMinableData.getMin();
        if (isInvalidValue(maxValue) || isInvalidValue(minValue)) {
            Logger.tag(LOG_TAG).e("maxValue or minValue is a invalidate value when drawArrawIcon");
            return;
        }
        if (!curveDesc.isMaxMinEqu() && maxValue == minValue) {
            return;
        }
        EQCurveItemData iconData = curveObj.getItemData(dataIds[0]);
        double iconDatas[] = iconData != null ? iconData.getValues() : null;
        if (iconDatas == null || start >= iconDatas.length || end > iconDatas.length) {
            Logger.tag(LOG_TAG).e("icondata is a unexception value");
            return;
        }

        EQCurveItemData tmpData = curveObj.getItemData(dataIds[1]);
        double heightValues[] = tmpData != null ? tmpData.getValues() : null;
        // The height series only needs to be non-empty; its indexes follow the icon series.
        if (heightValues == null || heightValues.length <= 0) {
            Logger.tag(LOG_TAG).e("heightValues is unException when drawArrawIcon");
            return;
        }

        int n = end - start - 1;
        int i = 0;
        int last = n;
        if (last >= axisPOS.length) {
            Logger.tag(LOG_TAG).e(
                    "drawArrawIcon last index >= axisPos.length: end=" + end + ", start=" + start
                            + ", axisPOs.length="
                            + axisPOS.length);
            return;
        }
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.FILL);
        //控制箭头的高度大小
        float arrawHeight = 2.5f * HQEQConstants.screenHeightPercent;
        // Sizes scale with the screen height percent and fall back to fixed pixels when it is 0,
        // e.g. a percent of 2 gives a head half-width of 5, a head length of 8 and a total length
        // of 17.
        if (arrawHeight == 0) {
            arrawHeight = 2.5f;
        }
        float arrawwidth = 4.0f * HQEQConstants.screenHeightPercent;
        if (arrawwidth == 0) {
            arrawwidth = 4.0f;
        }
        // 箭头总长度：箭头尖部加上尾部竖线
        float tailLength = 4.5f * HQEQConstants.screenHeightPercent;
        float arrawLength = arrawwidth + (tailLength == 0 ? 4.5f : tailLength);
        for (; start < end; start++, i++) {
            if (iconDatas[start] == 0) {
                continue;
            }
            float y = calculateY(heightValues[start], maxValue, minValue, upperTop, lowerTop);
            if (!isAllNonNegative(y)) {
                continue;
            }
            boolean p = false;
            float x = axisPOS[i];
            if (iconDatas[start] == 7) {
                paint.setColor(-65536);//红色
                p = true;
            } else if (iconDatas[start] == 8) {
                paint.setColor(-16711936);//绿色
            } else if (iconDatas[start] == 9) {
                paint.setColor(-16711936);//绿色
            } else {
                continue;
            }
            // Arrows whose right side would pass the last axis x are skipped.
            if (x + arrawHeight > axisPOS[last]) {
                continue;
            }
            Path path = new Path();
            // Arrows start 3 px away from the point.
            float tempLine = 3f;
            if (p) {//买，向上的
                path.moveTo(x, y + tempLine);
                // 超过绘图区
                if ((y + tempLine) >= lowerTop) {
                    continue;
                }
                //超过绘图区，之后只绘制尖的位置
                if ((y + tempLine + arrawwidth) >= lowerTop) {
                    // When the head reaches the bottom, only a cut triangle is drawn, its base
                    // half-width scaled by the space left, e.g. 4 px left of an 8 px head with
                    // half-width 5 gives 2.5.
                    float temp = (lowerTop - 3f - y) / arrawwidth * arrawHeight;
                    path.lineTo(x - temp, lowerTop);
                    path.lineTo(x + temp, lowerTop);
                } else {
                    // 竖线末端不超过绘图区底部
                    float tailY = y + tempLine + arrawLength;
                    if (tailY >= lowerTop) {
                        tailY = lowerTop;
                    }
                    // Full arrow: the head spreads arrawHeight on each side, then a tail of half
                    // that width runs on to tailY.
                    path.lineTo(x - arrawHeight, y + tempLine + arrawwidth);
                    float temp = arrawHeight / 2f;
                    path.lineTo(x - temp, y + tempLine + arrawwidth);
                    path.lineTo(x - temp, tailY);
                    path.lineTo(x + temp, tailY);
                    path.lineTo(x + temp, y + tempLine + arrawwidth);
                    path.lineTo(x + arrawHeight, y + tempLine + arrawwidth);
                }
                path.close();
                canvas.drawPath(path, paint);
            } else {//卖，向下的
                path.moveTo(x, y - tempLine);
                //超过绘图区
                if ((y - tempLine) <= upperTop) {
                    continue;
                }
                //超过绘图区，之后只绘制到尖的位置
                if ((y - tempLine - arrawwidth) <= upperTop) {
                    // Mirror case at the top: the cut base half-width scales by the room left
                    // above.
                    float allY = y - upperTop - tempLine;// 总的
                    float area = allY / arrawwidth * arrawHeight;
                    path.lineTo(x + area, upperTop);
                    path.lineTo(x - area, upperTop);
                } else {
                    // 竖线末端不超过绘图区顶部
                    float tailY = y - tempLine - arrawLength;
                    if (tailY <= upperTop) {
                        tailY = upperTop;
                    }
                    path.lineTo(x + arrawHeight, y - tempLine - arrawwidth);
                    float temp = arrawHeight / 2f;
                    path.lineTo(x + temp, y - tempLine - arrawwidth);
                    path.lineTo(x + temp, tailY);
                    path.lineTo(x - temp, tailY);
                    path.lineTo(x - temp, y - tempLine - arrawwidth);
                    path.lineTo(x - arrawHeight, y - tempLine - arrawwidth);
                }
                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }


    /**
     * @param data   数据
     * @param maxVal 最大值
     * @param minVal 最小值
     * @param top    绘图区顶部
     * @param bottom 绘图区底部
     * @return 对应的纵坐标，超出最大最小值范围时返回 -1
     */
    public static int calculateY(double data, double maxVal, double minVal, int top, int bottom) {
        // Unlike valueToY, data outside the range is rejected rather than clamped.
        if (data < minVal || data > maxVal) {
            return -1;
        }

        if (maxVal == minVal) {
            return top + (bottom - top) / 2;
        } else {
            // Linear map forced strictly inside the bounds, e.g. top 0, bottom 100 and data at max
            // give 0, which is moved to 1.
            int t = (int) (bottom - ((bottom - top) * ((data - minVal) / (maxVal - minVal))));
            if (t <= top) {
                t = top + 1;
            } else if (t >= bottom) {
                t = bottom - 1;
            }
            return t;
        }
    }


    /**
     * 所有坐标都不为负时返回 true
     *
     * @param ordinates
     */
    public static boolean isAllNonNegative(float... ordinates) {
        // A null or empty array counts as false.
        if (ordinates == null || ordinates.length == 0) {
            return false;
        }
        for (float ordinate : ordinates) {
            if (ordinate < 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Parses the cost price and maps it with calculateY. Returns -1 for a missing, unparsable or
     * non-positive price, missing max/min, or a row on or outside the bounds.
     */
    public static float getCostPosY(String data, int upperTop, int lowerTop, CurveObj curveObj,
                                    EQCurveLineDesc curveDesc) {
        if (TextUtils.isEmpty(data) || curveObj == null || curveDesc == null) {
            return -1.0f;
        }
        double number;
        try {
            number = Double.parseDouble(data);
            if (number == -1 || number <= 0.0) {
                return -1.0f;
            }
        } catch (NumberFormatException e) {

            return -1.0f;
        }
        final TagMaxMin classMaxMin = curveObj.getTagMaxMin(curveDesc.getClassId());
        if (classMaxMin == null) {
            return -1.0f;
        }
        double maxLimit = classMaxMin.getMax();
        double minLimit = classMaxMin.getMin();
        float y = calculateY(number, maxLimit, minLimit, upperTop, lowerTop);
        if (y <= upperTop || y >= lowerTop) {
            return -1.0f;
        } else {
            return y;
        }
    }


    /**
     * 根据BSPointDataModels画Buy and Sell Points
     *
     * @param canvas
     * @param paint
     * @param curveDesc       曲线分析结果
     * @param curveObj        曲线数据
     * @param bsPointDataBase 买卖点数据
     * @param axisPOS         x轴位置
     * @param width           绘图区宽度
     * @param start           列表起始索引
     * @param end             列表终止索引
     * @param upperTop        上半部矩形Rect的top坐标
     * @param lowerTop        下半部矩形Rect的bottom坐标
     */
    public static void drawBSPoint(Canvas canvas, Paint paint, EQCurveLineDesc curveDesc,
                                   CurveObj curveObj, BSPointDataModel bsPointDataBase, float axisPOS[], int width,
                                   int start, int end, int upperTop, int lowerTop) {
        // Draws a dot for every buy/sell point in the visible range, and a labelled bubble for
        // only the first B and the first S. The bubble points at its dot from above, or from below
        // when it would cross the top.
        if (!(bsPointDataBase != null && HangQingBaseUtils.getListSize(bsPointDataBase.bsPointModels) > 0)) {
            Logger.log("FenshiBSPoints", "drawBSPoint: bsPointModelList is null");
            return;
        }

        if (axisPOS == null || axisPOS.length <= 0) {
            Logger.log("FenshiBSPoints", "drawBSPoint axisPos == null || axisPos.length <= 0");
            return;
        }

        //设置颜色，颜色配置不全时不绘制
        String[] colors = curveDesc.getColors();
        // Two non-empty colours are needed: 0 for buy and 1 for sell.
        if (HangQingBaseUtils.getArrayLength(colors) < 2 || !HangQingBaseUtils.areAllNonEmpty(colors)) {
            return;
        }
        int color_B = CurveThemeManager.parseColor(colors[0]);
        int color_S = CurveThemeManager.parseColor(colors[1]);

        //获取y轴最大最小值
        TagMaxMin classMaxMin = curveObj.getTagMaxMin(curveDesc.getClassId());
        if (classMaxMin == null) {
            return;
        }
        double maxValue = classMaxMin.getMax();
        double minValue = classMaxMin.getMin();
        // maxY is the upper pixel bound and minY the lower one.
        int maxY = upperTop + 1;
        int minY = lowerTop - 1;

        //数据
        List<BSPointModel> bsPointModelList = bsPointDataBase.bsPointModels;
        Logger.log("FenshiBSPoints", "drawBSPoint: bsPointModelList size is " + bsPointModelList.size());


        //数据准备
        final float pointRadus = BSPointUtils.scaleDimen(6);
        final float roundRadius = BSPointUtils.scaleDimen(4);
        final float padding = BSPointUtils.scaleDimen(6);
        final float paddingAboveBSPoint = BSPointUtils.scaleDimen(26);
        final float paddingbelowBSPoint = BSPointUtils.scaleDimen(28);
        final float textSize = BSPointUtils.scaleDimen(31);
        if (!BSPointUtils.allNonZero(pointRadus, roundRadius, padding, paddingAboveBSPoint, paddingbelowBSPoint,
                textSize)) {
            return;
        }

        float lastRectLeft = -1;
        boolean isFirstB = true;
        boolean isFirstS = true;

        for (int i = 0; i < bsPointModelList.size(); i++) {
            if (bsPointModelList.get(i) == null) {
                continue;
            }
            double B_S_value;
            try {
                B_S_value = Double.parseDouble(bsPointModelList.get(i).getPrice());
            } catch (NumberFormatException e) {
                continue;
            }
            int minIndex = bsPointModelList.get(i).getIndex();

            // getIndex is checked against start and end and then used directly as the axis index.
            if (minIndex < start || minIndex >= end) {
                continue;
            }

            float centerX = axisPOS[minIndex];
            // calculateY gives -1 for prices outside the range.
            float centerY = calculateY(B_S_value, maxValue, minValue, maxY, minY);
            if (centerY == -1) {
                //防止超出顶部和底部
                continue;
            }
            String B_S_Tag = bsPointModelList.get(i).getType();
            if (TextUtils.isEmpty(B_S_Tag)) {
                continue;
            }

            // B and S Point 颜色判定
            if ("S".equals(B_S_Tag)) {
                // Only the exact type S uses the sell colour; every other non-empty type uses buy.
                paint.setColor(color_S);
            } else {
                paint.setColor(color_B);
            }

            // The dot is drawn at alpha 204.
            paint.setAlpha(204);

            // 画点
            paint.setStyle(Style.FILL);
            canvas.drawCircle(centerX, centerY, pointRadus, paint);

            //B和S各自只为第一个点画文字背景
            if ("B".equals(B_S_Tag)) {
                // B labels after the first are dot-only; every non-B type counts toward the single
                // S label.
                if (!isFirstB) {
                    continue;
                }
                isFirstB = false;
            } else {
                if (!isFirstS) {
                    continue;
                }
                isFirstS = false;
            }

            //BS Point背景准备
            paint.setTextSize(textSize);
            float textAscend = paint.descent();//基线以下
            float textBestHeight = textAscend - paint.ascent();
            float textBestWidth = paint.measureText(B_S_Tag);
            // The triangle half-width is a sixth of the text height plus two descents; the box is
            // as wide as the text is tall.
            float triangleHalfWidth = (textBestHeight + paint.descent() * 2) / 6;
            // 文字背景矩形宽度与文字高度相同
            float halfRectWidth = textBestHeight / 2;

            //设置在屏幕之内
            if (centerX - halfRectWidth < 0) {
                // The box is kept inside [0, width].
                centerX = halfRectWidth;
            }
            if (centerX + halfRectWidth > width) {
                centerX = width - halfRectWidth;
            }

            //仍旧对BS Point做重叠处理
            if (lastRectLeft != -1 && centerX - halfRectWidth - lastRectLeft < halfRectWidth
                    && centerX + halfRectWidth < width) {
                // If this box's left edge would be less than half a box past the previous box's
                // left edge, and it fits inside width, it is moved to sit right after the previous
                // box.
                centerX = lastRectLeft + halfRectWidth * 2;
            }
            lastRectLeft = centerX - halfRectWidth;
            float rectRight = centerX + halfRectWidth;

            //默认画在点的上方
            float textY = centerY - paddingAboveBSPoint;
            // Default layout above the dot: the baseline sits paddingAbove over it, the box bottom
            // at baseline + descent, and the triangle tip padding below the box.
            float triangleBaseY = textY + textAscend;
            float Rect_T_Y = triangleBaseY - textBestHeight;
            float triangleTipY = triangleBaseY + padding;
            float Rect_B_Y;
            //超出最顶部，改画在点的下方
            if (Rect_T_Y < maxY) {
                // Flipped layout below the dot when the box top would cross maxY; the triangle
                // then points up at the dot.
                triangleBaseY = centerY + paddingbelowBSPoint - textAscend;
                Rect_B_Y = triangleBaseY + textBestHeight;
                triangleTipY = triangleBaseY - padding;
                textY = Rect_B_Y - textAscend;
                Rect_T_Y = triangleBaseY;
            } else {
                Rect_B_Y = triangleBaseY;
            }

            //画Rect，三角
            paint.setAlpha(179);
            paint.setStyle(Style.FILL);
            // The box and triangle share alpha 179; the text is drawn in opaque white.
            RectF rectF = new RectF(lastRectLeft, Rect_T_Y, rectRight, Rect_B_Y);
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);// 圆角矩形
            sharedPath.reset();
            sharedPath.moveTo(centerX - triangleHalfWidth, triangleBaseY);
            sharedPath.lineTo(centerX + triangleHalfWidth, triangleBaseY);
            sharedPath.lineTo(centerX, triangleTipY);
            sharedPath.close();
            canvas.drawPath(sharedPath, paint);

            //画文字
            paint.setAlpha(255);
            paint.setColor(-0x1);
            canvas.drawText(B_S_Tag, centerX - textBestWidth / 2, textY, paint);

        }

    }



    /**
     * Draws a short segment ending at the first axis point. It runs from the row of ext value
     * 36863, left of the first slot, to the row of the first price in data 10, falling back to ext
     * 6 when that price is invalid.
     */
    public static void drawPriceLine(Canvas canvas, Paint mPaint, CurveLineParser.EQCurveLineDesc desc, CurveObj ObjData, float[] axis, int topPixel, int bottomPixel) {
        if (ObjData == null || axis == null || axis.length <= 2 || ObjData.getCurveStruct() == null
                || ObjData.getCurveStruct().getExtData(36863) == null) {
            return;
        }
        CurveObj.TagMaxMin tagMaxMin = ObjData.getTagMaxMin(desc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double value = (Double) ObjData.getCurveStruct().getExtData(36863);
        if (isInvalidValue(value)) {
            return;
        }

        double prevValue;
        double[] prevArr = ObjData.getCurveStruct().getData(10);
        if (prevArr == null || prevArr.length == 0) {
            return;
        }
        prevValue = prevArr[0];

        if (isInvalidValue(prevValue)) {
            Object prev = ObjData.getCurveStruct().getExtData(6);
            if(prev instanceof Double){
                prevValue = (Double) prev;
            }
        }
        float startX, endX;
        float x = axis[1] - axis[0];
        float half = x / 2;
        // Starts half a slot left of the first point, at least one pixel away.
        startX = axis[0] - (half <= 1f ? 1f : half);
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        float startY = valueToY(value, maxValue, minValue, topPixel + 1, bottomPixel - 1);
        endX = axis[0] + HALF_PIXEL_OFFSET;
        int endY = valueToY(prevValue, tagMaxMin.getMax(), tagMaxMin.getMin(), topPixel + 1, bottomPixel - 1);

        // A copy of the caller's paint is coloured, so the caller's paint is not changed.
        Paint curPaint = new Paint(mPaint);
        curPaint.setColor(CurveThemeManager.getCurveColor2(desc.getColor(0)));
        // Drawn only when both rows are positive.
        if (startY > 0 && endY > 0) {
            canvas.drawLine(startX, startY, endX, endY, curPaint);
        }
    }


    /**
     * Fills up to five segment endpoints. For slot i the right end is the axis position at the
     * start of a unit, counted back from the last, and the left end is one x step earlier. y1 is
     * the market-rounded price i from ext 36863 and y2 the data-10 price at that axis index.
     */
    public static void computeCurvePoints(float[] openY1, float[] openY2, float[] openX1, float[] openX2, CurveObj objData, float[] axis, int bottomPixel, int topPixel, CurveObj.TagMaxMin tagMaxMin) {
        // When ext 36863 is not a double[], the five prices stay 0.
        double[] prevPrices = new double[5];
        Object obj = objData.getCurveStruct().getExtData(36863);
        if (obj instanceof double[]) {
            prevPrices = (double[]) obj;
        }
        // periodCount shifts the slots so only the available periods map to axis indexes; slots
        // whose index would be negative fail the check below.
        int periodCount = 5 - CurveUtilTool.getPeriodCount(objData.getCurveStruct());
        int timePoint = CurveUtilTool.getPointsPerUnit(objData.getCurveStruct());
        double[] nowPrices = objData.getCurveStruct().getData(10);
        float width = axis[1] - axis[0];
        for (int i = 0; i < openX2.length; i++) {
            // E.g. periodCount 0 and 240 points per unit give indexes 960, 720, 480, 240 and 0 for
            // slots 0 to 4.
            int index = (openX2.length - 1 - i - periodCount) * timePoint;
            if (axis.length <= index || openX1.length <= i + periodCount) {
                continue;
            }
            // Sets the right x, and the left x one step (axis[1] - axis[0]) before it.
            openX1[i] = (openX2[i] = axis[index]) - width;
            // An invalid previous price marks y1 with the float sentinel, which drawFivePointLines
            // skips.
            if (isInvalidValue(prevPrices[i])) {
                openY1[i] = -2.1474836E09F;
                continue;
            }
            double value = CurveDataHelper.roundPriceByMarket(prevPrices[i], objData.getMarketCode());
            double max = tagMaxMin.getMax();
            double min = tagMaxMin.getMin();
            openY1[i] = valueToY(value, max, min, topPixel + 1, bottomPixel - 1);
            // When the index is beyond the data, openY2 stays 0 and the segment is skipped later.
            if (nowPrices.length > index) {
                double nowPrice = nowPrices[index];
                if ((float) nowPrice != -2.1474836E09F) {
                    openY2[i] = valueToY(nowPrice, tagMaxMin.getMax(), tagMaxMin.getMin(), topPixel + 1,
                            bottomPixel - 1);
                } else {
                    openY2[i] = -2.1474836E09F;
                }
            }
        }
    }


    /**
     * 绘制柱状线
     */
    // Several series, each drawn as bars hanging down from the top edge.
    public static void drawDownHistogram(Canvas canvas, Paint mPaint, CurveLineParser.EQCurveLineDesc desc, CurveObj objData, float[] axis, int startIndex, int endIndex,
                                        int height) {
        // Data ids are drawn in turn with their own doubles and colour keys; an id without data
        // ends the whole method, so the ids after it are not drawn.
        if (axis == null || axis.length <= 0) {
            Logger.tag(LOG_TAG).error("drawHistogram axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        int[] dataIds = desc.getDrawDataIds();
        if (dataIds == null || dataIds.length < 2) {
            Logger.tag(LOG_TAG).error("drawHistogram dataIds == null || dataIds.length <= 0", new Object[0]);
            return;
        }

        CurveObj.TagMaxMin tagMaxMin = objData.getTagMaxMin(desc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();
        double v = max - min;
        if (v == 0 || isInvalidValue(max) || isInvalidValue(min)) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        // Thin strokes of 0.8 density pixels.
        mPaint.setStrokeWidth(HQEQConstants.screenWidthDensity * 0.8f);
        for (int i = 0; i < dataIds.length; i++) {
            double[] datas = null;
            String[] colorKeys = null;
            CurveObj.EQCurveItemData itemData = objData.getItemData(dataIds[i]);
            if (itemData != null) {
                datas = itemData.getDoubles();
                colorKeys = itemData.getStrings();
            }
            if (datas == null || colorKeys == null || startIndex >= datas.length || endIndex > datas.length) {
                return;
            }

            int drawIndex = 0;

            for (int n = startIndex; n < endIndex; n++, drawIndex++) {
                double curData = datas[n];
                if (curData != min && curData != 0 && axis.length > drawIndex && colorKeys.length > n) {
                    float lineX = axis[drawIndex] + HALF_PIXEL_OFFSET;
                    // Bar length is proportional to the distance above min, at least 1.5 px,
                    // hanging down from y 0.
                    float h = (float) (height * (Math.abs(curData - min)) / v);

                    if(h < 1) {
                        h = 1.5f;
                    }

                    if (h < 0) {
                        continue;
                    }

                    // 没有颜色时沿用上一根的颜色
                    if (colorKeys[n] != null) {
                        mPaint.setColor(CurveThemeManager.getCurveColor2(colorKeys[n]));
                    }
                    canvas.drawLine(lineX, 0, lineX, h, mPaint);
                }
            }
        }
    }


    /**
     * 附加分时阶段涨跌幅
     */
    public static void drawAdditionalModels(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc parentLine, CurveObj mainObj,
                                               SparseArray<CurveDataGraphModel> additionalModels,
                                               SparseArray<EQBasicStockInfo> additionStocks, float[] axis, int startIndex, int endIndex, int topPixel, int bottomPixel) {
        // Draws the extra stocks' overlays on the main chart. For each model with stock info,
        // dot-ZDF lines go to drawAdditionalKlineZdfTag and fenshi-ZDF lines to
        // drawAdditionalFenshiZdfTag. dimen carries the x where the next caption starts, so
        // captions line up left to right.
        if (additionalModels == null || additionalModels.size() == 0 || additionStocks == null || additionStocks.size() == 0) {
            return;
        }
        // Captions start at dimensions[35].
        float dimen = CurveConfig.dimensions[35];

        for (int i = 0; i < additionalModels.size(); i++) {
            int klineModelIndex = additionalModels.keyAt(i);
            EQBasicStockInfo info = additionStocks.get(klineModelIndex);
            if (info == null) {
                continue;
            }

            CurveDataGraphModel klineModel = additionalModels.get(klineModelIndex);
            int klineLineCount = klineModel.size();
            for (int j = 0; j < klineLineCount; j++) {
                CurveLineParser.EQCurveLineDesc desc = klineModel.getLineDescAt(j);
                if (desc.isAdditionalKlineZDF()) { //日k线

                } else if (desc.isAdditionalKlineDotZDF()) {//标识点
                    // The colour alternates with the model's position.
                    dimen = drawAdditionalKlineZdfTag(canvas, paint, parentLine, mainObj, desc, klineModel, info, axis, startIndex, endIndex, topPixel, bottomPixel, dimen, getThemeColorByIndex(i));
                } else if (desc.isAdditionalFenshiZDF()) { //分时线
                    dimen = drawAdditionalFenshiZdfTag(canvas, paint, mainObj, parentLine, desc, klineModel, info, axis, topPixel, bottomPixel, dimen, getThemeColorByIndex(i));
                }
            }
        }

    }


    /**
     * Even positions get gray_666666 and odd positions yellow_FEA31E.
     */
    public static int getThemeColorByIndex(int i) {
        int colorId;
        if (i % 2 == 0) {
            colorId = R.color.gray_666666;
        } else {
            colorId = R.color.yellow_FEA31E;
        }
        return ThemeManager.getColor(Utils.getContext().getApplicationContext(), colorId);
    }


    /**
     * Plots data id 0 of the extra model against the main object's overall max/min. Unless the
     * parent line is the normal kind (which also forces blue), it writes the name and change
     * percent from id 1 as a caption at x dimen. Returns dimen advanced past the caption.
     */
    public static float drawAdditionalFenshiZdfTag(Canvas canvas, Paint paint, CurveObj mainObj, CurveLineParser.EQCurveLineDesc parentLine, CurveLineParser.EQCurveLineDesc desc, CurveDataGraphModel klineModel, EQBasicStockInfo info, float[] axis, int topPixel, int bottomPixel, float dimen, int color) {
        boolean isNormalSuperTrend = parentLine.isNormalAdditionalFenshiZDF();
        if (isNormalSuperTrend) {
            color = ThemeManager.getColor(Utils.getContext(), R.color.blue_4691EE);
        }
        CurveDataBase klineDataBase = klineModel.getCurveObj();
        int[] drawDataIds = desc.getDrawDataIds();
        if (drawDataIds == null || drawDataIds.length < 2) {
            return dimen;
        }

        //1.绘制分时走势线
        CurveObj.EQCurveItemData item = klineDataBase.getItemData(drawDataIds[0]);
        if (item == null) {
            return dimen;
        }
        double[] yArray = item.getDoubles();
        if (yArray == null || yArray.length == 0) {
            return dimen;
        }
        CurveObj.TagMaxMin maxMin = mainObj.getMaxMin();
        if (maxMin == null) {
            return dimen;
        }
        Path path = new Path();

        // Points are drawn up to the shorter of data and axis, with no filtering of invalid
        // values.
        int totalCount = Math.min(yArray.length, axis.length);
        for (int i = 0; i < totalCount; i++) {
            int y = valueToY(yArray[i], maxMin.getMax(), maxMin.getMin(), topPixel, bottomPixel);
            if (i == 0) {
                path.moveTo(axis[i], y);
            } else {
                path.lineTo(axis[i], y);
            }
        }
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        applyLineStyle(desc, paint);
        paint.setColor(color);
        canvas.drawPath(path, paint);

        //2.绘制涨跌幅和名字
        if (isNormalSuperTrend) {
            return dimen;
        }
        CurveObj.EQCurveItemData itemZDF = klineDataBase.getItemData(drawDataIds[1]);
        if (itemZDF == null) {
            return dimen;
        }
        double[] zdfArray = itemZDF.doubles;
        if (zdfArray == null || zdfArray.length == 0) {
            return dimen;
        }
        // The caption is the stock name, a colon, the first change value and a percent sign.
        String zdfDes = info.mStockName + ":" + itemZDF.doubles[0] + "%";
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        int[] arr = CurveConfig.dimensions;
        paint.setTextSize(arr[52]);

        int bottomTopOffset = arr[50];

        // Baseline chosen so the text top sits at dimensions[50].
        canvas.drawText(zdfDes, dimen, (int) (bottomTopOffset - paint.ascent()), paint);
        // The next caption starts after this text plus the gap dimensions[28].
        dimen = paint.measureText(zdfDes) + arr[28] + dimen;
        return dimen;
    }


    /**
     * Plots the TreeMap of time to value stored as the extra object of data id 0, placing each
     * time at the nearest visible candle. Captions it with the first double of that item and
     * returns the advanced dimen.
     */
    public static float drawAdditionalKlineZdfTag(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc parentLine, CurveObj mainObj, CurveLineParser.EQCurveLineDesc desc, CurveDataGraphModel klineModel, EQBasicStockInfo info, float[] axis, int startIndex, int endIndex, int topPixel, int bottomPixel, float dimen, int color) {

        CurveDataBase klineDataBase = klineModel.getCurveObj();
        int[] drawDataIds = desc.getDrawDataIds();
        if (drawDataIds == null || drawDataIds.length == 0) {
            return dimen;
        }

        CurveObj.EQCurveItemData temp = klineDataBase.getItemData(drawDataIds[0]);
        if (temp == null) {
            return dimen;
        }
        Object obj = temp.getExtObject();
        if (obj == null) {
            return dimen;
        }

        // The extra object must be a TreeMap<Double, Double>; its entries are visited in ascending
        // time.
        TreeMap<Double, Double> data = (TreeMap<Double, Double>) obj;
        if (data.size() == 0) {
            return dimen;
        }

        CurveObj.TagMaxMin maxMin = mainObj.getMaxMin();
        if (maxMin == null) {
            return dimen;
        }

        Path path = new Path();
        boolean isFindFirstPoint = false;
        double[] timeArray = mainObj.getTimeArray(1);

        Set<Map.Entry<Double, Double>> entries = data.entrySet();
        for (Map.Entry<Double, Double> entry : entries) {
            // findTimeIndex returns an offset from startIndex, which is the axis index; times
            // outside the view are skipped.
            int index = findTimeIndex(entry.getKey(), timeArray, startIndex, endIndex - 1);
            //index 是从startIndex开始的
            if (index == -1 || index >= axis.length) {
                continue;
            }
            int y = valueToY(entry.getValue(), maxMin.getMax(), maxMin.getMin(), topPixel, bottomPixel);
            if (!isFindFirstPoint) {
                isFindFirstPoint = true;
                path.moveTo(axis[index], y);
            } else {
                path.lineTo(axis[index], y);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        applyLineStyle(desc, paint);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null); //清空线段样式，避免污染别人

        //绘制涨跌幅和名字
        if (temp.getDoubles() == null || temp.getDoubles().length == 0) {
            return dimen;
        }
        double value = temp.getDoubles()[0];

        String zdfDes = info.mStockName + "：" + value + "%";
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        int[] arr = CurveConfig.dimensions;
        paint.setTextSize(arr[52]);

        int bottomTopOffset = arr[50];

        canvas.drawText(zdfDes, dimen, (int) (bottomTopOffset - paint.ascent()), paint);
        dimen = paint.measureText(zdfDes) + arr[28] + dimen;
        return dimen;
    }


    /**
     * E.g. startIndex 100, endIndex 199 and a nearest index of 130 give 30; results outside the
     * range give -1.
     */
    public static int findTimeIndex(double timeValue, double[] times, int startIndex, int endIndex) {
        int index = CurveUtil.findNearestIndex(startIndex, endIndex, times, timeValue);
        if (index < startIndex || index > endIndex) {
            return -1;
        }
        return index - startIndex;
    }


    /**
     * A width ≤ 0 falls back to 1 and is scaled by density when ScreenUtils.needScaleLineWidth()
     * is true; colour and style are left to the caller.
     */
    public static void applyLineStyle(CurveLineParser.EQCurveLineDesc lineDesc, Paint paint) {
        float lineWidth = lineDesc.getLineWidth();
        if (lineWidth <= 0) {
            lineWidth = 1;
        } else {
            lineWidth = lineDesc.getLineWidth();
        }
        if (ScreenUtils.needScaleLineWidth()) {
            lineWidth *= HQEQConstants.screenWidthDensity;
        }
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
    }


    /**
     * Positions event marks from the ext list of data id 0. Each map's time in seconds is matched
     * to the nearest visible time of id 1, and its key 37065 value is mapped to y. The pixel point
     * is stored back into the map, and the maps go to curveGraph's listener, split by their isdraw
     * flag.
     */
    public static void drawYidongMarkFlag2(CurveGraph curveGraph, Canvas canvas, CurveLineParser.EQCurveLineDesc desc, CurveObj curveObjData,
                                            float[] dataPix, int startIndex, int endIndex, int topPixel, int bottomPixel) {
        if (desc == null || curveObjData == null) {
            Logger.tag(LOG_TAG).error("drawYidongMarkFlag curve desc is null or curveObj is null when drawArrawIcon()", new Object[0]);
            return;
        }

        if (dataPix == null || dataPix.length <= 0) {
            Logger.tag(LOG_TAG).error("drawYidongMarkFlag axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }

        int[] dataIds = desc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 1) {
            Logger.tag(LOG_TAG).error("drawYidongMarkFlag dataIds is null or length < 1", new Object[0]);
            return;
        }

        // Uses the max/min of class 2 regardless of the descriptor.
        CurveObj.TagMaxMin tagMaxMin = curveObjData.getTagMaxMin(2);
        if (tagMaxMin == null) {
            return;
        }
        double max = tagMaxMin.getMax();
        double min = tagMaxMin.getMin();
        Logger.tag(LOG_TAG).debug("drawYidongMarkFlag():  maxValue = " + max + ", minValue = " + min, new Object[0]);
        if (isInvalidValue(max)
                || isInvalidValue(min)) {
            Logger.tag(LOG_TAG).error("maxValue or minValue is a invalidate value when drawYidongMarkFlag", new Object[0]);
            return;
        }
        int len = topPixel;
        if (!desc.isMaxMinEqu() && max == min) {
            return;
        }

        CurveObj.EQCurveItemData eqCurveItemData = curveObjData.getItemData(dataIds[0]);
        if (eqCurveItemData == null) {
            return;
        }

        //打点数据
        Object extObject = eqCurveItemData.getExtObject();
        ArrayList<HashMap<String, Object>> tempDatas = null;
        if (extObject instanceof ArrayList) {
            tempDatas = (ArrayList<HashMap<String, Object>>) extObject;
        }
        if (tempDatas == null) {
            Logger.tag(LOG_TAG).error("drawYidongMarkFlag ext data is null", new Object[0]);
            return;
        }

        //时间
        double[] timeAry = curveObjData.getItemData(dataIds[1]).doubles;
        ArrayList<HashMap<String, Object>> minorViewDatas = new ArrayList<HashMap<String, Object>>(tempDatas.size());
        ArrayList<HashMap<String, Object>> mainViewDatas = new ArrayList<HashMap<String, Object>>(tempDatas.size());
        for (HashMap<String, Object> hashMap : tempDatas) {
            if (hashMap == null) {
                continue;
            }
            String infoTime = (String) hashMap.get("time");
            // Non-numeric times are skipped.
            if (!RegexUtils.isNumeric(infoTime)) {
                Logger.tag(LOG_TAG).error("drawYidongMarkFlag yidong time is invalidate time = " + infoTime, new Object[0]);
                continue;
            }
            //服务端返回的infoTime时间精度是秒
            double time = CurveUtil.packDateTime((long) Double.parseDouble(infoTime) * 1000L);
            // Maps without a 37065 value are skipped, and the value must be a Double.
            if (!hashMap.containsKey(String.valueOf(37065))) {
                continue;
            }
            Object dataObj = hashMap.get(String.valueOf(37065));
            double data = (Double) dataObj;
            int findIndex = CurveUtil.findNearestIndex(startIndex, endIndex - 1, timeAry, time);
            // The nearest index must be visible and within the axis.
            if (findIndex < startIndex || findIndex - startIndex >= dataPix.length) {
                Logger.tag(LOG_TAG).warn("CurveGraphLinedrawYidongMarkFlag(): finded index invalidate and findindex = " + findIndex);
                continue;
            }
            int pox = (int) dataPix[findIndex - startIndex] + (int) HALF_PIXEL_OFFSET;
            int poy = valueToY(data, max, min, len, bottomPixel);
            // The map passed in is modified: the drawn point and the curve bottom are added under
            // key_point_data and key_curve_bottom.
            hashMap.put("key_point_data", new Point(pox, poy));
            hashMap.put("key_curve_bottom", bottomPixel);

            // isdraw must be a Boolean; true sends the map to the main view list.
            if ((Boolean) hashMap.get("isdraw")) {
                mainViewDatas.add(hashMap);
            } else {
                minorViewDatas.add(hashMap);
            }
            Logger.tag(LOG_TAG).debug("drawYidongMarkFlag(): [pox,poy] = [" + pox + "," + poy + "]", new Object[0]);
        }
        // The listener is called even with empty lists; a curveGraph that is not a listener raises
        // IllegalArgumentException.
        if (curveGraph instanceof INotifyCreateFlagViewListener) {
            INotifyCreateFlagViewListener listener = (INotifyCreateFlagViewListener) curveGraph;
            listener.notifyCreateMinorView(minorViewDatas.size(), minorViewDatas);
            listener.notifyCreateMainView(mainViewDatas.size(), mainViewDatas);
        } else {
            throw new IllegalArgumentException("curveGraph is not YidongFenshiGraph ...");
        }
    }


    /**
     * Appends _solid only to the two candle keys and only when solid candles are on; other keys
     * pass through unchanged.
     */
    public static String getCandleColorKey(String colorKey, boolean isHighAw) {
        if (isHighAw && isCandleColorKey(colorKey)) {
            return colorKey + "_solid";
        } else {
            return colorKey;
        }
    }


    public static boolean isCandleColorKey(String colorKey) {
        return (TextUtils.equals(colorKey, "kline_down") || TextUtils.equals(colorKey, "kline_rise"));
    }


    /**
     * Stored preference, false by default; isKlineCandleEnabled delegates here.
     */
    public static boolean isHighAccuracySettingOpen() {
        return SPUtils.getInstance("sp_name_kline_candle")
                .getBoolean("sp_key_kline_candle", false);
    }

    /**
     * Draws trade points on day K-lines for each model matched to a visible date of id 0. Each
     * point gets a dot on the candle, a small tagged box with a triangle, and a dashed connector,
     * placed above the high or below the low depending on prices and room. Ids 1 to 4 are open,
     * high, low and close.
     */
    public static void drawKBSPoint(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc lineDesc, CurveObj curveObj,
                                  KBSPointDataModel kbsPointDataModel, float[] axisPos,
                                  int drawWidth, int start, int end, int top, int bottom,
                                  SparseArray<CurveIconLocation> drawIconLocationMap) {
        // Only period 5 is drawn.
        if (curveObj == null || curveObj.getPeriod() != 5) { //只绘制日K线逐笔买卖点
            Logger.log("KLineBSPoint ", "drawKBSPoint: kbsPoint is only drawn in day period");
            return;
        }
        if (kbsPointDataModel == null || HangQingBaseUtils.getListSize(kbsPointDataModel.pointModels) <= 0) {
            Logger.log("KLineBSPoint ", "drawKBSPoint: kbsPointModelList is null");
            return;
        }
        if (axisPos == null || axisPos.length <= 0) {
            Logger.log("KLineBSPoint ", "drawKBSPoint axisPos == null || axisPos.length <= 0");
            return;
        }
        int[] dataIds = lineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.log("KLineBSPoint ", "drawKBSPoint dataIds == null || dataIds.length <= 0");
            return;
        }
        CurveObj.EQCurveItemData itemDateData = curveObj.getItemData(dataIds[0]);
        if (itemDateData == null) {
            return;
        }
        double[] itemDates = itemDateData.getValues();
        if (itemDates == null) {
            return;
        }
        if (start >= itemDates.length || end > itemDates.length || start < 0 || end <= 0) {
            return;
        }
        String[] colors = lineDesc.getColors();
        // Four non-empty colours are needed: buy, sell, deal and transfer.
        if (HangQingBaseUtils.getArrayLength(colors) < 4) {
            return;
        }else if (!HangQingBaseUtils.areAllNonEmpty(colors)) {
            return;
        }
        int buyColor = CurveThemeManager.getCurveColor2(colors[0]);
        int sellColor = CurveThemeManager.getCurveColor2(colors[1]);
        int dealColor = CurveThemeManager.getCurveColor2(colors[2]);
        int transferColor = CurveThemeManager.getCurveColor2(colors[3]);
        CurveObj.TagMaxMin tagMaxMin = curveObj.getMaxMin(lineDesc.getClassId());
        if (tagMaxMin == null) {
            return;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        CurveObj.EQCurveItemData openData = curveObj.getItemData(dataIds[1]);
        CurveObj.EQCurveItemData highestData = curveObj.getItemData(dataIds[2]);
        CurveObj.EQCurveItemData lowestData = curveObj.getItemData(dataIds[3]);
        CurveObj.EQCurveItemData closeData = curveObj.getItemData(dataIds[4]);
        double[] openValues = null;
        if (openData != null) {
            openValues = openData.getValues();
        }
        double[] highestValues = null;
        if (highestData != null) {
            highestValues = highestData.getValues();
        }
        double[] lowestValues = null;
        if (lowestData != null) {
            lowestValues = lowestData.getValues();
        }
        double[] closeValues = null;
        if (closeData != null) {
            closeValues = closeData.getValues();
        }
        if (openValues == null || highestValues == null || lowestValues == null
                || closeValues == null || openValues.length != highestValues.length
                || highestValues.length != lowestValues.length || lowestValues.length != closeValues.length) {
            return;
        } else if (start >= openValues.length || end > openValues.length) {
            return;
        }
        int drawTop = top + 1;
        // Sizes in dp converted to pixels; any zero size stops drawing.
        float bCircleRadius = SizeUtils.convertUnit(2.0F, 1); // 2dp
        int drawBottom = bottom - 1;
        float rectRadius = SizeUtils.convertUnit(1.0F, 1); // 1dp
        float triangleHeight = SizeUtils.convertUnit(2.0F, 1); // 2dp
        float circleTopMargin = SizeUtils.convertUnit(10.0F, 1); // 10dp
        float circleBottomMargin = SizeUtils.convertUnit(8.0F, 1); // 8dp
        float textSize = SizeUtils.convertUnit(10.0F, 1); // 10dp
        if (!BSPointUtils.allNonZero(bCircleRadius, rectRadius, triangleHeight, circleTopMargin, circleBottomMargin, textSize)) {
            return;
        }
        List<KBSPointModel> kbsPointModelList = kbsPointDataModel.pointModels;
        Logger.log("KLineBSPoint ", "drawKBSPoint: kbsPointModelList size is " + kbsPointModelList.size());
        for (int i = 0; i < kbsPointModelList.size(); i++) {
            KBSPointModel kbsPointModel = kbsPointModelList.get(i);
            if (kbsPointModel == null) {
                continue;
            }
            double tagValue;
            try {
                tagValue = Double.parseDouble(kbsPointModel.getTime());
            } catch (NumberFormatException e) {
                continue;
            }

            // Match found by CurveUtil.findIndex with true; a negative result means no visible
            // candle.
            int index = CurveUtil.findIndex(start, end - 1, itemDates, tagValue, true);
            if (index < 0) {
                continue;
            }
            int pos = index - start;
            // A candle past the axis ends the whole method.
            if (pos >= axisPos.length) {
                return;
            }
            float tagPoint = axisPos[pos];
            float highY = valueToY(highestValues[index], maxValue, minValue, drawTop, drawBottom);
            float lowY = valueToY(lowestValues[index], maxValue, minValue, drawTop, drawBottom);
            String tagStr;
            int diffrenceColor;
            String type = kbsPointModelList.get(i).getType();
            if (type != null) {
                // B and S use the buy and sell colours, T the transfer colour, and B_ and S_ the
                // deal colour with a plain letter; other types are skipped.
                switch (type) {
                    case "B":
                        diffrenceColor = buyColor;
                        tagStr = "B";
                        break;
                    case "S":
                        diffrenceColor = sellColor;
                        tagStr = "S";
                        break;
                    case "T":
                        diffrenceColor = transferColor;
                        tagStr = "T";
                        break;
                    case "B_":
                        diffrenceColor = dealColor;
                        tagStr = "B";
                        break;
                    case "S_":
                        diffrenceColor = dealColor;
                        tagStr = "S";
                        break;
                    default:
                        diffrenceColor = -1;
                        tagStr = "";
                        break;
                }
            } else {
                diffrenceColor = -1;
                tagStr = "";
            }

            if (diffrenceColor == -1) {
                continue;
            }
            // whether the tag is drawn above the candle
            boolean isFallTousBox;
            // The last visible candle always prefers above. Otherwise, with no sell price it
            // prefers above when buy is over close, or equal on a rising candle. With no buy price
            // it prefers above when sell is over close, or equal on a non-falling candle. With
            // both prices it prefers above when buy ≥ sell.
            if (index != end - 1) {
                float buyPrice;
                float sellPrice;
                try {
                    buyPrice = Float.parseFloat(kbsPointModelList.get(i).getBuyPrice());
                    sellPrice = Float.parseFloat(kbsPointModelList.get(i).getSellPrice());
                }catch (NumberFormatException e){
                    // An unparsable price ends the whole method, not only this point.
                    return;
                }
                if (sellPrice == 0.0f) {
                    if (buyPrice > closeValues[index] || (buyPrice == closeValues[index] && openValues[index] < closeValues[index])) {
                        isFallTousBox = true;
                    } else {
                        isFallTousBox = false;
                    }
                } else if (buyPrice == 0.0f) {
                    if (sellPrice > closeValues[index]) {
                        isFallTousBox = true;
                    } else if (sellPrice == closeValues[index] && openValues[index] <= closeValues[index]) {
                        isFallTousBox = true;
                    } else {
                        isFallTousBox = false;
                    }
                } else {
                    if (buyPrice >= sellPrice) {
                        isFallTousBox = true;
                    } else {
                        isFallTousBox = false;
                    }
                }
            } else {
                isFallTousBox = true;
            }
            paint.setTextSize(textSize);
            float descent = paint.descent();
            float textHeight = descent - paint.ascent();
            float textWidth = paint.measureText(tagStr);
            float triangleHalfWidth = (textHeight + paint.descent() * 2) / 6;
            float textPadding = textHeight / 2;
            float x = (tagPoint - textPadding < 0) ? textPadding : tagPoint;
            if (x + textPadding > drawWidth) {
                x = drawWidth - textPadding;
            }
            float rectLeft = x - textPadding;
            float rectRight = x + textPadding;
            float triangleLeft = x - triangleHalfWidth;
            float triangleRight = x + triangleHalfWidth;
            float doubleTextHeight = textHeight * 2;
            // position above the candle
            float textY = highY - circleTopMargin - doubleTextHeight / 3;
            float rectBottom = textY + descent;
            float rectTop = rectBottom - textHeight;
            float triangleTip = rectBottom + triangleHeight;
            // position below the candle
            float belowTextTop = lowY + circleBottomMargin - descent;
            float triangleBase = belowTextTop + textHeight;
            float belowRectBottom = belowTextTop + doubleTextHeight;
            float belowTriangleTip = triangleBase - triangleHeight;
            float belowTextY = triangleBase + textHeight - descent;
            float circleTop;
            // Below is used when the above box would cross drawTop, or when below fits and above
            // is not preferred; otherwise the above layout is kept, with the dot just over the
            // high.
            if (rectTop <= drawTop || (belowRectBottom < drawBottom && !isFallTousBox)) {
                circleTop = lowY + bCircleRadius;
                rectBottom = belowRectBottom;
                triangleTip = belowTriangleTip;
                textY = belowTextY;
                rectTop = triangleBase;
            } else if (!(belowRectBottom >= drawBottom) && (!(rectTop > drawTop) || !isFallTousBox)) {
                rectTop = 0.0F;
                triangleTip = 0.0F;
                textY = 0.0F;
                circleTop = 0.0F;
                rectBottom = 0.0F;
                triangleBase = 0.0F;
            } else {
                circleTop = highY - bCircleRadius;
                triangleBase = rectBottom;
            }


            //画圆点
            paint.setColor(diffrenceColor);
            paint.setAlpha(179);
            paint.setStyle(Paint.Style.FILL);
            // The dot stays on the candle's own x, while the box may be shifted to stay inside
            // drawWidth.
            canvas.drawCircle(tagPoint, circleTop, bCircleRadius, paint);

            //画圆角矩形
            paint.setAlpha(179);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(rectLeft, rectTop, rectRight, rectBottom), rectRadius, rectRadius, paint);
            //画三角形
            sharedPath.reset();
            sharedPath.moveTo(triangleLeft, triangleBase);
            sharedPath.lineTo(triangleRight, triangleBase);
            sharedPath.lineTo(x, triangleTip);
            sharedPath.close();
            canvas.drawPath(sharedPath, paint);

            //画线
            paint.setColor(diffrenceColor);
            paint.setStyle(Paint.Style.STROKE);
            // A dashed 2 px connector runs from the triangle tip to the dot; the paint is reset
            // afterwards.
            paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
            paint.setStrokeWidth(2);
            sharedPath.reset();
            sharedPath.moveTo(x, triangleTip);
            sharedPath.lineTo(tagPoint, circleTop);
            sharedPath.close();
            canvas.drawPath(sharedPath, paint);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setAlpha(255);
            paint.setColor(Color.WHITE);
            //画文字
            canvas.drawText(tagStr, x - textWidth / 2, textY, paint);
            //收集信息
            if (isFallTousBox && drawIconLocationMap != null) {
                // Points that prefer above are recorded in drawIconLocationMap at the data index,
                // with a box from rectTop down to highY.
                drawIconLocationMap.put(index,
                        new CurveIconLocation(rectLeft, rectTop, textHeight, highY - rectTop, index));
            }
        }

    }


    /**
     * Draws the max/min arrows with its own Paint, so the caller's paint is not affected.
     */
    public static class ArrowDrawer {

        public static final int DIRECTION_RIGHT = 0;
        public static final int DIRECTION_LEFT = 1;

        public static void drawArrow(final int direction, final int colorId,
                                     final float x, final float y, final int height,
                                     final int halfWdith, int lineLenth, final Canvas canvas) {
            if (canvas == null) {
                return;
            }

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(colorId);
            paint.setStyle(Paint.Style.STROKE);
            // Width is one density pixel.
            paint.setStrokeWidth(HQEQConstants.screenWidthDensity * CurveGraphLine.DEFAULT_LINE_STYLE);//线宽为1,抗拒齿.

            switch (direction) {
                // DIRECTION_RIGHT puts the tip at (x, y) with the head opening and the shaft
                // running to the right; DIRECTION_LEFT mirrors it.
                case DIRECTION_RIGHT:
                    canvas.drawLine(x, y, x + height, y - halfWdith, paint);
                    canvas.drawLine(x, y, x + height, y + halfWdith, paint);
                    canvas.drawLine(x, y, x + lineLenth, y, paint);
                    break;
                case DIRECTION_LEFT:
                    canvas.drawLine(x, y, x - height, y - halfWdith, paint);
                    canvas.drawLine(x, y, x - height, y + halfWdith, paint);
                    canvas.drawLine(x, y, x - lineLenth, y, paint);
                    break;
                default:
                    break;
            }

        }
    }

    //KlineDisclosurePoint
    public static boolean drawKlineDisclosurePoint(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc lineDesc, CurveObj curveObj,
                                     KlineDisclosureDataModel kLineDisclosurePointDataModel, float[] axisPos,
                                     int drawWidth, int start, int end, int top, int bottom,
                                     List<KlineDisclosureFlagView> kLineDisclosureFlagViewList,
                                     SparseArray<CurveIconLocation> drawIconLocationMap) {
        // Draws one disclosure flag per item whose date matches a visible day candle, above that
        // candle's high. A flag is raised past any icon recorded at that index and kept below the
        // top offset. Each flag view, with its data, is added to the list, and the method returns
        // true when any flag was drawn.
        if (curveObj == null || curveObj.getPeriod() != 5) { //只绘制日K线上的K线信息披露
            Logger.tag(LOG_TAG).log("drawKlineDisclosurePoint: KlineDisclosurePoint is only drawn in day period", new Object[0]);
            return false;
        }
        if (kLineDisclosurePointDataModel == null || HangQingBaseUtils.getListSize(kLineDisclosurePointDataModel.getItemList()) <= 0) {
            Logger.tag(LOG_TAG).log("drawKlineDisclosurePoint: KlineDisclosurePoint is null", new Object[0]);
            return false;
        }
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).log("drawKlineDisclosurePoint axisPos == null || axisPos.length <= 0", new Object[0]);
            return false;
        }
        int[] dataIds = lineDesc.getDrawDataIds();
        if (dataIds == null || dataIds.length <= 0) {
            Logger.tag(LOG_TAG).log("drawKlineDisclosurePoint dataIds == null || dataIds.length <= 0", new Object[0]);
            return false;
        }
        CurveObj.EQCurveItemData itemDateData = curveObj.getItemData(dataIds[0]);
        if (itemDateData == null) {
            return false;
        }
        double[] itemDates = itemDateData.getValues();
        if (itemDates == null) {
            return false;
        }
        if (start >= itemDates.length || end > itemDates.length || start < 0 || end <= 0) {
            return false;
        }
        CurveObj.TagMaxMin tagMaxMin = curveObj.getMaxMin(lineDesc.getClassId());
        if (tagMaxMin == null) {
            return false;
        }
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        CurveObj.EQCurveItemData openData = curveObj.getItemData(dataIds[1]);
        CurveObj.EQCurveItemData highestData = curveObj.getItemData(dataIds[2]);
        CurveObj.EQCurveItemData lowestData = curveObj.getItemData(dataIds[3]);
        CurveObj.EQCurveItemData closeData = curveObj.getItemData(dataIds[4]);
        double[] openValues = null;
        if (openData != null) {
            openValues = openData.getValues();
        }
        double[] highestValues = null;
        if (highestData != null) {
            highestValues = highestData.getValues();
        }
        double[] lowestValues = null;
        if (lowestData != null) {
            lowestValues = lowestData.getValues();
        }
        double[] closeValues = null;
        if (closeData != null) {
            closeValues = closeData.getValues();
        }

        if (openValues == null || highestValues == null || lowestValues == null
                || closeValues == null || openValues.length != highestValues.length
                || highestValues.length != lowestValues.length
                || lowestValues.length != closeValues.length) {
            return false;
        }
        if (start >= openValues.length || end > openValues.length) {
            return false;
        }
        List<KlineDisclosureItemDataModel> itemList = kLineDisclosurePointDataModel.getItemList();
        if (itemList == null) {
            return false;
        }
        Logger.tag(LOG_TAG).log("drawKlineDisclosurePoint: itemList size is " + itemList.size(), new Object[0]);
        Resources resources = Utils.getApp().getApplicationContext().getResources();
        final float padding = resources.getDimensionPixelOffset(R.dimen.hxui_dp_1);
        final int topOffSet = resources.getDimensionPixelOffset(R.dimen.hxui_dp_2);
        boolean hasFlag = false;
        for (int i = 0; i < itemList.size(); i++) {
            KlineDisclosureItemDataModel data = itemList.get(i);
            if (data == null){
                continue;
            }
            double tagValue;
            try {
                // Non-digits are removed from the date before parsing.
                tagValue = Double.parseDouble(data.getDate().replaceAll("\\D", ""));
            } catch (NumberFormatException e) {
                continue;
            }
            int index = CurveUtil.findIndex(start, end - 1, itemDates, tagValue, true);
            if (index >= 0) {
                int indexTemp = index - start;
                if (indexTemp >= axisPos.length){
                    // A candle past the axis ends the loop, returning what was drawn so far.
                    return hasFlag;
                }
                KlineDisclosureFlagView kLineDisclosureFlagView = new KlineDisclosureFlagView();
                float flagWith = kLineDisclosureFlagView.getFlagWidth();
                float flagHeight = kLineDisclosureFlagView.getFlagHeight();
                float xPosition = axisPos[indexTemp] - flagWith / 2;
                // The flag's bottom sits one padding above the high's row.
                float yPosition = valueToY(highestValues[index], maxValue, minValue, top + 1, bottom - 1)
                        - kLineDisclosureFlagView.getFlagHeight() - padding;
                if (drawIconLocationMap != null && drawIconLocationMap.get(index) != null){
                    CurveIconLocation iconLocation = drawIconLocationMap.get(index);
                    // Overlap with the recorded icon lifts the flag by that icon's height.
                    if (yPosition >= iconLocation.getTop() && yPosition < iconLocation.getTop() + iconLocation.getHeight()
                            || yPosition <= iconLocation.getTop() && yPosition + flagHeight > iconLocation.getTop()) {
                        yPosition -= iconLocation.getHeight();
                    }
                }
                // Kept at least topOffSet from the top.
                if (yPosition < topOffSet){
                    yPosition = topOffSet;
                }
                // The paint is reset before each flag.
                paint.reset();
                kLineDisclosureFlagView.drawFlag(canvas, paint, xPosition, yPosition);
                kLineDisclosureFlagView.setDataModel(data);
                kLineDisclosureFlagViewList.add(kLineDisclosureFlagView);
                hasFlag = true;
            }
        }
        return hasFlag;
    }

    /**
     * Maps value linearly so max lands on top and min on bottom, clamped into [top, bottom]. When
     * max equals min the vertical midpoint is returned.
     */
    public static int valueToY(double value, double max, double min, int top, int bottom) {
        if (max == min) {
            return top + (bottom - top) / 2;
        }
        // E.g. value 15, max 20, min 10, top 0 and bottom 100 give 50; value 25 gives -25, clamped
        // to 0.
        int y = (int) (bottom - (bottom - top) * ((value - min) / (max - min)));
        if (y < top) {
            return top;
        }
        return Math.min(y, bottom);
    }

    /** Y of a cost price between top and bottom, or -1 when it cannot be placed. */
    public static float computeCostY(String price, int top, int bottom, CurveObj curveObj, EQCurveLineDesc desc) {
        return getCostPosY(price, top, bottom, curveObj, desc);
    }

    /**
     * Font box height via getFontHeight.
     */
    public static float getTextHeight(Paint paint) {
        return getFontHeight(paint);
    }

    /**
     * Row centre via getRowPosY.
     */
    public static float getRowY(float zero, int row, int unit) {
        return getRowPosY(zero, row, unit);
    }

    /** The solid variant of a candle colour key while the solid-candle setting is on. */
    public static String buildSolidColorKey(String colorKey, boolean solid) {
        return getCandleColorKey(colorKey, solid);
    }

    /**
     * Reads the solid-candle preference.
     */
    public static boolean isKlineCandleEnabled() {
        return isHighAccuracySettingOpen();
    }

    /** Whether a curve type (not a rid) is in the K-line category. */
    public static boolean isKLineCurve(int curveType) {
        return (curveType & CurveConfig.TYPE_CATEGORY_MASK) == CurveConfig.TYPE_512;
    }

    public static boolean isBit144Curve(int curveType) {
        // True when all bits of TYPE_144 are set in curveType.
        return (curveType & CurveConfig.TYPE_144) == CurveConfig.TYPE_144;
    }

    public static boolean isNotHidden(int rid) {
        // Same as isNotSpecialRid.
        return isNotSpecialRid(rid);
    }

    /** Arrow next to the highest and lowest value; drawn like ArrowDrawer. */
    public static class MaxMinMarker {
        public static void draw(int direction, int color, float x, float y, int height, int halfWidth, int lineLength,
                                Canvas canvas) {
            ArrowDrawer.drawArrow(direction, color, x, y, height, halfWidth, lineLength, canvas);
        }
    }
}
