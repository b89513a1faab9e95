/*
 * Abstract time-query page base that ties Dagger Hilt member injection to page availability. Its
 * ViewModel accessors both resolve to the time view model. The listener registered in the
 * constructor runs injectMembers, which obtains the component from a lazily created
 * HXPageComponentManager and passes this page to BaseDealQueryPage_GeneratedInjector. The default
 * ViewModel factory is wrapped by DefaultViewModelFactories, so the page component can supply
 * ViewModels.
 */
package com.evtanix.component.wt.reitsfund.query;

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

public abstract class Hilt_BaseDealQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {

    /**
     * Lazily assigned by componentManager and kept afterwards; null before the first call.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures the component injects this page only once per instance.
     */
    public boolean injected = false;

    public Hilt_BaseDealQueryPage() {
        super();
        // The listener is registered before any lifecycle event can fire, so injection cannot be
        // skipped.
        setupPageAvailableListener();
    }

    private void setupPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_BaseDealQueryPage.this.injectMembers();
            }
        });
    }

    /**
     * Invoked at most once, inside componentManager's locked block; a subclass may override it to
     * change the manager.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both accessors delegate to getTimeViewModel, so the base query page sees one shared view
     * model.
     */
    @Override
    public HXBladeViewModel getViewModel() {
        return getTimeViewModel();
    }

    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            // The double null check means only the first caller under the lock creates the
            // manager; later callers return the stored one.
            synchronized (componentLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = this.createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectMembers() {
        if (!injected) {
            // Set ahead of the inject call, so repeat invocations return without touching the
            // component.
            injected = true;
            ((BaseDealQueryPage_GeneratedInjector) generatedComponent())
                    .injectBaseDealQueryPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
