/*
 * Subclass step for RepurchaseTradePageCaiTongStyle that, on page availability, injects the page
 * through its own injector interface, guarded by its own caiTongStyleInjected flag.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RepurchaseTradePageCaiTongStyle extends RepurchaseOemTradePage {
  /**
   * Kept apart from any superclass flag so this override decides on its own whether injection has
   * run.
   */
  public boolean caiTongStyleInjected = false;

  public Hilt_RepurchaseTradePageCaiTongStyle() {
    super();
    // Listeners the superclass constructor registers also dispatch to this override, so several
    // callbacks can arrive. Only the first one passes the flag check.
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
      // The page's component comes through the GeneratedComponentManagerHolder cast, which throws
      // ClassCastException unless a superclass implements that interface.
      caiTongStyleInjected = true;
      ((RepurchaseTradePageCaiTongStyle_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_RepurchaseTradePageCaiTongStyle>unsafeCast(this)).generatedComponent()).injectRepurchaseTradePageCaiTongStyle(UnsafeCasts.<RepurchaseTradePageCaiTongStyle>unsafeCast(this));
    }
  }
}
