/*
 * Injects the dependencies of a MarginTransactionSaleElderPage once the page becomes available.
 * The constructor registers a listener that calls inject, and inject gets the component through
 * this object's generatedComponent and calls injectMarginTransactionSaleElderPage on it.
 */
package com.evtanix.component.wt.margintransaction.sale;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarginTransactionSaleElderPage extends MarginTransactionSalePage {
  /**
   * Guard so that repeated availability callbacks or direct calls inject only once per instance.
   */
  public boolean injected = false;

  public Hilt_MarginTransactionSaleElderPage() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The flag is set before the injector runs, so an injection that throws is not retried.
    if (!injected) {
      injected = true;
      ((MarginTransactionSaleElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<MarginTransactionSaleElderPage>unsafeCast(this)).generatedComponent()).injectMarginTransactionSaleElderPage(UnsafeCasts.<MarginTransactionSaleElderPage>unsafeCast(this));
    }
  }
}
