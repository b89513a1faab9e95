/*
 * Injects dependencies into a query page when it becomes available. The constructor registers a
 * listener whose callback calls injectPage. That method builds the component manager on first use
 * through componentManager, asks it for the component, casts it to the page's injector and injects
 * this page. The injected flag keeps this to one injection per instance. The default view model
 * factory is passed through DefaultViewModelFactories, and getViewModel returns the page view
 * model.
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

public abstract class Hilt_QuotationReplyPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_QuotationReplyPage() {
        super();
        this.registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_QuotationReplyPage.this.injectPage();
            }
        });
    }

    /**
     * Called only from componentManager under the lock, so at most one manager is built per page.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // This check skips the lock once the manager exists; the inner check stops a second thread
        // from replacing it.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public void injectPage() {
        if (!this.injected) {
            // The flag is set first, so if the callback runs again the page is not injected twice.
            this.injected = true;
            ((QuotationReplyPage_GeneratedInjector) this.generatedComponent())
                    .injectQuotationReplyPage((QuotationReplyPage) UnsafeCasts.unsafeCast(this));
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
