/*
 * Base page for CancelConfirmPage that injects dependencies once the page becomes available. The
 * constructor registers an OnPageAvailableListener whose callback calls injectPage. injectPage
 * reaches the component through generatedComponent, which lazily creates an HXPageComponentManager
 * via componentManager. It then casts that component to CancelConfirmPage_GeneratedInjector and
 * hands it this page. The injected flag limits this to one run per page instance.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancelConfirmPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Set to true before the inject call, so later availability callbacks skip injection. It stays
   * true even if that call throws.
   */
  public boolean injected = false;

  public Hilt_CancelConfirmPage() {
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
    // Wraps the parent's default factory with DefaultViewModelFactories.getPageFactory, passing
    // this page as well.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Returns the parent's page view model, not a query view model.
    return super.getPageViewModel();
  }

  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists. The second null check under
    // componentLock stops two threads on a first call from each creating a manager.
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
      ((CancelConfirmPage_GeneratedInjector) generatedComponent()).injectCancelConfirmPage(UnsafeCasts.<CancelConfirmPage>unsafeCast(this));
    }
  }
}
