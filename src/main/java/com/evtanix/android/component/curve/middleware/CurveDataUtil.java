/*
 * Static helpers that turn one data point of a curve into the label and value text of a
 * ColorTextItem, plus the indicator arithmetic and searching the curves need.
 * decorateColorTextItem drives the text path. It reads the point through getDataValue and hands
 * invalid points to decorateEmptyValue. It then sets the label through decorateTargetName and
 * decorateTargetLabel, scales the value by the description's divisor and applyDivisor, and formats
 * it, with time values going through formatTimeText and the date padding helpers. Last it colours
 * the item through decorateColorByDataPoint and applyRiseFallColor. The band, moving-average and
 * binary-search methods are separate calculations; every method is static and the class holds only
 * constants.
 */
package com.evtanix.android.component.curve.middleware;

import android.text.TextUtils;

import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.DrawIdMappingUtil;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.Utils;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.R;

public class CurveDataUtil {

    /**
     * 金开分组Id
     */
    public static final int JINKAI_ID = 7;
    /**
     * 除数Id
     */
    public static final int DIVISOR_TECH_ID = 13;
    /**
     * 万
     */
    public static final int TEN_THOUSAND = 10000;

    /**
     * 计算boll线的下轨
     *
     * @param close         收盘价
     * @param maN           参数：[0] 周期，[1] 上轨百分比，[2] 下轨百分比
     * @param currentIndex  当前索引
     */
    public static double lowerBand(double[] close, int[] maN, int currentIndex) {
        // Null inputs or a non-positive index give the sentinel -2.147483648E9, which is
        // Integer.MIN_VALUE as a double, so index 0 never gets a band.
        if (close == null || maN == null || currentIndex <= 0) {
            return -2.147483648E9;
        }

        // The window needs maN[0] points ending at currentIndex: with a period of 20, indexes up
        // to 18 return the sentinel and index 19 is the first to get a band.
        if (currentIndex + 1 < maN[0]) {
            return -2.147483648E9;
        }

        // Shifts the moving average down by the lower percentage, computed in float: an average of
        // 10.0 with maN[2] = 5 gives (1 - 0.05) * 10 = 9.5.
        return  (1 - maN[2]/100.0f)*simpleMovingAverage(close,maN,currentIndex);
    }

    /**
     * 计算boll线的上轨
     *
     * @param close         收盘价
     * @param maN           参数：[0] 周期，[1] 上轨百分比，[2] 下轨百分比
     * @param currentIndex  当前索引
     */
    public static double upperBand(double[] close, int[] maN, int currentIndex) {
        if (close == null || maN == null || currentIndex <= 0) {
            return -2.147483648E9;
        }

        if (currentIndex + 1 < maN[0]) {
            return -2.147483648E9;
        }

        // Shifts the average up by maN[1] percent: an average of 10.0 with maN[1] = 5 gives 10.5.
        return  (maN[1]/100.0f + 1)*simpleMovingAverage(close,maN,currentIndex);
    }

    /*
      n 天简单移动平均
    */
    public static double simpleMovingAverage(double[] close, int[] maN, int currentIndex) {
         // Same window guard as the bands; it also keeps currentIndex - i from going below zero in
         // the loop. There is no null check here, so callers pass non-null arrays and an index
         // below close.length.
         if (currentIndex + 1 < maN[0]) {
            return -2.147483648E9;
        }

        double sum = 0;
        int count = 0;//计算均线的天数  忽略 无效数据不参与均线计算
        // Walks back over the maN[0] points ending at currentIndex and averages only the valid
        // ones: with a period of 3 and values 10, invalid, 14, the sum is 24 over a count of 2,
        // giving 12.
        for (int i = 0; i < maN[0]; i++) {
            double min = close[currentIndex - i];
            if (CurveDataHelper.isInvalidValue(min)) {
                continue;
            }
            sum += min;
            count++;
        }

        if(count > 0){
            sum = sum / count;
        }else {
            // When every point in the window is invalid the result is 2.147483647E9,
            // Integer.MAX_VALUE as a double, not the -2.147483648E9 returned for a short window.
            sum = 2.147483647E9;
        }
        return sum;
    }

