package com.drateto.core.request;

import com.drateto.core.AppInfo;

/**
 * Request settings of the futures site, built step by step: api, code, selected fields and the
 * optional row range (begin, end). The site type is the code's market suffix ("xxx.cff" gives
 * "cff").
 */
class FuturesHttpParameterUtil {
    private String api;
    private String code;
    private String select;
    private String begin;
    private String end;
    private String version = "v1";

    public FuturesHttpParameterUtil setApi(String api) {
        this.api = api;
        return this;
    }

    public FuturesHttpParameterUtil setCode(String code) {
        this.code = code;
        return this;
    }

    public FuturesHttpParameterUtil setSelect(String select) {
        this.select = select;
        return this;
    }

    public FuturesHttpParameterUtil setBegin(String begin) {
        this.begin = begin;
        return this;
    }

    public FuturesHttpParameterUtil setEnd(String end) {
        this.end = end;
        return this;
    }

    public String getApi() {
        return api;
    }

    public String getVersion() {
        return version;
    }

    public String getMarket() {
        if (code == null || code.lastIndexOf('.') < 0) {
            return null;
        }
        return code.substring(code.lastIndexOf('.') + 1);
    }

    /** Token, Symbol, Select and, when set, Begin and End. */
    public String[][] getCommand() {
        if (begin == null && end == null) {
            return new String[][]{{"Token", AppInfo.token}, {"Symbol", code}, {"Select", select}};
        }
        return new String[][]{{"Token", AppInfo.token}, {"Symbol", code}, {"Select", select},
                {"Begin", begin}, {"End", end}};
    }
}
