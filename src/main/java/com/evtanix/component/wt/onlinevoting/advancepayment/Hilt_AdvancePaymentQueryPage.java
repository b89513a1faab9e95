/*
 * Gives an advance-payment query page its injected members. Its constructor registers a listener.
 * When the page becomes available, the listener takes the component from the lazily created page
 * component manager and passes this page to the query-page injector. generatedComponent() exposes
 * that component. The default ViewModel factory is wrapped by DefaultViewModelFactories, so
 * ViewModels for this page can draw on the page's bindings alongside the framework's factory.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle4Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AdvancePaymentQueryPage extends HXBladeCommonTimeQueryStyle4Page
    implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first componentManager() call, so access should go through that method.
   */
  public HXPageComponentManager pageComponentManager;

  /**
   * Dedicated monitor for building the component manager.
   */
  public final Object lock = new Object();

  /**
   * Guards injectPageMembers so repeated availability callbacks inject only once.
   */
  public boolean injected = false;

  public Hilt_AdvancePaymentQueryPage() {
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPageMembers();
      }
    });
  }

  /** Creates the component manager for this page. */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check avoids synchronizing once the manager exists. The second check inside the
    // lock stops two racing threads from each creating a manager.
    if (pageComponentManager == null) {
      synchronized (lock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPageMembers() {
    if (!injected) {
      // Set ahead of the injector call, so later callbacks return at once. A failed injection is
      // not retried.
      injected = true;
      ((AdvancePaymentQueryPage_GeneratedInjector) generatedComponent())
          .injectAdvancePaymentQueryPage(UnsafeCasts.<AdvancePaymentQueryPage>unsafeCast(this));
    }
  }
}
