/*
 * Holds one plate parsed from JSON, together with its stock list and the user's local selection
 * state.
 */
package com.evtanix.android.component.yidong.dpbidyd.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidYDBanKuaiBean {
    /**
     * 板块名称
     */
    @SerializedName("plateName")
    public String plateName;
    /**
     * 板块代码
     */
    @SerializedName("plateCode")
    public String plateCode;
    /**
     * 板块市场信息
     */
    @SerializedName("market")
    public String market;
    /**
     * 板块集合竞价涨跌幅
     */
    @SerializedName("callAuctionRise")
    public String callAuctionRise;
    /**
     * 板块对应的股票列表
     */
    @SerializedName("stock")
    public List<BidYDItemBean> stock;

    /**
     * 板块 是否被 用户选择
     */
    public boolean selected;

    /**
     * 板块 被用户选择的 排序，默认是 -1
     */
    public int sortIndex = -1;

    /**
     * True only when all four strings are non-empty and the stock list has at least one entry;
     * selected and sortIndex play no part, and the stocks inside the list are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(plateName) && !TextUtils.isEmpty(plateCode)
                && !TextUtils.isEmpty(market) && !TextUtils.isEmpty(callAuctionRise)
                && (stock != null && stock.size() > 0);
    }
}
