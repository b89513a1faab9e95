/*
 * Adds a second, separate injection step for the withdrawal elder page on top of WithdrawalPage.
 * Its own listener calls the overriding injectOnce. That method reaches the component by casting
 * this page to GeneratedComponentManagerHolder, then passes the page to
 * WithdrawalElderPage_GeneratedInjector.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalElderPage extends WithdrawalPage  {


    /**
     * A guard distinct from any flag in WithdrawalPage, so this injection step runs at most once.
     */
    public boolean injected44 = false;

    public Hilt_WithdrawalElderPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxuiController) {
                injectOnce();
            }
        });
    }



    @Override
    public void injectOnce() {
        if (!injected44) {
            injected44 = true;
            ((WithdrawalElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder)
                    UnsafeCasts.<Hilt_WithdrawalElderPage>unsafeCast(this)).generatedComponent()).injectWithdrawalElderPage(
                            UnsafeCasts.<WithdrawalElderPage>unsafeCast(this));
        }
    }

}
