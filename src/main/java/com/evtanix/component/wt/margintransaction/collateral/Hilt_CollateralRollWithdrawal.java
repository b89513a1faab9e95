/*
 * Supplies dependency injection for a CollateralRollWithdrawal query page. The constructor
 * registers a page-available listener whose callback calls inject. inject takes the generated
 * component from the lazily created component manager, casts it to the generated injector and
 * injects this page once. componentManagerLock guards creation of the manager, which
 * generatedComponent and inject then share. The default view-model factory is wrapped by
 * DefaultViewModelFactories.getPageFactory, and getViewModel hands back the page view model held
 * by the HXBladeQueryPage parent.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollateralRollWithdrawal extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CollateralRollWithdrawal() {
        registerPageAvailableListener();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The second null check inside the lock means a thread that waited on the lock reuses the
        // manager the first thread created instead of building another. createComponentManager can
        // be overridden to change which manager is built.
        if (this.pageComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.pageComponentManager == null) {
                    this.pageComponentManager = createComponentManager();
                }
            }
        }
        return this.pageComponentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Returns the parent's page view model directly, so getViewModel and getPageViewModel give
        // callers the same object.
        return super.getPageViewModel();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated page-available callbacks cause no
            // second injection.
            this.injected = true;
            ((CollateralRollWithdrawal_GeneratedInjector) generatedComponent()).injectCollateralRollWithdrawal((CollateralRollWithdrawal) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_CollateralRollWithdrawal.this.inject();
            }
        });
    }
}
