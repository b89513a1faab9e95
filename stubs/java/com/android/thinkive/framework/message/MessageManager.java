// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.message;

import android.content.Context;

import com.android.thinkive.framework.module.IModule;
import com.android.thinkive.framework.module.ModuleManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends framework messages: a message whose number has a handler class
 * (message.handler.Message&lt;number&gt;) goes to it, any other one to the registered modules.
 */
public class MessageManager {

    private static MessageManager sInstance;
    private final Context context;

    private MessageManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MessageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageManager(context);
        }
        return sInstance;
    }

    public String sendMessage(AppMessage message) {
        IMessageHandler handler = handlerFor(message.getMsgId());
        if (handler != null) {
            return handler.handlerMessage(context, message);
        }
        String target = message.getTargetModule();
        if (target != null && target.length() > 0) {
            IModule module = ModuleManager.getInstance().getModule(target);
            String result = module == null ? null : module.onMessageReceive(message);
            return result == null ? buildMessageReturn(-1, null, null) : result;
        }
        for (IModule module : ModuleManager.getInstance().getAllModule()) {
            String result = module.onMessageReceive(message);
            if (result != null && result.length() > 0) {
                return result;
            }
        }
        return buildMessageReturn(-1, null, null);
    }

    private static IMessageHandler handlerFor(int msgId) {
        try {
            Class<?> c = Class.forName("com.android.thinkive.framework.message.handler.Message" + msgId);
            return (IMessageHandler) c.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** The standard answer: {"error_no":..,"error_info":..,"results":[..]}. */
    public String buildMessageReturn(int errorNo, String errorInfo, JSONArray results) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_no", String.valueOf(errorNo));
            json.put("error_info", errorInfo == null ? "" : errorInfo);
            json.put("results", results == null ? new JSONArray() : results);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
