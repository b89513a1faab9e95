package com.drateto.core.parser.roadshow;

import android.text.TextUtils;

import com.drateto.core.disklrucache.L;
import com.drateto.core.response.roadshow.RoadShowDetailResponse;
import com.drateto.core.response.roadshow.RoadShowResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parser of the road show replies of the kfpt host (JSON). A reply that does not parse gives an
 * empty response.
 */
public class RoadShowParser {

    /** The list is the reply's array, or the "data" array of a reply object. */
    public static RoadShowResponse parseRoadShow(String data) {
        RoadShowResponse response = new RoadShowResponse();
        response.list = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return response;
        }
        try {
            String text = data.trim();
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        response.list.add(item);
                    }
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return response;
    }

    /** The url is the reply object's "url" (or that of its "data" object), else the reply text. */
    public static RoadShowDetailResponse parseRoadShowDetail(String data) {
        RoadShowDetailResponse response = new RoadShowDetailResponse();
        if (TextUtils.isEmpty(data)) {
            return response;
        }
        String text = data.trim();
        if (!text.startsWith("{")) {
            response.url = text;
            return response;
        }
        try {
            JSONObject object = new JSONObject(text);
            JSONObject inner = object.optJSONObject("data");
            response.url = inner != null ? inner.optString("url", null) : object.optString("url", null);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return response;
    }
}
