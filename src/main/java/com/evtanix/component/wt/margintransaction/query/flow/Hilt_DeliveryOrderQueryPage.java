/*
 * Hooks the delivery-order query page up to dependency injection. A page-available listener
 * registered by the constructor calls injectMembers, which reaches the generated component through
 * an on-demand HXPageComponentManager and hands this page to
 * DeliveryOrderQueryPage_GeneratedInjector. getDefaultViewModelProviderFactory returns a factory
 * from DefaultViewModelFactories, given this page and the superclass factory. Both view-model
 * getters return the superclass page view model, one as HXBladeViewModel and one as
 * HXBladeQueryViewModel.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeliveryOrderQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DeliveryOrderQueryPage() {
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

  /**
   * This step can be overridden; componentManager calls it only while holding
   * componentManagerLock.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // This is a lock-free fast path once the manager is set; the inner recheck ensures that
    // threads which both saw null still create a single manager.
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
    // The guard and the early set mean a second call, nested or not, does nothing.
    if (!injected) {
      injected = true;
      ((DeliveryOrderQueryPage_GeneratedInjector) generatedComponent()).injectDeliveryOrderQueryPage(UnsafeCasts.<DeliveryOrderQueryPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return super.getPageViewModel();
  }

  public HXBladeQueryViewModel getViewModel2() {
    return super.getPageViewModel();
  }
}
