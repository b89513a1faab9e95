/*
 * Holds one protocol record for the new-stock signing service, filled by Gson through the
 * SerializedName keys and read only through getters. The nested SubmitDateBean carries the
 * submission fields, and both classes implement Serializable.
 */
package com.torvotra.ui.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 打新签署服务相关协议信息-Entity
 */
public class StockApplyProtocolBean implements Serializable {
    /**
     * Pins the serial form so it does not depend on the default computed from the class shape.
     */
    private static final long serialVersionUID = -6632563785103552856L;
    /**
     * Any key missing from the JSON leaves its field null, so callers see null from the getter.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String name;
    @SerializedName("protocol")
    private String protocol;//协议内容
    @SerializedName("submitDate")
    private SubmitDateBean submitDate;
    @SerializedName("title")
    private String title;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public SubmitDateBean getSubmitDate() {
        return submitDate;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both conctract_cls and contract_cls are mapped, each to its own field, so either spelling in
     * the JSON is kept and the other stays null.
     */
    public static class SubmitDateBean implements Serializable {

        @SerializedName("conctract_cls")
        private String conctractCls;
        @SerializedName("contract_cls")
        private String contractCls;
        @SerializedName("market")
        private String market;
        @SerializedName("product_code")
        private String productCode;
        @SerializedName("sign_exinfo")
        private String signExinfo;
        @SerializedName("sign_text")
        private String signText;
        @SerializedName("tacode")
        private String tacode;
        @SerializedName("version")
        private String version;

        public String getConctractCls() {
            return conctractCls;
        }

        public String getContractCls() {
            return contractCls;
        }

        public String getMarket() {
            return market;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getSignExinfo() {
            return signExinfo;
        }

        public String getSignText() {
            return signText;
        }

        public String getTacode() {
            return tacode;
        }

        public String getVersion() {
            return version;
        }

    }
}
