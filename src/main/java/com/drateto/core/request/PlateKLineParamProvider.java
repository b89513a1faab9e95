/*
 * Builds the URL and headers for a K-line request on a board code. create maps a period name to a
 * query value and to the "/daybk" or "/minbk" path. The chained setters can then override any
 * field. getUrl joins "/cna", the path, the code and the query string. stockCode must be set
 * before getUrl or getHeaders. Because getUrl strips the code's suffix in the field itself, a
 * later getHeaders looks up the permission for the stripped code.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.permission.MarketPermission;

public class PlateKLineParamProvider {

    public static final String SYMBOL = "getaddvaluelinenew";

    private String beginDate;

    private String endDate;

    private String periodValue;

    private String apiPath;

    private String selectFields;

    private String stockCode;

    private String todayFlag;

    /**
     * Construction only happens through create.
     */
    private PlateKLineParamProvider(String periodValue) {
        parsePeriod(periodValue);
    }

    //依K線週期決定 period 參數與 api 路徑
    private void parsePeriod(String period) {
        String caseValue = "";
        String apiPathValue = "";

        // A null period throws NullPointerException from the switch. An unknown name leaves both
        // values empty, which gives "/cna/CODE?" with no period parameter.
        switch (period) {
            case "dayk":
                caseValue = "day";
                apiPathValue = "/daybk";
                break;
            case "weekk":
                caseValue = "week";
                apiPathValue = "/daybk";
                break;
            case "monthk":
                caseValue = "month";
                apiPathValue = "/daybk";
                break;
            case "yeark":
                caseValue = "year";
                apiPathValue = "/daybk";
                break;
            // Minute periods pass the number of minutes as the period value.
            case "m1":
                caseValue = "1";
                apiPathValue = "/minbk";
                break;
            case "m5":
                caseValue = "5";
                apiPathValue = "/minbk";
                break;
            case "m15":
                caseValue = "15";
                apiPathValue = "/minbk";
                break;
            case "m30":
                caseValue = "30";
                apiPathValue = "/minbk";
                break;
            case "m60":
                caseValue = "60";
                apiPathValue = "/minbk";
                break;
            case "m120":
                caseValue = "120";
                apiPathValue = "/minbk";
                break;
            default:
                break;
        }
        // This runs only from the constructor, so a later api() or period() call replaces these
        // values.
        apiPath = apiPathValue;
        periodValue = caseValue;
    }

    public static PlateKLineParamProvider create(String period) {
        return new PlateKLineParamProvider(period);
    }

    public PlateKLineParamProvider api(String apiPath) {
        this.apiPath = apiPath;
        return this;
    }

    public PlateKLineParamProvider begin(String begin) {
        this.beginDate = begin;
        return this;
    }

    public PlateKLineParamProvider end(String end) {
        this.endDate = end;
        return this;
    }

    /**
     * The permission is resolved at call time from the current stockCode field.
     */
    public String[][] getHeaders() {
        final String[][] headers = {
            {"Token", AppInfo.token},
            {"Symbol", SYMBOL},
            {"permis", MarketPermission.getInstance().getPermission(stockCode)}
        };
        return headers;
    }

    /**
     * Uses its argument, not the stockCode field, so it is unaffected by suffix stripping.
     */
    public String getMarket(String stockCode) {
        String permit = MarketPermission.getInstance().getPermission(stockCode);
        return MarketPermission.getInstance().getMarket(permit);
    }

    public String getUrl() {
        StringBuilder url = new StringBuilder("/cna");
        // 去掉代碼後綴
        if (stockCode.contains(".")) {
            // This strips the field in place: "ABC.X" becomes "ABC" for this call and all later
            // ones.
            stockCode = stockCode.substring(0, stockCode.indexOf("."));
        }
        // Trace: create("m5").stockCode("ABC.X").select("f") yields
        // "/cna/minbk/ABC?period=5&select=f". Without select, the URL ends in "&" or "?".
        url.append(apiPath).append("/").append(stockCode).append("?");
        if (!TextUtils.isEmpty(beginDate)) {
            url.append("begin=").append(beginDate).append("&");
        }
        if (!TextUtils.isEmpty(endDate)) {
            url.append("end=").append(endDate).append("&");
        }
        if (!TextUtils.isEmpty(periodValue)) {
            url.append("period=").append(periodValue).append("&");
        }

        if (!TextUtils.isEmpty(todayFlag)) {
            url.append("today=").append(todayFlag).append("&");
        }

        if (!TextUtils.isEmpty(selectFields)) {
            url.append("select=").append(selectFields);
        }
        return url.toString();
    }

    /**
     * Stores the value raw, without the name mapping or any change to apiPath.
     */
    public PlateKLineParamProvider period(String period) {
        this.periodValue = period;
        return this;
    }

    public PlateKLineParamProvider select(String select) {
        this.selectFields = select;
        return this;
    }

    public PlateKLineParamProvider stockCode(String stockCode) {
        this.stockCode = stockCode;
        return this;
    }

    public PlateKLineParamProvider today(String flag) {
        this.todayFlag = flag;
        return this;
    }
}
