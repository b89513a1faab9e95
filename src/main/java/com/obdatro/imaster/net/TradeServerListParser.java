/*
 * Reads a code/data/msg response whose data holds a multi-domain switch and a
 * trade_server_list.available array of URLs, then lets callers rotate away from the URL in use.
 * After parse, data points at the inner data object rather than at the whole response.
 */
package com.obdatro.imaster.net;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc:交易服务器url列表解析器
 */
public class TradeServerListParser extends BaseParser {
    /**
     * 是否启用多域名, 0=否，1=是
     */
    private int isEnable = 0;

    /**
     * 服务器url列表
     */
    private ArrayList<String> urlList = new ArrayList<String>();

    
    /**
     * 轮询域名
     *
     * @param currentUrl 当前正在使用的url
     */
    public String getSwicthUrl(String currentUrl) {
        // With no current URL, the first entry is returned. Otherwise the first entry that differs
        // from currentUrl wins: for [a, b], current a gives b, and current b or c gives a. If
        // every entry equals currentUrl, the first one is returned. An empty list returns
        // currentUrl unchanged.
        if (TextUtils.isEmpty(currentUrl) && urlList.size() > 0) {
            return urlList.get(0);
        } else if (!TextUtils.isEmpty(currentUrl) && urlList.size() > 0) {
            for(int i = 0; i < urlList.size(); i++) {
                if (!currentUrl.equals(urlList.get(i))) {
                    return urlList.get(i);
                }
            }
            return urlList.get(0);
        }
        return currentUrl;
    }

    @Override
    public void parse(String content) {
        super.parse(content);
        if(data != null) {
            // data is replaced by its inner data object, so getData returns that object
            // afterwards.
            data = data.optJSONObject("data");
            if(data != null) {
                // switch defaults to 0, and isEnable reports true only when it is exactly 1.
                isEnable = data.optInt("switch", 0);
                JSONObject temp = data.optJSONObject("trade_server_list");
                if(temp != null) {
                    JSONArray available = temp.optJSONArray("available");
                    if(available != null) {
                        int i;
                        for(i=0; i<available.length(); i++) {
                            // URLs are appended to urlList, which parse never clears, so a second
                            // parse adds to the earlier entries.
                            urlList.add(available.optString(i));
                        }
                    }
                }
            }
        }
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }


    public boolean isEnable() {
        return isEnable == 1;
    }
}
