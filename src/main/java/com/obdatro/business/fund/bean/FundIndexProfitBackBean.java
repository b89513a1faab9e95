/*
 * Pairs a text context with a list of rows, each giving a holding period together with its average
 * annualized return and profit probability as Doubles.
 */
package com.obdatro.business.fund.bean;

import java.util.List;

public class FundIndexProfitBackBean {
    private String context;
    /**
     * Not initialized, so getList returns null until setList is called.
     */
    private List<FundIndexProfitBackListBean> list;

    public String getContext() {
        return context;
    }

    public List<FundIndexProfitBackListBean> getList() {
        return list;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setList(List<FundIndexProfitBackListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type, so it can be created without an outer instance.
     */
    public static class FundIndexProfitBackListBean {
        //收益回报年
        private String profitBackYear;
        // 持有年化收益 avgProfit
        private Double avgProfit;
        //盈利概率 profitProbability
        private Double profitProbability;

        /**
         * Boxed Double, so auto-unboxing it while unset throws NullPointerException; the same
         * holds for profitProbability.
         */
        public Double getAvgProfit() {
            return avgProfit;
        }

        public String getProfitBackYear() {
            return profitBackYear;
        }

        public Double getProfitProbability() {
            return profitProbability;
        }

        public void setAvgProfit(Double avgProfit) {
            this.avgProfit = avgProfit;
        }

        public void setProfitBackYear(String profitBackYear) {
            this.profitBackYear = profitBackYear;
        }

        public void setProfitProbability(Double profitProbability) {
            this.profitProbability = profitProbability;
        }
    }
}
