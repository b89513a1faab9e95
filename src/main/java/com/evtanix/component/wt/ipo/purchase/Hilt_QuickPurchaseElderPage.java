/*
 * Has a QuickPurchaseElderPage injected by Dagger once, when the page first becomes available. It
 * does this through a listener registered in the constructor that calls inject(), and inject()
 * fetches the page's component to get the matching injector.
 */
package com.evtanix.component.wt.ipo.purchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuickPurchaseElderPage extends PurchasePage {
    public boolean injected = false;

    public Hilt_QuickPurchaseElderPage() {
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
        if (!injected) {
            // The flag is set before the injector runs, so later availability callbacks skip
            // injection, even if the first attempt threw.
            injected = true;
            ((QuickPurchaseElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectQuickPurchaseElderPage(UnsafeCasts.<QuickPurchaseElderPage>unsafeCast(this));
        }
    }
}
