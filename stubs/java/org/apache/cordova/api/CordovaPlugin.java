// Stand-in for Apache Cordova 2.x (org.apache.cordova.api; the served 3.x+ dropped .api): only the members this app calls.
package org.apache.cordova.api;

import org.json.JSONException;

/** Base of a native plugin the web page calls by action name. */
public abstract class CordovaPlugin {

    /** Runs the action; false when the plugin does not know it. */
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        return false;
    }
}
