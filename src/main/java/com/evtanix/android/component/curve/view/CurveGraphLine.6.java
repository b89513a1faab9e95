package com.evtanix.android.component.curve.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.SparseArray;
import com.evtanix.android.component.curve.CurveIconLocation;
import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;
import com.evtanix.android.component.curve.data.CurveGraphSharingData;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData;
import com.evtanix.android.component.curve.data.CurveObj.KLineGapModel;
import com.evtanix.android.component.curve.data.CurveObj.TagMaxMin;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import java.util.HashMap;
import java.util.List;

/**
 * Static drawing helpers for the curve charts. drawMarker draws through the shared static
 * sharedPath, so calls are expected from one drawing thread at a time.
 */
public class CurveGraphLine {
    public static final String LOG_TAG = "CurveGraphLine";

    public static final int DEFAULT_STYLE = 1;

    public static final int FLAG_NEGATIVE = 2;          // 负向画线方式

    public static final int DEFAULT_LINE_STYLE = 1;

    public static final double DEFAULT_SCALE = 1.0;

    public static final double DEFAULT_STEP_WIDTH = 2.0;

    public static float HALF_PIXEL_OFFSET = 0.5f;

    public static final String BOTTOM_LABEL = "底";

    public static Path sharedPath = new Path();

    public static PathEffect dashPathEffect = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);

    /**
     * The icon id for this index comes from the item data of graphSharingData's data id. When that
     * is absent, the helper's default item data is used. A value of 0 means no marker.
     */
    public static void drawMarker(EQCurveLineDesc desc, CurveGraphSharingData graphSharingData,
                                  int index, Canvas canvas, Paint paint, float x, float y, int minValueY, int maxValueY, float canvasWidth) {
        // 出一个icon。
        HashMap<Integer, EQCurveItemData> extraDataMap = graphSharingData.getItemDataMap();
        if (extraDataMap != null) {
            EQCurveItemData extraData = extraDataMap.get(graphSharingData.getDataId());
            if (extraData == null && CurveDataHelper.getInstance() != null) {
                // 使用降级数据
                extraData = CurveDataHelper.getInstance().getDefaultItemData();
            }

            if (extraData != null) {
                double[] markerArray = extraData.getValues();
                if (markerArray != null && markerArray.length > index) {
                    double markerValue = markerArray[index];
                    if (markerValue != 0) {
                        Bitmap bitmap = loadBitmap((int) markerValue);
                        int bitmapHeight = bitmap.getHeight();
                        int bitmapWidth = bitmap.getWidth();
                        if (bitmapHeight > 0 && bitmapWidth > 0) {
                            // 先画一条线
                            sharedPath.reset();
                            sharedPath.moveTo(x, y);
                            // The dashed leader runs 50 px down from the point. It is shortened so
                            // the icon still ends above maxValueY. For example, y 300, icon 40 and
                            // maxValueY 370 give 350 + 40 >= 370, so lineEndY becomes 330.
                            float lineEndY = y + 50;
                            if (bitmapHeight + lineEndY >= maxValueY) {
                                lineEndY = maxValueY - bitmapHeight;
                            }
                            // If shortening puts the end at or above y, no line is drawn and the
                            // icon stays at y.
                            if (lineEndY > y) {
                                paint.setColor(Color.parseColor("#999999"));
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setPathEffect(dashPathEffect);
                                // This evaluates to a stroke width of 2.
                                paint.setStrokeWidth(2 * 2.0f / 2);
                                sharedPath.lineTo(x, lineEndY);
                                canvas.drawPath(sharedPath, paint);
                                // The effect is cleared so later drawing with this paint is solid.
                                // The colour and STROKE style stay set.
                                paint.setPathEffect(null);
                                y = lineEndY;
                            }

                            // 绘制图标
                            float drawX = x - (bitmapWidth / 2);
                            float drawY = y;
                            // Only the left edge is clamped to the canvas. The icon may extend
                            // past canvasWidth.
                            drawX = (drawX > canvasWidth ? canvasWidth : (drawX < 0 ? 0 : drawX));
                            drawY = (drawY <= minValueY ? minValueY : (drawY >= maxValueY ? maxValueY : drawY));
                            canvas.drawBitmap(bitmap, drawX, drawY, paint);
                        }
                    }
                }
            }
        }
    }

    public static void drawLineOrPoint(Canvas canvas, Paint paint, float x1, int y1, float x2, int y2) {
        // A -1 in the second point means there is only one point to draw.
        if (x2 == -1 || y2 == -1) {
            // 画点
            canvas.drawPoint(x1, y1, paint);
        } else {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
    }

    /**
     * This runs only for K charts with the gap setting on. dataIds[0..3] are read in the order ko,
     * kh, kl, kc.
     */
    public static void drawGaps(Canvas canvas, Paint paint, EQCurveLineDesc desc, CurveObj curveObj, float[] axisX, int visibilityDays,
                                int index, int showNum, int minY, int maxY, int maxStartX, boolean isK) {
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
        // A flat range is drawn only when desc allows max to equal min.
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
        // A negative decimal count stops drawing.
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
        // All four series are required, but only ko's length is checked against index and showNum.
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
                // Gaps at or after showNum lie past the visible window.
                if (gapModel.getIndex() >= showNum) {
                    continue;
                }
                if (gapModel.getStartValue() > maxValue || gapModel.getStartValue() < minValue
                    || gapModel.getEndValue() < minValue || gapModel.getEndValue() > maxValue) {
                    // 跳空数据超出最大最小值，无法绘制
                    continue;
                }
                int startY = valueToY(gapModel.getStartValue(), maxValue, minValue, minY, maxY);
                int endY = valueToY(gapModel.getEndValue(), maxValue, minValue, minY, maxY);
                // Each gap is at least 1 px tall. For example, startY 120 and endY 120 give endY
                // 121. A reversed pair also becomes 1 px.
                if (endY - startY < 1) {
                    endY = startY + 1;
                }
                // Gaps before the first visible index map to column 0. For example, a gap at 53
                // with index 50 uses axisX[3]. The fill runs right to maxStartX.
                int xIndex = gapModel.getIndex() > index ? gapModel.getIndex() - index : 0;
                if (xIndex >= 0 && xIndex < axisX.length) {
                    fillRect(canvas, paint, axisX[xIndex], startY, maxStartX, endY);
                }
            }

        }
    }

    // 不低于参考值时用上涨色，否则用下跌色；无参考值时用上涨色
    public static void setRiseOrFallColor(Paint paint, CurveObj curveObj, double value, int riseColor, int dropColor) {
        // Integer.MIN_VALUE as a double marks "no reference value". If the stored value equals it,
        // that also counts as missing.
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
     * The four ints are pixel y values, where a smaller y is higher on screen. back is the top of
     * the upper shadow, mid is the top of the body, front is the bottom of the body and h is the
     * bottom of the lower shadow.
     */
    public static void drawCandle(Canvas canvas, Paint candlePaint, boolean drawRect, int front, int mid, int back, int h,
                                  float candleFrontX, float candleBackX, float candleWidth, float pixelOffset, boolean isSolid) {
        if (drawRect) {
            // When all four values are equal, a single flat dash is drawn. The stroke width set
            // here stays on the paint for later calls.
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
                canvas.drawLine(candleFrontX, h, candleFrontX, back, candlePaint);
            }
        }
    }

    /**
     * When isSolid is false, only the line from low to high is drawn, or a flat dash when all
     * values are equal.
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

    public static int getColorForValue(double value) {
        int retValue = Integer.MIN_VALUE;
        // Values other than 1, 2 and 3 return Integer.MIN_VALUE.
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
     * flag 1 draws only values of 0 or more, and FLAG_NEGATIVE only values of 0 or less. Any other
     * flag skips invalid and zero values.
     */
    public static void drawBar(Canvas canvas, Paint paint, EQCurveLineDesc desc, CurveObj curveObj,
                               float[] axisX, float candleWidth, int index, int showNum, int maxStartX, int flag) {
        // At least two x positions are required.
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
        int aColor = CurveThemeManager.getCurveColor2(desc.getColor(0));

        if (index >= data0.length) {
            return;
        }
        if (showNum > data0.length) {
            showNum = data0.length;
        }

        // Here maxStartX serves as the pixel height of the bar area. Bars are clamped to the range
        // 1 to maxStartX - 1.
        int maxYTemp = maxStartX - 1;
        int minYTemp = maxStartX;
        float middleZero;
        // This places the zero line at the share of the height that |min| takes of the range. For
        // example, with height 200, min -50 and max 150, middleZero = 200 - 50 = 150, then 150.5.
        if (desc.isRelayZeroAxis()) {
            middleZero = maxStartX - (int) (maxStartX * Math.abs(minValue) / maxMinDis);
            minYTemp = maxStartX;
        } else {
            // Otherwise zero sits mid-height, and half the range maps onto half the height. For
            // example, with height 200 and range 100, a value of 50 gives a 100 px bar.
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

            // When axisX has no entry for j, barX becomes negative and the bar is skipped.
            barX = (axisX.length > j ? axisX[j] : 0) - candleWidth / 2;
            float barH = (float) (minYTemp * value / maxMinDis);
            // Every nonzero bar is at least 1 px tall. A barH of exactly 0 becomes -1.
            if (Math.abs(barH) < 1) {
                if (barH > 0) {
                    barH = 1;
                } else {
                    barH = -1;
                }
            }
            float barY = middleZero - barH;

            if (barY <= 0) {
                barY = 1;
            } else if (barY >= maxStartX) {
                barY = maxYTemp;
            }

            // A bar's own colour stays on the paint for the following bars that have no colour of
            // their own.
            if (dataColors != null && dataColors.length > i) {
                // 该柱子带有自己的颜色时使用该颜色
                String curColor = dataColors[i];
                if (curColor != null) {
                    paint.setColor(CurveThemeManager.getCurveColor2(curColor));
                }
            }

            // 如果barX无效，则此次循环不再执行画柱子操作
            if (barX >= 0) {
                if (barH > 0) {
                    canvas.drawRect(barX, barY, barX + candleWidth, middleZero, paint);
                } else {
                    canvas.drawRect(barX, middleZero, barX + candleWidth, barY, paint);
                }
            }
        }

        if (curveObj.isWhiteAxisColor()) {
            paint.setColor(CurveThemeManager.getCurveColor2("white"));
        }
        // 画横轴
        canvas.drawLine(0, middleZero, barX + candleWidth, middleZero, paint);
    }

    /**
     * buySellTags are read from dataIds[0] and the icon ids from dataIds[1]. The y values come
     * from dataIds[2], unless the zero axis applies.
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
        if (icons != null && buySellTags != null) {
            if (desc.isRelayZeroAxis()) {
                // A fresh array is all zeros, so every icon is placed at value 0.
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
            // The three arrays must have the same length. Otherwise nothing is drawn.
            if (buySellTags.length == dataLength && indexYValues.length == dataLength) {
                if (index >= dataLength || showNum > dataLength) {
                    return;
                }

                float top = minY;
                // The last visible column must have an x position, or nothing is drawn.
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
                    // Icon ids must be positive and fit in an int, because of the cast below.
                    if (tagSource <= 0 || isInvalidValue(valueY) || bs == 0 || tagSource > 2.147483647E9) {
                        continue;
                    }

                    float y = (float) valueToY(valueY, maxValue, minValue, minY, maxY);
                    // Points that map above the top edge, to a negative y, are skipped.
                    if (!isAllNonNegative(new float[]{y})) {
                        continue;
                    }
                    Bitmap bitmap = loadBitmap((int) tagSource);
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
                    // When bs is 1, the icon sits above the point with its bottom edge at y. Other
                    // nonzero values hang the icon below the point.
                    if (bs == 1) {
                        drawY = y - bitmapHeight;
                    }

                    // An icon never starts right of its own x, and never starts left of 0.
                    drawX = drawX > axisX[axIndex] ? axisX[axIndex] : (drawX < 0 ? 0 : drawX);
                    drawY = drawY <= top ? top : (drawY >= maxY ? maxY : drawY);

                    // Alpha is reset to full because the paint may come in with any alpha.
                    paint.setAlpha(255);
                    canvas.drawBitmap(bitmap, drawX, drawY, paint);

                    // 记录上方图标的位置
                    if (bs == 1 && aboveIconLocationArray != null && aboveIconLocationArray.get(currentIndex) == null) {
                        aboveIconLocationArray.put(
                            currentIndex,
                            new CurveIconLocation(drawX, drawY, bitmap.getWidth(), bitmap.getHeight(), currentIndex)
                        );

                    }
                }
            }
        }
    }

}
