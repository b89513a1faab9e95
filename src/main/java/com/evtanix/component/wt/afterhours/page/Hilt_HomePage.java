/*
 * Adds deferred Dagger member injection to HomePage on top of HXBladePage. A listener added in the
 * constructor calls injectPage once the page is available. injectPage asks the component manager,
 * which is created lazily under a lock, for its component. It casts that component to
 * HomePage_GeneratedInjector and passes in this page. The default view model factory is wrapped by
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.afterhours.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomePage extends HXBladePage implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs; createComponentManager decides what gets built.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injectPage so that only its first call reaches the injector.
     */
    public boolean injected = false;

    public Hilt_HomePage() {
        registerAvailableListener();
    }

    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController mController) {
                injectPage();
            }
        });
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock keeps a racing thread from replacing a manager
                // that has already been created.
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectPage() {
        if (!injected) {
            // Set before injecting, so a repeat call made during injection also returns early.
            injected = true;
            ((HomePage_GeneratedInjector) generatedComponent()).injectHomePage(
                    UnsafeCasts.<HomePage>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
