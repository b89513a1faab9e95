/*
 * Hooks the elder fund query page into Hilt field injection by adding a page-available listener
 * and overriding injectOnce with its own flag, injected37.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntegratedFundQueryElderPage extends IntegratedFundQueryPage {
    public boolean injected37 = false;
    public Hilt_IntegratedFundQueryElderPage() {
        registerAvailableListener();
    }


    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                injectOnce();
            }
        });
    }
    /**
     * Skips super.injectOnce, and the parent's listener also dispatches here, so the flag turns
     * the second of the two callbacks into a no-op; set first, it stops a throwing call from being
     * retried.
     */
    @Override
    public void injectOnce() {
        if (!injected37) {
            injected37 = true;
            ((IntegratedFundQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectIntegratedFundQueryElderPage(((IntegratedFundQueryElderPage) UnsafeCasts.unsafeCast(this)));
        }
    }

}
