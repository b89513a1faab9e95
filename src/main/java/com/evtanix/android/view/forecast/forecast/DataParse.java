/*
 * Gson data holders for a forecast reply, with a static parser. The reply wraps an error code, an
 * error message and a data object; the data holds a stock list plus max-profit and min-profit
 * stock codes; each stock keeps all its values as strings. Gson maps JSON keys to field names by
 * reflection, so renaming a private field changes the key it reads.
 */
package com.evtanix.android.view.forecast.forecast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evtanix.lib.log.Logger;

import java.util.List;

public class DataParse {
    /**
     * Private so the class cannot be instantiated; it holds only static members and nested types.
     */
    private DataParse() {
    }

    public static final String FORECAST_KEY_SELECTCOUNT = "select_count";

    /**
     * Every value, including gain and probability, is kept as a string, and callers must parse it
     * themselves. Gson fills the fields directly, so the setters are not needed for parsing.
     */
    public static class ForecastStockModel {
        private String stockCode, stockName, predictionStartTime, predictionEndTime, similarStartTime, similarEndTime, intervalGain, marketId, riseProbability;
        /**
         * With a default Gson, the JSON key must be spelled exactly "similarityDagree" for this
         * field to be filled.
         */
        private String similarityDagree;

        public String getIntervalGain() {
            return intervalGain;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getPredictionEndTime() {
            return predictionEndTime;
        }

        public String getPredictionStartTime() {
            return predictionStartTime;
        }

        public String getRiseProbability() {
            return riseProbability;
        }

        public String getSimilarEndTime() {
            return similarEndTime;
        }

        public String getSimilarStartTime() {
            return similarStartTime;
        }

        public String getSimilarityDagree() {
            return similarityDagree;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public void setIntervalGain(String intervalGain) {
            this.intervalGain = intervalGain;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public void setPredictionEndTime(String predictionEndTime) {
            this.predictionEndTime = predictionEndTime;
        }

        public void setPredictionStartTime(String predictionStartTime) {
            this.predictionStartTime = predictionStartTime;
        }

        public void setRiseProbability(String riseProbability) {
            this.riseProbability = riseProbability;
        }

        /**
         * The parameter name differs in case, but it sets similarEndTime.
         */
        public void setSimilarEndTime(String similarENdTime) {
            this.similarEndTime = similarENdTime;
        }

        public void setSimilarStartTime(String similarStartTime) {
            this.similarStartTime = similarStartTime;
        }

        public void setSimilarityDagree(String similarityDagree) {
            this.similarityDagree = similarityDagree;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }
    }

    /**
     * The max and min profit codes are stored apart from the list; matching them to a list entry
     * is left to the caller.
     */
    public static class ForecastDataModel {
        private List<ForecastStockModel> stockList;
        private String maxProfitStockCode, minProfitStockCode;

        public String getMaxProfitStockCode() {
            return maxProfitStockCode;
        }

        public String getMinProfitStockCode() {
            return minProfitStockCode;
        }

        public List<ForecastStockModel> getStockList() {
            return stockList;
        }

        public void setMaxProfitStockCode(String maxProfitStockCode) {
            this.maxProfitStockCode = maxProfitStockCode;
        }

        public void setMinProfitStockCode(String minProfitStockCode) {
            this.minProfitStockCode = minProfitStockCode;
        }

        public void setStockList(List<ForecastStockModel> stockList) {
            this.stockList = stockList;
        }
    }

    public static class ForecastReplyModel {
        private ForecastDataModel data;
        /**
         * When the JSON has no errorCode key, this keeps the int default of 0.
         */
        private int errorCode;
        private String errorMsg;

        public ForecastDataModel getData() {
            return data;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setData(ForecastDataModel data) {
            this.data = data;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Returns null when the JSON is malformed, after logging the exception. Gson also returns null
     * for a null or empty string, so callers must check for null. A new Gson is created on every
     * call.
     */
    public static ForecastReplyModel parseForecastReply(String jsonstr) {
        Gson gson = new Gson();
        try {
            ForecastReplyModel replyModel = gson.fromJson(jsonstr, ForecastReplyModel.class);
            return replyModel;
        } catch (JsonSyntaxException e) {
            Logger.e(e);
        }
        return null;
    }

}
