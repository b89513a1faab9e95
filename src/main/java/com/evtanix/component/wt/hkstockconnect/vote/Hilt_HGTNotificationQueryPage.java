/*
 * Base class for HGTNotificationQueryPage that connects Dagger Hilt injection to the page. A
 * listener added in the constructor calls injectPage once the page is available. injectPage
 * fetches the component from the lazily created HXPageComponentManager and injects the page
 * through HGTNotificationQueryPage_GeneratedInjector. The default ViewModel factory is wrapped
 * with the page factory.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HGTNotificationQueryPage extends BaseNotificationQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Null until the first componentManager() call, then reused by every later call.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();
    /**
     * Becomes true on the first injectPage call and is never reset, so injection happens at most
     * once.
     */
    public boolean injected = false;

    public Hilt_HGTNotificationQueryPage() {
        super();
        // Must run after super() so the listener is added to the fully set up parent page.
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
        // Double-checked creation under componentLock, so threads that race here end up sharing
        // one manager.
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
        // The parent's factory is passed as the fallback that DefaultViewModelFactories wraps.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // Set before injection starts, so a re-entrant call during injection returns at once.
            // The cast fails unless this object is an HGTNotificationQueryPage.
            injected = true;
            ((HGTNotificationQueryPage_GeneratedInjector) generatedComponent())
                    .injectHGTNotificationQueryPage(UnsafeCasts.<HGTNotificationQueryPage>unsafeCast(this));
        }
    }
}
