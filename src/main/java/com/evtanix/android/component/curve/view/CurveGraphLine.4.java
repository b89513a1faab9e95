package com.evtanix.android.component.curve.view;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import com.evtanix.android.component.curve.CfqLocation;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveObj.CQStruct;
import com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData;
import com.evtanix.android.component.curve.data.CurveObj.TagMaxMin;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.util.HqCoreUtils;
import java.util.List;

public class CurveGraphLine {
    public static final String LOG_TAG = "CurveGraphLine";

    public static final double DEFAULT_SCALE = 1.0;

    public static final double DEFAULT_STEP_WIDTH = 2.0;

    public static final int DEFAULT_LINE_STYLE = 1;

    public static final int DEFAULT_STYLE = 1;

    public static final double TYPE_VALUE_THREE = 3.0;

    public static final int FLAG_NEGATIVE = 2;

    public static float HALF_PIXEL_OFFSET = 0.5f;

    public static final String BOTTOM_LABEL = "底";

    public static final DecimalFormat decimalFormat = new DecimalFormat("########");

    public static PathEffect DASH_EFFECT = new DashPathEffect(new float[]{4, 4, 4,
            4}, 0);

    public static Path sharedPath = new Path();

    public static float lineWidthFactor = 1.7f;

    /**
     * With style true this draws a candle: a flat bar when all four prices match, a cross when
     * open and close are within 1px, otherwise a filled body with wicks. With style false only the
     * high-low line is drawn. The extra stroke width on a flat bar stays on the paint for later
     * calls.
     */
    public static void drawOhlcBar(Canvas canvas, Paint paint, boolean style, int closePos, int openPos, int highPos,
                             int lowPos, float middle, float left, float lineWidth, float width) {
        if (style) {
            if (closePos == openPos && closePos == highPos && closePos == lowPos) {
                paint.setStrokeWidth(lineWidth + 1);
                canvas.drawLine(left, closePos, left + width, closePos, paint);
            }
            else {
                if (Math.abs(closePos - openPos) <= 1) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawLine(left, openPos, left + width, openPos, paint);
                    canvas.drawLine(middle, lowPos, middle, highPos, paint);
                }
                else {
                    fillRect(canvas, paint, left, closePos, left + width, openPos);
                    // Screen y grows downward, so the upper wick is drawn only when highPos lies
                    // above the body edge at closePos.
                    if (highPos < closePos + HALF_PIXEL_OFFSET) {
                        canvas.drawLine(middle, highPos, middle, closePos + HALF_PIXEL_OFFSET, paint);
                    }
                    // The lower wick is drawn only when lowPos lies below the body edge at
                    // openPos.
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
                canvas.drawLine(middle, lowPos, middle, highPos, paint);
            }
        }
    }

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

        // d is the divisor of the bar height below, so a zero range or an invalid extreme ends
        // drawing here.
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

        if (values == null || colors == null) {
            return;
        }

        // end is exclusive, so end may equal values.length but start must be a valid index.
        if ((start >= values.length) || (end > values.length)) {
            return;
        }