    /**
     * 计算boll线的中轨
     *
     * @param close
     * @param n
     */
    public static double middleBand(double[] close, int[] n, int currentIndex) {
        // Averages the two bands, so with equal percentages above and below it equals the moving
        // average: (9.5 + 10.5) / 2 = 10. Each band recomputes the average, so the window is
        // summed twice.
        double middle = (lowerBand(close, n, currentIndex) + upperBand(close, n, currentIndex)) / 2;
        return middle;
    }

    /**
     * 装饰文字对象，包括标签和对应的值
     *
     * @param item          文字对象
     * @param dataIndex     数据索引
     * @param desc          曲线描述
     * @param stuff         曲线整体数据
     * @param isDataByKline 是否是K线数据
     */
    public static void decorateColorTextItem(ColorTextItem item, int dataIndex, CurveLineParser.EQCurveLineDesc desc,
                                             CurveObj stuff, boolean isDataByKline) {
        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        double value;

        // Only the last of the draw-data ids picks the series shown; desc is dereferenced before
        // the null checks, so it must not be null.
        int[] ids = desc.getDrawDataIds();
        if (stuff == null || null == ids) {
            return;
        }
        int id = ids[ids.length - 1];

        CurveObj.EQCurveItemData itemData = stuff.getCurveItemData(id);
        // With no series for that id the item is blanked unless the description asks to keep
        // showing its text, and nothing else is changed.
        if (itemData == null) {

            if (!desc.isShowTextWhenNoValue()) {
                item.setLabelAndValue(null, null);
            }

            return;
        }

        item.setDataId(desc.getDrawDataIds()[ids.length - 1]);
        // For K-line data the stored id is remapped through DrawIdMappingUtil; formatTimeText
        // later compares this mapped id with 35000, so the mapping has to come before formatting.
        if (isDataByKline) {
            item.setDataId(DrawIdMappingUtil.mapId(item.getDataId()));
        }
        int decimal = desc.getParamDec();
        // Server decimals replace the description's own: line type 140 with id 36060 uses the
        // secondary decimal count, every other case the main one.
        if (desc.useServerDecimal()) {
            decimal = desc.getLineType() == 140 && id == 36060 ? stuff.getSecondaryDecimal() : stuff.getDecimal();
        }
        // Passes 0 as the fallback, so extension data that is not a Double reads as 0.
        value = getDataValue(dataIndex, desc, 0, itemData);

        // For id 36049 an invalid value shows the parameter name with the text 亏损 instead of "--",
        // and no colour step runs.
        if (id == 36049 && CurveObj.isInvalidData(value)) {//特殊处理 利润无效值显示
            item.setLabelAndValue(desc.getParamName(), "亏损");
            return;
        }
        // Must run before the label step: for an invalid point it sets both label and value
        // itself, and the method stops here.
        boolean isDecorate = decorateEmptyValue(item, dataIndex, desc, value, itemData);
        if (isDecorate) {
            // 装饰过了，那么直接返回
            return;
        }

        decorateTargetName(item, dataIndex, desc, stuff, ids);

        double insertValue;
        // The description's divisor is applied first, then for non-K-line data the per-curve
        // divisor, so 5000 with a paramDiv of 10 and a curve divisor of 100 ends as 5.
        if (desc.getParamDiv() != 1) {
            insertValue = value / desc.getParamDiv();
        } else {
            insertValue = value;
        }

        // 主体数据除以除数
        if (!isDataByKline) {
            insertValue = applyDivisor(stuff, insertValue, id);
        }

        String unit = null;
        if (!desc.isTimeType()) {
            unit = desc.getUnit();

        }
        // 单位　如果后台返回值，那么使用后台值显示

        String dataUnit = null;
        // When the series asks for unit formatting, the text returned by CurveObj.formatUnitValue
        // is used and the description's unit is appended to it; a null result falls back to
        // decimal formatting.
        if (itemData.useUnitFormat()) {
            dataUnit = CurveObj.formatUnitValue(insertValue, sb);
        }

        if (dataUnit != null) {
            sb.append(dataUnit);
            if (unit != null) {
                sb.append(unit);
            }
        } else {
            // Percent values get a leading '+' when non-negative only if rise/fall colouring is
            // on, then a '%'; scale values always get '+' when non-negative; time values are
            // rewritten in place by formatTimeText.
            HXMath.formatDouble(insertValue, decimal, true, sb);

            if (desc.isPercentType()) {
                if (insertValue >= 0 && desc.useRisedownColor()) {
                    sb.insert(0, '+');
                }
                sb.append('%');
            } else if (desc.isScaleType()) {
                if(insertValue >= 0){
                    sb.insert(0, '+');
                }
            } else if (desc.isTimeType()) {
                formatTimeText(item, stuff, sb, isDataByKline);
            }
        }

        // Label-only descriptions show no value text; this empty string is why the final "--"
        // fallback excludes them.
        if (desc.isLabelOnly()) {
            item.setValue("");
        } else {
            item.setValue(sb.toString());
        }

        /**
         * 对于只支持标签为时间的曲线，比如指标：中轨 ，上轨，下轨
         * 那么颜色也是可以支持
         */
        if (desc.isTimeType() && desc.getColors() != null && desc.getColors().length > 0) {
            // Time lines take their first configured colour for the value; the colour steps below
            // can still replace it.
            item.setValueColor(CurveDataHelper.getThemeColor(desc.getColors()[0]));
        }

        // Colour precedence: rise/fall colouring first, then per-point colours when more than one
        // colour is configured and the line has no zero axis. Only otherwise is the series'
        // extension colour used, setting label and value alike when it is an Integer.
        if (desc.useRisedownColor()) {
            decorateColorByDataPoint(item, itemData, dataIndex, desc);
        } else if (desc.getColors() != null && desc.getColors().length > 1 && !desc.isZeroAxis()) {
            decorateColorByDataPoint(item, itemData, dataIndex, desc);
        } else if (desc.useExtDataColor()) {
            Object obj = itemData.getExtColor();
            if (obj instanceof Integer) {
                int color = ((Integer) obj).intValue();
                item.setValueColor(color);
                item.setLabelColor(color);
            }
        }

        // Any path that left the value empty shows "--" unless the line is label-only.
        if (TextUtils.isEmpty(item.getValue()) && !desc.isLabelOnly()) {
            item.setValue("--");
        }
        stuff.getCurveType();
    }


