/*
 * Base for FlashOrderWithdrawaslPage that injects its dependencies once the page becomes
 * available, using the component reached through the HKWithdrawaslPage superclass. The constructor
 * registers the availability listener. The overriding injectPage is guarded by its own injected8
 * flag, which is separate from any flag in the superclass.
 */
package com.evtanix.component.wt.hkstockconnect.flash.withdrawals;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.wt.hkstockconnect.withdrawals.HKWithdrawaslPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlashOrderWithdrawaslPage extends HKWithdrawaslPage {
  public boolean injected8 = false;

  public Hilt_FlashOrderWithdrawaslPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPage();
      }
    });
  }

  @Override
  public void injectPage() {
    if (!injected8) {
      // Set first to block repeat injection. The next statement casts this to
      // GeneratedComponentManagerHolder, which this class does not implement itself, so the cast
      // succeeds only if the superclass chain implements it.
      injected8 = true;
      ((FlashOrderWithdrawaslPage_GeneratedInjector) ((GeneratedComponentManagerHolder)UnsafeCasts.<Hilt_FlashOrderWithdrawaslPage>unsafeCast(this)).generatedComponent()).injectFlashOrderWithdrawaslPage(UnsafeCasts.<FlashOrderWithdrawaslPage>unsafeCast(this));
    }
  }
}
