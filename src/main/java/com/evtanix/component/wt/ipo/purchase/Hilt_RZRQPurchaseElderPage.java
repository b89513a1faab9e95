/*
 * Injects an RZRQPurchaseElderPage through Dagger once, the first time the page becomes available.
 * The constructor registers a listener that calls inject(), and inject() casts this page to a
 * component holder to reach the matching injector.
 */
package com.evtanix.component.wt.ipo.purchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQPurchaseElderPage extends PurchasePage {
    public boolean injected = false;

    public Hilt_RZRQPurchaseElderPage() {
        super();
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // Marking the page before injecting turns later availability events into no-ops, and a
        // failed injection is not repeated.
        if (!injected) {
            injected = true;
            ((RZRQPurchaseElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRZRQPurchaseElderPage(UnsafeCasts.<RZRQPurchaseElderPage>unsafeCast(this));
        }
    }
}
