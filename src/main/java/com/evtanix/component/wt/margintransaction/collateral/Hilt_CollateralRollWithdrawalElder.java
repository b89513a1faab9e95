/*
 * Injects a CollateralRollWithdrawalElder page's dependencies when the page becomes available. The
 * constructor registers a listener that calls inject, and this override runs the page's own
 * generated injector only on the first call.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollateralRollWithdrawalElder extends CollateralRollWithdrawal {
    public boolean elderInjected = false;

    public Hilt_CollateralRollWithdrawalElder() {
        registerPageAvailableListener();
    }

    @Override
    public void inject() {
        // elderInjected is kept apart from the parent's injected flag, and super.inject() is never
        // called from here. The flag is set first, so a second callback or a re-entrant call
        // returns without injecting.
        if (!this.elderInjected) {
            this.elderInjected = true;
            ((CollateralRollWithdrawalElder_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCollateralRollWithdrawalElder((CollateralRollWithdrawalElder) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_CollateralRollWithdrawalElder.this.inject();
            }
        });
    }
}
