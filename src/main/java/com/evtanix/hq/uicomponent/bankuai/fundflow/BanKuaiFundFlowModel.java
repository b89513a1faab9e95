/*
 * Wraps a merged HQDataModel and reads it for the fund-flow view. Column 34391 is parsed into
 * floats after its unit suffix is cut off, and columns 4, 55 and 34338 give each row's stock.
 * Missing or unparsable values fall back to 0 or -1 instead of throwing.
 */
package com.evtanix.hq.uicomponent.bankuai.fundflow;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.utils.RegexUtils;

public class BanKuaiFundFlowModel {
    private HQDataModel mModel;
    /**
     * Value returned when a row is out of range or its text is not numeric.
     */
    private static final float DEFAULT = 0;
    private static final String YI = "亿";
    private static final String WAN = "万";
    
    public BanKuaiFundFlowModel(HQDataModel mModel) {
        this.mModel = mModel;
    }

    /**
     * Cuts at the first 亿, then at the first 万, without scaling: "12.5亿" gives "12.5" and "800万"
     * gives "800". Null, empty and "--" become "0.0".
     */
    private String clearValueUnit(String value) {
        if (value != null && value.indexOf(YI) != -1) {
            value = value.substring(0, value.indexOf(YI));
        }
        if (value != null && value.indexOf(WAN) != -1) {
            value = value.substring(0, value.indexOf(WAN));
        }
        if (TextUtils.isEmpty(value) || "--".equals(value)) {
            value = String.valueOf(DEFAULT);
        }
        return value;
    }
    
    public float getJinLiuRuValue(int index) {
        // An index outside 0 to rows-1, or non-numeric text, gives DEFAULT.
        if (mModel != null && mModel.rows > index && index >= 0) {
            String value = clearValueUnit(mModel.getValueById(index, 34391));
            if (RegexUtils.isNumerical(value)) {
                return Float.valueOf(value);
            }
        }
        return DEFAULT;
    }

    public EQBasicStockInfo getStockInfoFromModelByItemIndex(int index) {
        EQBasicStockInfo info = null;
        // Returns null for index -1, or when any cell is null or the text "null".
        if (mModel != null && isDataAviliable() && index != -1) {
            String stockCode = mModel.getValueById(index, 4);
            String stockName = mModel.getValueById(index, 55);
            String stockMarket = mModel.getValueById(index, 34338);
            info = new EQBasicStockInfo(stockName, stockCode, stockMarket);
        }
        return info;
    }

    public boolean isDataAviliable() {
        boolean aviliable = false;
        if (mModel != null && mModel.values != null && mModel.values.length > 0) {
            aviliable = true;
            // A single bad cell makes the result false; the break leaves only the inner loop, but
            // the flag stays false.
            for (int i = 0, length = mModel.values.length; i < length; i++) {
                for (int j = 0, len = mModel.values[i].length; j < len; j++) {
                    String temp = mModel.values[i][j];
                    if (temp == null || TextUtils.equals("null", temp)) {
                        aviliable = false;
                        break;
                    }
                }
            }

        }
        return aviliable;
    }
    
    public float getMaxAbsFundValue() {
        // Returns the largest absolute 34391 value over all rows. No rows, or any unparsable
        // value, gives -1; for example "3.2亿" and "-5.1亿" give 5.1.
        float maxAbsValue = -1;
        if (mModel != null) {
            try {
                int rows = mModel.rows;
                if (rows > 0) {
                    String valueStr = clearValueUnit(mModel.getValueById(0, 34391));
                    float maxValue = Math.abs(Float.valueOf(valueStr));
                    for (int i = 1; i < rows; i++) {
                        String temp = clearValueUnit(mModel.getValueById(i, 34391));
                        float tempValue = Float.valueOf(temp);
                        maxValue = Math.max(Math.abs(maxValue), Math.abs(tempValue));
                    }
                    maxAbsValue = maxValue;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return maxAbsValue;
    }
    
    public HQDataModel getHQDataModel() {
        return mModel;
    }
}
