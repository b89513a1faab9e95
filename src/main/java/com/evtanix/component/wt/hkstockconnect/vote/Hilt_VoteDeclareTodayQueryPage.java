/*
 * Base class for VoteDeclareTodayQueryPage that links Dagger Hilt injection to the page. When the
 * page becomes available, injectPage obtains the component from the lazily built
 * HXPageComponentManager and injects the page once. The default ViewModel factory is wrapped with
 * the page factory, and both view model getters return the parent's time view model, so the page
 * has one view model instance.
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

public abstract class Hilt_VoteDeclareTodayQueryPage extends BaseVoteDeclareQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Lazily created manager, reused by every later componentManager() call.
     */
    public HXPageComponentManager pageComponentManager;

    /**
     * Final monitor, so all threads synchronise on the same object.
     */
    public final Object componentLock = new Object();
    /**
     * Makes injectPage a no-op after its first call.
     */
    public boolean injected = false;

    public Hilt_VoteDeclareTodayQueryPage() {
        super();
        // Injection runs from the availability callback, so the listener must be added at
        // construction.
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
        // The unlocked test skips synchronisation after setup; the locked test keeps one manager
        // when threads race.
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
        // View models requested from this page go through the page factory built over the parent's
        // default.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Set before injecting, so there is no second attempt after a throw. The object must
            // be a VoteDeclareTodayQueryPage for the cast.
            injected = true;
            ((VoteDeclareTodayQueryPage_GeneratedInjector) generatedComponent())
                    .injectVoteDeclareTodayQueryPage(UnsafeCasts.<VoteDeclareTodayQueryPage>unsafeCast(this));
        }
    }

    @Nullable
    @Override
    public HXBladeViewModel getViewModel() {
        // Same object as getQueryViewModel returns, shared for both roles.
        return getTimeViewModel();
    }

    @Nullable
    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }
}
