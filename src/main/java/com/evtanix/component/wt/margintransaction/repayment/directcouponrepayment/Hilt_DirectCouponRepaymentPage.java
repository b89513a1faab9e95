/*
 * Gives DirectCouponRepaymentPage lazy component creation and one-time injection.
 * componentManager() creates an HXPageComponentManager for this page on first use, and
 * generatedComponent() reads its component. inject(), fired by the page-available listener that
 * the constructor registers, casts that component to DirectCouponRepaymentPage_GeneratedInjector
 * and injects the page. The default view model factory and getViewModel are routed through the
 * page's own helpers.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectCouponRepaymentPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Guards the first creation of componentManager.
   */
  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_DirectCouponRepaymentPage() {
    observePageAvailable();
  }

  private void observePageAvailable() {
    addOnPageAvailableListener(
        new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController uiController) {
            inject();
          }
        });
    }

  /**
   * Public and overridable so a subclass can supply a different manager. componentManager() calls
   * it only while the field is still null.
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
    // Checked before and after taking the lock, so concurrent first callers build only one manager
    // and later calls skip the lock.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated page-available event does not inject
      // twice.
      injected = true;
      ((DirectCouponRepaymentPage_GeneratedInjector) generatedComponent()).injectDirectCouponRepaymentPage(UnsafeCasts.<DirectCouponRepaymentPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this page and the superclass factory to getPageFactory and returns whatever factory
    // it builds.
    return DefaultViewModelFactories.getPageFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Exposes the query page's view model as this page's HXBladeViewModel.
    return getQueryViewModel();
  }
}
