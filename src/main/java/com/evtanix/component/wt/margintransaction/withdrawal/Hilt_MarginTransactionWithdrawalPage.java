/*
 * Injects dependencies into the margin withdrawal page by building one HXPageComponentManager per
 * page on demand. The constructor only registers a listener. When the page becomes available, the
 * listener calls injectOnce, which asks componentManager for the component, casts it to
 * MarginTransactionWithdrawalPage_GeneratedInjector and hands it this page cast to
 * MarginTransactionWithdrawalPage. generatedComponent and injectOnce both go through the same
 * cached manager.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.margintransaction.base.component.MarginBaseFlashOrderWithdrawalPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarginTransactionWithdrawalPage extends MarginBaseFlashOrderWithdrawalPage implements GeneratedComponentManagerHolder {

    /**
     * Filled lazily by componentManager, so code that reads the field directly may see null before
     * the first call.
     */
    public HXPageComponentManager pageComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true before injection runs, so a later page-available event does nothing.
     */
    public boolean injected = false;

    public Hilt_MarginTransactionWithdrawalPage() {
        super();
        registerPageAvailableListener();
    }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController hxuiController) {
                injectOnce();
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this page and the superclass's default factory to getPageFactory, and returns its
        // result in place of the superclass factory.
        return DefaultViewModelFactories.getPageFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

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

    public void injectOnce() {
        if (!injected) {
            // The flag is set first, and the cast below throws ClassCastException if the component
            // does not implement MarginTransactionWithdrawalPage_GeneratedInjector.
            injected = true;
            ((MarginTransactionWithdrawalPage_GeneratedInjector) generatedComponent()).injectMarginTransactionWithdrawalPage(
                    UnsafeCasts.<MarginTransactionWithdrawalPage>unsafeCast(this));
        }
    }

}
