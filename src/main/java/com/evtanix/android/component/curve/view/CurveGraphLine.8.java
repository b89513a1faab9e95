package com.evtanix.android.component.curve.view;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.SparseArray;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.listener.INotifyCreateFlagViewListener;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CurveGraphLine {

    public static final String LOG_TAG = "CurveGraphLine";

    public static final int DEFAULT_STYLE = 1;

    public static final int DEFAULT_LINE_STYLE = 1;

    public static final double DEFAULT_SCALE = 1.0;

    public static final String BOTTOM_LABEL = "底";

    public static final double DEFAULT_STEP_WIDTH = 2.0;

    /**
     * Adding half a pixel puts a 1px line on a pixel center instead of across two pixels.
     */
    public static float HALF_PIXEL_OFFSET = 0.5f;

    // 虚线效果
    public static PathEffect DASH_EFFECT = new DashPathEffect(
            new float[] { 4.0f, 4.0f, 4.0f, 4.0f }, 0.0f);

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

        // If the first value of data 10 is invalid, ext 6 is used when it holds a Double;
        // otherwise the invalid value stays.
        if (isInvalidValue(prevValue)) {
            Object prev = ObjData.getCurveStruct().getExtData(6);
            if(prev instanceof Double){
                prevValue = (Double) prev;
            }
        }
        float startX, endX;
        float x = axis[1] - axis[0];
        float half = x / 2;
        // The segment starts half a step left of the first point, but never less than 1px left. A
        // step of 4px gives startX = axis[0] - 2; a step of 1px gives axis[0] - 1.
        startX = axis[0] - (half <= 1f ? 1f : half);
        double maxValue = tagMaxMin.getMax();
        double minValue = tagMaxMin.getMin();
        // Values map into topPixel+1..bottomPixel-1, so the line stays one pixel inside the
        // curve's top and bottom edges.
        float startY = valueToY(value, maxValue, minValue, topPixel + 1, bottomPixel - 1);
        endX = axis[0] + HALF_PIXEL_OFFSET;
        int endY = valueToY(prevValue, tagMaxMin.getMax(), tagMaxMin.getMin(), topPixel + 1, bottomPixel - 1);

        // The color is set on a copy, so the caller's paint keeps its color.
        Paint curPaint = new Paint(mPaint);
        curPaint.setColor(CurveThemeManager.getCurveColor2(desc.getColor(0)));
        // A Y of zero or below is not drawn, so the line appears only when both ends map to a
        // positive Y.
        if (startY > 0 && endY > 0) {
            canvas.drawLine(startX, startY, endX, endY, curPaint);
        }
    }

    public static void computeCurvePoints(float[] openY1, float[] openY2, float[] openX1, float[] openX2, CurveObj objData, float[] axis, int bottomPixel, int topPixel, CurveObj.TagMaxMin tagMaxMin) {
        double[] prevPrices = new double[5];
        Object obj = objData.getCurveStruct().getExtData(36863);
        if (obj instanceof double[]) {
            prevPrices = (double[]) obj;
        }
        int periodCount = 5 - CurveUtilTool.getPeriodCount(objData.getCurveStruct());
        int timePoint = CurveUtilTool.getPointsPerUnit(objData.getCurveStruct());
        double[] nowPrices = objData.getCurveStruct().getData(10);
        float width = axis[1] - axis[0];
        for (int i = 0; i < openX2.length; i++) {
            // Sample i maps back from the right end, skipping periodCount slots and scaling by
            // points per unit. With 5 slots, getPeriodCount 3 (periodCount 2) and timePoint 240, i
            // = 0 gives index (5-1-0-2)*240 = 480.
            int index = (openX2.length - 1 - i - periodCount) * timePoint;
            // When openX1 and openX2 have the same length, the second test skips exactly the i
            // whose index would be negative. Skipped slots keep whatever the caller put in the
            // arrays.
            if (axis.length <= index || openX1.length <= i + periodCount) {
                continue;
            }
            openX1[i] = (openX2[i] = axis[index]) - width;
            if (isInvalidValue(prevPrices[i])) {
                // -2.1474836E09F marks a slot with no price. The same value in nowPrices is read
                // as "no current price" for openY2.
                openY1[i] = -2.1474836E09F;
                continue;
            }
            double value = CurveDataHelper.roundPriceByMarket(prevPrices[i], objData.getMarketCode());
            double max = tagMaxMin.getMax();
            double min = tagMaxMin.getMin();
            openY1[i] = valueToY(value, max, min, topPixel + 1, bottomPixel - 1);
            // openY2[i] is written only when nowPrices reaches index; otherwise it keeps the
            // caller's value.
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
    public static void drawHistogram(Canvas canvas, Paint mPaint, CurveLineParser.EQCurveLineDesc desc, CurveObj objData, float[] axis, int startIndex, int endIndex,
                                        int height) {
        if (axis == null || axis.length <= 0) {
            Logger.tag(LOG_TAG).error("drawHistogram axisPos == null || axisPos.length <= 0", new Object[0]);
            return;
        }
        int[] dataIds = desc.getDrawDataIds();
        // At least two data ids are needed; each one is drawn as its own series.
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
        // Style and stroke width are set on the caller's paint and are not restored.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(HQEQConstants.screenWidthDensity * 0.8f);
        for (int i = 0; i < dataIds.length; i++) {
            double[] datas = null;
            String[] colorKeys = null;
            CurveObj.EQCurveItemData itemData = objData.getItemData(dataIds[i]);
            if (itemData != null) {
                datas = itemData.getDoubles();
                colorKeys = itemData.getStrings();
            }
            // A missing or too-short series returns from the method, so later series in dataIds
            // are not drawn either.
            if (datas == null || colorKeys == null || startIndex >= datas.length || endIndex > datas.length) {
                return;
            }

            int drawIndex = 0;

            for (int n = startIndex; n < endIndex; n++, drawIndex++) {
                double curData = datas[n];
                // Values equal to min or to 0 draw no bar. drawIndex counts from startIndex, so
                // axis is indexed relative to the visible window.
                if (curData != min && curData != 0 && axis.length > drawIndex && colorKeys.length > n) {
                    float lineX = axis[drawIndex] + HALF_PIXEL_OFFSET;
                    // Bar length is proportional to the distance from min. With height 100, min 0,
                    // max 50 and a value of 10, h = 100*10/50 = 20px, drawn downward from y = 0.
                    float h = (float) (height * (Math.abs(curData - min)) / v);

                    // Any bar shorter than 1px is raised to 1.5px, so small non-zero values stay
                    // visible.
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
        if (additionalModels == null || additionalModels.size() == 0 || additionStocks == null || additionStocks.size() == 0) {
            return;
        }
        // dimen is the x position of the next label. Each tag drawer returns it advanced past its
        // own label, so labels line up left to right across models.
        float dimen = CurveConfig.dimensions[35];

        for (int i = 0; i < additionalModels.size(); i++) {
            int klineModelIndex = additionalModels.keyAt(i);
            EQBasicStockInfo info = additionStocks.get(klineModelIndex);
            if (info == null) {
                continue;
            }

            CurveDataGraphModel klineModel = additionalModels.get(klineModelIndex);
            int klineLineCount = klineModel.getLineCount();
            for (int j = 0; j < klineLineCount; j++) {
                CurveLineParser.EQCurveLineDesc desc = klineModel.getLineDesc(j);
                if (desc.isAdditionalKlineZDF()) { //日k线

                } else if (desc.isAdditionalKlineDotZDF()) {//标识点
                    dimen = drawAdditionalKlineZdfTag(canvas, paint, parentLine, mainObj, desc, klineModel, info, axis, startIndex, endIndex, topPixel, bottomPixel, dimen, getThemeColorByIndex(i));
                } else if (desc.isAdditionalFenshiZDF()) { //分时线
                    dimen = drawAdditionalFenshiZdfTag(canvas, paint, mainObj, parentLine, desc, klineModel, info, axis, topPixel, bottomPixel, dimen, getThemeColorByIndex(i));
                }
            }
        }

    }

    public static int getThemeColorByIndex(int i) {
        int colorId;
        // Colors alternate by position in additionalModels, not by key: even positions are gray,
        // odd ones yellow.
        if (i % 2 == 0) {
            colorId = R.color.gray_666666;
        } else {
            colorId = R.color.yellow_FEA31E;
        }
        return ThemeManager.getColor(Utils.getContext().getApplicationContext(), colorId);
    }

    public static float drawAdditionalFenshiZdfTag(Canvas canvas, Paint paint, CurveObj mainObj, CurveLineParser.EQCurveLineDesc parentLine, CurveLineParser.EQCurveLineDesc desc, CurveDataGraphModel klineModel, EQBasicStockInfo info, float[] axis, int topPixel, int bottomPixel, float dimen, int color) {
        // For the normal type, the line is drawn in blue and no name or percentage label is drawn.
        boolean isNormalSuperTrend = parentLine.isNormalAdditionalFenshiZDF();
        if (isNormalSuperTrend) {
            color = ThemeManager.getColor(Utils.getContext(), R.color.blue_4691EE);
        }
        CurveDataBase klineDataBase = klineModel.getCurveObj();
        int[] drawDataIds = desc.getDrawDataIds();
        // Two ids are needed: [0] holds the line values and [1] the percentage.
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

        // Only points that have both a value and an x position are drawn.
        int totalCount = Math.min(yArray.length, axis.length);
        for (int i = 0; i < totalCount; i++) {
            int y = valueToY(yArray[i], maxMin.getMax(), maxMin.getMin(), topPixel, bottomPixel);
            if (i == 0) {
                path.moveTo(axis[i], y);
            } else {
                path.lineTo(axis[i], y);
            }
        }
        // reset clears all earlier paint state, including any path effect, before the stroke is
        // set up.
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
        String zdfDes = info.mStockName + ":" + itemZDF.doubles[0] + "%";
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        int[] arr = CurveConfig.dimensions;
        paint.setTextSize(arr[52]);

        int bottomTopOffset = arr[50];

        // ascent is negative, so the baseline at offset - ascent puts the top of the text at
        // arr[50].
        canvas.drawText(zdfDes, dimen, (int) (bottomTopOffset - paint.ascent()), paint);
        // The next label starts after this text's width plus the arr[28] gap.
        dimen = paint.measureText(zdfDes) + arr[28] + dimen;
        return dimen;
    }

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

        // TreeMap iterates in ascending key order, so the path runs left to right in time.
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
            // endIndex - 1 makes the search range inclusive of the last visible index. The result
            // is an offset into axis.
            int index = findTimeIndex(entry.getKey(), timeArray, startIndex, endIndex - 1);
            //index 是从startIndex开始的
            if (index == -1 || index >= axis.length) {
                // Points outside the visible window are dropped. The first kept point starts the
                // path, whatever its key.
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

        // The paint is not reset before stroking here, so it carries over any state the caller
        // left on it.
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

    public static int findTimeIndex(double timeValue, double[] times, int startIndex, int endIndex) {
        int index = CurveUtil.findNearestIndex(startIndex, endIndex, times, timeValue);
        // Returns -1 when the nearest index falls outside startIndex..endIndex inclusive;
        // otherwise the offset from startIndex. For example, start 100 and nearest 105 gives 5.
        if (index < startIndex || index > endIndex) {
            return -1;
        }
        return index - startIndex;
    }

    public static void applyLineStyle(CurveLineParser.EQCurveLineDesc lineDesc, Paint paint) {
        float lineWidth = lineDesc.getLineWidth();
        // A width of zero or less falls back to 1, then it is scaled by screen density when the
        // screen calls for it.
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

        // Max and min always come from class id 2, not from desc's class.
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
        // A flat range (max == min) is drawn only when desc allows equal max and min.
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
            if (!RegexUtils.isNumeric(infoTime)) {
                Logger.tag(LOG_TAG).error("drawYidongMarkFlag yidong time is invalidate time = " + infoTime, new Object[0]);
                continue;
            }
            //服务端返回的infoTime时间精度是秒
            double time = CurveUtil.packDateTime((long) Double.parseDouble(infoTime) * 1000L);
            // The value for each mark is stored under the string key "37065" and is read as a
            // Double.
            if (!hashMap.containsKey(String.valueOf(37065))) {
                continue;
            }
            Object dataObj = hashMap.get(String.valueOf(37065));
            double data = (Double) dataObj;
            int findIndex = CurveUtil.findNearestIndex(startIndex, endIndex - 1, timeAry, time);
            // Marks whose nearest time is before startIndex or past the pixel array are skipped.
            if (findIndex < startIndex || findIndex >= dataPix.length) {
                Logger.tag(LOG_TAG).warn("CurveGraphLinedrawYidongMarkFlag(): finded index invalidate and findindex = " + findIndex);
                continue;
            }
            int pox = (int) dataPix[findIndex - startIndex] + (int) HALF_PIXEL_OFFSET;
            int poy = valueToY(data, max, min, len, bottomPixel);
            // The caller's maps are changed in place: the pixel point and curve bottom are added
            // for the flag views.
            hashMap.put("key_point_data", new Point(pox, poy));
            hashMap.put("key_curve_bottom", bottomPixel);

            // "isdraw" true sends the mark to the main view; false sends it to the minor view.
            if ((Boolean) hashMap.get("isdraw")) {
                mainViewDatas.add(hashMap);
            } else {
                minorViewDatas.add(hashMap);
            }
            Logger.tag(LOG_TAG).debug("drawYidongMarkFlag(): [pox,poy] = [" + pox + "," + poy + "]", new Object[0]);
        }
        // curveGraph must implement INotifyCreateFlagViewListener; otherwise this throws after all
        // maps have already been filled.
        if (curveGraph instanceof INotifyCreateFlagViewListener) {
            INotifyCreateFlagViewListener listener = (INotifyCreateFlagViewListener) curveGraph;
            listener.notifyCreateMinorView(minorViewDatas.size(), minorViewDatas);
            listener.notifyCreateMainView(mainViewDatas.size(), mainViewDatas);
        } else {
            throw new IllegalArgumentException("curveGraph is not YidongFenshiGraph ...");
        }
    }
}
