/*
 * Triggers Dagger field injection for a QuickPurchasePage the first time it becomes available. The
 * constructor adds a listener that calls inject(), and inject() fetches the page's component and
 * hands the page to its injector.
 */
package com.evtanix.component.wt.ipo.purchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuickPurchasePage extends PurchasePage {
    public boolean injected = false;

    public Hilt_QuickPurchasePage() {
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
        // Guards against repeat callbacks: once set, the flag stops further injection, and an
        // exception from the injector is not retried.
        if (!injected) {
            injected = true;
            ((QuickPurchasePage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectQuickPurchasePage(UnsafeCasts.<QuickPurchasePage>unsafeCast(this));
        }
    }
}
