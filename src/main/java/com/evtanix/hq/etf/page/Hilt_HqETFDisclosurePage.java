/*
 * Base for HqETFDisclosurePage that injects the page's dependencies once the page becomes
 * available. The constructor registers a listener whose callback calls injectPage. injectPage gets
 * the page's component through componentManager, which creates an HXPageComponentManager on first
 * use, and passes the page to the component's injector method. The default ViewModel factory is
 * also routed through DefaultViewModelFactories, with super's factory passed along.
 */
package com.evtanix.hq.etf.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HqETFDisclosurePage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    /**
     * Guards creation of pageComponentManager in componentManager.
     */
    public final Object lock = new Object();

    /**
     * Set before injection runs, so a later page-available callback skips injecting again.
     */
    public boolean injected = false;

    public Hilt_HqETFDisclosurePage() {
        super();
        this.registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        this.addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxUIController) {
                Hilt_HqETFDisclosurePage.this.injectPage();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return super.getPageViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the second check under the
        // lock stops two threads that both saw null from creating two managers.
        if (pageComponentManager == null) {
            synchronized (lock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            injected = true;
            // The cast requires the component to implement HqETFDisclosurePage_GeneratedInjector;
            // otherwise ClassCastException is thrown with injected already true.
            HqETFDisclosurePage_GeneratedInjector injector = ((HqETFDisclosurePage_GeneratedInjector) this.generatedComponent());
            HqETFDisclosurePage page = UnsafeCasts.unsafeCast(this);
            injector.injectHqETFDisclosurePage(page);
        }
    }
}
