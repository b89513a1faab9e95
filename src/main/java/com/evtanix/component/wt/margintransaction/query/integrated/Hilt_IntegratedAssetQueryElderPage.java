/*
 * Hooks the elder asset query page into Hilt field injection by adding a page-available listener
 * and overriding injectOnce with its own flag, injected34.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntegratedAssetQueryElderPage extends IntegratedAssetQueryPage {
    public boolean injected34 = false;

    public Hilt_IntegratedAssetQueryElderPage() {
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
        if (!injected34) {
            injected34 = true;
            ((IntegratedAssetQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectIntegratedAssetQueryElderPage(((IntegratedAssetQueryElderPage) UnsafeCasts.unsafeCast(this)));
        }
    }
}
