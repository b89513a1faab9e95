/*
 * Base class for VoteDeclareQueryPage that connects Dagger Hilt injection with the page lifecycle.
 * A listener added in the constructor calls injectPage when the page is available. injectPage
 * takes the component from a lazily made HXPageComponentManager and injects the page once. The
 * default ViewModel factory is wrapped with the page factory, and both view model getters return
 * the parent's time view model.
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

public abstract class Hilt_VoteDeclareQueryPage extends BaseVoteDeclareQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Holds the lazily created manager; it is not reassigned once set.
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * Serialises the first creation of pageComponentManager.
     */
    public final Object componentLock = new Object();
    /**
     * True once injection has begun; it prevents repeat injection.
     */
    public boolean injected = false;

    public Hilt_VoteDeclareQueryPage() {
        super();
        // Injection is deferred to the page-available callback, so the listener must be registered
        // here.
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
        // Double-checked: cheap read first, then a locked re-check so concurrent first calls keep
        // a single manager.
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
        // Wraps the parent's factory so view models for this page come from the page factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Flag first, injection second: failures are not retried, and the cast requires a
            // VoteDeclareQueryPage instance.
            injected = true;
            ((VoteDeclareQueryPage_GeneratedInjector) generatedComponent())
                    .injectVoteDeclareQueryPage(UnsafeCasts.<VoteDeclareQueryPage>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public HXBladeViewModel getViewModel() {
        // Both getters share the time view model, so callers of either see the same state.
        return getTimeViewModel();
    }

    @Nullable
    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }
}
