/*
 * Holds one order: contract number, stock identity, price, side, time, quantities in shares and
 * request count. The Gson keys equal the field names. The helper methods work out the unfilled
 * quantity, the side and whether the price is usable from those fields.
 */
package com.evtanix.android.weituo.ordermark;

import com.google.gson.annotations.SerializedName;
import com.evtanix.lib.utils.RegexUtils;

public class OrderInfo {
    @SerializedName("contractNo")
    public String contractNo; // 合同编号
    @SerializedName("stockCode")
    public String stockCode;
    @SerializedName("stockName")
    public String stockName;
    @SerializedName("orderPrice")
    public String orderPrice; // 委托价格
    @SerializedName("orderOpt")
    public int orderOpt; // 1为买入
    @SerializedName("orderTime")
    public String orderTime;

    @SerializedName("orderNum")
    public int orderNum;  // 委托数量 股

    @SerializedName("requestCount")
    public int requestCount; // 挂单请求次数

    @SerializedName("dealDoneNum")
    public int dealDoneNum; //  已成交数量

    @SerializedName("stockMarket")
    public String stockMarket; // 市场id

    public int getUnfilledLots() { // 未成交手数
        // Integer division truncates. For example, 1000 ordered and 350 done leaves 650 shares,
        // which gives 6.
        return (orderNum - dealDoneNum) / 100;
    }

    public int getUnfilledNum() { // 未成交股数
        // This goes negative when dealDoneNum exceeds orderNum.
        return orderNum - dealDoneNum;
    }

    public boolean isBuy() {
        // Only 1 counts as buy. Any other value, including the default 0, falls on the sell side
        // wherever callers compare isBuy() with a side flag.
        return 1 == orderOpt;
    }

    public boolean isFilled() {
        // An overfilled order, where dealDoneNum is greater than orderNum, also counts as filled.
        return orderNum - dealDoneNum <= 0;
    }

    public boolean isPriceValid() {
        // Orders whose price fails RegexUtils.isDecimal are left out of every mark and order list
        // in AccountOrderInfoProcessor.
        return RegexUtils.isDecimal(orderPrice);
    }

    public boolean isCanceled() {
        return false;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "stockCode='" + stockCode + '\'' +
                ", stockName='" + stockName + '\'' +
                ", stockMarket='" + stockMarket + '\'' +
                ", orderNum=" + orderNum +
                ", dealDoneNum=" + dealDoneNum +
                ", orderPrice='" + orderPrice + '\'' +
                ", orderOpt=" + orderOpt +
                ", contractNo='" + contractNo + '\'' +
                ", requestCount=" + requestCount +
                '}';
    }
}
