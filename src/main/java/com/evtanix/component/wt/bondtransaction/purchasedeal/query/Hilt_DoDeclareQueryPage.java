/*
 * Base class for DoDeclareQueryPage that injects its dependencies once the page reports it is
 * available. The constructor registers a listener that calls inject(). inject() asks
 * componentManager() for an HXPageComponentManager, which it creates on first use, and gets that
 * manager's component. It casts the component to DoDeclareQueryPage_GeneratedInjector and passes
 * this page to it. The injected flag limits each instance to one injection, and the double-checked
 * lock limits it to one manager.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DoDeclareQueryPage extends QueryPageWithEditCode implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_DoDeclareQueryPage() {
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                inject();
            }

        });
    }

    public HXPageComponentManager createComponentManager(){
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent(){
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager(){
        // The unlocked test skips the lock once the manager exists. The second test inside the
        // lock stops two racing threads from each creating a manager.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so a repeated onPageAvailable returns at
            // once. Nothing here resets it.
            injected = true;
            ((DoDeclareQueryPage_GeneratedInjector) generatedComponent()).injectDoDeclareQueryPage((DoDeclareQueryPage)
                    UnsafeCasts.<DoDeclareQueryPage>unsafeCast(this));
        }
    }
}
