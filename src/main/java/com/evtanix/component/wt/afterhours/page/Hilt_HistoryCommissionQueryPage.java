/*
 * Base for HistoryCommissionQueryPage, built on HXBladeTimeQueryPage, that injects dependencies
 * once the page becomes available. The constructor registers a listener that calls inject().
 * inject() uses componentManager() to create the HXPageComponentManager on first need, casts its
 * component to HistoryCommissionQueryPage_GeneratedInjector and injects this page, with
 * injectionDone allowing that only once.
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

public abstract class Hilt_HistoryCommissionQueryPage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injectionDone = false;

    public Hilt_HistoryCommissionQueryPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                inject();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Both getters return getTimeViewModel(), so its type must be usable both as
        // HXBladeViewModel and as HXBladeQueryViewModel.
        return getTimeViewModel();
    }

    /**
     * Returns the same object as getViewModel(), typed as HXBladeQueryViewModel.
     */
    public HXBladeQueryViewModel getViewModel2() {
        return getTimeViewModel();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this page and the superclass's default factory to
        // DefaultViewModelFactories.getPageFactory.
        return DefaultViewModelFactories.getPageFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Two null checks around the lock: the first skips locking once the manager exists, and
        // the second keeps racing callers from creating a second manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void inject() {
        if (!injectionDone) {
            // Set first, so only the first call injects, even if the injector call throws.
            injectionDone = true;
            ((HistoryCommissionQueryPage_GeneratedInjector) generatedComponent()).injectHistoryCommissionQueryPage(UnsafeCasts.<HistoryCommissionQueryPage>unsafeCast(this));
        }
    }
}
