/*
 * Base class for SalePage that injects its dependencies through an HXPageComponentManager built on
 * first use. The constructor registers a listener, so injection runs when the page first becomes
 * available rather than during construction. inject() casts the manager's component to
 * SalePage_GeneratedInjector and injects the SalePage once. The default ViewModel factory goes
 * through DefaultViewModelFactories so ViewModels can be supplied from the page's component.
 */
package com.evtanix.component.wt.transaction.booking.sale;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.transaction.booking.base.BaseBookingTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SalePage extends BaseBookingTransactionPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SalePage() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController controller) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked locking on componentManagerLock lets concurrent first callers agree on one
    // manager, while later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The injected flag means repeated onPageAvailable callbacks inject only once.
    if (!injected) {
      injected = true;
      ((SalePage_GeneratedInjector) this.generatedComponent()).injectSalePage((SalePage) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