    /**
     * 装饰日期 数据，例如 20160110 或 201601011234
     *
     * @param sb
     */
    public static void formatDateTime(StringBuffer sb) {
        // Chooses by length: up to 8 characters is read as a date, up to 12 as date and time, and
        // longer text is left untouched.
        int TIME_LEN = 8;
        int TIME_LEN12 = 12;
        if (sb.length() <= TIME_LEN) {//如果是20160110
            padSlashDate(sb, TIME_LEN);
        }else if(sb.length() <= TIME_LEN12){// 如果是201601011234
            padDateTimeSeparators(sb, TIME_LEN12);
        }
    }

    /**
     * 装饰日期 数据，如过是20160101
     *
     * @param sb
     */
    public static void padSlashDate(StringBuffer sb, int TIME_LEN) {
        // Left-pads with zeros to TIME_LEN so the digits stay right-aligned: 160110 becomes
        // 00160110 and then 0016/01/10.
        int add = TIME_LEN - sb.length();
        if (add > 0) {
            char[] parent = new char[add];
            for (int i = 0; i < add; i++) {
                parent[i] = '0';
            }
            sb.insert(0, parent, 0, add);
        }
        if (sb.length() == TIME_LEN) {
            // The second slash goes at 7, not 6, because the first insert has already shifted the
            // text by one.
            sb.insert(4, '/');
            sb.insert(7, '/');
        }
    }

    /**
     * 装饰日期 数据，如过是201601010101
     *
     * @param sb
     */
    public static void padDateTimeSeparators(StringBuffer sb, int TIME_LEN) {
        // Same zero padding as padSlashDate; then 201601011234 becomes 2016/01/01 12:34, each
        // insert position counting the separators already added.
        int add = TIME_LEN - sb.length();
        if (add > 0) {
            char[] parent = new char[add];
            for (int i = 0; i < add; i++) {
                parent[i] = '0';
            }
            sb.insert(0, parent, 0, add);
        }
        if (sb.length() == TIME_LEN) {
            sb.insert(4, '/');
            sb.insert(7, '/');
            sb.insert(10, ' ');
            sb.insert(13, ':');
        }
    }

