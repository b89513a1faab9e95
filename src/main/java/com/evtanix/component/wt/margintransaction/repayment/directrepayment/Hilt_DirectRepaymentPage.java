/*
 * Gives DirectRepaymentPage lazy component creation and one-time injection. componentManager()
 * builds an HXPageComponentManager for this page on first use, and generatedComponent() reads its
 * component. inject(), run by the page-available listener registered in the constructor, casts
 * that component to DirectRepaymentPage_GeneratedInjector and injects the page. The default view
 * model factory is wrapped by getPageFactory.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectRepaymentPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Guards the first creation of componentManager.
   */
  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_DirectRepaymentPage() {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this page and the superclass factory to getPageFactory and returns the factory it
    // produces.
    return DefaultViewModelFactories.getPageFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Overridable so a subclass can supply its own manager; componentManager() calls it only while
   * the field is null.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checked outside and inside the lock so racing first callers create a single manager and
    // later calls avoid locking.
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
      // Set before injecting, so a second page-available event leaves the page injected only once.
      injected = true;
      ((DirectRepaymentPage_GeneratedInjector) generatedComponent()).injectDirectRepaymentPage(UnsafeCasts.<DirectRepaymentPage>unsafeCast(this));
    }
  }
}
