/*
 * Adds one-time field injection to WithdrawalElderPage. The constructor registers a page-available
 * listener. When the page becomes available, injectIfNeeded takes this page's component, casts it
 * to the elder-page injector and fills in the page's dependencies.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalElderPage extends WithdrawalPage {
  public boolean injected = false;

  public Hilt_WithdrawalElderPage() {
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
  public void injectIfNeeded() {
    // Overrides the parent's injection so the elder-page injector is used instead. The flag is set
    // before injecting, so later page-available events do nothing, and an injection that throws is
    // not retried.
    if (!injected) {
      injected = true;
      ((WithdrawalElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWithdrawalElderPage(UnsafeCasts.<WithdrawalElderPage>unsafeCast(this));
    }
  }
}
