package com.obdatro.business.fund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the money-market or bond fund list: the funds and the page number and size the
 * server answered with. Every key matches its field name.
 */
public class FundOtherBean implements Serializable {

    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("list")
    private List<FundOtherItem> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<FundOtherItem> getList() {
        return list;
    }

    public void setList(List<FundOtherItem> list) {
        this.list = list;
    }

    /** One fund row: code, name, yield (revenueRate), profit per 10,000 units, size, unit net value and date. */
    public static class FundOtherItem implements Serializable {

        @SerializedName("fundCode")
        private String fundCode;
        @SerializedName("fundName")
        private String fundName;
        @SerializedName("revenueRate")
        private String revenueRate;
        @SerializedName("tradingDay")
        private String tradingDay;
        @SerializedName("dailyProfit")
        private String dailyProfit;
        @SerializedName("foundedSize")
        private String foundedSize;
        @SerializedName("unitNv")
        private String unitNv;

        public String getFundCode() {
            return fundCode;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getRevenueRate() {
            return revenueRate;
        }

        public void setRevenueRate(String revenueRate) {
            this.revenueRate = revenueRate;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public String getDailyProfit() {
            return dailyProfit;
        }

        public void setDailyProfit(String dailyProfit) {
            this.dailyProfit = dailyProfit;
        }

        public String getFoundedSize() {
            return foundedSize;
        }

        public void setFoundedSize(String foundedSize) {
            this.foundedSize = foundedSize;
        }

        public String getUnitNv() {
            return unitNv;
        }

        public void setUnitNv(String unitNv) {
            this.unitNv = unitNv;
        }
    }
}
