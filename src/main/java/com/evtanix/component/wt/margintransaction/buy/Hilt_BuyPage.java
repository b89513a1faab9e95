/*
 * Prepares the margin buy page for dependency injection. The constructor registers a listener that
 * calls inject() when the page becomes available. inject() reaches the page's component through
 * componentManager(), which builds an HXPageComponentManager on first use, and hands the page to
 * BuyPage_GeneratedInjector. The default ViewModel factory is obtained from
 * DefaultViewModelFactories, which receives this page together with the inherited factory.
 */
package com.evtanix.component.wt.margintransaction.buy;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.margintransaction.base.component.BaseMarginTransactionViewModel;
import com.evtanix.component.wt.margintransaction.base.component.MarginBaseTransactionPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyPage extends MarginBaseTransactionPage implements GeneratedComponentManagerHolder {
  public Hilt_BuyPage() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
  @Override
  public void onPageAvailable(HXUIController pageStackEntry) {
    inject();
  }
});
  }

  /**
   * componentManager() calls this only while its field is still null, and the new manager receives
   * this page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer null check skips the lock once a manager exists. The inner check under
    // componentManagerLock stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Because the flag is set before the injector call, injection is attempted at most once per
    // page, even if onPageAvailable fires again or the first attempt throws.
    if (!injected) {
      injected = true;
      ((BuyPage_GeneratedInjector) this.generatedComponent()).injectBuyPage((BuyPage) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  // Both view model accessors hand out the page's own view model.
  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public BaseMarginTransactionViewModel getViewModel() {
    return super.getPageViewModel();
  }
}
