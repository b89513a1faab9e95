/*
 * Adds a one-time injection step to HistoryTransactionQueryPage: the constructor registers a
 * listener whose callback calls injectPage(), overridden here to inject a
 * HistoryTransactionQueryElderPage.
 */
package com.evtanix.component.wt.afterhours.page;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryTransactionQueryElderPage extends HistoryTransactionQueryPage {
    /**
     * Set by the first injectPage() call; later calls return without injecting.
     */
    public boolean injectionDone = false;

    public Hilt_HistoryTransactionQueryElderPage() {
        super();
        registerAvailableListener();
    }

    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    /**
     * Does not call super.injectPage(); the cast to GeneratedComponentManagerHolder only works if
     * a superclass implements it.
     */
    @Override
    public void injectPage() {
        if (!injectionDone) {
            injectionDone = true;
            ((HistoryTransactionQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHistoryTransactionQueryElderPage(UnsafeCasts.<HistoryTransactionQueryElderPage>unsafeCast(this));
        }
    }
}
