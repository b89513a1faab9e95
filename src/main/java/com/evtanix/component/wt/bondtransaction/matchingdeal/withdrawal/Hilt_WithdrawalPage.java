/*
 * Base for the withdrawal page that connects Hilt injection to the page framework. The constructor
 * registers a listener, and when the page becomes available that listener calls injectPage.
 * injectPage gets the component from an HXPageComponentManager, which is created on first use, and
 * passes the page to WithdrawalPage_GeneratedInjector. The manager is built once under
 * componentLock and reused by generatedComponent. View models come from a factory supplied by
 * DefaultViewModelFactories, and getViewModel returns the query view model.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal;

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
    /**
     * Stays null until componentManager first runs, and it is read outside the lock on the fast
     * path.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public Hilt_WithdrawalPage() {
        super();
        registerPageAvailableListener();
    }

    // Injection is deferred until the page becomes available
    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxUIController) {
                injectPage();
            }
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
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        // The flag is set before the injector runs, so repeated availability events inject only
        // once, and an injection that throws is not retried.
        if (!injectionDone) {
            injectionDone = true;
            ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives DefaultViewModelFactories both this page and the superclass factory to build the
        // page's factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }

}
