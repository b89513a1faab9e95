/*
 * Toast handle returned by HXToast after it sets the view with setView2 and the duration; showing,
 * cancelling, gravity, dismiss callbacks and reset are left to implementations.
 */
package com.evtanix.android.view;

import android.view.View;

import com.evtanix.android.view.listener.OnDismissListener;

public interface IToast {

    void show();

    void cancel();

    void setDuration(int duration);

    void setView2(View view);

    void setGravity(int gravity);

    void setOnDismissListener(OnDismissListener listener);

    void reset();
}
