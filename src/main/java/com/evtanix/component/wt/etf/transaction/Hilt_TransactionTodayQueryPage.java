package com.evtanix.component.wt.etf.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TransactionTodayQueryPage, a common query page, that injects dependencies on the first
 * page-available event. The constructor's listener calls injectIfNecessary, which obtains the
 * component from an HXPageComponentManager built on first use and passes this page to
 * TransactionTodayQueryPage_GeneratedInjector. The injected flag prevents a second injection, and
 * getViewModel reports the query view model.
 */
public abstract class Hilt_TransactionTodayQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_TransactionTodayQueryPage() {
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
            // The inner null check prevents a caller that blocked on the lock from swapping out a
            // manager already created.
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
     * Throws ClassCastException unless the component implements
     * TransactionTodayQueryPage_GeneratedInjector and this object is a TransactionTodayQueryPage.
     */
    public void injectIfNecessary() {
    // The flag is set before the inject call, so an injection that throws is not repeated.
    if (!injected) {injected = true;
    ((TransactionTodayQueryPage_GeneratedInjector) generatedComponent()).injectTransactionTodayQueryPage(UnsafeCasts.<TransactionTodayQueryPage>unsafeCast(this)); }}

    @Override
    public HXBladeViewModel getViewModel() {
    // Returns getQueryViewModel() rather than the superclass's view model.
    return getQueryViewModel();
    }
}
