/*
 * Parses a portfolio profit response into public fields: top-level code and message, then, from
 * the "data" object, the mode, the daily absolute and relative profit, total income, server time
 * and trading window, the refresh flag, the last trade day, and a map of per-key profits. Display
 * strings fall back to "--" when a key is missing. Callers read the fields directly after parse;
 * no field is cleared between calls.
 */
package com.obdatro.imaster.trade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.bean.YKBean;
import com.torvotra.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioServerParser implements IParser {
    public int code;
    String msg;
    public int errorCode;
    public String mode;
    public String absProfit;
    public String relProfit;
    public String totalIncome;
    /**
     * True only until a response with a "data" object arrives; from then on a missing "refresh"
     * key sets it to false.
     */
    public boolean isAutoRefresh = true;
    public String lastTradeDay;
    public Date tradeBeginTime;
    public Date tradeEndTime;
    public Date serverTime;
    public Map<String, YKBean> serverHoldingMap;


    @Override
    public void parse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject obj=new JSONObject(jsonStr);
            code = obj.optInt("code", -1);
            msg = obj.optString("msg");
            // Starts as the top-level code and is replaced by data.error_no, which defaults to 0,
            // whenever "data" is present.
            errorCode = code;

            JSONObject dataObj = obj.optJSONObject("data");
            if (dataObj != null) {
                mode = dataObj.optString("mode", "");
                errorCode = dataObj.optInt("error_no", 0);

                JSONObject dailyObj = dataObj.optJSONObject("daily");
                if (dailyObj != null) {
                    // absProfit and relProfit change only when "daily" is an object; otherwise
                    // they keep earlier values, or null.
                    absProfit = dailyObj.optString("abs", "--");
                    relProfit = dailyObj.optString("rel", "--");
                }
                totalIncome = dataObj.optString("total_income", "--");

                try {
                    String temp = dataObj.optString("now", "--");
                    // Both the full timestamp and the date-only value come from the same "now"
                    // string. When "now" is missing, "--" is passed to both parses.
                    serverTime = DateUtil.StringToDate(temp, DateUtil.DateStyle.YYYY_MM_DD_HH_MM_SS);

                    Date day = DateUtil.StringToDate(temp, DateUtil.DateStyle.YYYY_MM_DD);
                    // The offsets count minutes from the date-only value, for example 555 = 9 × 60
                    // + 15 and 930 = 15 × 60 + 30.
                    tradeBeginTime = DateUtil.addMinute(day, 555);//09:15
                    tradeEndTime = DateUtil.addMinute(day, 930);//15:30
                } catch (Exception e) {
                }
                // Any exception in the time block is swallowed, so parsing still reaches the
                // refresh flag, last trade day and profits, while the time fields may keep values
                // from an earlier call.
                isAutoRefresh = dataObj.optBoolean("refresh", false);
                lastTradeDay = dataObj.optString("yd", "");

                JSONObject profitsObj = dataObj.optJSONObject("profits");
                if (profitsObj != null) {
                    // Rebuilt only when "profits" is an object, so entries never carry over from
                    // an earlier response in that case; without it the earlier map stays.
                    serverHoldingMap = new HashMap<>();
                    Iterator<String> keys = profitsObj.keys();
                    if (keys == null) {
                        return;
                    }
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject jsonObject = profitsObj.optJSONObject(key);
                        // Values under "profits" that are not objects are skipped. Each entry
                        // added has abs and rel, each "--" when missing.
                        if (jsonObject != null) {
                            YKBean ykBean = new YKBean();
                            ykBean.abs = jsonObject.optString("abs", "--");
                            ykBean.rel = jsonObject.optString("rel", "--");
                            serverHoldingMap.put(key, ykBean);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCode() {
        // Returns the top-level code (-1 when missing), not errorCode, which can hold
        // data.error_no.
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
