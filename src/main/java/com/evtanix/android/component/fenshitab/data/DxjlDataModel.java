/*
 * Represents one event row for a stock: identity fields plus display values derived from them.
 * setDataId and setTime keep the derived fields in step. The id fixes the type name and whether
 * the name is masked, and the time fixes the HH:mm:ss text. Equality uses only stockCode, dataId,
 * value and time, which the cache manager's LinkedHashSet dedup relies on.
 */
package com.evtanix.android.component.fenshitab.data;

import android.text.TextUtils;

import com.evtanix.lib.utils.DateUtil;
import com.evtanix.util.business.DxjlSettingUtil;

public class DxjlDataModel {

    private String stockName; //股票名称
    private String stockCode; //股票代码
    private String marketId;//市场ID
    private int dataColor;//动向颜色
    private String value;//动向数值
    private long time;//动向发生的时间
    /**
     * Set only by setTime, so with the no-arg constructor it stays null until setTime runs.
     */
    private String formatTime;

    private int dataId;//动向类型
    private String showTypeName;//动向类型名称

    private boolean isSelfCode; //是否是自选股

    /**
     * Derived in setDataId; there is no direct setter, so it always follows the id.
     */
    private boolean isHideStockName = false; //是否隐藏股票名称


    public DxjlDataModel() {
    }

    public DxjlDataModel(String stockName, String stockCode, String marketId, int dataColor, long time, int dataId, String value, boolean isSelfCode) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.marketId = marketId;
        this.dataColor = dataColor;
        this.isSelfCode = isSelfCode;
        this.value = value;
        // Going through the setters fills showTypeName, isHideStockName and formatTime; plain
        // assignment would leave them unset.
        setDataId(dataId);
        setTime(time);
    }

    public int getDataColor() {
        return dataColor;
    }

    public int getDataId() {
        return dataId;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getMarketId() {
        return marketId;
    }

    /**
     * When masked, every character but the last becomes an asterisk, so a four-character name
     * shows as three asterisks and its last character. A null or empty name gives an empty string.
     * When unmasked, the raw name is returned, which may be null.
     */
    public String getShouldShowName() {
        StringBuffer nameStrBuf = new StringBuffer();
        if (this.isHideStockName) {
            if (stockName != null) {
                int nameLength = stockName.length();
                if (nameLength > 0) {
                    String lastString = String.valueOf(stockName.charAt(nameLength - 1));
                    for (int m = 0; m < nameLength - 1; m++) {
                        nameStrBuf.append("*");
                    }
                    nameStrBuf.append(lastString);
                }
            }
            return nameStrBuf.toString();
        } else {
            return stockName;
        }
    }

    public String getShowTypeName() {
        return showTypeName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public long getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public boolean isHideStockName() {
        return isHideStockName;
    }

    public boolean isSelfCode() {
        return isSelfCode;
    }

    public void setDataColor(int dataColor) {
        this.dataColor = dataColor;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
        this.isHideStockName = DxjlSettingUtil.isSpecialDataId(dataId);
        this.showTypeName = DxjlSettingUtil.getDataName(dataId);
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setSelfCode(boolean selfCode) {
        isSelfCode = selfCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTime(long time) {
        this.time = time;
        formatTime = DateUtil.formatMillis(time, "HH:mm:ss");
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A model counts only if its id is positive and the settings give a non-empty type name for
     * it.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(showTypeName) && dataId > 0;
    }

    @Override
    public String toString() {
        // The parts are joined without separators.
        return stockCode + stockName + value + time;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DxjlDataModel) {
            DxjlDataModel model = (DxjlDataModel) obj;
            return (TextUtils.equals(model.stockCode, stockCode) && model.dataId == dataId && TextUtils.equals(model.value, value) && model.time == time);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, with nulls hashed as 0, so equal models
        // always hash alike.
        int result = stockCode != null ? stockCode.hashCode() : 0;
        result = 31 * result + dataId;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }
}
