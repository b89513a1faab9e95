/*
 * Implements the SDK interface by forwarding each call to the implementation that Router provides,
 * looked up again on every call. When Router yields no delegate, the void calls do nothing,
 * encrypt returns its input and dispatchAction returns false.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evtanix.router.Router;

public class SdkManagerParent implements SdkManagerInterface {

    @Override
    public void init(Application application) {
        SdkManagerInterface delegate = getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.init(application);
    }

    /**
     * The result is not cached, so a service registered with Router after startup is picked up by
     * the next call.
     */
    public final SdkManagerInterface getDelegate() {
        return Router.getService(SdkManagerInterface.class);
    }

    @Override
    public String encrypt(String result) {
        SdkManagerInterface delegate = getDelegate();
        if (delegate == null) {
            // Without a delegate the text passes through unencrypted.
            return result;
        }
        return delegate.encrypt(result);
    }

    @Override
    public boolean dispatchAction(String action, Bundle params) {
        SdkManagerInterface delegate = getDelegate();
        if (delegate == null) {
            // Without a delegate every action reports false.
            return false;
        }
        return delegate.dispatchAction(action, params);
    }

    @Override
    public void attachActivity(Activity activity) {
        SdkManagerInterface delegate = getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.attachActivity(activity);
    }

    @Override
    public void clearSession() {
        SdkManagerInterface delegate = getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.clearSession();
    }

    @Override
    public void onLoginStatus(Context context, int status) {
        SdkManagerInterface delegate = getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.onLoginStatus(context, status);
    }
}
