/*
 * Gives the withdrawal query page its dependency injection. The constructor registers a
 * page-available listener, and that listener calls injectPage. injectPage gets the component from
 * componentManager, creating it under a lock the first time, casts it to
 * WithdrawalPage_GeneratedInjector and injects this page. The injected flag stops a second
 * availability event from injecting again. Both getViewModel and getViewModel2 return the
 * superclass's query view model.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.wt.transaction.query.compat.HXCompatCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalPage extends HXCompatCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager call; only componentManager assigns it, and only while
   * holding componentLock.
   */
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock that lets concurrent first calls to componentManager create just one manager.
   */
  public final Object componentLock = new Object();

  /**
   * Set to true before the injector runs, so any later onPageAvailable call skips injection, even
   * if the first attempt threw.
   */
  public boolean injected = false;

  public Hilt_WithdrawalPage() {
    // Injection is put off until the page reports that it is available; it does not happen during
    // construction.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(
        new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController theController) {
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
    // Passes this page and the superclass factory to DefaultViewModelFactories, which decides
    // which factory comes back.
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory()
        );
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return this.getQueryViewModel();
  }
  
  /**
   * Returns the same object as getViewModel, typed as HXBladeQueryViewModel so callers need no
   * cast.
   */
  public HXBladeQueryViewModel getViewModel2() {
    return this.getQueryViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the unlocked check is the fast path, and the second check inside
    // the lock stops a racing thread from replacing a manager that another thread just set.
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
      // The flag flips before the inject call, which keeps injection to at most one attempt per
      // page instance.
      injected = true;
      ((WithdrawalPage_GeneratedInjector) this.generatedComponent())
          .injectWithdrawalPage(((WithdrawalPage) UnsafeCasts.unsafeCast(this)));
    }
  }
}
