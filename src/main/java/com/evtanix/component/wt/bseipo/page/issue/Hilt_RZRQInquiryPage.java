/*
 * Adds one more injection step to a subclass of InquiryPage. The constructor registers a
 * page-available listener that calls injectIfNeeded. That method is guarded by its own injected4
 * flag, treats this object as a GeneratedComponentManagerHolder, and injects it through
 * RZRQInquiryPage_GeneratedInjector.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQInquiryPage extends InquiryPage {
    public boolean injected4 = false;

    public Hilt_RZRQInquiryPage() {
        registerPageAvailableListener();
    }

    public final void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public void injectIfNeeded() {
        if (!injected4) {
            injected4 = true;
            // Because injectIfNeeded overrides the superclass method, any listener that calls it
            // on this object runs this version; the assignment fails with ClassCastException if
            // the object is not a GeneratedComponentManagerHolder.
            GeneratedComponentManagerHolder holder  = UnsafeCasts.unsafeCast(this);
            ((RZRQInquiryPage_GeneratedInjector)holder.generatedComponent()).injectRZRQInquiryPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
