/*
 * Injects a LandSelfStockPage when its page becomes available. The constructor adds a listener
 * that calls injectPage. injectPage fetches the component through componentManager, casts it to
 * LandSelfStockPage_GeneratedInjector and hands it this page as a LandSelfStockPage.
 * componentManager creates one HXPageComponentManager on its first call and caches it in
 * pageComponentManager, which generatedComponent and injectPage share.
 */
package com.evtanix.android.component.hq.selfstock.ui.self;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LandSelfStockPage extends HXBladePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_LandSelfStockPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxuiController) {
                injectPage();
            }
        });
    }
    /** Returns the generated component of this page. */
    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so if this is the first call it also creates the manager.
        return componentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the second argument rather than discarded.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called only from componentManager, under componentManagerLock, and only while
     * pageComponentManager is still null.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    /** Returns the generated component manager. */
    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    /** Injects this page once, when it becomes available. */
    public void injectPage() {
        if (!injected) {
            // The flag flips before the injector call, so if injection throws, later events do not
            // retry it.
            injected = true;
            ((LandSelfStockPage_GeneratedInjector) generatedComponent())
                    .injectLandSelfStockPage((LandSelfStockPage) UnsafeCasts.unsafeCast(this));
        }
    }
}
