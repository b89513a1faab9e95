/*
 * Mutable settings holder with chainable setters: a page name, user-agent key/value pairs turned
 * into JSON on demand, and named actions looked up by method name.
 */
package com.obdatro.basics.web.bridge.config;

import com.obdatro.basics.web.bridge.interf.IWebAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WebConfig{
    private String webName;
    private Map<String, String> ua = new HashMap<>();
    /**
     * Null until registerActions runs; the caller's map is kept as is.
     */
    private Map<String, IWebAction> actions;

    public WebConfig ua(String key, String value) {
        // A repeated key overwrites the earlier value.
        ua.put(key, value);
        return this;
    }

    public IWebAction getAction(String methodName) {
        if (actions != null) return actions.get(methodName);
        return null;
    }

    public String getUA() {
        try {
            // Gives a string such as {"k":"v"}; an empty map gives {}, and any exception gives an
            // empty string.
            return new JSONObject(ua).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getWebName() {
        return webName;
    }

    public WebConfig setWebName(String webName) {
        this.webName = webName;
        return this;
    }

    public WebConfig registerActions(Map<String, IWebAction> actions) {
        this.actions = actions;
        return this;
    }

    public void init() {
    }
}
