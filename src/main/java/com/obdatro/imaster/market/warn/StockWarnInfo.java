/*
 * Parses stock alert records from JSON and prepares each one for display and navigation.
 * format(JSONArray) walks the array and hands each element to the private per-object parser, which
 * copies each field and derives market from stktype through THSMarketUtils. A parsed record can
 * render its content as styled HTML with formatContent, or write its stock identity into a Bundle
 * with toBundle.
 */
package com.obdatro.imaster.market.warn;

import android.os.Bundle;
import android.text.Html;

import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.market.MarketHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockWarnInfo {

    private String content = "";
    private String title = "";
    private String date = "";
    private String stkcode = "";
    private int warntype = 0;
    private String stktype = "";
    private String market = "";
    private double warnvalue = 0D;
    private String stkname = "";
    private double stkprice = 0D;

    /**
     * Returns null, not an empty list, when the array is null or has no elements, so callers must
     * check for null as well as emptiness. Otherwise there is one entry per index, and an element
     * that is not a JSON object becomes a null entry, because optJSONObject returns null for it.
     */
    public static List<StockWarnInfo> format(JSONArray array) {
        List<StockWarnInfo> list = null;
        if (array != null && array.length() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(format(array.optJSONObject(i)));

            }
        }
        return list;
    }

    private static StockWarnInfo format(JSONObject object) {

        StockWarnInfo warnInfo = null;
        if (object != null) {
            warnInfo = new StockWarnInfo();
            // Missing keys take the org.json defaults: an empty string from optString, 0 from
            // optInt and NaN from optDouble, so warnvalue and stkprice read NaN when absent.
            warnInfo.setContent(object.optString("content"));
            warnInfo.setTitle(object.optString("title"));
            warnInfo.setDate(object.optString("date"));
            warnInfo.setStkcode(object.optString("stkcode"));
            warnInfo.setWarntype(object.optInt("warntype"));
            warnInfo.setStktype(object.optString("stktype"));
            // market is not read from the JSON but derived from stktype, so calling setStktype
            // later does not update it.
            warnInfo.setMarket(THSMarketUtils.transferHYMarketFromType(object.optString("stktype")));
            warnInfo.setWarnvalue(object.optDouble("warnvalue"));
            warnInfo.setStkname(object.optString("stkname"));
            warnInfo.setStkprice(object.optDouble("stkprice"));
        }
        return warnInfo;
    }

    /**
     * Writes into the first bundle passed, so callers can add these params to a bundle that
     * already holds other keys. Any further bundles are ignored, and with none a new Bundle is
     * created; the bundle written to is returned.
     */
    public Bundle toBundle(Bundle... bundles) {
        Bundle bundle = null;
        if (bundles != null && bundles.length > 0) {
            bundle = bundles[0];
        }
        else {
            bundle = new Bundle();
        }
        MarketHelper.setMarketParamTo(bundle, stkname, market, stkcode, stktype);
        return bundle;
    }

    public CharSequence formatContent() {
        // Colours the bracketed stock code and the price after 到 blue, then parses the result as
        // HTML. The price text comes from the double, so 12.5 is matched as 到12.5 and 10 as 到10.0;
        // content that writes the price another way stays unstyled.
        String newContent = content.replace("(" + stkcode + ")", "<font color='#007dff'>(" + stkcode + ")</font>");
        newContent = newContent.replace("到" + stkprice, "到<font color='#007dff'>" + stkprice + "</font>");
        return Html.fromHtml(newContent);
    }

    @Override
    public String toString() {
        return "StockWarnInfo{" +
                "content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", stkcode='" + stkcode + '\'' +
                ", warntype=" + warntype +
                ", stktype='" + stktype + '\'' +
                ", market='" + market + '\'' +
                ", warnvalue='" + warnvalue + '\'' +
                ", stkname='" + stkname + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getMarket() {
        return market;
    }

    public String getStkcode() {
        return stkcode;
    }

    public String getStkname() {
        return stkname;
    }

    public double getStkprice() {
        return stkprice;
    }

    public String getStktype() {
        return stktype;
    }

    public String getTitle() {
        return title;
    }

    public int getWarntype() {
        return warntype;
    }

    public double getWarnvalue() {
        return warnvalue;
    }

    /**
     * Setters store values as given; format fills every field through them.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setStkcode(String stkcode) {
        this.stkcode = stkcode;
    }

    public void setStkname(String stkname) {
        this.stkname = stkname;
    }

    public void setStkprice(double stkprice) {
        this.stkprice = stkprice;
    }

    public void setStktype(String stktype) {
        this.stktype = stktype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarntype(int warntype) {
        this.warntype = warntype;
    }

    public void setWarnvalue(double warnvalue) {
        this.warnvalue = warnvalue;
    }
}
