/*
 * Base for SellPage that injects its dependencies once the page becomes available. The constructor
 * registers a listener. On an availability event, injectOnce lazily obtains the page component
 * manager, casts its component to SellPage_GeneratedInjector and injects this page. View model
 * lookups go through a page factory wrapped around the superclass default.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.sell;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseTransactionPage;
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BondTransactionViewData;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt辅助类（无需关注）
 */
public abstract class Hilt_SellPage extends BaseTransactionPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so repeated availability events skip injection.
   */
  public boolean injected = false;

  public Hilt_SellPage(BondTransactionViewData data, boolean isZhangTing) {
    super(data,isZhangTing);
    // Injection waits for the page to become available rather than running during construction.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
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
    // The superclass factory is passed in as the fallback for the page factory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Returns the base page's page view model.
    return super.getPageViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The lock is taken only while the manager is still null. The second check stops two threads
    // from each creating one.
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
      injected = true;
      ((SellPage_GeneratedInjector) generatedComponent()).injectSellPage(UnsafeCasts.<SellPage>unsafeCast(this));
    }
  }
}
