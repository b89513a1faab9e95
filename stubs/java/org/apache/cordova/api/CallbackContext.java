// Stand-in for Apache Cordova 2.x (org.apache.cordova.api; the served 3.x+ dropped .api): only the members this app calls.
package org.apache.cordova.api;

/** Where a plugin sends its answer for one call; keeps the last result sent. */
public class CallbackContext {

    private final String callbackId;
    private PluginResult lastResult;
    private boolean finished;

    public CallbackContext(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void sendPluginResult(PluginResult result) {
        if (finished) {
            return;
        }
        lastResult = result;
        finished = result == null || !result.getKeepCallback();
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }

    public PluginResult getLastResult() {
        return lastResult;
    }

    public boolean isFinished() {
        return finished;
    }
}