    /**
     * 装饰日期 数据，如过是01010101，变成 01-01 01:01
     *
     * @param sb
     */
    public static void formatMonthDayTime(StringBuffer sb) {
        int TIME_LEN = 8;
        // Pads to eight digits first, so 1011230 becomes 01011230 and then 01-01 12:30; text
        // longer than eight characters is left as is.
        int add = TIME_LEN - sb.length();
        if (add > 0) {
            char[] parent = new char[add];
            for (int i = 0; i < add; i++) {
                parent[i] = '0';
            }
            sb.insert(0, parent, 0, add);
        }
        if (sb.length() == TIME_LEN) {
            sb.insert(2, '-');
            sb.insert(5, ' ');
            sb.insert(8, ':');
        }
    }


    /**
     * 应用涨跌颜色数据根据图形点
     *
     * @param item
     * @param itemData
     * @param dataIndex
     * @param desc
     */
    public static void applyRiseFallColor(ColorTextItem item, CurveObj.EQCurveItemData itemData, int dataIndex, CurveLineParser.EQCurveLineDesc desc) {

        // Acts only for tech type 8013, and then needs at least three configured colours: index 0
        // for positive, 1 for negative, 2 for zero or invalid. An index outside the data leaves
        // the colour unchanged.
        if (desc != null && 8013 == desc.getTechType()) {

            String[] colors = desc.getColors();
            double[] datas = itemData.data;
            if (dataIndex < 0 || dataIndex >= datas.length) {
                return;
            }
            if (CurveObj.isInvalidData(datas[dataIndex])) {
                item.setValueColor(CurveDataHelper.getThemeColor(colors[2]));
            } else {
                double data = datas[dataIndex];
                if (data > 0) {
                    item.setValueColor(CurveDataHelper.getThemeColor(colors[0]));
                } else if (data < 0) {
                    item.setValueColor(CurveDataHelper.getThemeColor(colors[1]));
                } else {
                    item.setValueColor(CurveDataHelper.getThemeColor(colors[2]));
                }
            }
        }
    }

    /**
     * 格式化时间文本显示
     */
    public static void formatTimeText(ColorTextItem item, CurveObj stuff, StringBuffer sb, boolean isDataByKline) {
        // Curve type 7038 text is read as HHMMSS: five digits get a leading zero, so 93000 becomes
        // 09:30:00; other lengths are left as they are.
        if (stuff.getCurveType() == 7038) {
            // 如果是分时
            if (sb.length() == 5) {
                sb.insert(0, "0");
            }

            if (sb.length() == 6) {
                sb.insert(2, ':');
                sb.insert(5, ':');
            }

        } else if (item.getDataId() == 35000) {//如果是时间
            // The id checked is the one set by decorateColorTextItem, already mapped for K-line
            // data; K-line text is a full date, other text month, day and time.
            if (!isDataByKline) {
                formatMonthDayTime(sb);
            } else {
                formatDateTime(sb);
            }
        } else {
            // All remaining time values go through formatTimeOrDate, which parses the text as a
            // number.
            formatTimeOrDate(sb);
        }
    }

    /**
     * 根据时间 给日期添加分隔符  例如 101 变成 01:01，大于 10000 的按日期格式化
     *
     * @param sb
     */
    public static void formatTimeOrDate(StringBuffer sb) {

        // The text must parse as a number or Double.parseDouble throws. Values above 10000 become
        // dates through DateUtil.formatNumericDate; values up to 10000 are taken as HHMM, so 930
        // is padded to 0930 and becomes 09:30.
        double value = Double.parseDouble(sb.toString()) / TEN_THOUSAND;
        if (value > 1) {
            String stringBuffer = DateUtil.formatNumericDate(Double.parseDouble(sb.toString()));
            sb.setLength(0);
            sb.append(stringBuffer);
        } else {
            int add = 4 - sb.length();
            if (add > 0) {
                char[] parent = new char[add];
                for (int i = 0; i < add; i++) {
                    parent[i] = '0';
                }
                sb.insert(0, parent, 0, add);
            }
            if (sb.length() == 4) {
                sb.insert(2, ':');
            }
        }
    }

