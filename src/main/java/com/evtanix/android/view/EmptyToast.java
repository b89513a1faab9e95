/*
 * Implements IToast with every method left empty, so showing, cancelling or configuring it has no
 * effect and the dismiss listener is dropped.
 */
package com.evtanix.android.view;

import android.view.View;

import com.evtanix.android.view.listener.OnDismissListener;

public class EmptyToast implements IToast {
    @Override
    public void cancel() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void show() {
    }

    @Override
    public void setGravity(int i) {
    }

    @Override
    public void setDuration(int i) {
    }

    @Override
    public void setView2(View view) {
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
    }
}
