/*
 * Base for PurchasePage that owns the page's dependency component. componentManager() builds one
 * HXPageComponentManager per page on first use, and both generatedComponent() and the default
 * ViewModel factory draw on it. inject() runs once, when the page first becomes available, and
 * reads the component through generatedComponent().
 */
package com.evtanix.component.wt.ipo.purchase;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PurchasePage extends HXBladePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager componentManagerField;
    /**
     * Lock used only by the double-checked creation in componentManager().
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PurchasePage() {
        super();
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to DefaultViewModelFactories.getPageFactory, and the
        // page's ViewModels are created through the factory that call returns.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists, and the second check inside
        // the lock stops two threads from each building one.
        if (componentManagerField == null) {
            synchronized (componentManagerLock) {
                if (componentManagerField == null) {
                    componentManagerField = createComponentManager();
                }
            }
        }
        return componentManagerField;
    }

    public void inject() {
        // Only the first call injects; the flag is set before injecting, so a failure leaves the
        // page marked as injected.
        if (!injected) {
            injected = true;
            ((PurchasePage_GeneratedInjector) generatedComponent()).injectPurchasePage(UnsafeCasts.<PurchasePage>unsafeCast(this));
        }
    }
}
