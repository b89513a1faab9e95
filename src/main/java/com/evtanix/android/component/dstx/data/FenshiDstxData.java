/*
 * Holds one reminder item parsed from a JSON object, with its texts, category, link, sequence and
 * a start/end time window, plus a stock code supplied by the caller rather than the JSON. The JSON
 * constructor fills every field in one pass, and getDedupKey derives the key that the cache
 * manager stores and the model filters on.
 */
package com.evtanix.android.component.dstx.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 大事提醒
 *
 */
public class FenshiDstxData {

    /**
     * Field names looked up by the JSON constructor; keys absent from the object leave the
     * matching string null or the time 0.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_DATE = "date";
    public static final String KEY_CATE = "cate";
    public static final String KEY_CATE_NAME = "cate_name";
    public static final String KEY_UNIQUE_KEY = "unique_key";
    public static final String KEY_URL = "url";
    public static final String KEY_SEQ = "seq";
    public static final String KEY_BUTTON = "button";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_CONTENT = "content";

    public String title;
    public String content;
    public long startTime;
    public String date;
    public String cate;
    public String cateName;
    public String uniqueKey;
    public String url;
    public String seq;
    public String button;
    public long endTime;
    /**
     * Not read from JSON; set only by the two-argument constructor and used by getDedupKey as its
     * fallback.
     */
    public String stockCode;

    /**
     * Leaves every string null and both times 0.
     */
    public FenshiDstxData() {
    }

    /**
     * 去重key：优先使用 seq，如果没有 seq 则用 stockCode + endTime 兜底
     *
     * @return 去重 key
     */
    public String getDedupKey() {
        if (!TextUtils.isEmpty(seq)) {
            return seq;
        }
        return stockCode + endTime;
    }

    /**
     * With a null stock code, Java string concatenation makes the getDedupKey fallback start with
     * the text "null".
     */
    public FenshiDstxData(JSONObject json) {
        this(null, json);
    }

    /**
     * The object must be non-null, since it is read on the first statement; start and end times
     * are later compared with server time in seconds by the model.
     */
    public FenshiDstxData(String stockCode, JSONObject json) {
        content = json.optString(KEY_CONTENT, null);
        title = json.optString(KEY_TITLE, null);
        startTime = json.optLong(KEY_START_TIME, 0);
        date = json.optString(KEY_DATE, null);
        cate = json.optString(KEY_CATE, null);
        cateName = json.optString(KEY_CATE_NAME, null);
        uniqueKey = json.optString(KEY_UNIQUE_KEY, null);
        url = json.optString(KEY_URL, null);
        seq = json.optString(KEY_SEQ, null);
        button = json.optString(KEY_BUTTON, null);
        endTime = json.optLong(KEY_END_TIME, 0);
        this.stockCode = stockCode;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getDate() {
        return date;
    }

    public String getCate() {
        return cate;
    }

    public String getCateName() {
        return cateName;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUrl() {
        return url;
    }

    public String getSeq() {
        return seq;
    }

    public String getButton() {
        return button;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }
}
