/*
 * Subclass step for RepurchaseTradeElderPageCaiTongStyle: injects the page through its own
 * injector interface when the page becomes available. Its override of injectPage() uses the
 * caiTongStyleInjected flag in place of the parent's flag.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RepurchaseTradeElderPageCaiTongStyle extends RepurchaseTradeElderOemPage {
  /**
   * Separate from any parent flag, so the override tracks its own injection.
   */
  public boolean caiTongStyleInjected = false;

  public Hilt_RepurchaseTradeElderPageCaiTongStyle() {
    super();
    // The superclass constructor runs first, and any listener it registers calls injectPage() by
    // virtual dispatch and reaches this override. This adds a second listener, and the flag makes
    // the later call a no-op.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectPage();
      }
    });
  }

  @Override
  public void injectPage() {
    if (!caiTongStyleInjected) {
      // The cast to GeneratedComponentManagerHolder succeeds only if a superclass implements that
      // interface. Otherwise it throws ClassCastException when the page becomes available.
      caiTongStyleInjected = true;
      ((RepurchaseTradeElderPageCaiTongStyle_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_RepurchaseTradeElderPageCaiTongStyle>unsafeCast(this)).generatedComponent()).injectRepurchaseTradeElderPageCaiTongStyle(UnsafeCasts.<RepurchaseTradeElderPageCaiTongStyle>unsafeCast(this));
    }
  }
}
