/*
 * Adds member injection to the time-query page that BaseDayTransactionQueryPage builds on. The
 * constructor registers a page-available listener. On the first availability event, the listener
 * runs injectPage, which gets the component from a lazily created HXPageComponentManager and
 * injects through BaseDayTransactionQueryPage_GeneratedInjector. Both view-model getters resolve
 * to getTimeViewModel(), and the default view-model factory is passed through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseDayTransactionQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
    /**
     * Null until the first componentManager() call creates it; after that it is reused for the
     * page's lifetime.
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * Lock object for creating pageComponentManager, so that two threads reaching
     * componentManager() together build just one manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Records whether injectPage has already run; it starts false and is never reset here.
     */
    public boolean injected = false;

    public Hilt_BaseDayTransactionQueryPage() {
        super();
        // Registering during construction means the listener is attached from the start, so the
        // first availability event reaches injectPage.
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController uiController) {
                Hilt_BaseDayTransactionQueryPage.this.injectPage();
            }
        });
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The outer check skips locking once a manager exists. The inner check stops a thread that
        // was waiting on the lock from replacing a manager another thread just made.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    /**
     * Overridable creation hook; the default manager is bound to this page instance.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Calls componentManager(), which creates the manager on demand, so this also works before
        // injectPage has run.
        return componentManager().generatedComponent();
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Both getters delegate to getTimeViewModel(), so callers asking for the base or the query
        // view model get the same result.
        return getTimeViewModel();
    }

    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getPageFactory receives this page along with the superclass's default factory, and its
        // result replaces the default.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Injects members only once, the first time the page becomes available.
    public void injectPage() {
        if (!injected) {
            // The flag is set before injection starts, so a second availability event, even one
            // raised during injection, does not inject again. The cast to
            // BaseDayTransactionQueryPage holds only when this object is actually one.
            injected = true;
            ((BaseDayTransactionQueryPage_GeneratedInjector) generatedComponent()).injectBaseDayTransactionQueryPage(UnsafeCasts.<BaseDayTransactionQueryPage>unsafeCast(this));
        }
    }
}
