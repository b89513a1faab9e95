/*
 * Adds a second injection step to WithdrawalPage for the elder page. Once the page becomes
 * available, it takes the page's component, treats it as the WithdrawalElderPage injector and
 * injects this instance into it. The injected69 flag makes sure this happens at most once per
 * instance.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WithdrawalElderPage extends WithdrawalPage {
  /**
   * Both listeners call the overriding inject(), the parent's from its constructor and this
   * class's own. This flag turns every call after the first into a no-op.
   */
  public boolean injected69 = false;

  public Hilt_WithdrawalElderPage() {
    super();
    registerInjectListener();
  }

  @Override
  public void inject() {
    if (!injected69) {
      injected69 = true;
      ((WithdrawalElderPage_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectWithdrawalElderPage(UnsafeCasts.<WithdrawalElderPage>unsafeCast(this));
    }
  }

  private void registerInjectListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        inject();
      }
    });
  }
}
