/*
 * Base for HoldingQueryPage that connects it to dependency injection and to its view model. The
 * constructor registers a page-available listener that calls injectPage. injectPage casts the
 * component held by a lazily built HXPageComponentManager to HoldingQueryPage_GeneratedInjector
 * and injects this page once. getViewModel returns the common query page's getQueryViewModel
 * result, and view models are created through the factory that DefaultViewModelFactories wraps
 * around the base page's own.
 */
package com.evtanix.component.wt.etf.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HoldingQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_HoldingQueryPage() {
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
            ((HoldingQueryPage_GeneratedInjector) generatedComponent()).injectHoldingQueryPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
