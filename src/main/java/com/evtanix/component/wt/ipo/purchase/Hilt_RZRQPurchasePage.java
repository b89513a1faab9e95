/*
 * Runs Dagger injection for an RZRQPurchasePage once, when it first becomes available. The
 * constructor registers a listener that calls inject(), and inject() gets the component from this
 * page and passes the page to its injector.
 */
package com.evtanix.component.wt.ipo.purchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQPurchasePage extends PurchasePage {
    public boolean injected = false;

    public Hilt_RZRQPurchasePage() {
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
        // Only the first call gets through; the flag is set before the injector runs, so an
        // injection that throws is not attempted again.
        if (!injected) {
            injected = true;
            ((RZRQPurchasePage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRZRQPurchasePage(UnsafeCasts.<RZRQPurchasePage>unsafeCast(this));
        }
    }
}
