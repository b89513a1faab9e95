/*
 * Base page for the standard sale screen that injects its dependencies once the page becomes
 * available. The constructor adds a listener whose callback runs inject(). The first inject() call
 * marks the page as injected, gets the component from a lazily built HXPageComponentManager, and
 * hands the page to SalePage_GeneratedInjector. Later calls do nothing. The default view model
 * factory is wrapped by DefaultViewModelFactories, and getViewModel() returns the superclass page
 * view model.
 */
package com.evtanix.component.wt.transaction.sale;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionPage;
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SalePage extends BasePTTransactionPage implements GeneratedComponentManagerHolder {
  /**
   * Filled lazily by componentManager(); any code that needs the manager should go through that
   * method rather than reading this field.
   */
  public HXPageComponentManager pageComponentManager;

  /**
   * Monitor held only while pageComponentManager is first created.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Guards inject(): it flips to true on the first call, so repeated page-available events do not
   * inject twice.
   */
  public boolean injected = false;

  public Hilt_SalePage() {
    super();
    // Adding the listener here means fields filled by injection are not yet available to
    // constructors; they are filled on the first onPageAvailable call.
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(
        new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController controller) {
            inject();
          }
        });
  }

  /**
   * @return the internal component manager
   */
  public HXPageComponentManager createComponentManager() {
    // Builds a fresh manager bound to this page; componentManager() calls it once and caches the
    // result.
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory together with this page, so view models for this page
    // come from the factory that getPageFactory returns.
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public BasePTTransactionViewModel getViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The check outside the lock avoids locking on every call; the check inside prevents two
    // managers when threads race on the first call.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  /**
   * Injects this page through the generated injector, only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SalePage_GeneratedInjector) generatedComponent())
          .injectSalePage(UnsafeCasts.unsafeCast(this));
    }
  }
}
