package com.evtanix.android.component.curve.view;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.evtanix.android.component.curve.BSPointDataModel;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.CurveLineParser.EQCurveLineDesc;
import com.evtanix.android.component.curve.CurveTextModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveObj.EQCurveItemData;
import com.evtanix.android.component.curve.data.CurveObj.TagMaxMin;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.weituo.model.BSPointModel;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.DecimalFormat;
import java.util.List;

public class CurveGraphLine {

    public static final String BOTTOM_LABEL = "底";
    public static final String LOG_TAG = "CurveGraphLine";

    public static float HALF_PIXEL_OFFSET = 0.5f;

    public static final int DEFAULT_LINE_STYLE = 1;

    public static final int DEFAULT_STYLE = 1;

    public static final int FLAG_NEGATIVE = 2;

    public static final DecimalFormat decimalFormat = new DecimalFormat("########");

    public static final double DEFAULT_SCALE = 1.0;

    public static final double DEFAULT_STEP_WIDTH = 2.0;

    /**
     * 虚线路径效果
     */
    public static PathEffect dashPathEffectP = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);

    public static Path sharedPath = new Path();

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
        // A flat range is only drawn when the description allows max to equal min.
        if (!curveDesc.isMaxMinEqu() && maxValue == minValue) {
            return;
        }
        EQCurveItemData iconData = curveObj.getItemData(dataIds[0]);
        double textValues[] = iconData != null ? iconData.getValues() : null;
        if (textValues == null) {
            return;
        }

        double heightValues[] = null;
        // With the zero-axis option, every label is placed at value 0, so labels are only drawn
        // when 0 lies within [min, max].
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
        // end is clamped to the data length before last is derived from it. drawArrowIcon instead
        // returns when end is too large.
        if (end > textValues.length) {
            end = textValues.length;
        }
        // axisPOS[0] is the x of data index start. last is the rightmost visible slot, and
        // checking it against axisPOS.length keeps axisPOS[i] in bounds for the whole loop.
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
            // A zero value means no label. A nonzero value is truncated to int and used as the key
            // into the theme text models.
            if (textValues[start] == 0) {
                continue;
            }
            CurveTextModel curveTextModel = CurveThemeManager.getTextModels().get((int) textValues[start]);
            if (curveTextModel == null)
                continue;
            String[] tags = curveTextModel.getTexts();
            if (tags == null) {
                continue;
            }
            int color = CurveThemeManager.parseColor(curveTextModel.getColor());
            // A parsed color of 0 is treated as unset and the label is skipped.
            if (color == 0) {
                continue;
            }

            paint.setColor(color);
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
                // textX is not reset between tags, so once one tag has been moved left, the
                // following tags start from the moved position.
                if (textX + temp > axisPOS[last]) {
                    textX = axisPOS[last] - temp - HALF_PIXEL_OFFSET;
                }
                float rY = y;
                rY = decideTextY(tag, rY, paint, tags);
                // An unchanged result means decideTextY applied no special rule. The default then
                // puts the baseline one line below the point, or just above it near the bottom, or
                // on the first line when y is not positive.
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
                    if (rY >= height) {
                        rY = height - HALF_PIXEL_OFFSET;
                    } else if (rY <= 0) {
                        rY = fixTextHeight + HALF_PIXEL_OFFSET;
                    }
                }
                canvas.drawText(tag, textX, rY, paint);
                if (curveDesc.isDrawPoint()) {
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
                        // The stroke width set here stays on the paint and feeds the bottom-edge
                        // check at the next tag. Near the right edge the dot is halved so it does
                        // not pass the last x position.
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
        FontMetrics fontMetrics = p.getFontMetrics();
        // This uses bottom - top, which is taller than the descent - ascent height used elsewhere
        // in this class.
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
        if (labels == null || tag == null) {
            return orignalPos;
        }
        if ("".equals(tag)) {
            return orignalPos;
        }
        float rY;
        float fixTextHeight;
        fixTextHeight = paint.descent() - paint.ascent();
        fixTextHeight = fixTextHeight + 2;
        // Spacing is one text line plus 2 px. With a single label, "顶" moves up 6 px (0.5*2 + 5),
        // while "底" or "升" move down one line. With two labels, "底" moves down two lines and "升"
        // one. All other cases return the input unchanged.
        if (labels.length == 1) { // 只有一行文字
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

    public static float getRowPosY(float zero, int n, int unit) {
        // (unit - 6) / 2 is integer division. For example, zero=10, unit=21 and n=2 give 10 + 7 +
        // 42 = 59.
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
            // 7 draws a red arrow pointing up below the value. 8 and 9 draw green arrows pointing
            // down above it. All other codes draw nothing.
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
            // The arrow is skipped rather than clipped when it would pass the rightmost x.
            if (x + arrawHeight > axisPOS[last]) {
                continue;
            }
            Path path = new Path();
            // The arrow tip sits 3 px away from the value point.
            float tempLine = 3f;
            if (p) {//买，向上的
                path.moveTo(x, y + tempLine);
                // 超过绘图区
                if ((y + tempLine) >= lowerTop) {
                    continue;
                }
                //超过绘图区，之后只绘制尖的位置
                if ((y + tempLine + arrawwidth) >= lowerTop) {
                    // Near the bottom edge only the arrow head is kept. Its half width at lowerTop
                    // shrinks in proportion to the remaining depth. For example, y=100,
                    // lowerTop=107, arrawwidth=8 and arrawHeight=5 gives (107-3-100)/8*5 = 2.5.
                    float temp = (lowerTop - 3f - y) / arrawwidth * arrawHeight;
                    path.lineTo(x - temp, lowerTop);
                    path.lineTo(x + temp, lowerTop);
                } else {
                    // 竖线末端不超过绘图区底部
                    float tailY = y + tempLine + arrawLength;
                    if (tailY >= lowerTop) {
                        tailY = lowerTop;
                    }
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
                    float allY = y - upperTop - tempLine;// 总的
                    // This mirrors the buy case: the head is cut at upperTop with a proportionally
                    // narrower base.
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
        // Values outside [minVal, maxVal] return -1, which callers filter out as a negative
        // ordinate. When max equals min, the vertical midpoint is returned instead.
        if (data < minVal || data > maxVal) {
            return -1;
        }

        if (maxVal == minVal) {
            return top + (bottom - top) / 2;
        } else {
            // Maps data linearly so minVal lands on bottom and maxVal on top, then clamps into
            // top+1..bottom-1. For example, top=0, bottom=100, min=10, max=20 and data=15 gives
            // 100 - 100*0.5 = 50, while data=20 gives 0, which is clamped to 1.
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
        // A null or empty argument counts as false, so callers never draw without a coordinate.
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

    public static float getCostPosY(String data, int upperTop, int lowerTop, CurveObj curveObj,
                                    EQCurveLineDesc curveDesc) {
        if (TextUtils.isEmpty(data) || curveObj == null || curveDesc == null) {
            return -1.0f;
        }
        double number;
        try {
            number = Double.parseDouble(data);
            // Only positive numbers are placed. An unparsable string also yields -1.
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
        // Results on or outside the edges return -1. Because calculateY's -1 sits at or above any
        // non-negative upperTop, it is rejected here too.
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
        if (!(bsPointDataBase != null && HangQingBaseUtils.getSize(bsPointDataBase.bsPointModelDatas) > 0)) {
            Logger.log("FenshiBSPoints", "drawBSPoint: bsPointModelList is null");
            return;
        }

        if (axisPOS == null || axisPOS.length <= 0) {
            Logger.log("FenshiBSPoints", "drawBSPoint axisPos == null || axisPos.length <= 0");
            return;
        }

        //设置颜色，颜色配置不全时不绘制
        String[] colors = curveDesc.getColors();
        // At least two colors are required: index 0 for buy, index 1 for sell.
        if (HangQingBaseUtils.getLength(colors) < 2 || !HangQingBaseUtils.isValidArray(colors)) {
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
        // Passing these as top and bottom keeps points at least two pixels inside the drawing area
        // after calculateY's own clamp.
        int maxY = upperTop + 1;
        int minY = lowerTop - 1;

        //数据
        List<BSPointModel> bsPointModelList = bsPointDataBase.bsPointModelDatas;
        Logger.log("FenshiBSPoints", "drawBSPoint: bsPointModelList size is " + bsPointModelList.size());


        //数据准备
        final float pointRadus = BSPointUtils.getScaledSize(6);
        final float roundRadius = BSPointUtils.getScaledSize(4);
        final float padding = BSPointUtils.getScaledSize(6);
        final float paddingAboveBSPoint = BSPointUtils.getScaledSize(26);
        final float paddingbelowBSPoint = BSPointUtils.getScaledSize(28);
        final float textSize = BSPointUtils.getScaledSize(31);
        // Drawing stops if any scaled size fails BSPointUtils.isAllValid.
        if (!BSPointUtils.isAllValid(pointRadus, roundRadius, padding, paddingAboveBSPoint, paddingbelowBSPoint,
                textSize)) {
            return;
        }

        // -1 marks that no label rectangle has been placed yet.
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

            if (minIndex < start || minIndex >= end) {
                continue;
            }

            // Here axisPOS is indexed with the model's own index, not with an offset from start as
            // in the other draw methods.
            float centerX = axisPOS[minIndex];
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
                paint.setColor(color_S);
            } else {
                paint.setColor(color_B);
            }

            // setColor also sets alpha, so the alpha has to be applied after the color, here and
            // at 666.
            paint.setAlpha(204);

            // 画点
            paint.setStyle(Style.FILL);
            canvas.drawCircle(centerX, centerY, pointRadus, paint);

            //B和S各自只为第一个点画文字背景
            if ("B".equals(B_S_Tag)) {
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
            // This equals (text height + 2 * descent) / 6. The rectangle is as wide as the text is
            // tall.
            float triangleHalfWidth = (textBestHeight + paint.descent() * 2) / 6;
            // 文字背景矩形宽度与文字高度相同
            float halfRectWidth = textBestHeight / 2;

            //设置在屏幕之内
            if (centerX - halfRectWidth < 0) {
                centerX = halfRectWidth;
            }
            if (centerX + halfRectWidth > width) {
                centerX = width - halfRectWidth;
            }

            //仍旧对BS Point做重叠处理
            if (lastRectLeft != -1 && centerX - halfRectWidth - lastRectLeft < halfRectWidth
                    && centerX + halfRectWidth < width) {
                centerX = lastRectLeft + halfRectWidth * 2;
            }
            lastRectLeft = centerX - halfRectWidth;
            float rectRight = centerX + halfRectWidth;

            //默认画在点的上方
            float textY = centerY - paddingAboveBSPoint;
            float triangleBaseY = textY + textAscend;
            float Rect_T_Y = triangleBaseY - textBestHeight;
            float triangleTipY = triangleBaseY + padding;
            float Rect_B_Y;
            //超出最顶部，改画在点的下方
            if (Rect_T_Y < maxY) {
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
            RectF rectF = new RectF(lastRectLeft, Rect_T_Y, rectRight, Rect_B_Y);
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);// 圆角矩形
            // The shared path is reset so shapes from earlier points are not drawn again.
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
}
