/*
 * Reads a transfer submission response: the error number and message from the top-level object,
 * and serial_no from the first element of results. Any other elements are ignored.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitTransferParser extends BaseParser {

    /**
     * Starts empty and stays empty when results is missing or empty. optString never returns null,
     * so the getter never yields null.
     */
    private String serailNo = "";

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            JSONArray subArray = data.optJSONArray("results");
            if (subArray != null && subArray.length() > 0) {
                try {
                    JSONObject object = subArray.optJSONObject(0);
                    if (object != null) {
                        serailNo = object.optString("serial_no");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public String getSerailNo() {
        return serailNo;
    }
}
