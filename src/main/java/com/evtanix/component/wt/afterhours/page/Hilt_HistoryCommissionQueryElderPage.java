/*
 * Adds injection of HistoryCommissionQueryElderPage on top of HistoryCommissionQueryPage: a
 * listener registered in the constructor calls inject(), which this class overrides with its own
 * one-time step.
 */
package com.evtanix.component.wt.afterhours.page;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryCommissionQueryElderPage extends HistoryCommissionQueryPage {
    /**
     * This step's own flag, independent of the superclass's state.
     */
    public boolean injectionDone4 = false;

    public Hilt_HistoryCommissionQueryElderPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                inject();
            }
        });
    }

    /**
     * Does not delegate to super.inject(). The component is reached by casting this to
     * GeneratedComponentManagerHolder, which a superclass must implement.
     */
    @Override
    public void inject() {
        if (!injectionDone4) {
            injectionDone4 = true;
            ((HistoryCommissionQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHistoryCommissionQueryElderPage(UnsafeCasts.<HistoryCommissionQueryElderPage>unsafeCast(this));
        }
    }
}
