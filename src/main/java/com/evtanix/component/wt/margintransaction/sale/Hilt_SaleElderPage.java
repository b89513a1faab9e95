/*
 * Injects the dependencies of a SaleElderPage when the page becomes available: the constructor
 * adds a listener that calls inject, which gets the component from this object's
 * generatedComponent and calls injectSaleElderPage.
 */
package com.evtanix.component.wt.margintransaction.sale;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SaleElderPage extends SalePage {
  public boolean injected = false;

  public Hilt_SaleElderPage() {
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
    // A ClassCastException is thrown if this object is not a GeneratedComponentManagerHolder or
    // the component does not implement SaleElderPage_GeneratedInjector.
    if (!injected) {
      injected = true;
      ((SaleElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<SaleElderPage>unsafeCast(this)).generatedComponent()).injectSaleElderPage(UnsafeCasts.<SaleElderPage>unsafeCast(this));
    }
  }
}
