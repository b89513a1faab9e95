/*
 * HXBladePage base class for ResDeclarePage that injects its dependencies once the page reports it
 * is available. The constructor registers a listener that calls inject(). inject() takes the
 * component from an HXPageComponentManager, which componentManager() creates on first use. It
 * casts that component to ResDeclarePage_GeneratedInjector and passes this page to it. The
 * injected flag allows one injection per instance, and a double-checked lock on componentLock
 * allows one manager.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ResDeclarePage extends HXBladePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ResDeclarePage() {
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
        // Once the manager exists, the unlocked test returns without locking. The inner test, made
        // while holding the lock, keeps two threads from each storing a new manager.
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
            // Setting the flag first turns any repeated onPageAvailable call into a no-op. The
            // code shown never clears it.
            injected = true;
            ((ResDeclarePage_GeneratedInjector) generatedComponent()).injectResDeclarePage((ResDeclarePage)
                    UnsafeCasts.<ResDeclarePage>unsafeCast(this));
        }
    }
}
