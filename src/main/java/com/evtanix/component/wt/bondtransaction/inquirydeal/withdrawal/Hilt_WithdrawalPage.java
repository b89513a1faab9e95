/*
 * Wires dependency injection into a query page. The constructor adds a page-available listener
 * that calls injectPage, which fetches the component through the lazily created component manager,
 * casts it to WithdrawalPage_GeneratedInjector and injects this page. A single lock object and a
 * null check guard the manager so that one instance is created and shared. The default view model
 * factory goes through DefaultViewModelFactories, and unlike the quotation reply pages,
 * getViewModel returns the query view model.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager componentManager;
    /**
     * Shared lock for creating componentManager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WithdrawalPage() {
        super();
        this.registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_WithdrawalPage.this.injectPage();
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
        // The lock is taken only while the manager is still null; the second check inside stops
        // two threads from each creating one.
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
        // injected makes this a no-op after the first call, keeping injection to one per page.
        if (!this.injected) {
            this.injected = true;
            ((WithdrawalPage_GeneratedInjector) this.generatedComponent())
                    .injectWithdrawalPage((WithdrawalPage) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }
}
