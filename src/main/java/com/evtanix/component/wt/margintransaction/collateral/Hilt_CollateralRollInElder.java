/*
 * Injects a CollateralRollInElder page's dependencies once the page becomes available. The
 * constructor registers a page-available listener, and that listener calls inject, which runs the
 * generated injector for this page on the first call only.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollateralRollInElder extends CollateralRollIn {
    public boolean elderInjected = false;

    public Hilt_CollateralRollInElder() {
        registerPageAvailableListener();
    }

    @Override
    public void inject() {
        // The elderInjected flag is set before the injector runs, so repeated page-available
        // callbacks and any re-entrant call during injection return early. The flag is separate
        // from any injection flag the parent class keeps.
        if (!this.elderInjected) {
            this.elderInjected = true;
            ((CollateralRollInElder_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCollateralRollInElder((CollateralRollInElder) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_CollateralRollInElder.this.inject();
            }
        });
    }
}
