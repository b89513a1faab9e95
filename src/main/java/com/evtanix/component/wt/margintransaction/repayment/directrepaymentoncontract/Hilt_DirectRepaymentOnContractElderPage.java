/*
 * Adds one-time field injection to the elder page. The constructor registers a listener, and when
 * the page becomes available the listener calls injectIfNeeded. That method casts the page's
 * generated component to the elder-page injector and injects this page.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectRepaymentOnContractElderPage extends DirectRepaymentOnContractPage {
  public boolean injected = false;

  public Hilt_DirectRepaymentOnContractElderPage() {
    super();
    _registerPageAvailableListener();
  }

  private void _registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController context) {
        injectIfNeeded();
      }
    });
  }

  /**
   * Overrides the inherited injectIfNeeded so the elder-page injector is used. The flag is set
   * first, so repeated page-available events inject only once.
   */
  @Override
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((DirectRepaymentOnContractElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<DirectRepaymentOnContractElderPage>unsafeCast(this)).generatedComponent()).injectDirectRepaymentOnContractElderPage(UnsafeCasts.<DirectRepaymentOnContractElderPage>unsafeCast(this));
    }
  }
}
