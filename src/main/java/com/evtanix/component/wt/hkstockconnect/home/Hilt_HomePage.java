/*
 * Base page for HomePage that injects its dependencies once the page becomes available. The
 * constructor registers a listener whose callback runs injectIfNecessary. That method takes the
 * component from a lazily built HXPageComponentManager, casts it to HomePage_GeneratedInjector and
 * injects this page as a HomePage. ViewModel creation goes through a factory that wraps the
 * parent's default.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomePage extends HXBladePage implements GeneratedComponentManagerHolder {

    public HXPageComponentManager pageComponentManager;

    /**
     * Guards the one-time creation of pageComponentManager in componentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Set before the inject call, so a second availability callback skips injection.
     */
    public boolean injected = false;

    public Hilt_HomePage() {
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        // Checked once before and once inside the lock, so concurrent first calls still create
        // only one manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    /**
     * A component that does not implement HomePage_GeneratedInjector makes the cast throw
     * ClassCastException.
     */
    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((HomePage_GeneratedInjector) generatedComponent()).injectHomePage(UnsafeCasts.<HomePage>unsafeCast(this));
        }
    }
}
