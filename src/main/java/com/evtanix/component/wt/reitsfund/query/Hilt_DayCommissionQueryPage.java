/*
 * Delays dependency injection of a commission query page until the page becomes available: the
 * constructor registers a listener, and its callback calls injectMembers, which asks the page's
 * component for a DayCommissionQueryPage_GeneratedInjector and passes this page to it.
 */
package com.evtanix.component.wt.reitsfund.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DayCommissionQueryPage extends BaseCommissionQueryPage {
  public boolean injected = false;

  public Hilt_DayCommissionQueryPage(boolean addToGlobalPageList) {
    super(addToGlobalPageList);
    // Runs after the superclass constructor, so members are filled in on the first availability
    // callback, not during construction.
    setupPageAvailableListener();
  }

  private void setupPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectMembers();
      }
    });
  }

  /**
   * Injects the page's members with hilt dependencies, only once.
   */
  @Override
  public void injectMembers() {
    if (!injected) {
      // Set before injecting, so repeated or re-entrant calls return at once; if injection throws,
      // the flag stays true and injection is not retried.
      injected = true;
      ((DayCommissionQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectDayCommissionQueryPage((DayCommissionQueryPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
