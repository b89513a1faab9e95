/*
 * Turns a group-detail response into a GroupDetail bean. parse lets the superclass fill the
 * inherited data object, copies its "code" and "msg" into the fields that getCode and getMsg
 * return, and deserializes the "data" object with Gson only when the code is 0.
 */
package com.obdatro.imaster.im.group;

import com.google.gson.Gson;
import com.obdatro.imaster.im.group.beans.GroupDetail;
import com.obdatro.imaster.net.BaseParser;

import org.json.JSONObject;

public class GroupDetailParser extends BaseParser {
    private GroupDetail groupDetail;

    @Override
    public void parse(String msg) {
        super.parse(msg);
        // When data is null, errorCode, errorInfo and groupDetail keep whatever values they
        // already had.
        if (null != data) {
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
            JSONObject jsonObject = data.optJSONObject("data");
            if (errorCode == 0) {
                // If "data" is absent, jsonObject is null and toString throws. That exception is
                // caught here along with any Gson failure, so groupDetail stays null.
                try {
                    groupDetail = new Gson().fromJson(jsonObject.toString(), GroupDetail.class);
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

    /**
     * Returns null unless the last parse had code 0 and deserialization succeeded.
     */
    public GroupDetail getGroupDetail() {
        return groupDetail;
    }
}
