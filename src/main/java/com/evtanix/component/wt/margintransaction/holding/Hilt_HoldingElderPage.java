/*
 * Adds injection for HoldingElderPage on top of HoldingPage. Its constructor registers a second
 * page-available listener. Its inject() override uses its own injected19 flag, reaching the
 * component by casting this page to GeneratedComponentManagerHolder.
 */
package com.evtanix.component.wt.margintransaction.holding;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HoldingElderPage extends HoldingPage {
  public boolean injected19 = false;

  public Hilt_HoldingElderPage() {
    this.registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // This override replaces the parent's inject(), so the parent's listener also lands here, and
    // injected19 keeps the elder injector to a single run.
    if (!injected19) {
      injected19 = true;
      ((HoldingElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHoldingElderPage((HoldingElderPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
