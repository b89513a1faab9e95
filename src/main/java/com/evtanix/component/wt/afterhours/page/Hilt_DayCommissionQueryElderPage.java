/*
 * Extends DayCommissionQueryPage with its own injection step: a listener registered in the
 * constructor calls inject(), which this class overrides to inject a DayCommissionQueryElderPage.
 */
package com.evtanix.component.wt.afterhours.page;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DayCommissionQueryElderPage extends DayCommissionQueryPage {
    /**
     * Separate flag, so only the first call here injects.
     */
    public boolean injectionDone2 = false;

    public Hilt_DayCommissionQueryElderPage() {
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
     * Does not call super.inject(), so callers of inject() get only this step; the cast to
     * GeneratedComponentManagerHolder fails unless a superclass implements it.
     */
    @Override
    public void inject() {
        if (!injectionDone2) {
            injectionDone2 = true;
            ((DayCommissionQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDayCommissionQueryElderPage(UnsafeCasts.<DayCommissionQueryElderPage>unsafeCast(this));
        }
    }
}
