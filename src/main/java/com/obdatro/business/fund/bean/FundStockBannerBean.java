/*
 * Holds banner figures with a date and an article link, readable only through getters, plus a
 * check that every field is present.
 */
package com.obdatro.business.fund.bean;

import android.text.TextUtils;

public class FundStockBannerBean {

    /**
     * valuationPercent : 40%
     * profitProbability : 76%
     * averageIncome : 4.9%
     * date : 1583920456000
     */

    private String valuationPercent;
    private String profitProbability;
    private String averageIncome;
    private Long date;
    private String articleUrl;


    /**
     * True only if all four strings are non-null and non-empty and date is neither null nor 0. A
     * null articleUrl alone makes it false, and so does date 0L with every string filled.
     */
    public boolean isNotEmpty() {
        return !(TextUtils.isEmpty(valuationPercent) || TextUtils.isEmpty(profitProbability) || TextUtils.isEmpty(averageIncome) || TextUtils.isEmpty(articleUrl) || date == null || date == 0L);
    }


    public String getArticleUrl() {
        return articleUrl;
    }

    public String getAverageIncome() {
        return averageIncome;
    }

    public Long getDate() {
        return date;
    }

    public String getProfitProbability() {
        return profitProbability;
    }

    public String getValuationPercent() {
        return valuationPercent;
    }


}
