/*
 * Does for TransactionSellPage what the elder-page class does. A page-available listener triggers
 * a one-time injection through TransactionSellPage_GeneratedInjector, obtained by casting the
 * component of a lazily created HXPageComponentManager. componentManager, generatedComponent and
 * injectOnce share that one manager, and getDefaultViewModelProviderFactory wraps the superclass
 * factory through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.transaction.flashorder.sell;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.transaction.flashorder.BaseTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TransactionSellPage extends BaseTransactionPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    /**
     * Lock object for the one-time creation of pageComponentManager.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_TransactionSellPage() {
        super();
        // Injected members stay unset until onPageAvailable fires, since nothing here injects
        // during construction.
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
        // Reached only from inside componentManager's lock while no manager exists yet; a subclass
        // override may return a different manager.
        return new HXPageComponentManager(this);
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
    public final HXPageComponentManager componentManager() {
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
            // The cast throws ClassCastException if the component does not implement
            // TransactionSellPage_GeneratedInjector, and unsafeCast treats this object as a
            // TransactionSellPage without a check.
            injected = true;
            ((TransactionSellPage_GeneratedInjector) generatedComponent())
                    .injectTransactionSellPage(UnsafeCasts.<TransactionSellPage>unsafeCast(this));
        }
    }
}
