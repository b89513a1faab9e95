/*
 * Base for the history commission query page that connects it to Hilt injection. The constructor
 * registers a page-available listener, and that listener calls injectPage. injectPage gets the
 * component through a lazily built HXPageComponentManager and passes this page to the injector's
 * method. The injected flag turns later calls into no-ops. Both view-model getters return the time
 * view model, and default view-model creation goes through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.neeq.feature.query.commission;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseHistoryCommissionQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
    public Hilt_BaseHistoryCommissionQueryPage() {
        registerPageAvailableListener();
    }

    /**
     * Stays null until componentManager() first builds it.
     */
    public HXPageComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener((ctrl) -> {
            injectPage();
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory into DefaultViewModelFactories together with
        // this page.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getTimeViewModel();
    }

    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The null check runs again inside the lock, so two threads racing on first use still
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectPage() {
        if (!injected) {
            // The flag is set before injecting, so a repeat listener callback or a direct call
            // injects only once.
            injected = true;
            // The component must implement this page's injector interface, or this cast throws
            // ClassCastException.
            BaseHistoryCommissionQueryPage_GeneratedInjector injector = (BaseHistoryCommissionQueryPage_GeneratedInjector) generatedComponent();
            injector.injectBaseHistoryCommissionQueryPage(
                    (BaseHistoryCommissionQueryPage) UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
