/*
 * Base class for ResDeclareQueryPage that injects its dependencies when the page reports it is
 * available. A listener registered in the constructor calls inject(). inject() gets a lazily
 * created HXPageComponentManager from componentManager() and takes its component. It casts that
 * component to ResDeclareQueryPage_GeneratedInjector and passes this page to it. The injected flag
 * keeps injection to one per instance, and the lock around creation keeps the manager to one.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ResDeclareQueryPage extends QueryPageWithEditCode implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ResDeclareQueryPage() {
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
        // The first null test avoids locking after creation. The repeated test under componentLock
        // ensures that only one thread's manager is stored.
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
            // The flag flips before injecting, so a later onPageAvailable call does nothing. No
            // code shown clears it.
            injected = true;
            ((ResDeclareQueryPage_GeneratedInjector) generatedComponent()).injectResDeclareQueryPage((ResDeclareQueryPage)
                    UnsafeCasts.<ResDeclareQueryPage>unsafeCast(this));
        }
    }
}
