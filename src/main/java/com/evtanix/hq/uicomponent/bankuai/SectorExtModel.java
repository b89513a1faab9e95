/*
 * Gson target for one ext JSON entry of a sector row. It holds code, name, market id and increase,
 * plus two nested SectorModel objects read from the block and etf keys. Each field is bound to its
 * JSON key with @SerializedName, and plain getters and setters expose them. SectorModel holds the
 * nested code, market, name and value, and accepts either the long keys or their one-letter forms.
 */
package com.evtanix.hq.uicomponent.bankuai;

import com.google.gson.annotations.SerializedName;

/**
 * ext字段对应的JSon格式
 */
public class SectorExtModel {
    @SerializedName("block")
    private SectorModel block;
    @SerializedName("code")
    private String code;
    @SerializedName("etf")
    private SectorModel etf;
    @SerializedName("increase")
    private String increase;
    @SerializedName("marketid")
    private String marketId;
    @SerializedName("name")
    private String name;

    /**
     * SectorDataModel also calls this constructor directly to get an all-null entry when parsing
     * fails.
     */
    public SectorExtModel() {
    }

    public SectorModel getBlock() {
        return block;
    }

    public String getCode() {
        return code;
    }

    public SectorModel getEtf() {
        return etf;
    }

    public String getIncrease() {
        return increase;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getName() {
        return name;
    }

    public void setBlock(SectorModel block) {
        this.block = block;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEtf(SectorModel etf) {
        this.etf = etf;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class SectorModel {
        /**
         * alternate lets Gson read either the long key or its one-letter form; when serializing,
         * Gson writes only the value key.
         */
        @SerializedName(value = "code", alternate = {"c"})
        String code;
        @SerializedName(value = "market", alternate = {"m"})
        String market;
        @SerializedName(value = "name", alternate = {"n"})
        private String name;
        /**
         * The JSON value (or v) is stored in zhangfu as the raw string, not parsed as a number.
         */
        @SerializedName(value = "value", alternate = {"v"})
        private String zhangfu;
        private int zhangfuColor;

        public SectorModel() {
        }

        public String getCode() {
            return code;
        }

        public String getMarket() {
            return market;
        }

        public String getName() {
            return name;
        }

        public String getZhangfu() {
            return zhangfu;
        }

        public int getZhangfuColor() {
            return zhangfuColor;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZhangfu(String zhangfu) {
            this.zhangfu = zhangfu;
        }

        public void setZhangfuColor(int zhangfuColor) {
            this.zhangfuColor = zhangfuColor;
        }
    }
}
