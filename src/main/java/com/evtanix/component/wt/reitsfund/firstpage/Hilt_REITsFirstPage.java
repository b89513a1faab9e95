/*
 * Base page that wires Dagger Hilt member injection into the page lifecycle. The constructor
 * registers a listener. When the page becomes available, that listener calls injectMembers, which
 * reaches the page's component through a lazily created HXPageComponentManager and passes this
 * page to REITsFirstPage_GeneratedInjector. The default ViewModel factory is routed through
 * DefaultViewModelFactories, so page ViewModels can come from the same component.
 */
package com.evtanix.component.wt.reitsfund.firstpage;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_REITsFirstPage extends FirstBladePageNavi implements GeneratedComponentManagerHolder {

    /**
     * Null until the first componentManager call, then reused for the page's lifetime.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injectMembers so the component injects this page at most once, even if the page
     * becomes available again.
     */
    public boolean injected = false;

    public Hilt_REITsFirstPage() {
        super();
        // Registered in the constructor so no availability event is missed before injection is
        // hooked up.
        setupPageAvailableListener();
    }

    private void setupPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                Hilt_REITsFirstPage.this.injectMembers();
            }
        });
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

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            // The second null check inside the lock stops two callers that both saw null from each
            // building a manager.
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
            // Set before the inject call, so a nested or repeated callback finds it true and
            // skips.
            injected = true;
            ((REITsFirstPage_GeneratedInjector) generatedComponent())
                    .injectREITsFirstPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
