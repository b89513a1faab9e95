/*
 * Hooks the elder debt query page into Hilt field injection by adding a page-available listener
 * and overriding injectOnce with its own flag, injected36.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntegratedDebtQueryElderPage extends IntegratedDebtQueryPage {
    public boolean injected36 = false;
    public Hilt_IntegratedDebtQueryElderPage() {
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
        if (!injected36) {
            injected36 = true;
            ((IntegratedDebtQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectIntegratedDebtQueryElderPage(((IntegratedDebtQueryElderPage) UnsafeCasts.unsafeCast(this)));
        }
    }

}
