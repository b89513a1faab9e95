/*
 * Supplies dependency injection for the delivery-order-with-query-code page, which builds on
 * HXBladeTimeQueryPage rather than the style-3 base the other query pages here use. Once the page
 * is available, a listener from the constructor runs injectMembers. That method takes the
 * component from a lazily made HXPageComponentManager and injects through
 * DeliveryOrderWithQueryCodePage_GeneratedInjector. The default view-model factory comes from
 * DefaultViewModelFactories, given this page and the superclass factory, and getViewModel and
 * getViewModel2 expose the same superclass page view model.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeliveryOrderWithQueryCodePage extends HXBladeTimeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DeliveryOrderWithQueryCodePage() {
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
    // Avoids the lock after the first creation; the locked recheck stops two threads from both
    // creating a manager.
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
    // The page is marked injected first, so repeated listener calls, or calls made during
    // injection, skip the injector.
    if (!injected) {
      injected = true;
      ((DeliveryOrderWithQueryCodePage_GeneratedInjector) generatedComponent()).injectDeliveryOrderWithQueryCodePage(UnsafeCasts.<DeliveryOrderWithQueryCodePage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return super.getPageViewModel();
  }

  /**
   * Returns the same object as getViewModel, typed as HXBladeQueryViewModel.
   */
  public HXBladeQueryViewModel getViewModel2() {
    return super.getPageViewModel();
  }
}
