/*
 * Base page for CancelOrderPage that injects its dependencies when the page becomes available. The
 * constructor adds an OnPageAvailableListener that calls injectPage. injectPage gets the component
 * from generatedComponent, backed by an HXPageComponentManager that componentManager creates
 * lazily. It casts the component to CancelOrderPage_GeneratedInjector and passes this page. The
 * injected flag keeps injection to one run per page instance, however many availability callbacks
 * arrive.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancelOrderPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Flipped to true before injecting, so a repeated onPageAvailable does nothing. It also remains
   * true if the inject call throws.
   */
  public boolean injected = false;

  public Hilt_CancelOrderPage() {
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
    // Passes this page and the parent's default factory to
    // DefaultViewModelFactories.getPageFactory and returns what it yields.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Uses the parent's page view model, unlike a page that returns its query view model.
    return super.getPageViewModel();
  }

  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  @Override
  public final HXPageComponentManager componentManager() {
    // After the first creation this check avoids the lock. The repeated check inside componentLock
    // prevents racing first callers from building two managers.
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
      ((CancelOrderPage_GeneratedInjector) generatedComponent()).injectCancelOrderPage(UnsafeCasts.<CancelOrderPage>unsafeCast(this));
    }
  }
}
