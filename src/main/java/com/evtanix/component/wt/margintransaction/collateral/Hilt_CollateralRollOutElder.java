/*
 * Injects a CollateralRollOutElder page's dependencies when the page becomes available. The
 * constructor registers a listener that calls inject, and this override sends the page through its
 * own generated injector just once.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollateralRollOutElder extends CollateralRollOut {
    public boolean elderInjected = false;

    public Hilt_CollateralRollOutElder() {
        registerPageAvailableListener();
    }

    @Override
    public void inject() {
        // elderInjected is separate from the parent's injected flag, and this override does not
        // call super.inject(). It is set before injecting so that any further call, from any
        // listener, does nothing.
        if (!this.elderInjected) {
            this.elderInjected = true;
            ((CollateralRollOutElder_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCollateralRollOutElder((CollateralRollOutElder) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_CollateralRollOutElder.this.inject();
            }
        });
    }
}
