/*
 * Hooks the elder credit query page into Hilt field injection by adding a page-available listener
 * and overriding injectOnce with its own flag, injected35.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntegratedCreditQueryElderPage extends IntegratedCreditQueryPage {
    public boolean injected35 = false;
    public Hilt_IntegratedCreditQueryElderPage() {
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
     * the second of the two callbacks into a no-op; because the flag is set first, a throwing call
     * is not retried.
     */
    @Override
    public void injectOnce() {
        if (!injected35) {
            injected35 = true;
            ((IntegratedCreditQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectIntegratedCreditQueryElderPage(((IntegratedCreditQueryElderPage) UnsafeCasts.unsafeCast(this)));
        }
    }

}
