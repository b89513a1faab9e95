/*
 * Adds injection for WithdrawalElderPage on top of WithdrawalPage. Once the page becomes
 * available, inject() asks the page's component for a WithdrawalElderPage_GeneratedInjector and
 * injects this page through it. The elderInjected flag limits that to one run per instance, even
 * if inject() is called again.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalElderPage extends WithdrawalPage {
  public boolean elderInjected = false;

  public Hilt_WithdrawalElderPage() {
    super();
    registerAvailableListener();
  }

  private void registerAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(final HXUIController component) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!elderInjected) {
      elderInjected = true;
      ((WithdrawalElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWithdrawalElderPage(UnsafeCasts.<WithdrawalElderPage>unsafeCast(this));
    }
  }
}
