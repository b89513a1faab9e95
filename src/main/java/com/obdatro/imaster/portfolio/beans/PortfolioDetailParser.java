/*
 * Turns the JSON reply for one portfolio into fields that the caller reads through getters after
 * parse has run. parse unwraps the code/msg envelope, then reads the inner data object in a fixed
 * order: the portfolio and its comment, the month and last-year performance series, the holdings,
 * the purchase and display fields, the tags, and a copy of last_rb. Every section is optional. A
 * missing section leaves its fields null or at their declared defaults. Each performance period
 * becomes three lists (dates reformatted for display, portfolio values and reference values)
 * filled in one loop.
 */
package com.obdatro.imaster.portfolio.beans;

import android.text.TextUtils;

import com.obdatro.imaster.net.BaseParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioDetailParser extends BaseParser {

    /**
     * String codes of the same kind as the raw buy_status text; when that key is absent
     * getBuyStatus returns an empty string, which equals none of them.
     */
    public static final String BUY_STATUS_FREE = "0";
    public static final String BUY_STATUS_NOT_OWN = "1";
    public static final String BUY_STATUS_HAS_OWN = "2";

    private Portfolio portfolio;
    private ArrayList<String> monthDates;
    private ArrayList<Float> portfolioMonthPerformances;
    private ArrayList<Float> hs300MonthPerformances;
    private ArrayList<String> yearDates;
    private ArrayList<Float> portfolioYearPerformances;
    private ArrayList<Float> hs300YearPerformances;
    /**
     * Created here rather than in parse, so it is never null; parse only appends, so parsing twice
     * with one instance accumulates holdings.
     */
    private ArrayList<PortfolioStockBean> holdingStocks = new ArrayList<>();
    private JSONObject latestReallocateHoldingsRecords;

    private String buyStatus;
    private int shareStatus;
    private String expireAt;
    private String focusCount;
    private String commission;
    /**
     * priceText, roleType and pgcAdviserUrl start empty so their getters return "" rather than
     * null when the reply has no inner data object.
     */
    private String priceText = "";

    private String roleType = "";
    private String pgcAdviserUrl = "";

    private String alertContent;
    private int alertType;

    /**
     * Stays null until parse reaches the inner data; getTagBeanList covers that case with an empty
     * list.
     */
    private List<PorfolioTagBean> tagBeanList;


    private PortfilioCommentBean comment;

    @Override
    public void parse(String retStr) {
        super.parse(retStr);
        if (data != null) {
            // New formatter instances per call are not shared with other threads, which matters
            // because SimpleDateFormat keeps mutable state while parsing.
            SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // code and msg go to the error fields first, then data is reassigned to its inner
            // object so every read below works on the payload; with no inner object, only the
            // error fields are set.
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            data = data.optJSONObject("data");
            if (data != null) {
                portfolio = Portfolio.formJSONObject(data);
                // The comment is read only when the portfolio parsed and reports a non-zero
                // comments_count, so comment stays null otherwise even if a comments object is
                // present.
                if(portfolio!= null && portfolio.comments_count != 0){
                    JSONObject object = data.optJSONObject("comments");
                    if(object != null){
                        comment = new PortfilioCommentBean();
                        comment.id = object.optString("id");
                        comment.content = object.optString("content");
                        comment.create_time = object.optString("create_time");
                        comment.symbol = object.optString("symbol");
                        comment.status = object.optString("status");
                    }
                }
                JSONObject monthPerformances = data.optJSONObject("performances");
                if (monthPerformances != null) {
                    JSONArray dates = monthPerformances.optJSONArray("dates");
                    JSONArray portfolioPerformances = monthPerformances.optJSONArray("values");
                    JSONArray hs300Performances = monthPerformances.optJSONArray("references");
                    // All three arrays must be present or the whole month series is skipped and
                    // its getters return null. The dates array drives the loop; when values or
                    // references are shorter, their lists end early and no longer line up index
                    // for index with monthDates.
                    if (dates != null && portfolioPerformances != null && hs300Performances != null) {
                        int count = dates.length();
                        int pCount = portfolioPerformances.length();
                        int hCount = hs300Performances.length();
                        monthDates = new ArrayList<>(count);
                        portfolioMonthPerformances = new ArrayList<>(count);
                        hs300MonthPerformances = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            try {
                                // A date that does not parse as yyyyMMdd throws, and the catch
                                // skips the whole index, so neither value for that position is
                                // added; eight-digit text comes out as yyyy-MM-dd.
                                String monthDate = formatter.format(parser.parse(dates.optString(i)));
                                monthDates.add(monthDate);
                                if (i < pCount) {
                                    // optDouble yields NaN for a non-numeric entry, which is kept
                                    // as a NaN float rather than dropped.
                                    Double pValue = portfolioPerformances.optDouble(i);
                                    portfolioMonthPerformances.add(pValue.floatValue());
                                }
                                if (i < hCount) {
                                    Double hsValue = hs300Performances.optDouble(i);
                                    hs300MonthPerformances.add(hsValue.floatValue());
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                }
                // Same layout and rules as the month series, read from performances_last_year into
                // the year lists.
                JSONObject yearPerformances = data.optJSONObject("performances_last_year");
                if (yearPerformances != null) {
                    JSONArray dates = yearPerformances.optJSONArray("dates");
                    JSONArray portfolioPerformances = yearPerformances.optJSONArray("values");
                    JSONArray hs300Performances = yearPerformances.optJSONArray("references");
                    if (dates != null && portfolioPerformances != null && hs300Performances != null) {
                        int count = dates.length();
                        int pCount = portfolioPerformances.length();
                        int hCount = hs300Performances.length();
                        yearDates = new ArrayList<>(count);
                        portfolioYearPerformances = new ArrayList<>(count);
                        hs300YearPerformances = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            try {
                                String yearDate = formatter.format(parser.parse(dates.optString(i)));
                                yearDates.add(yearDate);
                                if (i < pCount) {
                                    Double pValue = portfolioPerformances.optDouble(i);
                                    portfolioYearPerformances.add(pValue.floatValue());
                                }
                                if (i < hCount) {
                                    Double hsValue = hs300Performances.optDouble(i);
                                    hs300YearPerformances.add(hsValue.floatValue());
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    }
                }
                JSONArray holdings = data.optJSONArray("holdings");
                // Entries that are not objects give null from optJSONObject, formJSONObject
                // returns null for that, and the check below skips them.
                if (holdings != null && holdings.length() > 0) {
                    PortfolioStockBean stockBean;
                    for (int i = 0; i < holdings.length(); i++) {
                        stockBean = PortfolioStockBean.formJSONObject(holdings.optJSONObject(i));
                        if (stockBean != null) {
                            holdingStocks.add(stockBean);
                        }
                    }
                }
                // Only the last_rb copy can throw JSONException here because the opt calls return
                // defaults instead; when it throws, every earlier field in this block is already
                // set.
                try {
                    buyStatus = data.optString("buy_status", "");
                    this.shareStatus = data.optInt("share_status", 0);
                    expireAt = data.optString("expire_at", "");
                    // focus_count defaults to the text "0" while the other strings default to
                    // empty; alert_type becomes 0 when missing.
                    focusCount = data.optString("focus_count", "0");
                    commission = data.optString("commission", "");
                    priceText = data.optString("price_text", "");
                    roleType = data.optString("role_type", "");
                    pgcAdviserUrl = data.optString("pgc_adviser_url", "");
                    alertContent = data.optString("alert_content");
                    alertType = data.optInt("alert_type");

                    JSONArray tagsJsonObject = data.optJSONArray("tags");
                    // A new list is assigned on every parse, so tags replace earlier ones instead
                    // of accumulating like holdingStocks.
                    tagBeanList = new ArrayList<>();
                    if(tagsJsonObject != null && tagsJsonObject.length() > 0){
                        int length = tagsJsonObject.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = tagsJsonObject.optJSONObject(i);
                            if(jsonObject != null){
                                String name = jsonObject.optString("name");
                                String color = jsonObject.optString("color");
                                String tagId = jsonObject.optString("tag_id");
                                String bgColor = jsonObject.optString("bg_color");
                                PorfolioTagBean tagBean = new PorfolioTagBean();
                                // Tags with a missing or empty name are dropped; color, tag_id and
                                // bg_color may be empty.
                                if(TextUtils.isEmpty(name)){
                                    continue;
                                }
                                tagBean.setName(name);
                                tagBean.setColor(color);
                                tagBean.setBgColor(bgColor);
                                tagBean.setTagId(tagId);
                                tagBeanList.add(tagBean);
                            }
                        }
                    }
                    JSONObject lastRb = data.optJSONObject("last_rb");
                    // Rebuilding from toString gives a separate JSONObject, so changes made
                    // through the getter's result do not reach data.
                    latestReallocateHoldingsRecords = lastRb == null ? null : new JSONObject(lastRb.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<PorfolioTagBean> getTagBeanList() {

        // The fresh empty list is not stored, so adding to it has no effect on later calls.
        if(tagBeanList == null){
            return new ArrayList<>();
        }
        return tagBeanList;
    }

    public Portfolio getPortfolio() {
        return portfolio;
    }

    /**
     * This and the other performance getters return null when their section was missing or lacked
     * one of its three arrays.
     */
    public ArrayList<String> getMonthDates() {
        return monthDates;
    }

    public ArrayList<Float> getPortfolioMonthPerformances() {
        return portfolioMonthPerformances;
    }

    public ArrayList<Float> getHs300MonthPerformances() {
        return hs300MonthPerformances;
    }

    public ArrayList<String> getYearDates() {
        return yearDates;
    }

    public ArrayList<Float> getPortfolioYearPerformances() {
        return portfolioYearPerformances;
    }

    public ArrayList<Float> getHs300YearPerformances() {
        return hs300YearPerformances;
    }

    public ArrayList<PortfolioStockBean> getHoldingStocks() {
        return holdingStocks;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public String getCommission() {
        return commission;
    }

    public JSONObject getLatestReallocateHoldingsRecords() {
        return latestReallocateHoldingsRecords;
    }


    public String getPriceText() {
        return priceText;
    }

    /**
     * True only for share_status 1; a missing key gives 0 and so false.
     */
    public boolean needShare() {
        return this.shareStatus == 1;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getPgcAdviserUrl() {
        return pgcAdviserUrl;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public int getAlertType() {
        return alertType;
    }

    public PortfilioCommentBean getComment() {
        return comment;
    }
}
