/*
 * Turns a CurveDataBean into display strings and a color for one point of a stock's curve. Both
 * factories read four items from the bean's CurveDataBase by data id, format the value at a given
 * index (-1 picks the last entry), add a sign and percent suffix where the text is numeric, and
 * choose a color from the item's color list. Every string field defaults to "--", and each
 * formatting step returns "--" for a missing item, a missing array, an out-of-range index or an
 * invalid value. The percent text and the color both come from the same item, and "--" in percent
 * forces grey.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.text.TextUtils;

import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.data.HXMath;

/**
 * 通用走势图数据，将原始{@link CurveDataBean}数据处理转换为具体的可显示的数据
 */
public class CurveDataModel {
    public String code = "--";
    public String name = "--";
    public String time = "--";
    public String percent = "--";
    public String change = "--";
    public String extra = "--";
    /**
     * Resolved color int from CurveDataHelper.getThemeColor, never a color name; grey when percent
     * is "--".
     */
    public int color;  // 涨跌颜色

    /**
     * 创建数据
     *
     * @param curveDataBean 原始数据
     * @return {@code CurveDataModel}
     */
    public static CurveDataModel createFromIndexData(CurveDataBean curveDataBean, final int index) {
        // Unlike createFromCurveData this variant tries no fallback ids and keeps the bean's name
        // and code as returned, even when empty.
        CurveDataBase base = curveDataBean.getCurveObj();

        CurveObj.EQCurveItemData latestItem = base.getItemData(0x0000902c);
        CurveObj.EQCurveItemData changeItem = base.getItemData(0x00009050);
        CurveObj.EQCurveItemData decimalItem = base.getItemData(11);

        CurveObj.EQCurveItemData timeItem = base.getItemData(CurveDataConstants.TIME_FLAG);

        CurveDataModel model = new CurveDataModel();

        model.name = base.getStockName();
        model.code = base.getStockCode();

        // The same item feeds percent here and the color below, always formatted with 2 decimals;
        // change and extra use the bean's own decimal count.
        model.percent = signedValue(formatItem(latestItem, index, 2), true);
        model.change = signedValue(formatItem(changeItem, index, curveDataBean.getDecimal()), false);
        model.extra = formatItem(decimalItem, index, curveDataBean.getDecimal());
        // Time goes through formatByDataId, so its output depends on the dataId stored in the
        // returned item.
        model.time = formatValue(timeItem, index, true, 0);

        // A "--" percent means no usable value, so the row is grey whatever color the item lists.
        if (TextUtils.equals("--", model.percent)) {
            model.color = CurveDataHelper.getThemeColor("grey");
        } else {
            model.color = colorOf(latestItem, index);
        }

        return model;
    }

    /**
     * 创建数据
     *
     * @param curveDataBean 原始数据
     * @return {@code CurveDataModel}
     */
    public static CurveDataModel createFromCurveData(CurveDataBean curveDataBean, final int index) {
        /* 数据映射 */
        CurveDataBase base = curveDataBean.getCurveObj();
        CurveObj.EQCurveItemData latestItem = base.getItemData(CurveDataConstants.ITEM_LATEST);
        CurveObj.EQCurveItemData changeItem = base.getItemData(CurveDataConstants.ITEM_CHANGE_ID);
        CurveObj.EQCurveItemData decimalItem = base.getItemData(CurveDataConstants.ITEM_DECIMAL_ID);

        CurveObj.EQCurveItemData timeItem = base.getItemData(CurveDataConstants.ITEM_TIME);

        /* 若字段为空，则使用后备字段 */
        if (latestItem == null) {
            latestItem = base.getItemData(CurveDataConstants.ITEM_LATEST_FALLBACK);
        }
        if (changeItem == null) {
            changeItem = base.getItemData(CurveDataConstants.ITEM_CHANGE_FALLBACK);
        }
        if (decimalItem == null) {
            decimalItem = base.getItemData(CurveDataConstants.ITEM_PERCENT_FALLBACK);
        }

        /* 格式化数据建模 */
        CurveDataModel model = new CurveDataModel();

        String name = base.getStockName();
        // Empty or null name and code become "--" so the view never shows blank text.
        if (TextUtils.isEmpty(name)) {
            name = "--";
        }
        model.name = name;

        String code = base.getStockCode();
        if (TextUtils.isEmpty(code)) {
            code = "--";
        }

        model.code = code;
        model.time = formatValue(timeItem, index, true, 0);
        model.percent = signedValue(formatItem(latestItem, index, 2), true);
        model.change = signedValue(formatItem(changeItem, index, curveDataBean.getDecimal()), false);
        model.extra = formatItem(decimalItem, index, curveDataBean.getDecimal());

        if (TextUtils.equals("--", model.percent)) {
            model.color = CurveDataHelper.getThemeColor("grey");
        } else {
            model.color = colorOf(latestItem, index);
        }

        return model;
    }

