/*
 * Hooks dependency injection into a BaseQuerySzPage for VotingQuerySz. The constructor forwards
 * hasInternetHeader to the superclass and then registers a page-available listener that calls
 * inject(). inject() gets the component from a component manager that componentManager() builds
 * lazily under componentManagerLock, casts it to VotingQuerySz_GeneratedInjector and passes this
 * page in. The injected flag limits injection to once per instance, and the default view-model
 * factory is wrapped with the page-level factory.
 */
package com.evtanix.component.wt.onlinevoting.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.onlinevoting.query.view.BaseQuerySzPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VotingQuerySz extends BaseQuerySzPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VotingQuerySz(boolean hasInternetHeader) {
        super(hasInternetHeader);
        // Injection is postponed to the availability callback rather than done during
        // construction.
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxUIController) {
                Hilt_VotingQuerySz.this.inject();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (this.pageComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check inside the lock stops two callers that both saw null from
                // building two managers.
                if (this.pageComponentManager == null) {
                    this.pageComponentManager = createComponentManager();
                }
            }
        }
        return this.pageComponentManager;
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injector call, so a re-entrant call during injection does nothing.
            this.injected = true;
            ((VotingQuerySz_GeneratedInjector) generatedComponent()).injectVotingQuerySz((VotingQuerySz) UnsafeCasts.unsafeCast(this));
        }
    }
}
