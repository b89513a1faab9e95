/*
 * Adds elder-page injection on top of DirectCouponRepaymentPage. The constructor registers a
 * page-available listener that calls inject(). That reaches the component by casting the page to
 * GeneratedComponentManagerHolder and passes the page to
 * DirectCouponRepaymentElderPage_GeneratedInjector.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectCouponRepaymentElderPage extends DirectCouponRepaymentPage {
  public boolean elderPageInjected = false;

  public Hilt_DirectCouponRepaymentElderPage() {
    observePageAvailable();
  }

  private void observePageAvailable() {
    addOnPageAvailableListener(
        new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController uiController) {
            inject();
          }
        });
    }

  @Override
  public void inject() {
    // The superclass constructor also registers a listener calling inject(), which dispatches to
    // this override. This flag turns every call after the first into a no-op, and the override
    // does not call super.inject().
    if (!elderPageInjected) {
      elderPageInjected = true;
      ((DirectCouponRepaymentElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<DirectCouponRepaymentElderPage>unsafeCast(this)).generatedComponent()).injectDirectCouponRepaymentElderPage(UnsafeCasts.<DirectCouponRepaymentElderPage>unsafeCast(this));
    }
  }
}
