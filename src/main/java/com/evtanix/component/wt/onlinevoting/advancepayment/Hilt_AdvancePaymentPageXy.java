/*
 * Injects an AdvancePaymentPageXy's members when the page becomes available. It reaches its
 * component through a cast to GeneratedComponentManagerHolder and hands itself to the
 * AdvancePaymentPageXy injector. Its own flag limits injection to one pass.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AdvancePaymentPageXy extends BaseAdvancePaymentPage {
    /**
     * Once-only guard read and set by this class's injectPageMembers.
     */
    public boolean injected51 = false;

    public Hilt_AdvancePaymentPageXy(boolean closeComponent) {
        super(closeComponent);
        // Registration is the constructor's only extra step; member injection waits for the
        // availability callback.
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPageMembers();
            }
        });
    }

    /**
     * Injects this page's members once, when the page becomes available.
     */
    @Override
    public void injectPageMembers() {
        if (!injected51) {
            // Flipped before the injector call, so repeat callbacks skip injection. If injection
            // fails, no retry happens.
            injected51 = true;
            ((AdvancePaymentPageXy_GeneratedInjector)((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectAdvancePaymentPageXy(UnsafeCasts.<AdvancePaymentPageXy>unsafeCast(this));
        }
    }
}
