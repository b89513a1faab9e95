/*
 * Base for FundQueryPage that connects it to dependency injection and to its view model. A
 * listener registered in the constructor calls injectPage when the page becomes available.
 * injectPage casts the component held by a lazily built HXPageComponentManager to
 * FundQueryPage_GeneratedInjector and injects this page once. getViewModel hands callers the base
 * query page's getQueryViewModel result, and view models are created through
 * DefaultViewModelFactories around the base factory.
 */
package com.evtanix.component.wt.etf.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundQueryPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FundQueryPage() {
        super();
        registerPageAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The field is checked without the lock, then again under it, so two first callers do not
        // both build a manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    public void injectPage() {
        if (!injected) {
            // The flag is set before injecting, so later page-available events skip the call and a
            // failed injection is not tried again.
            injected = true;
            ((FundQueryPage_GeneratedInjector) generatedComponent()).injectFundQueryPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
