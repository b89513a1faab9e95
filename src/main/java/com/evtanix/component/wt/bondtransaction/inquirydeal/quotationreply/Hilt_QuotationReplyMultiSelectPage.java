/*
 * Lets a query page get its dependencies injected once it becomes available. The constructor
 * registers a listener, the listener calls injectPage, and injectPage casts the lazily built
 * component to the page's injector interface and injects into the page. The component manager is
 * created at most once under a lock and is shared by generatedComponent and componentManager. The
 * page also routes its default view model factory through DefaultViewModelFactories and exposes
 * the page view model as its view model.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuotationReplyMultiSelectPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager; it is final so every thread locks the same
     * object.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set before injection runs, so later calls to injectPage do nothing.
     */
    public boolean injected = false;

    public Hilt_QuotationReplyMultiSelectPage() {
        super();
        this.registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_QuotationReplyMultiSelectPage.this.injectPage();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                // Checked again inside the lock because two threads can both see null above; only
                // the first to enter creates the manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void injectPage() {
        if (!this.injected) {
            this.injected = true;
            ((QuotationReplyMultiSelectPage_GeneratedInjector) this.generatedComponent())
                    .injectQuotationReplyMultiSelectPage((QuotationReplyMultiSelectPage) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return super.getPageViewModel();
    }
}
