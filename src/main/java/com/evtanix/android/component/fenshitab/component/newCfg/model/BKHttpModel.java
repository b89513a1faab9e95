/*
 * Fetches stock tags, dragon-head data and concept analysis over HTTP and keeps tag results in one
 * shared map keyed by stock code. Each request method sends a call through HttpCoreUtil and parses
 * the body in the callback. It then posts the map update and the listener calls through
 * GlobalHandler. Tag responses are merged so that any explain text and flag already cached for a
 * code are kept. Concept analysis adds placeholders for unseen codes, requests only codes whose
 * flag is still 0, and marks returned codes with flag 1.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ConceptAnalysisData;
import com.evtanix.android.component.fenshitab.component.newCfg.data.DragonHeadData;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.ConvertUtils;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.HttpCoreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class BKHttpModel {
    public static final String TAG = "BKHttpModel";

    /**
     * 请求成功的自定义code标志
     */
    public static final String SUCCESS_CODE = "0";

    /**
     * JSON keys read from the responses; DATA_KEY names both the top-level object and, in
     * parseDataTags, the array nested inside it.
     */
    public static final String STATUS_CODE_KEY = "status_code";
    public static final String DATA_KEY = "data";
    public static final String LEAD_KEY = "lead";
    public static final String NORMAL_KEY = "normal";
    public static final String JTJB_KEY = "jtjb";
    public static final String CODE_KEY = "code";

    public static final String LEAD_UP_TIMES_FORMAT = "领涨%s次";

    /**
     * key -> code
     * value -> StockTagData
     */
    public HashMap<String, StockTagData> stockTagMap = new HashMap<>();
    /**
     * Set just before the concept-analysis request is sent and cleared in each of its callback
     * paths; while true, requestConceptAnalysis returns at once without notifying the listener.
     */
    public boolean requesting = false;

    /**
     * onReceive carries parsed dragon-head data and is null for the other requests and on failure.
     * onFinish(true) follows every response or error; onFinish(false) is sent only when concept
     * analysis had no codes to request.
     */
    public interface OnReceiveHttpDataListener {
        void onReceive(List<DragonHeadData> data);

        void onFinish(boolean success);
    }

    /**
     * Loads tags for all stocks from the URL held in a string resource; an empty resource returns
     * without calling the listener. Success and failure both end in onReceive(null) and
     * onFinish(true), so callers read results from the shared map, not from the callback.
     */
    public void requestStockTags(OnReceiveHttpDataListener listener) {
        String url = Utils.getContext().getString(R.string.hx_hangqing_cfg_index_stock_tag);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpCoreUtil.INSTANCE.getString(url, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                GlobalHandler.post(() -> {
                    if (listener != null) {
                        listener.onReceive(null);
                        listener.onFinish(true);
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                String bodyString = response.body();
                if (response.isSuccessful() && !TextUtils.isEmpty(bodyString)) {
                    // Parsing runs in the callback itself; only the merge into stockTagMap and the
                    // listener calls are posted through GlobalHandler.
                    List<StockTagData> serverData = parseDataTags(bodyString);

                    GlobalHandler.post(() -> {
                        mergeStockTags(serverData);

                        if (listener != null) {
                            listener.onReceive(null);
                            listener.onFinish(true);
                        }
                    });
                } else {
                    GlobalHandler.post(() -> {
                        if (listener != null) {
                            listener.onReceive(null);
                            listener.onFinish(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the code as a form field and gets two lists in one body. The lead array becomes
     * dragon-head data for the listener, and the normal array becomes tags merged into the shared
     * map. An empty code logs a warning and returns without notifying the listener.
     */
    public void requestCodeStockTags(String code, OnReceiveHttpDataListener listener) {
        if (TextUtils.isEmpty(code)) {
            Log.w(TAG, "return cause stock code is empty.");
            return;
        }

        String url = Utils.getContext().getString(R.string.hx_hangqing_bankuai_stock_tag);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(CODE_KEY, code);
        HttpCoreUtil.INSTANCE.postForm(url, params, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                GlobalHandler.post(() -> {
                    if (listener != null) {
                        listener.onReceive(null);
                        listener.onFinish(true);
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                String bodyString = response.body();
                if (response.isSuccessful() && !TextUtils.isEmpty(bodyString)) {
                    // Both parsers read the same body, so a failure in one does not affect the
                    // other: parseDragonHeads gives null, while parseNormalTags gives an empty or
                    // partial list.
                    List<DragonHeadData> dragonHeadData = parseDragonHeads(bodyString);
                    List<StockTagData> normalTagList = parseNormalTags(bodyString);

                    GlobalHandler.post(() -> {
                        /*
                         * [一件事主要的目的是做数据的合并]
                         */
                        mergeStockTags(normalTagList);

                        if (listener != null) {
                            listener.onReceive(dragonHeadData);
                            listener.onFinish(true);
                        }
                    });
                } else {
                    GlobalHandler.post(() -> {
                        if (listener != null) {
                            listener.onReceive(null);
                            listener.onFinish(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests concept explanations for nowCodes, with code passed first to the URL template.
     * Example: with A cached at flag 1 and B unseen, nowCodes {"A","B"} adds a placeholder for B
     * and requests only B. If B is in the reply, its explain is set and its flag becomes 1, so
     * repeating the call with the same codes ends in onFinish(false).
     */
    public void requestConceptAnalysis(String[] nowCodes, String code, OnReceiveHttpDataListener listener) {
        if (requesting) {
            Log.w(TAG, "requestConceptAnalysisData(): return cause req is ing.");
            return;
        }

        /*
         * [收集对于每个code的概念解析数据]
         */
        List<String> codeList = collectCodesToRequest(nowCodes, stockTagMap);

        // requesting has not been set yet, so this return leaves it false; the listener gets
        // onFinish(false) and no onReceive.
        if (codeList == null || codeList.size() <= 0) {
            GlobalHandler.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onFinish(false);
                }
            });
            return;
        }

        requesting = true;
        String url = buildConceptAnalysisUrl(code, codeList);

        HttpCoreUtil.INSTANCE.getString(url, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.w(TAG, "return json is empty or url is null.");
                GlobalHandler.runOnUiThread(() -> {
                    requesting = false;

                    if (listener != null) {
                        listener.onFinish(true);
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                String bodyString = response.body();

                if (response.isSuccessful() && !TextUtils.isEmpty(bodyString)) {
                    List<ConceptAnalysisData> data = parseConceptAnalysis(bodyString);

                    GlobalHandler.post(() -> {
                        applyConceptAnalysis(data);

                        // Cleared only after applyConceptAnalysis has set flag 1 on the returned
                        // codes, so the next request that passes the guard skips them.
                        requesting = false;

                        if (listener != null) {
                            listener.onFinish(true);
                        }
                    });
                } else {
                    GlobalHandler.runOnUiThread(() -> {
                        requesting = false;

                        if (listener != null) {
                            listener.onFinish(true);
                        }
                    });
                }

            }
        });
    }

    public HashMap<String, StockTagData> getStockTagMap() {
        return stockTagMap;
    }

    /**
     * Reads data.lead and converts each element to DragonHeadData. Returns null when the body is
     * not JSON or lacks a data object; otherwise it returns whatever parseJsonList yields for the
     * lead string.
     */
    public final List<DragonHeadData> parseDragonHeads(String bodyString) {
        List<DragonHeadData> data = null;
        try {
            JSONObject objectJson = new JSONObject(bodyString);
            JSONObject jsonData = objectJson.getJSONObject(DATA_KEY);
            String leadData = jsonData.optString(LEAD_KEY);
            data = parseJsonList(leadData, DragonHeadData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * API: hx_hangqing_cfg_index_stock_tag
     * 解析给定个股代码的标签
     */
    public final List<StockTagData> parseDataTags(String bodyString) {
        // Expects data.data to be an array of objects with code and jtjb fields. Entries are added
        // as they are parsed, so a JSONException partway through returns the entries read before
        // it. A missing data object gives an empty list.
        List<StockTagData> tagList = new ArrayList<>();

        try {
            if (bodyString != null) {
                JSONObject jsonObject = new JSONObject(bodyString);
                JSONObject data = jsonObject.getJSONObject(DATA_KEY);
                JSONArray array = data.optJSONArray(DATA_KEY);
                if (array == null || array.length() <= 0) {
                    Log.w(TAG, "return empty list cause json array is empty.");
                    return tagList;
                }

                for (int i = 0; i < array.length(); i ++) {
                    JSONObject codeObject = array.getJSONObject(i);
                    StockTagData p = parseCodeTag(codeObject);
                    if (p != null) {
                        tagList.add(p);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagList;
    }

    /**
     * API: hx_hangqing_bankuai_stock_tag
     * 解析给定个股代码的标签列表
     */
    public final List<StockTagData> parseNormalTags(String bodyString) {
        // Reads data.normal instead and builds each entry with parseStockTag, which also formats
        // the limit-up time and the lead count.
        List<StockTagData> tagList = new ArrayList<>();

        try {
            if (bodyString != null) {
                JSONObject jsonObject = new JSONObject(bodyString);
                JSONObject data = jsonObject.getJSONObject(DATA_KEY);
                JSONArray array = data.optJSONArray(NORMAL_KEY);
                if (array == null || array.length() <= 0) {
                    Log.w(TAG, "return empty list cause json array is empty.");
                    return tagList;
                }

                for (int i = 0; i < array.length(); i ++) {
                    JSONObject codeObject = array.getJSONObject(i);
                    StockTagData p = parseStockTag(codeObject);
                    if (p != null) {
                        tagList.add(p);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagList;
    }

    /**
     * Adds a StockTagData(code) placeholder to the given map for each code not yet present and
     * requests that code. A cached code is requested again only while its flag is 0, which
     * applyConceptAnalysis changes to 1. Null or empty nowCodes, or a null map, give an empty
     * list.
     */
    public final List<String> collectCodesToRequest(String[] nowCodes, HashMap<String, StockTagData> stockTagMap) {
        List<String> result = new ArrayList<>();
        if (nowCodes != null && nowCodes.length > 0 && stockTagMap != null) {
            for (String nowCode : nowCodes) {
                StockTagData cachedData = stockTagMap.get(nowCode);
                if (cachedData == null) {
                    // 添加到缓存
                    stockTagMap.put(nowCode, new StockTagData(nowCode));
                    // 做请求用
                    result.add(nowCode);
                } else {
                    if (cachedData.getFlag() == 0) {
                        // 做请求用
                        result.add(nowCode);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Joins the codes with commas and no trailing comma, so ["600000","000001"] gives
     * "600000,000001". That string is passed to String.format after code. Returns null for an
     * empty list or an empty code.
     */
    public final String buildConceptAnalysisUrl(String code, List<String> codeList) {
        if (codeList == null || codeList.size() <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < codeList.size(); i ++) {
            if (i == codeList.size() - 1) {
                builder.append(codeList.get(i));
            } else {
                builder.append(codeList.get(i)).append(',');
            }
        }
        String str = builder.toString();
        return String.format(Utils.getContext().getString(R.string.hx_hangqing_concept_analysis_url), code, str);
    }

    /**
     * Returns parsed items only when status_code is "0". Any other status, an empty body or
     * invalid JSON gives an empty list, while a data string that parseJsonList cannot read gives
     * null.
     */
    public final List<ConceptAnalysisData> parseConceptAnalysis(String bodyString) {
        List<ConceptAnalysisData> data = new ArrayList<>();
        if (TextUtils.isEmpty(bodyString)) {
            return data;
        }

        try {
            JSONObject objectJson = new JSONObject(bodyString);

            // 请求结果是否成功
            String responseCode = objectJson.optString(STATUS_CODE_KEY);
            if (TextUtils.equals(SUCCESS_CODE, responseCode)) {

                // 解析data数据
                String dataStr = objectJson.optString(DATA_KEY);

                data = parseJsonList(dataStr, ConceptAnalysisData.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Copies explain and sets flag 1 only for codes already present as keys; items for other codes
     * are ignored, and null or empty input changes nothing.
     */
    public final void applyConceptAnalysis(List<ConceptAnalysisData> data) {
        if (data != null && data.size() > 0) {
            for (ConceptAnalysisData analysisData : data) {
                if (analysisData != null) {
                    StockTagData tagData = stockTagMap.get(analysisData.getStockCode());
                    if (tagData != null) {
                        tagData.setExplain(analysisData.getExplain());
                        tagData.setFlag(1);
                    }
                }
            }
        }
    }

    /**
     * Missing code or jtjb fields become empty strings through optString; the third constructor
     * argument is always empty.
     */
    public static StockTagData parseCodeTag(JSONObject object) {
        if (object != null) {
            String stockCode = object.optString(CODE_KEY);
            String jtjb = object.optString(JTJB_KEY);
            return new StockTagData(stockCode, jtjb, "");
        }
        return null;
    }

    /**
     * 解析个股的标签
     */
    public static StockTagData parseStockTag(JSONObject object) {
        // Takes stockCode, days and tag from the object. Example: upTimes "3" becomes "领涨3次", and
        // limitUpTime, read as milliseconds with 0 as the conversion fallback, is shown as "最终涨停"
        // plus HH:mm. Absent or empty fields leave those values unset.
        if (object != null) {
            StockTagData data = new StockTagData(
                    object.optString("stockCode"),
                    object.optString("days"),
                    object.optString("tag"));

            String limitUpTime = object.optString("limitUpTime");
            if (!TextUtils.isEmpty(limitUpTime)) {
                limitUpTime = DateUtil.formatMillis(ConvertUtils.toLong(limitUpTime, 0L), "HH:mm");
                data.setLimitUpTime("最终涨停" + limitUpTime);
            }

            String upTimes = object.optString("upTimes");
            if (!TextUtils.isEmpty(upTimes)) {
                data.setUpTimes(String.format(LEAD_UP_TIMES_FORMAT, upTimes));
            }

            return data;
        }
        return null;
    }

    /**
     * 合并服务器返回的和缓存里的数据(以服务器为准，合并至缓存中,覆盖之前字段)
     */
    public final void mergeStockTags(List<StockTagData> serverData) {
        // The server entry replaces the cached one, but first takes its flag and explain, so
        // concept-analysis results survive a tag refresh. Entries without a stock code are
        // skipped, and a later duplicate in serverData replaces an earlier one.
        if (serverData != null && !serverData.isEmpty()) {
            for (StockTagData stockTagData : serverData) {
                if (stockTagData != null && stockTagData.hasStockCode()) {
                    StockTagData localData = stockTagMap.get(stockTagData.getStockCode());
                    if (localData != null) {
                        // 本地有缓存数据，合并
                        stockTagData.setFlag(localData.getFlag());
                        stockTagData.setExplain(localData.getExplain());
                    }
                    // 覆盖put
                    stockTagMap.put(stockTagData.getStockCode(), stockTagData);
                }
            }
        }
    }

    /**
     * Parses jsonData as an array and converts each element to classT separately. Any Exception or
     * Error is logged and yields null rather than a partial list, so callers must handle null.
     */
    public static <T> List<T> parseJsonList(String jsonData, Class<T> classT) {
        try {
            List<JsonElement> list = GsonUtils.fromJson(jsonData, new TypeToken<List<JsonElement>>() {
            }.getType());
            List<T> ret = new ArrayList<>();
            for (JsonElement mElement : list) {
                T obj = GsonUtils.fromJsonElement(mElement, classT);
                ret.add(obj);
            }
            return ret;
        } catch (Exception ex) {
            Log.e(TAG, "fromJsonToList: " + ex);
        } catch (Error error) {
            Log.e(TAG, "fromJsonToList Error:" + error);
        }
        return null;
    }
}
