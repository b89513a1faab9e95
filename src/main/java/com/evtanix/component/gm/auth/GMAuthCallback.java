/*
 * Result listener for GMAuthManager.auth, with no detail beyond success or failure.
 */
package com.evtanix.component.gm.auth;

public interface GMAuthCallback {
    void onSuccess();

    void onFailure();
}
