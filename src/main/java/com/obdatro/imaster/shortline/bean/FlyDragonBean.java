/*
 * Gson model of one response: three summary numbers (averageUpRate, winRate, nextDayProbability),
 * a list of HighStockDTO groups, each with a date, a count and a list of HotStockBean, and a list
 * of HistoryDTO rows that BannerHistoryViewAdapter shows one per page. Every field carries
 * SerializedName, so renaming a Java field keeps its JSON key. A key absent from the JSON leaves
 * its number at 0 and its list null rather than empty.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FlyDragonBean  implements Serializable {

    /**
     * Fixed so objects serialized earlier stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 376254011395059878L;

    @SerializedName("averageUpRate")
    private float averageUpRate;
    @SerializedName("winRate")
    private double winRate;
    @SerializedName("highStock")
    private List<HighStockDTO> highStock;
    @SerializedName("history")
    private List<HistoryDTO> history;
    @SerializedName("nextDayProbability")
    private double nextDayProbability;

    public float getAverageUpRate() {
        return averageUpRate;
    }

    public List<HighStockDTO> getHighStock() {
        return highStock;
    }

    public List<HistoryDTO> getHistory() {
        return history;
    }

    public double getNextDayProbability() {
        return nextDayProbability;
    }

    public double getWinRate() {
        return winRate;
    }

    public void setAverageUpRate(float averageUpRate) {
        this.averageUpRate = averageUpRate;
    }

    public void setHighStock(List<HighStockDTO> highStock) {
        this.highStock = highStock;
    }

    public void setHistory(List<HistoryDTO> history) {
        this.history = history;
    }

    public void setNextDayProbability(double nextDayProbability) {
        this.nextDayProbability = nextDayProbability;
    }

    public void setWinRate(double winRate) {
        this.winRate = winRate;
    }

    /**
     * Static nested, so serializing it carries no reference to an enclosing FlyDragonBean.
     */
    public static class HighStockDTO implements Serializable {

        @SerializedName("count")
        private int count;
        @SerializedName("date")
        private String date;
        @SerializedName("list")
        private List<HotStockBean> list;

        public int getCount() {
            return count;
        }

        public String getDate() {
            return date;
        }

        public List<HotStockBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setList(List<HotStockBean> list) {
            this.list = list;
        }

    }

    /**
     * 历史中飞龙排名列表item
     */
    public static class HistoryDTO implements Serializable {

        @SerializedName("raisingNum")
        private int raisingNum;
        @SerializedName("market")
        private String market;
        @SerializedName("stockName")
        private String stockName;
        @SerializedName("tradingDay")
        private String tradingDay;
        @SerializedName("stockCode")
        private String stockCode;
        /**
         * The adapter passes this double to StockTextViewFormat both as text via String.valueOf
         * and as the number itself.
         */
        @SerializedName("upRate")
        private double upRate;

        /**
         * Decimal text of raisingNum, e.g. 3 gives "3"; the adapter places it in the "%s连板" label.
         */
        public String getRaisingNumStr() {
            return String.valueOf(raisingNum);
        }

        public String getMarket() {
            return market;
        }

        public int getRaisingNum() {
            return raisingNum;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public double getUpRate() {
            return upRate;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setRaisingNum(int raisingNum) {
            this.raisingNum = raisingNum;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public void setUpRate(double upRate) {
            this.upRate = upRate;
        }
    }
}
