/*
 * Gives WithdrawalPage its dependency-injection plumbing. The constructor registers a listener, so
 * injectIfNeeded runs once the page is available. That call lazily creates an
 * HXPageComponentManager, fetches its component and casts it to the page injector. The default
 * view-model factory is routed through DefaultViewModelFactories with this page, so view models
 * can be built from the page's component. getViewModel exposes the query page's view model.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WithdrawalPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController instance) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The first null test skips the lock once a manager exists. The second test, made under
    // componentLock, stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Not final, so a subclass can supply a different manager. componentManager() calls it at most
   * once per page, inside the lock.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectIfNeeded() {
    // Set before the cast and the call, so a repeated page-available callback does not inject
    // twice.
    if (!injected) {
      injected = true;
      ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.<WithdrawalPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }
}
