/*
 * Holds a Gson-mapped response for an A-share/Hong Kong sector pairing: a status code, a status
 * message and a data object with a list of sector entries. Each entry pairs an A-share sector
 * (market code, sector code, name, change rate) with its Hong Kong counterpart. Only the sector
 * name and the four codes carry explicit JSON keys. The names and rates have none, so Gson reads
 * them under their field names. Callers reach the entries through getAhBanKuaiModel and then
 * getValidList, which drops entries without a sector name.
 */
package com.evtanix.hq.uicomponent.hkus.ah;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GangGuAhBanKuaiModel {

    /**
     * Null when the response has no "data" object. Callers must check this before reading the
     * list.
     */
    @SerializedName("data")
    private AhBanKuaiModel ahBanKuaiModel;

    /**
     * Kept as a String, so callers compare it as text and not as a number.
     */
    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("status_msg")
    private String statusMsg;

    public static class AhBanKuaiModel {
        @SerializedName("list")
        private List<AhStockInfo> ahStockInfoList;

        /**
         * One row of the pairing list. The name and rate fields are filled from JSON keys equal to
         * their field names, or through the setters.
         */
        public static class AhStockInfo {
            /**
             * 行业板块中文名称
             */
            @SerializedName("sector_name")
            private String sectorName;

            /**
             * A股板块名称
             */
            private String aguStockName;

            /**
             * A股板块跌涨幅
             */
            private String aguStockRate;

            /**
             * A股板块市场编号
             */
            @SerializedName("a_market_code")
            private String aguMarketId;

            /**
             * A股板块行业代码
             */
            @SerializedName("a_sector_code")
            private String aguStockCode;

            /**
             * 港股板块名称
             */
            private String hkStockName;

            /**
             * 港股板块跌涨幅
             */
            private String hkStockRate;

            /**
             * 港股板块市场编号
             */
            @SerializedName("h_market_code")
            private String hkMarketId;

            /**
             * 港股板块行业代码
             */
            @SerializedName("h_sector_code")
            private String hkStockCode;

            public String getAguMarketId() {
                return aguMarketId;
            }

            public String getAguStockCode() {
                return aguStockCode;
            }

            public String getAguStockName() {
                return aguStockName;
            }

            public String getAguStockRate() {
                return aguStockRate;
            }

            public String getHkMarketId() {
                return hkMarketId;
            }

            public String getHkStockCode() {
                return hkStockCode;
            }

            public String getHkStockName() {
                return hkStockName;
            }

            public String getHkStockRate() {
                return hkStockRate;
            }

            public String getSectorName() {
                return sectorName;
            }

            public void setAguMarketId(String aguMarketId) {
                this.aguMarketId = aguMarketId;
            }

            public void setAguStockCode(String aguStockCode) {
                this.aguStockCode = aguStockCode;
            }

            public void setAguStockName(String aguStockName) {
                this.aguStockName = aguStockName;
            }

            public void setAguStockRate(String aguStockRate) {
                this.aguStockRate = aguStockRate;
            }

            public void setHkMarketId(String hkMarketId) {
                this.hkMarketId = hkMarketId;
            }

            public void setHkStockCode(String hkStockCode) {
                this.hkStockCode = hkStockCode;
            }

            public void setHkStockName(String hkStockName) {
                this.hkStockName = hkStockName;
            }

            public void setHkStockRate(String hkStockRate) {
                this.hkStockRate = hkStockRate;
            }

            public void setSectorName(String sectorName) {
                this.sectorName = sectorName;
            }
        }

        /**
         * Builds a new list on every call and never returns null. A null source list gives an
         * empty list. Entries with a null or empty sector name are skipped, and the order of the
         * rest is kept.
         */
        public List<AhStockInfo> getValidList(){
            List<AhStockInfo> ahStockInfos = new ArrayList<>();
            if (ahStockInfoList != null){
                for (AhStockInfo ahStockInfo : ahStockInfoList) {
                    if (!TextUtils.isEmpty(ahStockInfo.getSectorName())){
                        ahStockInfos.add(ahStockInfo);
                    }
                }
            }
            return ahStockInfos;
        }

        /**
         * Unlike getValidList, this returns the raw list, which may be null and may include
         * entries without a sector name.
         */
        public List<AhStockInfo> getAhStockInfoList() {
            return ahStockInfoList;
        }

        public void setAhStockInfoList(List<AhStockInfo> ahStockInfoList) {
            this.ahStockInfoList = ahStockInfoList;
        }
    }

    public AhBanKuaiModel getAhBanKuaiModel() {
        return ahBanKuaiModel;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setAhBanKuaiModel(AhBanKuaiModel ahBanKuaiModel) {
        this.ahBanKuaiModel = ahBanKuaiModel;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

}
