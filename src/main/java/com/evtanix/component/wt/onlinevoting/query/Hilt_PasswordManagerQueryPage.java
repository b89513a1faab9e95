/*
 * Hooks dependency injection into a common query page for PasswordManagerQueryPage. The
 * constructor registers a page-available listener that calls inject(). inject() fetches the
 * component from a lazily built, lock-guarded component manager, casts it to the page's injector
 * interface and passes this page in. The injected flag limits this to one injection per instance,
 * and view-model lookups go through the page-level factory.
 */
package com.evtanix.component.wt.onlinevoting.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PasswordManagerQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PasswordManagerQueryPage() {
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxUIController) {
                // Fires on each availability event; inject() skips the call once the injected flag
                // is set.
                Hilt_PasswordManagerQueryPage.this.inject();
            }
        });
    }

    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Decorates the superclass's default factory with the page factory for this page.
        return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public HXBladeViewModel getViewModel() {
        return super.getPageViewModel();
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (this.pageComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again inside the lock so two callers that both saw null do not each
                // create a manager.
                if (this.pageComponentManager == null) {
                    this.pageComponentManager = createComponentManager();
                }
            }
        }
        return this.pageComponentManager;
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injector runs, so a call made during injection returns without
            // injecting twice.
            this.injected = true;
            ((PasswordManagerQueryPage_GeneratedInjector) generatedComponent()).injectPasswordManagerQueryPage((PasswordManagerQueryPage) UnsafeCasts.unsafeCast(this));
        }
    }
}
