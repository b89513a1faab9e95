/*
 * Turns an exchange-rate response into a map from exchange_type to ExchangeRate, filled only when
 * error_no is 0. Each element of results is deserialized by Gson as a whole object, so the field
 * names of ExchangeRate decide what is kept. HomeViewModel reads the map through getExchangeRate
 * and looks up keys "G" and "S".
 */
package com.obdatro.imaster.hktrade.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.hktrade.bean.ExchangeRate;
import com.obdatro.imaster.net.interfaces.IParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateParser implements IParser {
    /**
     * With these -1 defaults, an empty or unparsable response reports a non-zero code, which
     * HomeViewModel treats as an error.
     */
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    public JSONObject data = null;
    private HashMap<String, ExchangeRate> rateMap = new HashMap<>();

    @Override
    public void parse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                data = new JSONObject(response);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");

                // Rate entries are read only on success; otherwise the map stays empty.
                if (errorNo == 0) {
                    if (data.has("results")) {
                        JSONArray array = data.getJSONArray("results");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                              JSONObject temp = array.optJSONObject(i);
                                // A per-element try means one bad entry is skipped without losing
                                // the rest.
                                try {
                                    String type = temp.optString("exchange_type");
                                    ExchangeRate rate = new Gson().fromJson(temp.toString(), new TypeToken<ExchangeRate>() {
                                    }.getType());
                                    // A duplicate exchange_type replaces the earlier entry.
                                    rateMap.put(type, rate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    /**
     * Returns the map itself, not a copy; HomeViewModel keeps and posts this instance.
     */
    public HashMap<String, ExchangeRate> getExchangeRate() {
        return rateMap;
    }
}
