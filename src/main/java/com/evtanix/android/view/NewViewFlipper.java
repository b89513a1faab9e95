package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives being detached while the system has already dropped its screen-state
 * receiver (some ROMs throw from the platform's unregister in that case).
 */
public class NewViewFlipper extends ViewFlipper {

    public NewViewFlipper(Context context) {
        super(context);
    }

    public NewViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // the receiver was already unregistered: stop flipping and go on
            stopFlipping();
        }
    }
}
