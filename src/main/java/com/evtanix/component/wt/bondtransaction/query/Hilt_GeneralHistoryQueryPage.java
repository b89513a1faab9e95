/*
 * Base class for GeneralHistoryQueryPage that connects dependency injection to the time query page
 * lifecycle. The constructor registers a listener, and the first onPageAvailable callback calls
 * inject(). inject() casts the lazily built component to GeneralHistoryQueryPage_GeneratedInjector
 * and fills in the page. componentManager() creates the HXPageComponentManager once and then
 * reuses it. Both view model getters return the page view model, and view model creation goes
 * through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.bondtransaction.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GeneralHistoryQueryPage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
    public Hilt_GeneralHistoryQueryPage() {
        // Injection waits until the page becomes available, so injected members are still unset
        // while constructors run.
        registerPageAvailableListener();
    }

    public HXPageComponentManager pageComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true before the injector call, so inject() acts at most once and a throwing injection
     * is not retried.
     */
    public boolean injected = false;

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The outer check skips locking once the manager exists; the inner check stops a caller
        // that waited on componentLock from replacing a manager that another caller just created.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                inject();
            }
        });
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Calls super directly, so an override of getPageViewModel in a subclass is bypassed here.
        return super.getPageViewModel();
    }

    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        // Overriding this getter as well makes getViewModel() and getQueryViewModel() return the
        // same page view model.
        return super.getPageViewModel();
    }

    public void inject() {
        if (!injected) {
            // The cast below needs this object to really be a GeneralHistoryQueryPage and
            // generatedComponent() to implement GeneralHistoryQueryPage_GeneratedInjector;
            // otherwise it throws ClassCastException.
            injected = true;
            ((GeneralHistoryQueryPage_GeneratedInjector) generatedComponent())
                    .injectGeneralHistoryQueryPage(UnsafeCasts.<GeneralHistoryQueryPage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to DefaultViewModelFactories.getPageFactory, whose
        // result becomes this page's factory.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
