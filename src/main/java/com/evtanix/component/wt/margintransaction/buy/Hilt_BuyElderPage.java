/*
 * Extends BuyPage so that, once the page becomes available, its dependencies are injected through
 * BuyElderPage_GeneratedInjector. The injected flag limits repeated availability callbacks to one
 * injection attempt per instance.
 */
package com.evtanix.component.wt.margintransaction.buy;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BuyElderPage extends BuyPage {
  public Hilt_BuyElderPage() {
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
      // The flag is set before the injector runs, so a call that throws is not retried by later
      // callbacks.
      injected = true;
      ((BuyElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBuyElderPage((BuyElderPage) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;
}
