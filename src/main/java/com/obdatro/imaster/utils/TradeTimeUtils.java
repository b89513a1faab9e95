/*
 * Caches today's trading window and trading-day flag from the portfolio/istradingday endpoint and
 * answers whether the present moment falls inside that window. All state is static and shared by
 * every caller. isTradeTime calls initTradeTime when the cache is empty or stale, and the request
 * callback then fills startTime, endTime and isTradeDay. While parsing the response, Parser also
 * overwrites the two bidding-time tables. The fetch is asynchronous, so new values appear only
 * after the callback has run.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeTimeUtils {

    /**
     * Millisecond bounds of today's window; both zero means nothing has loaded yet or the last
     * request failed.
     */
    private static boolean isTradeDay;
    private static long startTime, endTime;
    //盯住科创板集合竞价时间段
    private static final String[][] biddingKCBTime = {{"09:30:00", "11:30:00"}, {"13:00:00", "14:57:00"}};
    //盯住创业板集合竞价时间段
    private static final String[][] biddingCYBTime = {{"09:30:00", "11:30:00"}, {"13:00:00", "14:57:00"}};

    /**
     * 是否在交易时间内 true是,false否
     */
    public static boolean isTradeTime(Context context) {
        // && binds tighter than ||, so a refresh starts when both bounds are zero or when endTime
        // is not today. The method returns true at once without waiting for the response, so the
        // first check after a refresh reports trading time.
        if (startTime == 0 && endTime == 0 || !TimeUtils.isToday(endTime)) {//如果两个时间为0 || 历史时间戳与当前时间不是同一天 //重新请求开始结束时间
            initTradeTime(context);
            return true;
        }

        if (!isTradeDay) {//如果不是交易日
            return false;
        }

        long timeNow = System.currentTimeMillis();

        // Both ends are inclusive.
        return startTime <= timeNow && timeNow <= endTime;
    }

    /**
     * 初始化交易时间
     */
    public static void initTradeTime(Context context) {
        JSONObject object = new JSONObject();
        NetUtils.addToken(object, context);
        NetUtils.doVolleyRequest(NetUtils.getBaseUrl() + "portfolio/istradingday", object, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                // The server sends seconds, which are scaled to milliseconds; for example, begin
                // 34200 becomes 34200000.
                startTime = parser.begin * 1000L;
                endTime = parser.end * 1000L;
                isTradeDay = parser.istradingday;
            }

            @Override
            public void onFail(Parser parser) {
                // Zeroing both bounds makes the next isTradeTime call request again, while
                // isTradeDay keeps its previous value.
                startTime = 0;
                endTime = 0;
            }
        }, new Parser());
    }

    /**
     * Returns the shared static array itself, so callers see the latest parsed values, and any
     * writes they make affect every other user.
     */
    public static String[][] getBiddingCYBTime() {
        return biddingCYBTime;
    }

    public static String[][] getBiddingKCBTime() {
        return biddingKCBTime;
    }

    public static long getEndTime() {
        return endTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static boolean isTradeDay() {
        return isTradeDay;
    }

    public static class Parser extends BaseParser {
        public boolean istradingday;
        public long begin;
        public long end;

        @Override
        public void parse(String ret) {
            super.parse(ret);
            // A fresh Parser is passed for each request, so when data or its inner object is
            // missing, begin, end and istradingday stay 0, 0 and false.
            if (data == null) return;
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            JSONObject object = data.optJSONObject("data");
            if (object == null) return;
            begin = object.optLong("begin", 0);
            end = object.optLong("end", 0);
            istradingday = object.optBoolean("istradingday", false);
            //集合竞价时间段
            JSONObject biddingTime = object.optJSONObject("continue_bidding_timespan");
            if (biddingTime != null) {
                //过滤出科创板时间
                JSONArray c = biddingTime.optJSONArray("SH");
                // Row i of the SH list overwrites row i of the static KCB table with its first and
                // second strings. Rows absent from the response keep their earlier values, and a
                // missing second element becomes an empty string through optString.
                if (c != null && c.length() > 0) {
                    for (int i = 0; i < c.length(); i++) {
                        JSONArray t = c.optJSONArray(i);
                        if (t != null && t.length() > 0) {
                            String start = t.optString(0);
                            biddingKCBTime[i][0] = start;
                            String end = t.optString(1);
                            biddingKCBTime[i][1] = end;
                        }
                    }
                }

                //过滤出创业板时间
                JSONArray cy = biddingTime.optJSONArray("SZ");
                // The SZ list is copied into the CYB table in the same way.
                if (cy != null && cy.length() > 0) {
                    for (int i = 0; i < cy.length(); i++) {
                        JSONArray t = cy.optJSONArray(i);
                        if (t != null && t.length() > 0) {
                            String start = t.optString(0);
                            biddingCYBTime[i][0] = start;
                            String end = t.optString(1);
                            biddingCYBTime[i][1] = end;
                        }
                    }
                }

            }

        }
    }
}
