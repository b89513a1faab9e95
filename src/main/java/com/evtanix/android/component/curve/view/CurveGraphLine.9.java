package com.evtanix.android.component.curve.view;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.SparseArray;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.CurveIconLocation;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.bspoints.model.KBSPointDataModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureDataModel;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureFlagView;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureItemDataModel;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import java.util.List;

public class CurveGraphLine {
    public static final String LOG_TAG = "CurveGraphLine";
    public static final int DEFAULT_STYLE = 1;

    public static final int DEFAULT_LINE_STYLE = 1;
    public static final double DEFAULT_SCALE = 1.0d;

    public static final double DEFAULT_STEP_WIDTH = 2.0d;
    public static final String BOTTOM_LABEL = "底";
    /**
     * One path is reused for every triangle and dashed line and reset before each use, so calls
     * sharing it must not overlap.
     */
    public static Path sharedPath = new Path();
    /**
     * With the high-accuracy setting on, "kline_rise" becomes "kline_rise_solid". Any other key,
     * or the setting off, returns the key unchanged.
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

    public static boolean isHighAccuracySettingOpen() {
        // This defaults to false when the setting was never stored.
        return SPUtils.getInstance("sp_name_kline_candle")
                .getBoolean("sp_key_kline_candle", false);
    }
    public static void drawKBSPoint(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc lineDesc, CurveObj curveObj,
                                  KBSPointDataModel kbsPointDataModel, float[] axisPos,
                                  int drawWidth, int start, int end, int top, int bottom,
                                  SparseArray<CurveIconLocation> drawIconLocationMap) {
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
        // Data ids are read as date, open, high, low, close at indices 0 to 4.
        CurveObj.EQCurveItemData itemDateData = curveObj.getItemData(dataIds[0]);
        if (itemDateData == null) {
            return;
        }
        double[] itemDates = itemDateData.getValues();
        if (itemDates == null) {
            return;
        }
        // start is inclusive and end exclusive; end must be at least 1.
        if (start >= itemDates.length || end > itemDates.length || start < 0 || end <= 0) {
            return;
        }
        String[] colors = lineDesc.getColors();
        // Four non-empty color keys are required, in the order buy, sell, deal, transfer.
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
        float bCircleRadius = SizeUtils.convertUnit(2.0F, 1); // 2dp
        int drawBottom = bottom - 1;
        float rectRadius = SizeUtils.convertUnit(1.0F, 1); // 1dp
        float triangleHeight = SizeUtils.convertUnit(2.0F, 1); // 2dp
        float circleTopMargin = SizeUtils.convertUnit(10.0F, 1); // 10dp
        float circleBottomMargin = SizeUtils.convertUnit(8.0F, 1); // 8dp
        float textSize = SizeUtils.convertUnit(10.0F, 1); // 10dp
        // A zero for any of these sizes skips drawing entirely.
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

            // The point's time is matched against bar dates in [start, end - 1]. A negative result
            // means no visible bar, and the point is skipped.
            int index = CurveUtil.findIndex(start, end - 1, itemDates, tagValue, true);
            if (index < 0) {
                continue;
            }
            int pos = index - start;
            // An index past the on-screen positions ends the whole loop instead of skipping the
            // point.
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
                    // B_ and S_ share the deal color but show the plain B or S letter.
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

            // -1 marks a missing or unknown type, which is skipped.
            if (diffrenceColor == -1) {
                continue;
            }
            // whether the tag is drawn above the candle
            boolean isFallTousBox;
            // The bar at end - 1 always takes the upper position; other bars decide from their
            // prices.
            if (index != end - 1) {
                float buyPrice;
                float sellPrice;
                try {
                    buyPrice = Float.parseFloat(kbsPointModelList.get(i).getBuyPrice());
                    sellPrice = Float.parseFloat(kbsPointModelList.get(i).getSellPrice());
                }catch (NumberFormatException e){
                    // An unparseable price ends the whole loop, so later points are not drawn
                    // either. A bad time above only skips its own point.
                    return;
                }
                // A zero sell price is a buy-only point. It goes above when the buy price beats
                // the close, or equals it on a bar that closed above its open.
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
                    // With both prices set, a buy price at or above the sell price puts the tag
                    // above.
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
            // The triangle's half width is a sixth of textHeight plus two descents; with
            // textHeight 30 and descent 6 it is 7.
            float triangleHalfWidth = (textHeight + paint.descent() * 2) / 6;
            float textPadding = textHeight / 2;
            // The rect is a square textHeight wide centered on x, and x is clamped so the rect
            // stays within 0..drawWidth. With textPadding 15 and tagPoint 5, x becomes 15. The
            // circle stays at tagPoint and the dashed line joins the two.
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
            // The label moves below the candle when the upper label's top would reach drawTop, or
            // when the tag is not meant to sit above and the lower label still ends inside
            // drawBottom. Otherwise the last branch keeps it above, so a below-type tag whose
            // lower label would pass drawBottom is drawn above instead.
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
            // setColor also replaces alpha, so the 179 (about 70% opacity) must come after it.
            paint.setAlpha(179);
            paint.setStyle(Paint.Style.FILL);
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
            // The dash pattern is 5px on, 5px off. The effect, stroke style and width stay on the
            // paint until the reset below.
            paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
            paint.setStrokeWidth(2);
            sharedPath.reset();
            sharedPath.moveTo(x, triangleTip);
            sharedPath.lineTo(tagPoint, circleTop);
            sharedPath.close();
            canvas.drawPath(sharedPath, paint);
            // The reset clears the dash and stroke so the letter draws solid, which means
            // anti-aliasing and text size must be set again. textWidth was measured at the same
            // size, so x - textWidth / 2 still centers the letter. The paint is left in this white
            // text state for the caller.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setAlpha(255);
            paint.setColor(Color.WHITE);
            //画文字
            canvas.drawText(tagStr, x - textWidth / 2, textY, paint);
            //收集信息
            if (isFallTousBox && drawIconLocationMap != null) {
                // Only tags drawn above the candle are recorded, keyed by bar index.
                // drawKlineDisclosurePoint reads this map to move its flag clear of them, so this
                // method must run first on the same map.
                drawIconLocationMap.put(index,
                        new CurveIconLocation(rectLeft, rectTop, rectLeft + textHeight, highY, index));
            }
        }

    }

    public static class ArrowDrawer {

        public static final int DIRECTION_RIGHT = 0;
        public static final int DIRECTION_LEFT = 1;

        /**
         * Two head strokes are drawn from the tip (x, y), reaching height along x and halfWdith up
         * and down, then a shaft of lineLenth in the same direction. Any other direction draws
         * nothing.
         */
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
            // The stroke is one line unit scaled by screen density.
            paint.setStrokeWidth(HQEQConstants.screenWidthDensity * CurveGraphLine.DEFAULT_LINE_STYLE);//线宽为1,抗拒齿.

