/*
 * Base class for BehaviorDeclareTodayQueryPage that ties Dagger Hilt member injection to the page
 * lifecycle. The constructor registers a listener. When the page becomes available, injectPage
 * gets the component from a lazily built HXPageComponentManager, casts it to the page's injector
 * interface and injects the page. The default ViewModel factory is routed through
 * DefaultViewModelFactories, and both view model getters return the parent's time view model.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BehaviorDeclareTodayQueryPage extends BaseBehaviorDeclareQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Stays null until componentManager() first runs, then keeps the same manager for the page's
     * lifetime.
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * Monitor for the lazy creation of pageComponentManager; it is final so every thread locks the
     * same object.
     */
    public final Object componentLock = new Object();
    /**
     * Guards injectPage so a second page-available callback does not inject the fields again.
     */
    public boolean injected = false;

    public Hilt_BehaviorDeclareTodayQueryPage() {
        super();
        // Registered in the constructor so the listener is in place before the page can become
        // available.
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(@NonNull HXUIController hxuiController) {
                injectPage();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check stops a thread
        // that waited on the lock from replacing the manager another thread just stored.
        if (pageComponentManager == null) {
            synchronized (componentLock) {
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

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent's factory, so view models from this page go through the page factory
        // from DefaultViewModelFactories.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // The flag is set before injecting, so if injection throws it is not retried. The cast
            // needs the runtime object to be a BehaviorDeclareTodayQueryPage.
            injected = true;
            ((BehaviorDeclareTodayQueryPage_GeneratedInjector) generatedComponent())
                    .injectBehaviorDeclareTodayQueryPage(UnsafeCasts.<BehaviorDeclareTodayQueryPage>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public HXBladeViewModel getViewModel() {
        // Both getters return the same time view model, so it serves as the page's general and
        // query view model.
        return getTimeViewModel();
    }

    @Nullable
    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }
}
