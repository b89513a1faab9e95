/*
 * Base class for VoteDeclareDeadlineResultQueryPage that hooks Dagger Hilt injection into the page
 * lifecycle. When the page becomes available, the listener from the constructor calls injectPage.
 * injectPage gets the component from the lazily built HXPageComponentManager and injects the page
 * once. The default ViewModel factory is wrapped with the page factory, and both view model
 * getters return the parent's time view model.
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

public abstract class Hilt_VoteDeclareDeadlineResultQueryPage extends BaseVoteDeclareQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager() first runs, then holds the single manager for this page.
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * Lock object shared by all callers of componentManager() on this instance.
     */
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one run, even if the page-available callback fires again.
     */
    public boolean injected = false;

    public Hilt_VoteDeclareDeadlineResultQueryPage() {
        super();
        // Ties injection to page availability, which is why it is registered in the constructor
        // and not called directly.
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
        // The first check avoids locking after creation; the second, inside the lock, stops a
        // waiting thread from overwriting the stored manager.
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
        // Puts the page factory in front of the parent's default factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Marked before injection, so there is no retry after a failure. The runtime type must
            // be VoteDeclareDeadlineResultQueryPage for the cast to hold.
            injected = true;
            ((VoteDeclareDeadlineResultQueryPage_GeneratedInjector) generatedComponent())
                    .injectVoteDeclareDeadlineResultQueryPage(UnsafeCasts.<VoteDeclareDeadlineResultQueryPage>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public HXBladeViewModel getViewModel() {
        // Returns the same object as getQueryViewModel, so the general and query roles share one
        // time view model.
        return getTimeViewModel();
    }

    @Nullable
    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }
}
