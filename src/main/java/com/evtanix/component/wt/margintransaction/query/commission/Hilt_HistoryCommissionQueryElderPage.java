/*
 * Adds a once-only injection step to HistoryCommissionQueryPage. The constructor registers a
 * page-available listener, and that listener calls injectIfNeeded. That call hands this page to
 * the HistoryCommissionQueryElderPage_GeneratedInjector taken from the page's component.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryCommissionQueryElderPage extends HistoryCommissionQueryPage {
  /**
   * This flag is separate from any flag a superclass keeps.
   */
  public boolean injected22 = false;

  public Hilt_HistoryCommissionQueryElderPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectIfNeeded();
      }
    });
  }

  /**
   * This override does not call super.injectIfNeeded, so only the elder injector runs from here.
   */
  @Override
  public void injectIfNeeded() {
    if (!injected22) {
      // Set before the injector call, so later availability events do nothing and an injection
      // that throws is not retried.
      injected22 = true;
      ((HistoryCommissionQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectHistoryCommissionQueryElderPage(UnsafeCasts.<HistoryCommissionQueryElderPage>unsafeCast(this));
    }
  }
}
