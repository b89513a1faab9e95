/*
 * Base class for VoteDeclareResultQueryPage, built on BaseBehaviorDeclareQueryPage, that adds
 * Dagger Hilt injection to the page. The constructor registers a listener. On page availability,
 * injectPage gets the component from the lazily built HXPageComponentManager and injects the page
 * through VoteDeclareResultQueryPage_GeneratedInjector once. The default ViewModel factory is
 * wrapped, and both view model getters return the parent's time view model.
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

public abstract class Hilt_VoteDeclareResultQueryPage extends BaseBehaviorDeclareQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Set by the first componentManager() call and kept for later calls.
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * Lock used only while the manager is being created for the first time.
     */
    public final Object componentLock = new Object();
    /**
     * Ensures the injector runs at most once for this page.
     */
    public boolean injected = false;

    public Hilt_VoteDeclareResultQueryPage() {
        super();
        // Registering in the constructor ensures the first availability event triggers injection.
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
        // The re-check inside the synchronized block stops a second manager from replacing one
        // stored by another thread.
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
        // The parent's default factory is the base wrapped by the page factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // The flag is set before injecting, so an exception leaves no retry. The cast requires
            // a VoteDeclareResultQueryPage at runtime.
            injected = true;
            ((VoteDeclareResultQueryPage_GeneratedInjector) generatedComponent())
                    .injectVoteDeclareResultQueryPage(UnsafeCasts.<VoteDeclareResultQueryPage>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public HXBladeViewModel getViewModel() {
        // Returns the same time view model as getQueryViewModel, so one object acts as both the
        // general and query view model.
        return getTimeViewModel();
    }

    @Nullable
    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }
}
