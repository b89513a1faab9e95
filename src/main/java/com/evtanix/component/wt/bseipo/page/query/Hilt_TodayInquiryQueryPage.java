/*
 * Adds dependency injection to a page built on BaseCommonQueryPage, through the Dagger Hilt
 * GeneratedComponentManagerHolder interface. A listener added in the constructor runs injectPage
 * once the page becomes available, so nothing is injected before that. injectPage reaches the
 * component through componentManager(), which lazily creates a single HXPageComponentManager under
 * componentManagerLock. It then passes the page to the TodayInquiryQueryPage injector.
 * getViewModel returns getQueryViewModel(), so both accessors give the same model.
 */
package com.evtanix.component.wt.bseipo.page.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.bseipo.page.query.base.BaseCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TodayInquiryQueryPage extends BaseCommonQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean pageInjected = false;

    public Hilt_TodayInquiryQueryPage() {
        registerOnPageAvailableListener();
    }

    private void registerOnPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectPage();
            }
        });
    }

    /**
     * Can be overridden to supply another manager; it runs only when the locked null check in
     * componentManager() passes.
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
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return getQueryViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The second check inside the lock stops concurrent first callers from each creating a
        // manager; later calls skip the lock.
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
        // Setting the flag before the call makes repeat and re-entrant calls return at once. The
        // cast throws ClassCastException if the component lacks
        // TodayInquiryQueryPage_GeneratedInjector.
        if (!pageInjected) {
            pageInjected = true;
            ((TodayInquiryQueryPage_GeneratedInjector)generatedComponent()).injectTodayInquiryQueryPage(UnsafeCasts.<TodayInquiryQueryPage>unsafeCast(this));
        }
    }
}
