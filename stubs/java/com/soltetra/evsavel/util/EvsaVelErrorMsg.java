// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.util;

import java.util.HashMap;
import java.util.Map;

/** Message of each SDK error code. */
public class EvsaVelErrorMsg {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(0, "成功");
        MESSAGES.put(200003, "请求参数错误");
        MESSAGES.put(200005, "参数错误");
        MESSAGES.put(200008, "AI服务不可用");
        MESSAGES.put(200009, "请求超时");
        MESSAGES.put(200014, "AI服务异常");
        MESSAGES.put(1000010, "请求超时未响应");
        MESSAGES.put(1000011, "服务不可用");
        MESSAGES.put(2100001, "用户主动退出");
        MESSAGES.put(2100003, "数据解析错误");
        MESSAGES.put(2100004, "用户长时间无操作");
        MESSAGES.put(2100006, "转人工见证服务");
    }

    public static String getErrorMsg(int errorCode) {
        String msg = MESSAGES.get(errorCode);
        return msg != null ? msg : "未知错误(" + errorCode + ")";
    }
}
