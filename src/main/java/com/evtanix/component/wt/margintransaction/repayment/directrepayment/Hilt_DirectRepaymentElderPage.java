/*
 * Adds elder-page injection on top of DirectRepaymentPage. The constructor registers a
 * page-available listener whose inject() casts the page to GeneratedComponentManagerHolder, takes
 * its component, and passes the page to DirectRepaymentElderPage_GeneratedInjector.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectRepaymentElderPage extends DirectRepaymentPage {
  public boolean elderPageInjected = false;

  public Hilt_DirectRepaymentElderPage() {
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
    // The superclass constructor registers another listener whose inject() call lands here too.
    // The flag makes calls after the first do nothing, and super.inject() is never reached from
    // this override.
    if (!elderPageInjected) {
      elderPageInjected = true;
      ((DirectRepaymentElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<DirectRepaymentElderPage>unsafeCast(this)).generatedComponent()).injectDirectRepaymentElderPage(UnsafeCasts.<DirectRepaymentElderPage>unsafeCast(this));
    }
  }
}
