/*
 * Base for FundSubscriptionPage that injects its dependencies once the page becomes available. A
 * listener added in the constructor calls injectIfNecessary, which gets the component from a
 * lazily built HXPageComponentManager and passes this page to
 * FundSubscriptionPage_GeneratedInjector. The injected flag limits this to one injection per page,
 * and the default ViewModel factory is wrapped by DefaultViewModelFactories.getPageFactory around
 * the superclass's factory.
 */
package com.evtanix.component.wt.etf.subscription;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundSubscriptionPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_FundSubscriptionPage() {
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
            // The second null check stops a caller that waited on the lock from replacing a
            // manager another caller has just built.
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
     * Both casts throw ClassCastException unless the component implements
     * FundSubscriptionPage_GeneratedInjector and this object is a FundSubscriptionPage.
     */
    public void injectIfNecessary() {
    // The flag is set before injecting, so if injection throws it is not tried again on a later
    // availability event.
    if (!injected) {injected = true;
    ((FundSubscriptionPage_GeneratedInjector) generatedComponent()).injectFundSubscriptionPage(UnsafeCasts.<FundSubscriptionPage>unsafeCast(this)); }}

    @Override
    public HXBladeViewModel getViewModel() {
    return super.getViewModel();
    }
}
