/*
 * Parses an add-friend response into two layers of status: the outer code and msg, and an inner
 * data object's err_no and err_msg. After super.parse fills data, getCode and getMsg return the
 * outer pair, and getResultCode and getResultInfo return the inner pair. The inner pair stays at
 * -1 and "" when there is no data object.
 */
package com.obdatro.imaster.im.contacts;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONObject;

public class AddFriendParser extends BaseParser {
    private String resultInfo = "";
    private int resultCode = -1;

    @Override
    public void parse(String json) {
        super.parse(json);
        if (data != null) {
            // optInt yields 0 when "code" is absent, so a missing code reads the same as code 0.
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            JSONObject json_data = data.optJSONObject("data");
            if (json_data != null) {
                try {
                    resultCode = json_data.optInt("err_no");
                    resultInfo = json_data.optString("err_msg");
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

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
