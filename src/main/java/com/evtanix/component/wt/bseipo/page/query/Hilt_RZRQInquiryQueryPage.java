/*
 * Replaces InquiryQueryPage's injectPage with injection through the RZRQInquiryQueryPage injector,
 * and registers another page-available listener that calls it. Because the override skips super,
 * any injectPage call on this page uses only this injector. The rzrqPageInjected flag makes the
 * first call the only one that injects.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQInquiryQueryPage extends InquiryQueryPage {
    public boolean rzrqPageInjected = false;

    public Hilt_RZRQInquiryQueryPage() {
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
        // The component is fetched through a cast to GeneratedComponentManagerHolder, which throws
        // ClassCastException if the page does not implement it.
        if (!rzrqPageInjected) {
            rzrqPageInjected = true;
            ((RZRQInquiryQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRZRQInquiryQueryPage(UnsafeCasts.<RZRQInquiryQueryPage>unsafeCast(this));
        }
    }
}
