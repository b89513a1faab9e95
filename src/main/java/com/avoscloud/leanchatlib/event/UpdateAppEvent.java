/*
 * Bundles a force flag, a url and update text; all three are public and set by one constructor
 * with no validation.
 */
package com.avoscloud.leanchatlib.event;

public class UpdateAppEvent {
    public boolean isForce;
    public String url;
    public String updateInfo;

    public UpdateAppEvent(boolean isForce, String url, String updateInfo) {
        this.isForce = isForce;
        this.url = url;
        this.updateInfo = updateInfo;
    }
}