            switch (direction) {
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
    public static final int FLAG_NEGATIVE = 2;
    //KlineDisclosurePoint
    public static boolean drawKlineDisclosurePoint(Canvas canvas, Paint paint, CurveLineParser.EQCurveLineDesc lineDesc, CurveObj curveObj,
                                     KlineDisclosureDataModel kLineDisclosurePointDataModel, float[] axisPos,
                                     int drawWidth, int start, int end, int top, int bottom,
                                     List<KlineDisclosureFlagView> kLineDisclosureFlagViewList,
                                     SparseArray<CurveIconLocation> drawIconLocationMap) {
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
                // Non-digit characters are stripped from the trade date so it can be compared with
                // the numeric bar dates.
                tagValue = Double.parseDouble(StringUtils.removeNonDigits(data.getTradeDate()));
            } catch (NumberFormatException e) {
                continue;
            }
            int index = CurveUtil.findIndex(start, end - 1, itemDates, tagValue, true);
            if (index >= 0) {
                int indexTemp = index - start;
                if (indexTemp >= axisPos.length){
                    // This returns early, reporting only the flags drawn so far.
                    return hasFlag;
                }
                // A new flag view is made per matched item, drawn, given its data and added to the
                // caller's list. That list must be non-null whenever an item matches.
                KlineDisclosureFlagView kLineDisclosureFlagView = new KlineDisclosureFlagView();
                float flagWith = kLineDisclosureFlagView.getFlagWidth();
                float flagHeight = kLineDisclosureFlagView.getFlagHeight();
                float xPosition = axisPos[indexTemp] - flagWith / 2;
                // This uses the same one-pixel inset as drawKBSPoint, so the flag's bottom sits
                // padding above the candle high on the same scale.
                float yPosition = valueToY(highestValues[index], maxValue, minValue, top + 1, bottom - 1)
                        - kLineDisclosureFlagView.getFlagHeight() - padding;
                if (drawIconLocationMap != null && drawIconLocationMap.get(index) != null){
                    CurveIconLocation iconLocation = drawIconLocationMap.get(index);
                    // The flag overlaps when its top falls inside the icon's vertical span, or
                    // when it starts above the icon and its height reaches past the icon's top. It
                    // then moves up by the icon's height.
                    if (yPosition >= iconLocation.getTop() && yPosition < iconLocation.getTop() + iconLocation.getHeight()
                            || yPosition <= iconLocation.getTop() && yPosition + flagHeight > iconLocation.getTop()) {
                        yPosition -= iconLocation.getHeight();
                    }
                }
                // The flag is clamped to 2dp from the top, and after this clamp it can overlap the
                // icon again.
                if (yPosition < topOffSet){
                    yPosition = topOffSet;
                }
                // The paint is reset before each flag so state left by earlier drawing does not
                // carry in.
                paint.reset();
                kLineDisclosureFlagView.drawFlag(canvas, paint, xPosition, yPosition);
                kLineDisclosureFlagView.setDataModel(data);
                kLineDisclosureFlagViewList.add(kLineDisclosureFlagView);
                hasFlag = true;
            }
        }
        return hasFlag;
    }
}
