/*
 * Adds one-time injection to a FundCancelPage subclass. The constructor registers a listener, and
 * the first page-available event calls injectMembers, which looks up this page's component and
 * injects the page as a FundCancelElderPage.
 */
package com.evtanix.component.wt.etf.cancel;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundCancelElderPage extends FundCancelPage {
  public boolean injected6 = false;

  public Hilt_FundCancelElderPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectMembers();
      }
    });
  }

  public void injectMembers() {
    // The flag is set before injecting, so later events skip the call, and an injection that
    // throws is not retried.
    if (!injected6) {
      // The next line casts this both to GeneratedComponentManagerHolder and to
      // FundCancelElderPage; an object that is not both throws ClassCastException there.
      injected6 = true;
      ((FundCancelElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFundCancelElderPage((FundCancelElderPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
