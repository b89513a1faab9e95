/*
 * Static facade over one shared WebConfig, so a name or ua value set through it is seen by every
 * later getter in the process.
 */
package com.obdatro.basics.web.bridge;

import com.obdatro.basics.web.bridge.config.WebConfig;
import com.obdatro.basics.web.bridge.interf.IWebAction;

public class WebBridge {
    /**
     * Created once and never replaced; actions are registered through the WebConfig that name or
     * ua return.
     */
    private static WebConfig webConfig = new WebConfig();

    public static WebConfig name(String webName){
        return webConfig.setWebName(webName);
    }

    public static WebConfig ua(String key, String value) {
        return webConfig.ua(key, value);
    }

    public static IWebAction getAction(String methodName) {
        return webConfig.getAction(methodName);
    }

    public static String getWebName() {
        return webConfig.getWebName();
    }

    public static String getUA() {
        return webConfig.getUA();
    }
}
