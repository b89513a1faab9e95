/*
 * Parses a reply holding a single performance series into three parallel lists: display dates,
 * portfolio values and reference values. parse unwraps the code/msg envelope, replaces data with
 * its inner object, and fills the lists only when dates, values and references are all arrays;
 * otherwise each getter returns null.
 */
package com.obdatro.imaster.portfolio.beans;

import com.obdatro.imaster.net.BaseParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;

public class PortfolioPerformanceParser  extends BaseParser {

    private ArrayList<String> totalDates;
    private ArrayList<Float> portfolioTotalPerformances;
    private ArrayList<Float> hs300TotalPerformances;

    @Override
    public void parse(String retStr) {
        super.parse(retStr);
        if (data != null) {
            // Fresh formatters per call avoid sharing SimpleDateFormat's mutable state across
            // threads.
            SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            data = data.optJSONObject("data");
            if(data != null){
                JSONArray dates = data.optJSONArray("dates");
                JSONArray portfolioPerformances = data.optJSONArray("values");
                JSONArray hs300Performances = data.optJSONArray("references");
                // dates drives the loop; a shorter values or references array ends its list early,
                // so the lists then differ in length.
                if (dates != null && portfolioPerformances != null && hs300Performances != null) {
                    int count = dates.length();
                    int pCount = portfolioPerformances.length();
                    int hCount = hs300Performances.length();
                    totalDates = new ArrayList<>(count);
                    portfolioTotalPerformances = new ArrayList<>(count);
                    hs300TotalPerformances = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        try {
                            // A date that fails yyyyMMdd parsing throws, and the catch skips the
                            // whole index including both values; valid text comes out as
                            // yyyy-MM-dd.
                            String monthDate = formatter.format(parser.parse(dates.optString(i)));
                            totalDates.add(monthDate);
                            if (i < pCount) {
                                // A non-numeric entry becomes NaN through optDouble and is kept as
                                // a NaN float.
                                Double pValue = portfolioPerformances.optDouble(i);
                                portfolioTotalPerformances.add(pValue.floatValue());
                            }
                            if (i < hCount) {
                                Double hsValue = hs300Performances.optDouble(i);
                                hs300TotalPerformances.add(hsValue.floatValue());
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }
            }
        }
    }

    public ArrayList<String> getTotalDates() {
        return totalDates;
    }

    public ArrayList<Float> getPortfolioTotalPerformances() {
        return portfolioTotalPerformances;
    }

    public ArrayList<Float> getHs300TotalPerformances() {
        return hs300TotalPerformances;
    }

}
