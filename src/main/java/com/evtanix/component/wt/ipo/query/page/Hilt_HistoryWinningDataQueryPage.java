/*
 * Base of HistoryWinningDataQueryPage that sets up Hilt injection and view-model wiring on top of
 * BaseTimeSetQueryPage. The constructor registers a listener so that injectPage runs once the page
 * becomes available. That call lazily creates the page's HXPageComponentManager, takes its
 * component and injects the page at most once. Both view-model getters answer from
 * getTimeViewModel.
 */
package com.evtanix.component.wt.ipo.query.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.ipo.query.BaseTimeSetQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryWinningDataQueryPage extends BaseTimeSetQueryPage implements
        GeneratedComponentManagerHolder {
    /**
     * Created on the first componentManager call and never reset here.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards injectPage so that the page is injected at most once per instance.
     */
    public boolean pageInjected = false;

    public Hilt_HistoryWinningDataQueryPage() {
        super();
        registerPageListener();
    }

    private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Checks once without the lock and again inside it, so concurrent first calls create only
        // one manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!pageInjected) {
            // The flag is set before injecting; the component from generatedComponent must
            // implement HistoryWinningDataQueryPage_GeneratedInjector, or the cast below throws
            // ClassCastException.
            pageInjected = true;
            ((HistoryWinningDataQueryPage_GeneratedInjector) generatedComponent())
                    .injectHistoryWinningDataQueryPage(UnsafeCasts.<HistoryWinningDataQueryPage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        // Uses the same source as getQueryViewModel, so callers of either getter reach the page's
        // time view-model.
        return getTimeViewModel();
    }

    @Override
    public HXBladeQueryViewModel getQueryViewModel() {
        return getTimeViewModel();
    }
}
