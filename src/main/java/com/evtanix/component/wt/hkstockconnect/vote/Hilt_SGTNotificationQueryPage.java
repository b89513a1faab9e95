/*
 * Base class for SGTNotificationQueryPage that wires Dagger Hilt injection into the page. On the
 * page-available callback, injectPage takes the component from a lazily created
 * HXPageComponentManager and injects the page through SGTNotificationQueryPage_GeneratedInjector,
 * at most once per instance. The default ViewModel factory goes through DefaultViewModelFactories
 * with the parent's factory as its base.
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

public abstract class Hilt_SGTNotificationQueryPage extends BaseNotificationQueryPage implements GeneratedComponentManagerHolder {
    /**
     * Lazily filled by componentManager(); later calls keep returning the same instance.
     */
    public HXPageComponentManager pageComponentManager;

    public final Object componentLock = new Object();
    /**
     * Once-only guard for injectPage; it stays true for the rest of the page's life.
     */
    public boolean injected = false;

    public Hilt_SGTNotificationQueryPage() {
        super();
        // The listener has to exist before the page becomes available, so it is added during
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
        // The unlocked check is the fast path; the locked re-check prevents a second manager if
        // another thread created one while this one waited.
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
        // The parent's factory becomes the fallback wrapped by the page factory.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this page's dependencies once.
     */
    public void injectPage() {
        if (!injected) {
            // The flag flips before injection, so a throw leaves the page marked injected. The
            // unchecked cast needs this to be an SGTNotificationQueryPage.
            injected = true;
            ((SGTNotificationQueryPage_GeneratedInjector) generatedComponent())
                    .injectSGTNotificationQueryPage(UnsafeCasts.<SGTNotificationQueryPage>unsafeCast(this));
        }
    }
}
