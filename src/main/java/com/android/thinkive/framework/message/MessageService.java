/*
 * Routes an AppMessage either to one target module or, when no target is named, to every
 * registered module, and then normalises the JSON reply. getInstance lazily creates one shared
 * instance that holds the application context. handlerMessage resolves modules through
 * ModuleManager, and broadcastMessage skips the module registered under the source name. An empty
 * reply is replaced by a -1 return from MessageManager, and an error_no of "1" is rewritten to "0"
 * before the reply goes back to the caller.
 */
package com.android.thinkive.framework.message;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageService {
    /**
     * Created on the first getInstance call; later calls ignore the context they pass.
     */
    private static MessageService sInstance;
    private Context mContext;

    private MessageService(Context context) {
        // The application context is kept rather than the caller's context, because this instance
        // outlives any single caller.
        mContext = context.getApplicationContext();
    }

    public static MessageService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageService(context);
        }
        return sInstance;
    }

    protected String handlerMessage(AppMessage message) {
        // 1.获取源模块和目标模块
        String result = null;
        String dstModuleName = message.getTargetModule();
        String srcModuleName = message.getSourceModule();

        // With no target, the message is broadcast and the source module name is passed as the one
        // to skip.
        if (TextUtils.isEmpty(dstModuleName)) {
            result = broadcastMessage(message, srcModuleName);
        } else {
            // 3.获取模块
            IModule module = ModuleManager.getInstance().getModule(dstModuleName);

            // 4.判断获取的结果
            if (module != null) {
                result = module.onMessageReceive(message);
            }
        }

        // Empty covers several cases: null when the target module is missing or returns nothing,
        // and "" from a broadcast where no module answered "0" or "1".
        if (TextUtils.isEmpty(result)) {
            result = MessageManager.getInstance(mContext).buildMessageReturn(
                    -1, null, null);
        }

        try {
            JSONObject temp = new JSONObject(result);
            // A module's "1" becomes "0" for the caller, e.g. {"error_no":"1"} is returned as
            // {"error_no":"0"}; every other code passes through unchanged.
            if ("1".equals(temp.optString("error_no"))) {
                temp.put("error_no", "0");
            }
            result = temp.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 广播消息
     *
     * @param message       消息对象
     * @param dstModuleName 需要过滤的源模块名称
     */
    private String broadcastMessage(AppMessage message, String dstModuleName) {
        // 1.获取所有的模块
        ArrayList<IModule> modules = ModuleManager.getInstance().getAllModule();

        // Stays "" if no module replies with error_no "0" or "1".
        String result = "";

        // 2.遍历所有模块
        for (int i = 0; i < modules.size(); i++) {
            // 3.获取模块
            IModule module = modules.get(i);

            // 4.判断是否需要过滤
            if (ModuleManager.getInstance().getModule(dstModuleName) == module) {
                // Skips the module that getModule returns for the source name, so the sender does
                // not receive its own broadcast.
                continue;
            }

            // 5.执行模块
            String temp = module.onMessageReceive(message);

            // 6.返回结果
            if (!TextUtils.isEmpty(temp)) {
                try {
                    JSONObject obj = new JSONObject(temp);
                    String errorNo = obj.optString("error_no");

                    // 结果为1时直接返回
                    if ("1".equals(errorNo)) {
                        // The first "1" reply wins and ends the loop, so later modules are never
                        // called.
                        return temp;
                    } else if ("0".equals(errorNo)) {
                        // A "0" reply is kept but the loop goes on, so the last "0" in list order
                        // is returned unless a later module answers "1".
                        result = temp;
                    }
                } catch (JSONException e) {
                    // Replies that cannot be parsed are ignored and do not change the result.
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
