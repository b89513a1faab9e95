/*
 * Replaces PurchaseOrderQueryPage's injectPage with injection through the
 * RZRQPurchaseOrderQueryPage injector, and adds a page-available listener that calls it. The
 * override does not call super, so every injectPage call on this page reaches only this injector.
 * The rzrqPageInjected flag allows just one injection however many callbacks arrive.
 */
package com.evtanix.component.wt.bseipo.page.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQPurchaseOrderQueryPage extends PurchaseOrderQueryPage {
    public boolean rzrqPageInjected = false;

    public Hilt_RZRQPurchaseOrderQueryPage() {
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
        // The component comes from casting the page to GeneratedComponentManagerHolder; a page
        // that does not implement it gets a ClassCastException.
        if (!rzrqPageInjected) {
            rzrqPageInjected = true;
            ((RZRQPurchaseOrderQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRZRQPurchaseOrderQueryPage(UnsafeCasts.<RZRQPurchaseOrderQueryPage>unsafeCast(this));
        }
    }
}
