/*
 * Base for FundPurchasePage that connects it to dependency injection. The constructor registers a
 * page-available listener that calls injectPage. injectPage takes the component from
 * componentManager, a lazily built HXPageComponentManager, casts it to
 * FundPurchasePage_GeneratedInjector and injects this page once. View models are created through
 * the factory that DefaultViewModelFactories builds around the base page's own factory.
 */
package com.evtanix.component.wt.etf.purchase;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundPurchasePage extends HXBladePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_FundPurchasePage() {
        super();
        registerPageAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The field is checked once without the lock for the common case and again inside it, so
        // two first callers do not each create a manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    public void injectPage() {
        if (!injected) {
            // The flag is set before the injector call, so a second page-available event does
            // nothing, and an injection that throws is not retried.
            injected = true;
            ((FundPurchasePage_GeneratedInjector) generatedComponent()).injectFundPurchasePage(UnsafeCasts.unsafeCast(this));
        }
    }
}
