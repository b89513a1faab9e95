/*
 * Base page class that wires Hilt injection into an HXBladeQueryPage. The constructor registers a
 * listener so that, once the page is available, injectOnce casts the component to
 * FundRedemptionPage_GeneratedInjector and injects the page. componentManager() creates the
 * HXPageComponentManager on first use and returns that same one afterwards; generatedComponent()
 * reads from it. View model creation goes through DefaultViewModelFactories.getPageFactory, with
 * the superclass factory passed along.
 */
package com.evtanix.component.wt.etf.redemption;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundRedemptionPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FundRedemptionPage() {
    super();
    // Registering here means every instance carries the listener from construction on.
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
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
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The repeated null check under the lock stops a second manager from being created when
        // two threads both saw null above.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the page's dependencies the first time it becomes available.
  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a later page-available call skips injection even if
      // this one throws.
      injected = true;
      ((FundRedemptionPage_GeneratedInjector) generatedComponent())
          .injectFundRedemptionPage((FundRedemptionPage) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return super.getViewModel();
  }
}
