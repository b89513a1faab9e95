/*
 * Base page for WithdrawalPage that injects dependencies once the page becomes available. The
 * constructor registers an OnPageAvailableListener whose callback runs injectPage. injectPage
 * casts the result of generatedComponent to WithdrawalPage_GeneratedInjector and passes this page.
 * That component comes from an HXPageComponentManager created lazily in componentManager, and the
 * injected flag allows only one injection per page instance.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Set to true ahead of the inject call, so further availability callbacks skip it. It stays true
   * if injection throws.
   */
  public boolean injected = false;

  public Hilt_WithdrawalPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPage();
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
    // Combines this page with the parent's default factory through
    // DefaultViewModelFactories.getPageFactory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Returns the query view model, whereas the cancel pages return the parent's page view model.
    return getQueryViewModel();
  }

  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check lets later calls skip synchronization. Rechecking under componentLock
    // keeps two first-time callers from each creating a manager.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      injected = true;
      ((WithdrawalPage_GeneratedInjector) generatedComponent()).injectWithdrawalPage(UnsafeCasts.<WithdrawalPage>unsafeCast(this));
    }
  }
}