    /**
     * 装饰空值数据
     *
     * @param item      文字数据
     * @param dataIndex 数据索引
     * @param desc      曲线描述
     * @param value     数据值
     * @param itemData  曲线数据
     *                  曲线数据为空的时候
     * @return 返回是否数据为空
     */
    public static boolean decorateEmptyValue(ColorTextItem item, int dataIndex, CurveLineParser.EQCurveLineDesc desc,
                                              double value, CurveObj.EQCurveItemData itemData) {
        boolean isDecorate = false;

        // Fills the item and returns true only for an invalid value; a valid value leaves the item
        // untouched and returns false.
        if (CurveObj.isInvalidData(value)) {

            // Label-only lines show an empty value, all others "--".
            String labelText = desc.isLabelOnly() ? "" : "--";
            item.setLabelAndValue(desc.getParamName(), labelText);

            // Same colour precedence as decorateColorTextItem without the extension-colour case,
            // so an invalid point still takes its per-point colour.
            if (desc.useRisedownColor()) {
                decorateColorByDataPoint(item, itemData, dataIndex, desc);
            } else if (desc.getColors() != null && desc.getColors().length > 1 && !desc.isZeroAxis()) {
                decorateColorByDataPoint(item, itemData, dataIndex, desc);
            }

            isDecorate = true;

        }
        return isDecorate;
    }

    /**
     * 装饰目标名字
     *
     * @param item      文字对象
     * @param dataIndex 数据索引
     * @param desc      曲线对象
     * @param stuff     曲线数据
     */
    public static void decorateTargetName(ColorTextItem item, int dataIndex, CurveLineParser.EQCurveLineDesc desc, CurveObj stuff, int[] ids) {

        // A hidden name clears the label; a null parameter name leaves whatever label the item
        // already had.
        if (!desc.hiddenTargetName()) {

            String tempStr = desc.getParamName();
            if (tempStr != null) {
                decorateTargetLabel(item, dataIndex, desc, stuff, ids, tempStr);
            }
        } else {
            item.setLabel(null);
        }

    }

    /**
     * Only Integer, Double and Float are converted; anything else, including null, is logged and
     * gives 0, which applyDivisor treats as no divisor.
     */
    public static double toDouble(Object data) {
        double value;
        if (data instanceof Integer) {
            value = ((Integer) data).intValue();
        } else if (data instanceof Double) {
            value = ((Double) data).doubleValue();
        } else if (data instanceof Float) {
            value = ((Float) data).floatValue();
        } else {
            Logger.debug("data is not number");
            value = 0;
        }
        return value;
    }

    /**
     * 装饰目标标签
     *
     * @param item    文字对象
     * @param dataIndex    数据索引
     * @param desc    描述对象
     * @param stuff   曲线数据
     * @param tempStr 暂时值
     */
    public static void decorateTargetLabel(ColorTextItem item, int dataIndex, CurveLineParser.EQCurveLineDesc desc, CurveObj stuff,
                                            int[] ids, String tempStr) {

        // 是最后一个数据的时候
        if (stuff.getDataCount() - 1 == dataIndex) {
            // On the last data point a non-empty end name replaces the parameter name.
            String endName = desc.getEndName();
            if (!TextUtils.isEmpty(endName)) {
                tempStr = endName;
            }
        }

        String labelText = tempStr;

        // Later checks override earlier ones: a first id equal to JINKAI_ID swaps in the jinkai
        // string resource, and an RSI tech replaces either, giving RSI6: when its first tech
        // parameter is 6.
        if (isJinKaiIds(ids, stuff)) {
            labelText = Utils.getContext().getString(R.string.jinkai);
        }

        if (isRsiTech(desc)) {
            labelText = "RSI" + desc.getTechParam()[0] + ":";
        }

        item.setLabel(labelText);

    }

