/*
 * Fills a transaction query page's dependencies only once the page is available: construction
 * registers a listener, whose callback triggers injectMembers, and that method gets the component
 * held by this object and calls injectDayTransactionQueryPage on it with this page.
 */
package com.evtanix.component.wt.reitsfund.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DayTransactionQueryPage extends BaseDealQueryPage {
  public boolean injected = false;

  public Hilt_DayTransactionQueryPage(boolean addToGlobalPageList) {
    super(addToGlobalPageList);
    setupPageAvailableListener();
  }

  private void setupPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        // Every availability callback lands here; only the first one injects because of the
        // injected flag.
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
      // Both casts assume the runtime object is a DayTransactionQueryPage that also implements
      // GeneratedComponentManagerHolder; otherwise a ClassCastException is thrown after the flag
      // has already been set.
      injected = true;
      ((DayTransactionQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectDayTransactionQueryPage((DayTransactionQueryPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
