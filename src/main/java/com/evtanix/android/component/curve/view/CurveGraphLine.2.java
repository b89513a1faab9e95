package com.evtanix.android.component.curve.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData;
import com.evtanix.android.component.curve.data.CurveObj.TagMaxMin;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * These are static drawing helpers; they share one Path, which drawShadowLine resets before
 * building.
 */
public class CurveGraphLine {

    public static final String LOG_TAG = "CurveGraphLine";

    /**
     * 用于画Line路径
     */
    public static Path sharedPath = new Path();

    public static final int FLAG_NEGATIVE = 2;

    public static final int DEFAULT_LINE_STYLE = 1;

    public static final int DEFAULT_STYLE = 1;

    public static final double DEFAULT_SCALE = 1;

    public static final double DEFAULT_STEP_WIDTH = 2;

    public static float HALF_PIXEL_OFFSET = 0.5f;

    public static final String LABEL_TEXT_3 = "升";
    public static final String BOTTOM_LABEL = "底";
    public static final String LABEL_TEXT_2 = "顶";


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
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawLineWithShadow axisPos == null || axisPos.length <= 0");
            return;
        }
        String lineColor = lineDesc.getColor(0);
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
        paint.setColor(dataC.useWhiteColor() ? CurveThemeManager.getCurveColor2("white") : color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // 60 of 255 is about 24% opacity for the filled area.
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
        // j walks the data and n walks the screen slots in step, so n still advances when a value
        // is skipped and a gap keeps its x position instead of pulling later points left.
        for (int j = start; j < end; j++, n++) {
            if (itemArray.length > j) {
                value = itemArray[j];
                // Values equal to Integer.MAX_VALUE or Integer.MIN_VALUE, as doubles, never join
                // the path.
                if (value != 2.147483647E9 && -2.147483648E9 != value) {
                    if (n > axisPos.length - 1) {
                        Logger.tag(LOG_TAG).error("drawLineWithShadow coordinatePoint > axisPos.length -1");
                        continue;
                    }
                    // The step is taken once, from the first valid point with n > 0, as the gap
                    // between its slot and the one before it. For example, axisPos 6.0 and 10.5
                    // give a step of 4.5.
                    if (stepWidth == -1 && n > 0) {
                        stepWidth = axisPos[n] - axisPos[n - 1];
                    }
                    float axisX = axisPos[n] + half;
                    int axisY = valueToY(value, maxValue, minValue, axisTop, axisBottom);
                    if (isAllNonNegative(new float[]{axisY})) {
                        // The y value is clamped into the rect shrunk by 1 px on each side.
                        top = Math.max(Math.min(axisY, axisBottom), axisTop);
                        if (isFirstFlag) {
                            // The fill starts at the left edge (x = half) on the bottom and rises
                            // to the first visible point's height, so the strip before the first
                            // point is filled flat at that height.
                            sharedPath.moveTo(half, axisBottom);
                            sharedPath.lineTo(half, top);
                            isFirstFlag = false;
                        }
                        sharedPath.lineTo(axisX, top);
                        lastPox = axisX;
                    }

                }
            }
        }

        // lastPox is set only when a point joins the path, so 0 here means nothing visible was
        // found. Alpha is restored to 255 only after a draw.
        if (0 == lastPox) {
            Logger.tag(LOG_TAG).info("CurveGraphLine_drawLineWithShadow() lastPox == 0");
            return;
        }
        if (stepWidth != -1) {
            subPox = stepWidth;
        }
        // The path runs one step width past the last point so the last slot is covered too. With a
        // single point at n == 0, stepWidth stays -1 and subPox stays 0, so the fill ends exactly
        // at that point.
        sharedPath.lineTo(lastPox + subPox + half, top);
        sharedPath.lineTo(lastPox + subPox + half, axisBottom);
        sharedPath.close();
        canvas.drawPath(sharedPath, paint);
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
        if (itemArray == null || colorArray == null || itemArray.length != colorArray.length) {
            return;
        }

        // This only logs; the method carries on with the given start.
        if (start < 0 || start > end || start >= itemArray.length) {
            Logger.tag(LOG_TAG).error("drawMultiLine error start or end start = " + start + " end = " + end);
        }
        // end is clamped to the last index so that itemArray[start + pox + 1] stays in range. For
        // example, with 100 values and end 120, end becomes 99.
        if (end >= itemArray.length) {
            end = itemArray.length - 1;
        }
        int length = end - start;
        // length is capped at axisPos.length - 1 because each segment also reads axisPos[pox + 1].
        if (length >= axisPos.length) {
            length = axisPos.length - 1;
        }
        int axisTop = rectTop + 1;
        int axisBottom = rectBottom - 1;
        // A line width of 0 or less falls back to 1, which is then scaled by density on large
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
        for (int pox = 0; pox < length; pox++) {
            double val1 = itemArray[start + pox];
            double val2 = itemArray[start + pox + 1];
            // Each segment takes the color of its starting point.
            String color = colorArray[start + pox];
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
        if (lineDesc.getTechType() == 8005) {
            axisTop = 0;
            height = rectBottom / 3;
            // For this tech type the zero line is the vertical middle and bars scale to a third of
            // rectBottom. For example, rectTop 0 and rectBottom 200 give 99.5, then 100.0 after
            // the shift.
            zeroPos = rectTop + (rectBottom - rectTop - HALF_PIXEL_OFFSET * 2) / 2;
        } else {
            axisTop = rectTop;
            // The zero line sits |min|/diff of the height above the bottom. For example, with
            // rectTop 0, rectBottom 200, min -50 and max 150: 200 - 200 * 50 / 200 = 150, then
            // 150.5 after the half-pixel shift.
            zeroPos = rectBottom - (int) (heightCap * Math.abs(min) / diff);
        }

        // This only warns; the loop bounds below keep the array reads in range, and slots past
        // axisPos are drawn at x = half.
        if (itemArray.length != colorArray.length
                || itemArray.length < end
                || colorArray.length < end
                || axisPos.length < end - start) {
            Logger.tag("AM_CURVE").warn("CurveGraphLine_drawRedGreen data error: " +
                    "value.length:=" + itemArray.length + ",color.length=" + colorArray.length + ",start=" + start + ",end=" +
                    end + ", axisPos.length=" + axisPos.length);
        }
        float half = HALF_PIXEL_OFFSET;
        zeroPos = zeroPos + half;
        int pox = 0;
        for (int i = start; i < end && i < itemArray.length && i < colorArray.length; i++, pox++) {
            double red = itemArray[i];
            if (CurveObj.isInvalidData(red)
                    || red == 0) {
                continue;
            }
            float preStartX = half;
            if (axisPos.length > pox) {
                preStartX = axisPos[pox] + half;
            }
            // Bar height is proportional to value over the range. For example, height 200, value
            // 30 and diff 200 give a 30 px bar.
            float redHeight = (float) (height * red / diff);

            // Non-zero values under one pixel are drawn as exactly one pixel up or down so they
            // stay visible. Zero values are already skipped above.
            if ((float) Math.abs(redHeight) < 1.0f) {
                if (redHeight > 0.0f) {
                    redHeight = 1.0f;
                } else {
                    redHeight = -1.0f;
                }
            }
            float realY = (zeroPos - redHeight);
            if (realY <= axisTop) {
                realY = axisTop;
            } else if (realY >= axisBottom) {
                realY = axisBottom;
            }
            if (colorArray.length > i && colorArray[i] != null) {
                paint.setColor(CurveThemeManager.getCurveColor2(colorArray[i]));
            } else {
                // A missing color still draws, but invisibly.
                paint.setColor(Color.TRANSPARENT);
            }
            canvas.drawLine(preStartX, zeroPos, preStartX, realY, paint);
        }
    }

    // 画 SQDB 信号线
    public static void drawSQDB(Canvas canvas, Paint paint, EQCurveLineDesc lineDesc, CurveObj dataC, float[] axisPos,
                                int zoomIndex, int start, int end, int rectBottom) {
        // Half of the zoom step, used as the offset of the signal lines from the slot x.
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
        if (start >= specValues.length) {
            return;
        }
        if (end > specValues.length) {
            return;
        }
        float sdbWidth = canvas.getWidth();
        int dataLen = end - start;
        if (axisPos.length < dataLen) {
            dataLen = axisPos.length;
        }

        if (dataLen > 0) {
            // The baseline runs to the last drawn slot plus one spacing. With no slots it spans
            // the whole canvas width.
            sdbWidth = KlineWidthUtil.getZoomSpacing(zoomIndex) + axisPos[dataLen - 1];
        }
        // For example, rectBottom 300 gives sdbRectH 24, hafDbH 50, bottomH 276 and a middle line
        // at 150.5.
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
            // The value is truncated to an int. Type 1 draws from the middle down toward bottomH,
            // type 2 up toward sdbRectH, and any other type is skipped.
            int colorType = (int) value;
            if (CurveObj.isInvalidData(colorType)) {
                continue;
            }
            String descr2Str;
            if (dbColors != null && dbColors.length > j) {
                descr2Str = dbColors[j];
            } else {
                descr2Str = null;
            }

            int descr2Color = descr2Str != null ? CurveThemeManager.getCurveColor2(descr2Str) : 0;

            float sy = 0;
            float ey = 0;
            switch (colorType) {
                case 1:
                    // When the color entry is absent the paint keeps the previous color. A null
                    // entry gives color 0, which is fully transparent.
                    if (dbColors != null && dbColors.length > j) {
                        paint.setColor(descr2Color);
                    }
                    sy = bottomH;
                    ey = -hafDbH;
                    break;
                case 2:
                    if (dbColors != null && dbColors.length > j) {
                        paint.setColor(descr2Color);
                    }
                    sy = sdbRectH;
                    ey = hafDbH;
                    break;
                default:
                    continue;
            }
            //在不同的视野 画笔宽度会有不同 需要画多根线
            switch (zoomIndex) {
                case 0:
                    canvas.drawLine(x + barWidth, halRectBottom, x + barWidth, sy, paint);
                    break;
                case 1:
                    float lineX = x + (barWidth + 1);
                    canvas.drawLine(lineX, halRectBottom, lineX, sy, paint);
                    lineX = lineX - 1;
                    canvas.drawLine(lineX, halRectBottom, lineX, sy + ey, paint);
                    lineX = lineX - 1;
                    canvas.drawLine(lineX, halRectBottom, lineX, sy + ey + ey, paint);
                    break;
                default:
                    // Two lines from x ± barWidth on the middle meet at (x, sy), forming a wedge.
                    canvas.drawLine(x - barWidth, halRectBottom, x, sy, paint);
                    canvas.drawLine(x + barWidth, halRectBottom, x, sy, paint);
                    break;
            }
        }
        // The baseline is drawn last, over the signals, and the paint is left with this color.
        paint.setColor(0xFF3399FF);
        canvas.drawLine(0, halRectBottom, sdbWidth, halRectBottom, paint);
    }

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
        if (axisPos == null || axisPos.length <= 0) {
            Logger.tag(LOG_TAG).error("drawSAR axisPos == null || axisPos.length <= 0");
            return;
        }
        String descrBrush1 = lineDesc.getColor(0);
        String descrBrush2 = lineDesc.getColor(1);
        if (descrBrush1 == null || descrBrush2 == null) {
            return;
        }

        int brush1 = CurveThemeManager.getCurveColor2(descrBrush1);
        int brush2 = CurveThemeManager.getCurveColor2(descrBrush2);

        // Both line colors must resolve to something other than Integer.MIN_VALUE, or nothing is
        // drawn.
        if (brush1 == Integer.MIN_VALUE
                || brush2 == Integer.MIN_VALUE) {
            return;
        }

        int[] dataIds = lineDesc.getDrawDataIds();
        // At least three data ids are required; the circles use the third.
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
        if (start >= sarArray.length || end > sarArray.length) {
            Logger.tag(LOG_TAG).error("drawSAR start >= sar.length || end > sar.length");
            return;
        }

        float radius = DynamicKlineWidthUtil.getWidth(zoomLevel, dataC.getWidthMode()) / 2f;

        // The paint is left in STROKE style for the caller.
        paint.setStyle(Paint.Style.STROKE);
        for (int pox = 0, i = start; i < end; i++, pox++) {
            // Only Integer.MAX_VALUE is skipped here, and each point's color comes from the data's
            // own color array.
            if (sarArray[i] != 2.147483647E9) {
                if (sar.getColors().length > i) {
                    paint.setColor(CurveThemeManager.getCurveColor2(sar.getColors()[i]));
                    float preStartX = 0f;
                    if (axisPos.length > pox) {
                        preStartX = axisPos[pox];
                    }
                    int value = valueToY(sarArray[i], max, min, rectTop, rectBottom);
                    if (isAllNonNegative(new float[]{value})) {
                        // The circle is pulled back inside the rect. For example, rectBottom 400,
                        // radius 3 and y 399 give (int)(400 - 3 - 0.5) = 396.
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


    public static void drawBuySellPrice(CurveGraph.WTTextCoordinate wtTextCoordinate,
                                        boolean isBuy, EQCurveLineDesc lineDesc, Canvas canvas, Paint paint,
                                        String textValue) {
        if (!wtTextCoordinate.isVisible || !wtTextCoordinate.isEnabled) {
            return;
        }
        // Buy uses color 2 for the box and 0 for the text; sell uses 3 and 1.
        int colorIndex = 2;
        int txtColorIndex = 0;
        if (!isBuy) {
            colorIndex = 3;
            txtColorIndex = 1;
        }

        String rectColor = lineDesc.getColor(colorIndex);
        String txtColor = lineDesc.getColor(txtColorIndex);

        if (TextUtils.isEmpty(rectColor) || TextUtils.isEmpty(txtColor)) {
            return;
        }
        int txtColor2 = CurveThemeManager.getCurveColor2(txtColor);
        int rectColor2 = CurveThemeManager.getCurveColor2(rectColor);

        // 画阴影
        paint.setColor(rectColor2);
        canvas.drawRect(wtTextCoordinate.left, wtTextCoordinate.top,
                wtTextCoordinate.right, wtTextCoordinate.bottom, paint);

        // 画文字
        paint.setColor(txtColor2);

        canvas.drawText(textValue, wtTextCoordinate.textX
                , wtTextCoordinate.textY, paint);
    }

    public static void drawPriceLabel(CurveGraph.WTTextCoordinate wtTextCoordinate,
                                      Canvas canvas, Paint paint, String textValue, boolean needAdjust, boolean isDrawMain, float offsetY) {
        // A hidden or disabled label is still drawn when needAdjust is true.
        if (!wtTextCoordinate.isVisible || !wtTextCoordinate.isEnabled) {
            if (!needAdjust) {
                return;
            }
        }

        Application application = Utils.getApplication();
        int txtColor2 = ThemeManager.getColor(application, R.color.gray_323232_A9A9A9);
        int rectColor2 = ThemeManager.getColor(application, R.color.gray_F5F5F5_252525);

        float priceLabelTextSize = CurveConfig.dimens[57];

        // 重置画笔
        paint.reset();
        paint.setTextSize(priceLabelTextSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);

        //画阴影
        paint.setColor(rectColor2);

        // 主图时按 offsetY 修正标签的纵向偏移
        float offsetParam = 0;
        if (isDrawMain) {
            // The label is moved so that its middle lands on offsetY. For example, top 100, bottom
            // 120 and offsetY 150 give an offset of 40.
            offsetParam = offsetY - (wtTextCoordinate.top + wtTextCoordinate.bottom) / 2f;
        }

        // 判断是否展开
        if (wtTextCoordinate.isExpand) {
            // 展开
            Bitmap expandBitmap = ThemeManager.getBitmap(application, HqCoreUtils.getCurPageId(), R.drawable.order_mark_expand);
            // When expanded only the text is offset; the box and the bitmap keep their own
            // positions. The bitmap's bottom sits on textY.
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
        // The caller's paint is left in FILL style.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(startX, startY, endX, endY, paint);
    }

    /**
     * 判断是否需要开启K间距的设置
     */
    public static boolean isKgapSettingEnabled(int rid) {
        int align = HQSPConfig.getInt(Utils.getApplication(), "sp_cfq_setting", "sp_kgap_setting", 0);
        // The stored value must be exactly 1, and isNotHidden(rid) must also pass.
        return align == 1 && isNotHidden(rid);
    }

}
