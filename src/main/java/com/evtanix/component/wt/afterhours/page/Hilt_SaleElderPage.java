/*
 * Wraps BaseElderTradePage with deferred Dagger member injection for SaleElderPage. When the page
 * becomes available, the listener calls injectPage. injectPage looks up the component through a
 * lazily built HXPageComponentManager, casts it to SaleElderPage_GeneratedInjector and injects
 * this page once. getViewModel is redirected to the base class's getViewModel3.
 */
package com.evtanix.component.wt.afterhours.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.afterhours.base.component.BaseElderTradePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SaleElderPage extends BaseElderTradePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injectPage, even if that call threw.
     */
    public boolean injected = false;

    public Hilt_SaleElderPage() {
        registerAvailableListener();
    }

    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController mController) {
                injectPage();
            }
        });
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    public final HXPageComponentManager componentManager() {
        // Takes the fast path without locking once the manager exists; the lock is taken only
        // while the manager is still null.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // unsafeCast retypes this to SaleElderPage so that the injector method accepts it.
            injected = true;
            ((SaleElderPage_GeneratedInjector) generatedComponent()).injectSaleElderPage(
                    UnsafeCasts.<SaleElderPage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The page's factory comes from DefaultViewModelFactories, which is given this page and
        // the inherited factory.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Calls super explicitly, so an override of getViewModel3 in a subclass is bypassed here.
        return super.getViewModel3();
    }
}
