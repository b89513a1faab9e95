/*
 * Gives HistoryTransactionQueryPage Dagger member injection, delayed until the page is available.
 * The constructor registers a listener, and the listener calls injectPage. injectPage gets the
 * component from a lazily created HXPageComponentManager, casts it to
 * HistoryTransactionQueryPage_GeneratedInjector and passes this page in. Both view model accessors
 * are routed to getTimeViewModel, and the default view model factory is wrapped through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.afterhours.page;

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

public abstract class Hilt_HistoryTransactionQueryPage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs; after that the same manager is returned on every
     * call.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so later availability callbacks skip injection.
     */
    public boolean injected = false;

    public Hilt_HistoryTransactionQueryPage() {
        // Injection waits for the availability callback, so injected members are not yet set while
        // the constructors run.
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
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so two threads that both saw null create only one
                // manager.
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // The component must implement HistoryTransactionQueryPage_GeneratedInjector or the
            // cast below throws ClassCastException; unsafeCast retypes this to the concrete page
            // for the injector method.
            injected = true;
            ((HistoryTransactionQueryPage_GeneratedInjector) generatedComponent()).injectHistoryTransactionQueryPage(
                    UnsafeCasts.<HistoryTransactionQueryPage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed along with this page, and whatever getPageFactory
        // returns becomes the default factory.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getTimeViewModel();
    }

    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        // Query code and general code both read through getTimeViewModel, the same source as
        // getViewModel.
        return getTimeViewModel();
    }
}
