package com.evtanix.android.webviewjsinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the web page bridges: the shared table from a JS method name to the class name of the
 * JavaScriptInterface that handles it. Pages register their handlers in it before loading.
 */
public abstract class JavaScriptInterfaceFactory {

    /** Version reported to web pages by interfaces that do not name their own. */
    public static final String DEFAULT_INTERFACE_VERSION = "1.0";

    /** JS method name -> fully qualified JavaScriptInterface class name. */
    public static final Map<String, String> mJavaScriptInterfaces = new HashMap<>();

    /** Registers (or replaces) the handler class for a JS method name. */
    public static void registerInterface(String methodName, String className) {
        mJavaScriptInterfaces.put(methodName, className);
    }
}
