/*
 * Turns a JSON quote response into a TimeSharingBean for an intraday chart. It records errorNo and
 * errorInfo and walks the "results" rows, where index 1 is read as the previous close, 2 as a
 * minute count converted to a time label, 3 as price, 4 as average and 5 as turnover. While
 * walking, it tracks the highest and lowest price and the highest turnover for axis scaling. An
 * empty response, a missing or empty "results" array, or a JSONException leaves the earlier bean
 * and statistics in place.
 */
package com.jalvirex.android.quotation.fragments.chartfragments;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 实时股份行情解析类
 */
public class ParserExpandStock implements IParser {
    /**
     * Stays -1 until a response is parsed; optInt yields 0 when errorNo is absent.
     */
    private int errorCode = -1;
    private String errorInfo = "";
    protected JSONObject data = null;
    private TimeSharingBean timeSharingBean;
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;
    private ArrayList<String> dates;

    @Override
    public void parse(String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            Logger.info("expand debug: onRequest length" + resultString.length());
            try {
                data = new JSONObject(resultString);

                errorCode = data.optInt("errorNo");
                errorInfo = data.optString("errorInfo");
                if (data.has("results")) {
                    JSONArray results = data.optJSONArray("results");
                    if (results != null && results.length() > 0) {
                        timeSharingBean = figureDataParsing(results);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception, such as a null row, is printed and a partly filled bean is returned. Zero
     * prices and averages are replaced by the previous close so the lines do not drop to zero.
     */
    private TimeSharingBean figureDataParsing(JSONArray results) {
        TimeSharingBean timeSharingBean = new TimeSharingBean();
        float preClosePrice;
        dates = new ArrayList<>();
        float curPrice = 0;
        maxPrice = 0;
        minPrice = 0;
        maxTurnover = 0;
        try {
            if (results.length() > 0) {
                preClosePrice = 0;
                // The previous close is the first non-zero index-1 value over all rows, or 0 if
                // every row holds zero there.
                for (int i = 0; i < results.length(); i++) {
                    if (results.optJSONArray(i).optDouble(1) != 0) {
                        preClosePrice = (float) results.optJSONArray(i).optDouble(1);
                        break;
                    }
                }
                minPrice = preClosePrice;
                for (int i = 0; i < results.length(); i++) {
                    JSONArray jsonArray = results.optJSONArray(i);
                    if (jsonArray != null) {
                        // The first row seeds max and min from its price, or from the previous
                        // close when that price is 0, and seeds max turnover from its own
                        // turnover.
                        if (i == 0) {
                            float prePrice;
                            if (jsonArray.optDouble(3) == 0) {
                                prePrice = preClosePrice;
                                maxPrice = preClosePrice;
                                minPrice = preClosePrice;
                            } else {
                                prePrice = (float) jsonArray.optDouble(3);
                                maxPrice = (float) jsonArray.optDouble(3);
                                minPrice = (float) jsonArray.optDouble(3);
                            }
                            maxTurnover = (float) jsonArray.optDouble(5);
                            curPrice = prePrice;
                        } else {
                            // Rows with a price of 0 or less never lower the minimum. Prices 10.0,
                            // 0, 9.8 give max 10.0 and min 9.8.
                            curPrice = (float) results.optJSONArray(i - 1).optDouble(3);
                            maxPrice = results.optJSONArray(i).optDouble(3) > maxPrice ? (float) results.optJSONArray(i).optDouble(3) : maxPrice;
                            minPrice = (results.optJSONArray(i).optDouble(3) < minPrice && results.optJSONArray(i).optDouble(3) > 0)
                                    ? (float) results.optJSONArray(i).optDouble(3) : minPrice;
                            maxTurnover = maxTurnover > results.optJSONArray(i).optDouble(5) ? maxTurnover : (float) results.optJSONArray(i).optDouble(5);
                        }
                        timeSharingBean.getDates().add(DateUtils.getTimeByMinute(jsonArray.optInt(2)));
                        dates.add(DateUtils.getTimeByMinute(jsonArray.optInt(2)));
                        if (jsonArray.optDouble(3) == 0) {
                            timeSharingBean.getPrices().add("" + preClosePrice);
                        } else {
                            timeSharingBean.getPrices().add(jsonArray.optString(3));
                        }
                        if (jsonArray.optDouble(4) == 0) {
                            timeSharingBean.getAverages().add("" + preClosePrice);
                        } else {
                            timeSharingBean.getAverages().add(jsonArray.optString(4));
                        }
                        // The bar direction is this row's raw price minus the previous row's raw
                        // price, with no zero substitution: 10.2 after 10.0 gives 0.2. For the
                        // first row it is 0 unless that row's price is 0.
                        timeSharingBean.getTurnovers().add(new Histogram.HistogramBean((float) jsonArray.optDouble(3) - curPrice, (float) jsonArray.optDouble(5)));
                    }
                    // The previous close comes from the first row's index 1 as text, falling back
                    // to the found previous close when that value is 0.
                    if (results.optJSONArray(0).optDouble(1) == 0) {
                        timeSharingBean.setYesterday("" + preClosePrice);
                    } else {
                        timeSharingBean.setYesterday(results.optJSONArray(0).optString(1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeSharingBean;
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMaxTurnover() {
        return maxTurnover;
    }

    public float getMinPrice() {
        return minPrice;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public TimeSharingBean getTimeSharingBean() {
        return timeSharingBean;
    }
}
