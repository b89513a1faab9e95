/*
 * Base for TransactionQueryPage, a time query page, that injects dependencies when the page
 * becomes available. A listener added in the constructor calls injectIfNecessary, which takes the
 * component from a lazily built HXPageComponentManager and hands this page to
 * TransactionQueryPage_GeneratedInjector at most once. Both view model getters return
 * getTimeViewModel(), one typed as HXBladeViewModel and the other as HXBladeQueryViewModel.
 */
package com.evtanix.component.wt.etf.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionQueryPage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_TransactionQueryPage() {
        super();
        registerOnPageAvailableListener();
    }

    private void registerOnPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
        injectIfNecessary();}
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            // Re-checking under the lock keeps a caller that waited here from overwriting the
            // manager another caller created.
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) { pageComponentManager = createComponentManager(); }
            }
        }
        return pageComponentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, /* delegate= */ super.getDefaultViewModelProviderFactory());
    }

    /**
     * The casts need the component to implement TransactionQueryPage_GeneratedInjector and this
     * object to be a TransactionQueryPage, or they throw ClassCastException.
     */
    public void injectIfNecessary() {
    // Setting the flag first means a failed injection is not retried when the page becomes
    // available again.
    if (!injected) {injected = true;
    ((TransactionQueryPage_GeneratedInjector) generatedComponent()).injectTransactionQueryPage(UnsafeCasts.<TransactionQueryPage>unsafeCast(this)); }}

    @Override
    public HXBladeViewModel getViewModel() {
    // Returns the time view model instead of the superclass's, so both getters read from the same
    // source.
    return getTimeViewModel();
    }

    
    public HXBladeQueryViewModel getViewModel2() {
    return getTimeViewModel();
    }
}
