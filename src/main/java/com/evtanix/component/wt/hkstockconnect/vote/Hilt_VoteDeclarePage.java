/*
 * Base class for VoteDeclarePage, built on HXBladePage, that runs Dagger Hilt injection when the
 * page becomes available. The constructor registers a listener that calls injectPage. injectPage
 * fetches the component from a lazily created HXPageComponentManager and injects through
 * VoteDeclarePage_GeneratedInjector only on the first call. The default ViewModel factory is
 * wrapped through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VoteDeclarePage extends HXBladePage implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by componentManager() and reused afterwards.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when the page becomes available more than once.
     */
    public boolean injected = false;

    public Hilt_VoteDeclarePage() {
        super();
        // Placed after super() so the listener attaches to an initialised parent before any
        // availability event.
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
        // Lock only while the manager is missing; the re-check under the lock keeps one manager if
        // two threads race.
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
        // The page factory wraps the parent's default, so it is used for view models requested
        // here.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Set before the injector runs, so re-entry or a later callback does nothing. The cast
            // needs the object to be a VoteDeclarePage.
            injected = true;
            ((VoteDeclarePage_GeneratedInjector) generatedComponent())
                    .injectVoteDeclarePage(UnsafeCasts.<VoteDeclarePage>unsafeCast(this));
        }
    }
}
