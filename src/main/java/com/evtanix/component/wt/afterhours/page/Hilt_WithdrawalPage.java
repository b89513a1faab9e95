/*
 * Adds deferred Dagger member injection to WithdrawalPage on top of HXBladeQueryPage. The
 * availability listener registered in the constructor calls injectPage. injectPage builds or
 * reuses the HXPageComponentManager, casts its component to WithdrawalPage_GeneratedInjector and
 * injects this page a single time. getViewModel is routed to getQueryViewModel, and the default
 * view model factory is wrapped.
 */
package com.evtanix.component.wt.afterhours.page;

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
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * False until injectPage first runs, and never reset here.
     */
    public boolean injected = false;

    public Hilt_WithdrawalPage() {
        registerAvailableListener();
    }

    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController mController) {
                // Every availability callback lands here; the flag turns later calls into no-ops.
                injectPage();
            }
        });
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            // The lock is taken only while no manager exists yet.
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // The component must implement WithdrawalPage_GeneratedInjector, otherwise
            // ClassCastException is thrown, and by then the flag is already true.
            injected = true;
            ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(
                    UnsafeCasts.<WithdrawalPage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // General and query view model lookups both go through getQueryViewModel.
        return getQueryViewModel();
    }
}
