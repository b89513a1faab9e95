/*
 * Ties WithdrawalPage to its dependency-injection component. The component manager is created on
 * first use of componentManager() or generatedComponent(). A listener registered in the
 * constructor calls inject() once the page is available. inject() then casts that component to
 * WithdrawalPage_GeneratedInjector and injects the page. The default view model factory is the
 * superclass one, wrapped by DefaultViewModelFactories.getPageFactory, and getViewModel() returns
 * the query page's view model.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends BaseFlashOrderBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_WithdrawalPage() {
    super();
    registerAvailableListener();
  }

  private void registerAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(final HXUIController component) {
        inject();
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
  public final HXPageComponentManager componentManager() {
    // The unsynchronized check skips the lock once the manager exists. The second check, made
    // inside the lock, stops two threads from each creating a manager.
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
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated availability callback does nothing.
      injected = true;
      ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.<WithdrawalPage>unsafeCast(this));
    }
  }
}
