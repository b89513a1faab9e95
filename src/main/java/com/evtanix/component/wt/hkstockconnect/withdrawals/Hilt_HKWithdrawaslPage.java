/*
 * Base for HKWithdrawaslPage that injects its dependencies once the page is available. The
 * constructor registers a listener whose callback calls injectPage. injectPage casts the component
 * from a lazily built HXPageComponentManager to HKWithdrawaslPage_GeneratedInjector and injects
 * this page a single time. View model lookups go through a DefaultViewModelFactories factory that
 * wraps the inherited default.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HKWithdrawaslPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_HKWithdrawaslPage() {
    super();
    // The listener is registered in the constructor so it is in place before the page can become
    // available.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        Hilt_HKWithdrawaslPage.this.injectPage();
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
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer check skips the lock once a manager exists. The inner check under componentLock
    // stops two threads that both saw null from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public void injectPage() {
    // The flag is set before injecting, so later onPageAvailable calls do not inject again.
    if (!injected) {
      injected = true;
      ((HKWithdrawaslPage_GeneratedInjector) generatedComponent()).injectHKWithdrawaslPage(UnsafeCasts.unsafeCast(this));
    }
  }
}
