/*
 * Parses a friend-apply response: after the base parse, "code" and "msg" from the data object
 * override errorCode and errorInfo, which getCode and getMsg return.
 */
package com.obdatro.imaster.im.friends;

import com.obdatro.imaster.net.BaseParser;

/**
 * 添加新朋友
 */
public class FriendApplyParser extends BaseParser {

    @Override
    public void parse(String jsonString) {
        super.parse(jsonString);

        if (data != null) {
            errorCode = data.optInt("code");
            errorInfo = data.optString("msg");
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
}
