/*
 * Supplies dependency injection for a CollateralRollOut page. The constructor registers a
 * page-available listener whose callback calls inject, which casts the page's generated component
 * to the generated injector and injects this page once. componentManager creates the component
 * manager lazily under componentManagerLock, and generatedComponent and inject then share that one
 * manager. getDefaultViewModelProviderFactory wraps the parent's factory through
 * DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CollateralRollOut extends CollateralRollBase implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CollateralRollOut() {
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
        // The null check is repeated inside the lock so that two threads passing the first check
        // together create only one manager. Subclasses can override createComponentManager to
        // supply a different manager.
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

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so later page-available callbacks and
            // re-entrant calls skip injection.
            this.injected = true;
            ((CollateralRollOut_GeneratedInjector) generatedComponent()).injectCollateralRollOut((CollateralRollOut) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_CollateralRollOut.this.inject();
            }
        });
    }
}
