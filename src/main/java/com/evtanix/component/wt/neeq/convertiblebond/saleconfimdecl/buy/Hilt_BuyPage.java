/*
 * Serves as the base page class for BuyPage and defers its field injection until the page is
 * available. The constructor registers a listener. That listener calls injectIfNeeded, which
 * creates the HXPageComponentManager on first use, takes its component, casts it to
 * BuyPage_GeneratedInjector and injects this page once. It also routes the default ViewModel
 * factory through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionPage;
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyPage<VM extends BaseTransactionViewModel> extends BaseTransactionPage<VM> implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before injection runs, so any later availability callback returns without
     * injecting again.
     */
    public boolean injected = false;

    public Hilt_BuyPage() {
        super();
        // Runs in the base constructor, so every subclass is covered and none has to register the
        // listener itself.
        registerInjectionListener();
    }

    /**
     * 注册pageAvailable Listener，在页面可用时执行inject
     */
    private void registerInjectionListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
            @Override
            public void onPageAvailable(HXUIController controller) {
                injectIfNeeded();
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
        // Hands this page and the superclass factory to DefaultViewModelFactories, which decides
        // the factory actually returned.
        return DefaultViewModelFactories.getPageFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Returns the componentManager.
     */
    @Override
    public final HXPageComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((BuyPage_GeneratedInjector) generatedComponent())
                    .injectBuyPage(UnsafeCasts.unsafeCast(this));
        }
    }
}
