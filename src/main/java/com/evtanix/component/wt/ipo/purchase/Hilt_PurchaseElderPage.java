/*
 * Gives a PurchaseElderPage its Dagger field injection the first time the page becomes available.
 * The constructor registers a listener that calls inject(), and inject() asks this page's
 * component for the injector that fills the page's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PurchaseElderPage extends PurchasePage {
    public boolean injected = false;

    public Hilt_PurchaseElderPage() {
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
        // The flag makes repeated availability callbacks harmless; it is set before injecting, so
        // a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((PurchaseElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPurchaseElderPage(UnsafeCasts.<PurchaseElderPage>unsafeCast(this));
        }
    }
}