    /**
     * Plain numeric formatting with a fixed decimal count, without the data-id layout used for
     * time.
     */
    public static String formatItem(CurveObj.EQCurveItemData curveItem, final int index, int decimal) {
        return formatValue(curveItem, index, false, decimal);
    }

    public static String formatValue(CurveObj.EQCurveItemData curveItem, int index,
                                      boolean formatByDataId, int decimal) {
        if (curveItem == null) {
            return "--";
        }
        double[] list = curveItem.getValues();
        if (list == null) {
            return "--";
        }

        // An index of -1 selects the last array entry; with 10 values it reads list[9]. Any other
        // index outside 0 to length - 1 yields "--".
        if (index == -1) {
            index = list.length - 1;  // -1表示最新一条
        }

        if (index < 0 || list.length <= index) {
            return "--";
        }
        double value = list[index];

        if (CurveUtilTool.isInvalidValue(value)) {
            return "--";
        } else {
            StringBuffer temp = new StringBuffer();
            // Time values are first formatted with 0 decimals so formatByDataId gets only the
            // digit string to pad and split.
            if (formatByDataId) {
                HXMath.formatDouble(value, 0, true, temp);
                return formatByDataId(temp, curveItem.getDataId());
            } else {
                HXMath.formatDouble(value, decimal, true, temp);
                return temp.toString();
            }
        }
    }

    /**
     * 根据dataId，格式化对应item的数值
     *
     * @param temp    数值字符串
     * @param dataId  dataId
     * @return 格式化后的数值字符串
     */
    public static String formatByDataId(StringBuffer temp, int dataId) {
        // For the time id the digits are left-padded with zeros to 8 characters and then split:
        // "12310930" becomes "12-310930", then "12-31 0930", then "12-31 09:30". A value of 7
        // digits gets one leading zero first; one longer than 8 is returned unsplit.
        if (dataId == CurveDataConstants.ITEM_TIME) {
            int count = 8 - temp.length();
            if (count > 0) {
                char[] buffer = new char[count];
                for (int i = 0; i < count; i++) {
                    buffer[i] = '0';
                }
                temp.insert(0, buffer, 0, count);
            }
            if (temp.length() == 8) {

                temp.insert(2, '-');
                temp.insert(5, ' ');
                temp.insert(8, ':');
            }
            return temp.toString();
        } else {
            // Every other data id is parsed back to a double and handed to
            // DateUtil.formatNumericDate.
            return DateUtil.formatNumericDate(Double.parseDouble(temp.toString()));
        }
    }

    /**
     * Picks the rise theme color for the entry "red", the fall theme color for "green", and keeps
     * grey for a missing item, a missing color array, an index past the end, an empty string or
     * any other name. Index -1 again means the last entry.
     */
    public static int colorOf(CurveObj.EQCurveItemData curveItem, final int index) {
        String colorValue;
        int defColor = CurveDataHelper.getThemeColor("grey");
        if (curveItem == null) {
            return defColor;
        }
        String[] list = curveItem.getColors();
        if (list == null) {
            return defColor;
        }

        int tmpIndex = index;
        if (tmpIndex == -1) {
            tmpIndex = list.length - 1;  // -1表示最新一条
        }

        if (list.length <= tmpIndex) {
            return defColor;
        }
        colorValue = list[tmpIndex];


        if (!TextUtils.isEmpty(colorValue)) {
            if (TextUtils.equals(colorValue, "red")) {
                defColor = CurveDataHelper.getThemeColor(CurveDataConstants.RISE_CURVE_KEY);
            } else if (TextUtils.equals(colorValue, "green")) {
                defColor = CurveDataHelper.getThemeColor(CurveDataConstants.DOWN_CURVE_KEY);
            }
        }

        return defColor;
    }

    /**
     * Only text that RegexUtils.isNumber accepts is changed: "1.23" becomes "+1.23", or "+1.23%"
     * when isPercent is true, "-0.5" stays unsigned and becomes "-0.5%", and "0.00" gets no plus
     * sign. Text that isNumber rejects is returned unchanged.
     */
    public static String signedValue(String data, boolean isPercent) {
        if (RegexUtils.isNumber(data)) {
            if (Double.parseDouble(data) > 0) {
                data = "+" + data;
            }
            if (isPercent) {
                data += "%";
            }
        }
        return data;
    }

    public String getCode() {
        return code;
    }

    public int getColor() {
        return color;
    }

    public String getPercent() {
        return percent;
    }

    public String getChange() {
        return change;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public String getTime() {
        return time;
    }
}
