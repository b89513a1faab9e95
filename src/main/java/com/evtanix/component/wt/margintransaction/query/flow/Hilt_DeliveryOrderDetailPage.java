/*
 * Connects the delivery-order detail page, a plain HXBladePage, to dependency injection. A
 * listener added in the constructor calls injectMembers once the page is available. That method
 * gets the generated component through a lazily created HXPageComponentManager and injects the
 * page via DeliveryOrderDetailPage_GeneratedInjector. The default view-model factory comes from
 * DefaultViewModelFactories, built from this page plus the superclass factory.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeliveryOrderDetailPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DeliveryOrderDetailPage() {
    registerAvailableListener();
  }

  private void registerAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectMembers();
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
    // The first check avoids locking after the manager exists; the second check, under
    // componentManagerLock, lets only one thread create it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void injectMembers() {
    // The flag flips before injection, so this body runs at most once per page however often it is
    // called.
    if (!injected) {
      injected = true;
      ((DeliveryOrderDetailPage_GeneratedInjector) generatedComponent()).injectDeliveryOrderDetailPage(UnsafeCasts.<DeliveryOrderDetailPage>unsafeCast(this));
    }
  }
}
