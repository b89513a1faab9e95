/*
 * Extends MarginTransactionBuyPage and injects the page through
 * MarginTransactionBuyElderPage_GeneratedInjector once it becomes available, casting itself to
 * reach the component and its own concrete type. The injected flag is set before the injector
 * runs, which limits this to one attempt per instance.
 */
package com.evtanix.component.wt.margintransaction.buy;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarginTransactionBuyElderPage extends MarginTransactionBuyPage {
  public Hilt_MarginTransactionBuyElderPage() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
  @Override
  public void onPageAvailable(HXUIController pageStackEntry) {
    inject();
  }
});
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((MarginTransactionBuyElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMarginTransactionBuyElderPage((MarginTransactionBuyElderPage) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;
}