    /**
     * 是否是金开的Ids数据
     *
     * @param ids
     * @param stuff
     */
    public static boolean isJinKaiIds(int[] ids, CurveObj stuff) {
        // Only the first id is compared; stuff is only checked for null.
        if (ids != null && stuff != null && ids.length > 0) {
            if (ids[0] == JINKAI_ID) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是RSI指标
     *
     * @param desc
     */
    public static boolean isRsiTech(CurveLineParser.EQCurveLineDesc desc) {
        if (desc != null) {

            if (desc.getTechType() == 8206) {
                return true;
            }
        }
        return false;
    }

    /**
     * 附加处理除数
     *
     * @param stuff 曲线数据对象
     * @param value 实际值
     * @param id    索引目标ID
     * @return 返回除以除数之后的值
     */
    public static double applyDivisor(CurveObj stuff, double value, int id) {
        // Only curve types 7001 and 7002 with id DIVISOR_TECH_ID are divided, by the number stored
        // under ext key 33286 of the curve struct: 500 with a divisor of 100 gives 5.
        int type = stuff.getCurveType();

        // 如果是额外要求除数的时候
        if (type == 7001 || type == 7002) {
            if (id == DIVISOR_TECH_ID) {
                StuffCurveStruct structHead = stuff.getStuffCurveStruct();
                if (structHead != null) {
                    double divisor = toDouble(structHead.getExtData(33286));
                    // A zero, NaN or non-numeric divisor, or a missing struct, leaves the value
                    // unchanged.
                    if (divisor == 0 || Double.isNaN(divisor)) {
                        Logger.debug("divisor is invalid");
                    } else {
                        value = value / divisor;
                    }
                } else {
                    Logger.debug("baseFile is null");
                }
            }
        }
        return value;
    }

    /**
     * 装饰颜色根据数据点
     *
     * @param item      文字对象
     * @param itemData  曲线数据
     * @param dataIndex 数据索引
     */
    public static void decorateColorByDataPoint(ColorTextItem item, CurveObj.EQCurveItemData itemData, int dataIndex, CurveLineParser.EQCurveLineDesc desc) {
        // applyRiseFallColor runs first so that a per-point colour, when present, overrides it.
        String[] dataColor = itemData.getColors();
        applyRiseFallColor(item, itemData, dataIndex, desc);
        if (dataColor == null || dataIndex < 0 || dataIndex >= dataColor.length) {
            Logger.debug("CurveButtomFloater_updateColorTextItemByDataPoint2:point= " + dataIndex);
            return;
        }
        String dataColorText = dataColor[dataIndex];
        if (!TextUtils.isEmpty(dataColorText)) {
            int colorValue = CurveDataHelper.getThemeColor(dataColorText);
            item.setValueColor(colorValue);
            // The label follows the point colour only when neither rise/fall nor fixed colouring
            // is on.
            if(desc != null && !desc.useRisedownColor() && !desc.useFixedColor()){
                item.setLabelColor(colorValue);
            }
        }
    }

    /**
     * 获得取值值
     *
     * @param dataIndex    数据索引
     * @param desc         描述
     * @param value        值
     * @param itemData     数据
     */
    public static double getDataValue(int dataIndex, CurveLineParser.EQCurveLineDesc desc, double value, CurveObj.EQCurveItemData itemData) {

        // 直接使用扩展数据
        if (desc.useExtData()) {
            // Extension data is one value for the whole series, so dataIndex is ignored; if it is
            // not a Double, the caller's fallback value is returned.
            Object dataExt = itemData.getExtData();
            if (dataExt instanceof Double) {
                value = ((Double) dataExt).doubleValue();
            }
        } else {
            double[] data = itemData.getData();
            if (data != null && dataIndex >= 0 && dataIndex < data.length) {
                value = data[dataIndex];
            } else {
                Logger.warn("CurveUtil", "decorateColorTextItem --> data == null || dataPosition < 0 || dataPosition >= data.length");
                // Missing or out-of-range data gives the same -2.147483648E9 sentinel the band
                // methods use.
                value = -2.147483648E9;
            }
        }
        return value;
    }


    /****************************************二分法************************************************/

    /**
     * 从 关联的 数据 date 中 找到 大于 value 的 临界值
     *
     * @param begin date 的起始索引 一般是 0
     * @param end   date 的截止索引
     * @param date  数据
     * @param value 实际值
     * @return 返回的索引
     */
    public static int binarySearchIndex(int begin, int end, double[] date, double value) {
        return binarySearchIndex(begin, end, date, value, false);
    }

    /**
     * 可选择条件更加严格 需要 完全相同才行
     *
     * @param begin            data 的索引的起始值
     * @param end              data 的索引的结束值
     * @param date             数据
     * @param value            实际值
     * @param isFindExactlySame 是否要求完全相等
     * @return 返回 >= value 的 临界值
     */
    public static int binarySearchIndex(int begin, int end, double[] date, double value,
                                        boolean isFindExactlySame) {

        //如果数据 为空
        if (date == null || begin < 0 || end < begin || end >= date.length) {
            // A null array or bad bounds give -1, the same result as a value outside the data.
            return -1;
        }

        // 起始位置
        int low = begin;
        // 最后的位置
        int high = end;

        // Expects date ascending between begin and end. In non-exact mode the loop returns as soon
        // as a neighbour straddles value: for {1, 3, 5, 7} and value 4, mid 1 holds 3 and its
        // neighbour 5 is above 4, so 2 is returned. A value below date[0] gives -1.
        while (low <= high) {
            // 无符号右移，避免求平均数时溢出
            int mid = (low + high) >>> 1;
            double midVal = date[mid];

            if (midVal < value) {
                low = mid + 1;
                // Reaching the last array element while still below value means nothing larger
                // exists, hence -1.
                if (mid == date.length - 1) {
                    return -1;
                }

                // 只要比 value 大了一点点就可以了，取>= 处理即可
                if (!isFindExactlySame && date[mid + 1] > value) {
                    // 取大于等于 value 的 数组 索引 返回
                    return mid + 1;
                }
            }
            else if (midVal > value) {
                // 取等于处理即可
                if (mid == 0) {
                    return -1;
                }

                // 只要比 value 大了一点点就可以了，取>= 处理即可
                if (!isFindExactlySame && date[mid - 1] < value) {
                    // 取大于等于 value 的 数组 索引 返回
                    return mid;
                }

                high = mid - 1;
            } else {// 相等（包括 0.0 与 -0.0）或无法比较（NaN）时，使用 Double.doubleToLongBits 完整判断
                // The == test counts 0.0 and -0.0 as equal; comparing the long bits puts -0.0
                // below 0.0 and NaN above every positive value, so only bit-identical values
                // return mid.
                if (Double.doubleToLongBits(midVal) < Double.doubleToLongBits(value)) {
                    low = mid + 1;
                    if (mid == date.length - 1) {
                        return -1;
                    }

                    // 取>= 处理即可
                    if (!isFindExactlySame && date[mid + 1] > value) {
                        // 取大于等于 value 的 数组 索引 返回
                        return mid + 1;
                    }
                } else if (Double.doubleToLongBits(midVal) > Double.doubleToLongBits(value)) {
                    // 条件 不完全相等则 处理
                    if (mid == 0) {
                        return -1;
                    }
                    // 取>= 处理即可
                    if (!isFindExactlySame && date[mid - 1] < value) {
                        // 取大于等于 value 的 数组 索引 返回
                        return mid;
                    }
                    high = mid - 1;
                } else {
                    // In exact mode this is the only hit; a miss ends with ~low, a negative number
                    // encoding the insertion point: for {1, 3, 5, 7} and value 4 the loop ends
                    // with low 2 and returns -3.
                    return mid;
                }
            }
        }
        return ~low; // key not found
    }

    /**
     * 指数移动平均
     *
     * @param c   收盘价
     * @param n   参数n
     * @param pre 前一个移动平均
     * @return 计算公式：ema(x,n)=(2*x+(n-1)*ema(y,n-1))/(n+1)
     */
    public static double exponentialMovingAverage(double c, double n, double pre) {
        // With c = 10, n = 12 and pre = 8: (20 + 11 * 8) / 13 = 108 / 13, about 8.31.
        return (2 * c + (n - 1) * pre) / (n + 1);
    }

    /**
     * 平滑移动平均
     *
     * @param c   收盘价
     * @param n   参数n
     * @param m   参数m
     * @param pre 前一个移动平均
     * @return 计算公式：sma(x,n,m)=(x*m+(n-m)*y)/n
     */
    public static double smoothedAverage(double c, double n, double m, double pre) {
        // With c = 10, n = 3, m = 1 and pre = 7: (10 + 2 * 7) / 3 = 8; n must not be 0.
        return (m * c + (n - m) * pre) / n;
    }

}
