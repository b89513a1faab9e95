/*
 * Replaces InquiryOrderQueryPage's injectPage with injection through the RZRQInquiryOrderQueryPage
 * injector, and adds its own page-available listener that calls it. The override never calls
 * super, so every caller of injectPage on this page reaches only this injector. The
 * rzrqPageInjected flag lets just the first call inject.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQInquiryOrderQueryPage extends InquiryOrderQueryPage {
    public boolean rzrqPageInjected = false;

    public Hilt_RZRQInquiryOrderQueryPage() {
        registerOnPageAvailableListener();
    }

    private void registerOnPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    @Override
    public void injectPage() {
        // The component is reached by casting the page to GeneratedComponentManagerHolder, so the
        // runtime object must implement it or a ClassCastException follows.
        if (!rzrqPageInjected) {
            rzrqPageInjected = true;
            ((RZRQInquiryOrderQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRZRQInquiryOrderQueryPage(UnsafeCasts.<RZRQInquiryOrderQueryPage>unsafeCast(this));
        }
    }
}
