/*
 * Adds lazy Dagger wiring to a BaseETFReportPage typed to FundSubscriptionCancelViewModel. A
 * listener registered in the constructor calls injectMembers when the page becomes available.
 * injectMembers takes the component from a page-scoped HXPageComponentManager, created on first
 * use, and injects this page once.
 */
package com.evtanix.component.wt.etf.cancel;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundSubscriptionCancelPage extends BaseETFReportPage<FundSubscriptionCancelViewModel> implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set on the first injection, after which later page-available events do nothing.
   */
  public boolean injected = false;

  public Hilt_FundSubscriptionCancelPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectMembers();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer test avoids locking once the manager exists, and the inner test keeps two racing
    // threads from each building a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this page and the inherited factory to getPageFactory and returns that result instead
    // of the inherited factory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectMembers() {
    if (!injected) {
      // Casting the component to FundSubscriptionCancelPage_GeneratedInjector throws
      // ClassCastException if the component lacks that interface; since the flag is already true,
      // no later event retries.
      injected = true;
      ((FundSubscriptionCancelPage_GeneratedInjector) generatedComponent()).injectFundSubscriptionCancelPage((FundSubscriptionCancelPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
