/*
 * Injects TransactionSellElderPage's dependencies when the page becomes available, not at
 * construction. The constructor registers a listener that calls injectOnce. injectOnce asks
 * componentManager for a lazily built HXPageComponentManager, casts its component to
 * TransactionSellElderPage_GeneratedInjector and injects this page. generatedComponent reads that
 * same manager, and the default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package com.evtanix.component.wt.transaction.flashorder.sell;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.transaction.flashorder.BaseTransactionElderPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionSellElderPage extends BaseTransactionElderPage implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs, then kept and returned on every later call.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector is called, so repeat page-available callbacks skip injection, even
     * if the first attempt threw.
     */
    public boolean injected = false;

    public Hilt_TransactionSellElderPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxUIController) {
                injectOnce();
            }
        });
    }

    /**
     * HXPage's who wish to provide a custom component manager should override this method, as this one is final.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this page and the superclass factory to getPageFactory, and returns its result in
        // place of the plain factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The first check avoids locking once the manager exists. The second check, made under the
        // lock, stops two racing callers from each creating a manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((TransactionSellElderPage_GeneratedInjector) generatedComponent())
                    .injectTransactionSellElderPage(UnsafeCasts.<TransactionSellElderPage>unsafeCast(this));
        }
    }
}
