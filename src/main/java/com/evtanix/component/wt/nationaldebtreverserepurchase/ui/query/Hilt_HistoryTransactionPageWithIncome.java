/*
 * Gives HistoryTransactionPageWithIncome its injection wiring on top of a time-query page.
 * componentManager() builds one HXPageComponentManager on first use, and generatedComponent()
 * reads through it. A listener added in the constructor calls injectIfNeeded when the page becomes
 * available, casting the component to HistoryTransactionPageWithIncome_GeneratedInjector to inject
 * this page a single time. getViewModel and getQueryViewModel both return getTimeViewModel().
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryTransactionPageWithIncome extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectIfNeeded; once true, further calls do nothing.
   */
  public boolean injected = false;

  public Hilt_HistoryTransactionPageWithIncome() {
    super();
    _initHiltInternal();
  }

  private  void _initHiltInternal() {
    // Injection is deferred to the page-available callback rather than running during
    // construction, when subclass fields are not yet set.
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public  void onPageAvailable(HXUIController controller) {
        Hilt_HistoryTransactionPageWithIncome.this.injectIfNeeded();
      }
    });
  }

  /**
   * Creates the component manager for this page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager for this page, creating it once.
   */
  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManager== null) {
      // This is double-checked creation. The unlocked test avoids the lock on later calls, and the
      // locked test keeps two racing threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager== null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public  ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The page's default view-model factory is whatever getPageFactory builds from this page
    // together with the superclass default factory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Inject the page if it has not already been injected.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((HistoryTransactionPageWithIncome_GeneratedInjector) generatedComponent()).injectHistoryTransactionPageWithIncome(UnsafeCasts.<HistoryTransactionPageWithIncome>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getTimeViewModel();
  }

  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return getTimeViewModel();
  }
}
