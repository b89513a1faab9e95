/*
 * Base class for VoteInfoQueryPage, built on HXBladeQueryPage, that runs Dagger Hilt injection
 * when the page becomes available. The listener from the constructor calls injectPage. injectPage
 * uses the component from a lazily created HXPageComponentManager to inject the page once. The
 * default ViewModel factory is wrapped through DefaultViewModelFactories, and getViewModel
 * forwards to getQueryViewModel.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VoteInfoQueryPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Stays null until componentManager() is first called, then holds that manager.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice when the availability callback repeats.
     */
    public boolean injected = false;

    public Hilt_VoteInfoQueryPage() {
        super();
        // Added after super() so injection waits until the page is available.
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
        // Creation is checked again under the lock, so concurrent first callers share one manager.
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
        // The parent's factory is wrapped, so this page's view models come from the page factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Flag set first, so a failed injection is not retried. The cast needs a
            // VoteInfoQueryPage instance.
            injected = true;
            ((VoteInfoQueryPage_GeneratedInjector) generatedComponent())
                    .injectVoteInfoQueryPage(UnsafeCasts.<VoteInfoQueryPage>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public HXBladeViewModel getViewModel() {
        // Forwards to the query view model, so both getters return the same object; if that is
        // null, this is null too.
        return getQueryViewModel();
    }
}
