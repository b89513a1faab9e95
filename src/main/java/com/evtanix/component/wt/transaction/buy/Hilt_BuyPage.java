/*
 * Injects this buy page's dependencies once the page becomes available, using a component manager
 * that is created on first use. The constructor registers a page-available listener, and that
 * listener calls injectBuyPage. injectBuyPage gets the component through componentManager, casts
 * it to BuyPage_GeneratedInjector and passes this page to it. The injected flag then stops any
 * later injection.
 */
package com.evtanix.component.wt.transaction.buy;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionPage;
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyPage extends BasePTTransactionPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    /**
     * Lock object guarding the one-time creation of pageComponentManager in componentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BuyPage() {
        super();
        // Because registration happens in the constructor, subclasses need no extra call for
        // injection; it runs when the page first reports it is available.
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectBuyPage();
            }
        });
    }

    /**
     * The generated component for this page.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models requested from this page go through the
        // page factory from DefaultViewModelFactories.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public BasePTTransactionViewModel getViewModel() {
        return super.getPageViewModel();
    }

    /**
     * Returns the generated {@link HXPageComponentManager} for this page.
     */
    @Override
    public final HXPageComponentManager componentManager() {
        // The field is checked once without the lock and again inside it. After the first
        // creation, calls skip synchronization, and two threads racing on first use still end up
        // sharing one manager.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectBuyPage() {
        // The flag is set before injecting, so a second onPageAvailable call does nothing.
        if (!injected) {
            injected = true;
            ((BuyPage_GeneratedInjector) generatedComponent()).injectBuyPage((BuyPage) UnsafeCasts.unsafeCast(this));
        }
    }
}