        if (isKLineCurve(cobj.getCurveType())) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(HQEQConstants.screenWidthDensity * 0.8f);
        }
        else if (!HqCoreUtils.isPageTypeOne() && xArray.length > 1) {
            paint.setStyle(Paint.Style.STROKE);
            // Bar width is a fraction of the x step: a step of 10px gives a stroke of about 5.9px.
            paint.setStrokeWidth((xArray[1] - xArray[0]) / lineWidthFactor);
        }
        // i indexes the data and j indexes xArray, so xArray[0] belongs to values[start].
        for (int i = start, j = 0; i < end; i++, j++) {
            double v = values[i];
            // A value equal to min has zero height, so it is skipped. A zero value is skipped even
            // when min is negative.
            if (v == min || v == 0) {
                continue;
            }
            if (xArray.length <= j || colors.length <= i) {
                continue;
            }
            float x = xArray[j] + HALF_PIXEL_OFFSET;
            // Height is proportional to the distance from min. For example, min 0, max 200, v 50
            // and height 100 give y 25, so the bar runs from 75 to 100.
            float y = (float) (height * Math.abs(v - min) / d);
            // keep very small bars visible
            if (y < 1) {
                y = 1.5f;
            }
            if (height - y < 0) {
                continue;
            }
            String color = colors[i];
            if (null != color) {
                paint.setColor(CurveThemeManager.getCurveColor2(color));
            }
            canvas.drawLine(x, height - y, x, height, paint);
        }

        if (!isKLineCurve(cobj.getCurveType()) && cobj.useWhiteColor() && !isBit144Curve(cobj.getCurveType())) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
            // Integer division: an odd height puts the line half a pixel above centre.
            float y = height / 2;
            canvas.drawLine(0f, y, xArray[end - 1] + HALF_PIXEL_OFFSET, y, paint);
        }
    }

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
        paint.setColor(cobj.useWhiteColor() ? CurveThemeManager.getCurveColor2("white") : color);
        // Points are clamped one pixel inside top and bottom so the line never touches the frame.
        int minY = top + 1;
        int maxY = bottom - 1;
        // Despite the name, this holds the previous point's y. A value of -1 means there is no
        // previous point to connect to.
        int lastIndex = -1;

        // the line is broken every eqReline points
        int eqReline;
        int[] techParam = cd.getTechParam();
        if (cobj.getUnitInfo() != null) {
            // The break interval comes from the unit info first, then from techParam[0], and
            // otherwise defaults to 50.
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

            // Integer.MAX_VALUE and Integer.MIN_VALUE mark gaps. Resetting lastIndex stops the
            // next point from joining across the gap.
            if (value == Integer.MAX_VALUE || value == Integer.MIN_VALUE) {
                lastIndex = -1;
                continue;
            }

            int dataLength = axisPos.length - 1;
            if (j > dataLength) {
                Logger.tag(LOG_TAG).e("drawDotToLine coordinatePoint > axisPos.length -1");
                continue;
            }

            float coordinatePoint = axisPos[j] + HALF_PIXEL_OFFSET;

            int y = valueToY(value, max, min, minY, maxY);
            // A negative y means the point could not be mapped, so it is neither drawn nor
            // remembered.
            if (!isAllNonNegative(new float[]{y})) {
                continue;
            }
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
                    // Only the drawn ends are clamped. lastIndex keeps the unclamped y at 264, so
                    // the next segment starts from the true position.
                    int lastY = Math.max(Math.min(lastIndex, maxY), minY);
                    int currentY = Math.max(Math.min(y, maxY), minY);
                    // A segment ending at a multiple of eqReline is skipped. With 50, the segments
                    // into j = 50 and j = 100 are skipped. j counts from start, so breaks move
                    // with scrolling, and 0 disables them.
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

    public static void drawDpqyb(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc cd, CurveObj cobj, float[] xArray,
                                  int zoomIndex, int start, int end, int height) {
        float width = KlineWidthUtil.getZoomStep(zoomIndex);
        float xStart = 0;
        int y = 0;
        // The area is split into three rows of height/3, one for each value 1 to 3.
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
            // Values are truncated to int; only 1, 2 and 3 draw a bar.
            int value = values.length > i ? (int) values[i] : 0;
            if (value != 0) {
                if (xArray.length > j) {
                    xStart = xArray[j];
                }
                // The last point has no next x, so its bar is extended by one zoom step.
                if (i == end - 1) {
                    xNext = xStart + width;
                } else if (xArray.length > j + 1) {
                    xNext = xArray[j + 1];
                }
                switch (value) {
                    case 1:
                        y = zoom;
                        // Row y is (zoom - 6) / 2 plus the row offset. Height 90 gives zoom 30 and
                        // y values 12, 42 and 72 for rows 1 to 3.
                        y = (y - 6) / 2;
                        if (colors.length > 0) {
                            String color = colors[0];
                            if (null != color) {
                                paint.setColor(CurveThemeManager.getCurveColor2(color));
                            }
                        }

                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth(6);
                        canvas.drawLine(xStart, y, xNext, y, paint);
                        break;
                    case 2:
                        y = zoom;
                        y = (y - 6) / 2 + zoom;
                        // A missing colour entry leaves the paint with whatever colour it held
                        // before.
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
                    // Case 3 falls through into default, which only breaks.
                    default:
                        break;
                }

                // vertical connector when the level changes at the next point
                if (i != end - 1 && values.length > i + 1 && values[i + 1] != value
                    && values[i + 1] != Integer.MIN_VALUE && colors.length > 3) {
                    String gapColor = colors[3];
                    if (null != gapColor) {
                        paint.setColor(CurveThemeManager.getCurveColor2(gapColor));
                        paint.setStrokeWidth(1);
                        double gapValue = values[i + 1];
                        float yStart = y;
                        float yEnd = 0;
                        if (gapValue == 1) {
                            yEnd = getRowY(0, 0, zoom);
                        } else if (gapValue == 2) {
                            yEnd = getRowY(0, 1, zoom);
                        } else if (gapValue == TYPE_VALUE_THREE) {
                            yEnd = getRowY(0, 2, zoom);
                        }

                        // The connector runs at the start of the next bar from this row to the
                        // next value's row. A next value outside 1 to 3 leaves yEnd at 0.
                        canvas.drawLine(xNext, yStart, xNext, yEnd, paint);
                    }
                }
            }
        }
    }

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
        // Two ids are required: the first gives the per-point values and the second carries the
        // CQStruct.
        if (dataIds == null || dataIds.length <= 1) {
            Logger.tag(LOG_TAG).e("drawCQGraph dataIds == null || dataIds.length <= 1");
            return;
        }

        double[] values = null;
        CQStruct structs = null;

        EQCurveItemData close = cobj.getItemData(dataIds[0]);
        EQCurveItemData cq = cobj.getItemData(dataIds[1]);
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

        if (start < 0 || end <= 0) {
            return;
        }

        final int[] cqGraphList = structs.getCqTimes();
        // These are the first and last values of the visible window, not extremes, and they are
        // passed on as range bounds.
        final double min = values[start];
        final double max = values[end - 1];
        final int period = cobj.getPeriod();
        if (cqGraphList == null) {
            return;
        }
        if (cqGraphList.length <= 0) {
            return;
        }
        // For a valid period the raw bounds go to drawCqMarkers. Otherwise they are divided by
        // 10000 first, and drawCqMarks divides them by 10000 again before comparing.
        if (HangQingBaseUtils.isValidPeriod(period)) {
            drawCqMarkers(cqGraphList, cqArray, min, max, start, values, bitmap, height, zoomIndex,
                    end, canvas, xArray, paint);
        } else {
            drawCqMarks(cqGraphList, cqArray, min / 10000, max / 10000, start, values, bitmap, height,
                    zoomIndex, end, canvas, xArray, paint);
        }
    }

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
        // Integer.MIN_VALUE from the colour lookup is treated as no colour, and nothing is drawn.
        if (p_up_color == Integer.MIN_VALUE) {
            return;
        }
        if (p_down_color == Integer.MIN_VALUE) {
            return;
        }

        int[] dataIds = cd.getDrawDataIds();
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

        // Only opens is range-checked here; the other arrays are checked per point below.
        if ((start >= opens.length) || (end > opens.length)) {
            return;
        }


        float left = 0f;

        float xStep = DynamicKlineWidthUtil.getWidth(zoomIndex, cobj.getCurveType());
        // Open and close ticks each reach half a step to the left and right of the bar's x.
        float xLeft = xStep / 2;
        float xRight = xStep / 2;
        for (int i = start, j = 0; i < end; i++, j++) {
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
                // One unmappable price drops the whole bar.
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

    public static void drawCqMarks(int[] cqTime, List<CfqLocation> cqArray, double cqStart, double cqEnd, int start,
                                    double[] klineDate, Bitmap bitmap, int height, int zoomIndex, int end, Canvas canvas,
                                    float[] xArray, Paint paint) {
        int endDay = (int) cqEnd / 10000;
        int startDay = (int) cqStart / 10000;
        // cqTime is treated as sorted ascending. If the first entry is after the window or the
        // last is before it, nothing can match.
        if ((cqTime[0] / 10000) > endDay || (cqTime[cqTime.length - 1] / 10000) < startDay) {
            return;
        }

        // The marker bitmap sits 2px above the bottom edge.
        float y = height - 2f - bitmap.getHeight();
        final int picWidth = bitmap.getWidth();
        for (int i = start; i < end; i++) {
            if (containsCqTime(cqTime, klineDate[i])) {
                int xIndex = i - start;
                if (xArray.length > xIndex) {
                    CfqLocation cfqLocation = new CfqLocation();
                    // Each drawn marker adds one location to cqArray, in drawing order; earlier
                    // entries are never cleared.
                    cqArray.add(cfqLocation);
                    // The bitmap is centred horizontally on the point's x.
                    float x = xArray[xIndex] - picWidth / 2f;
                    canvas.drawBitmap(bitmap, x, y, paint);
                    cfqLocation.setLeft(alignCqLeft(x, bitmap));
                    cfqLocation.setTop(adjustCqTop(y, bitmap));
                }
            }
        }
    }

    /**
     * When the bitmap is narrower than CurveConfig.dimensions[11], the left edge is moved out by
     * half the difference. For example, width 40, bitmap 24 and x 100 give 92. A null bitmap
     * returns 0.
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
     * cqTime / 10000 is formatted without fraction digits and parsed to an int before the linear
     * scan. Any exception in formatting or parsing counts as no match.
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

}
