/*
 * Adds one more injection step to a subclass of PurchasePage. A listener registered in the
 * constructor calls injectIfNeeded, which runs once per instance, guarded by injected5. It takes
 * the component from this object as a GeneratedComponentManagerHolder and injects the page through
 * RZRQPurchasePage_GeneratedInjector.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQPurchasePage extends PurchasePage {
    public boolean injected5 = false;

    public Hilt_RZRQPurchasePage() {
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public void injectIfNeeded() {
        if (!injected5) {
            injected5 = true;
            // The overriding injectIfNeeded is the version any caller on this object reaches; the
            // cast throws ClassCastException at run time if the holder type is absent.
            GeneratedComponentManagerHolder holder  = UnsafeCasts.unsafeCast(this);
            ((RZRQPurchasePage_GeneratedInjector)holder.generatedComponent()).injectRZRQPurchasePage(UnsafeCasts.unsafeCast(this));
        }
    }
}
