/*
 * Models a titled list of bond funds read from JSON. The outer bean carries the title, subtitle
 * and type, and the nested FundListDTO carries one fund per entry. Each DTO offers two derived
 * readers: a float form of profit that falls back to zero, and a check of excellentFlag. Both
 * classes implement Serializable, so the whole list can travel as one Java-serialized object.
 */
package com.obdatro.business.fund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BondFundListBean implements Serializable {
    @SerializedName("fundList")
    private List<FundListDTO> fundList;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public List<FundListDTO> getFundList() {
        return fundList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setFundList(List<FundListDTO> fundList) {
        this.fundList = fundList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * FundListDTO is static, so it holds no reference to an outer instance. It implements
     * Serializable itself because serializing the outer fundList needs every element to be
     * serializable.
     */
    public static class FundListDTO implements Serializable {
        @SerializedName("buyMin")
        private String buyMin;
        @SerializedName("desc")
        private String desc;
        @SerializedName("excellentFlag")
        private String excellentFlag;
        @SerializedName("fundCode")
        private String fundCode;
        @SerializedName("fundName")
        private String fundName;
        @SerializedName("highLights")
        private String highLights;
        @SerializedName("label")
        private List<String> label;
        @SerializedName("profit")
        private String profit;
        @SerializedName("timeRange")
        private String timeRange;

        /**
         * Parses profit with Float.parseFloat, which ignores surrounding whitespace, so "4.56"
         * gives 4.56f. Null, "" or "4.56%" throw and are caught, giving 0f, so a real zero cannot
         * be told apart from a failed parse.
         */
        public float getProfitFloat(){
            try {
                return Float.parseFloat(profit);
            } catch (Exception ignored) {
            }
            return 0f;
        }
        /**
         * True only for the exact string "1"; null, "0", " 1" or "true" all give false. Calling
         * equals on the literal "1" keeps a null flag from throwing.
         */
        public boolean isExcellent() {
            return "1".equals(excellentFlag);
        }

        public String getBuyMin() {
            return buyMin;
        }

        public String getDesc() {
            return desc;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getHighLights() {
            return highLights;
        }

        public List<String> getLabel() {
            return label;
        }

        public String getProfit() {
            return profit;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setBuyMin(String buyMin) {
            this.buyMin = buyMin;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public void setHighLights(String highLights) {
            this.highLights = highLights;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }
    }
}
