/*
 * Supplies the Hilt wiring for the integrated debt query page: a lazily built
 * HXPageComponentManager, the component taken from it, a view-model factory from
 * DefaultViewModelFactories, and one-time field injection. The constructor only registers a
 * page-available listener. Injection runs when that callback fires: injectOnce casts the component
 * to IntegratedDebtQueryPage_GeneratedInjector and passes this page in.
 */
package com.evtanix.component.wt.margintransaction.query.integrated;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntegratedDebtQueryPage extends HXBladePage implements GeneratedComponentManagerHolder {
    public HXPageComponentManager pageComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_IntegratedDebtQueryPage() {
        super();
        registerAvailableListener();
    }


    private void registerAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {

            @Override
            public void onPageAvailable(HXUIController uiController) {
                injectOnce();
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

    /**
     * Not final, so a subclass can supply another manager; componentManager calls it only while
     * the field is null.
     */
    public HXPageComponentManager createComponentManager() {
        return new HXPageComponentManager(this);
    }

    @Override
    public final HXPageComponentManager componentManager() {
        if (pageComponentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two threads that both saw null create one
                // manager, not two.
                if (pageComponentManager == null) {
                    pageComponentManager = createComponentManager();
                }
            }
        }
        return pageComponentManager;
    }

    public void injectOnce(){
        if (!injected) {
            // Set before injecting, so a second callback does nothing and a throwing call is not
            // retried.
            injected = true;
            ((IntegratedDebtQueryPage_GeneratedInjector) generatedComponent())
                    .injectIntegratedDebtQueryPage(((IntegratedDebtQueryPage) UnsafeCasts.unsafeCast(this)));
        }
    }

}
