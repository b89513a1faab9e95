/*
 * Injects a history deal query page lazily: the constructor registers an availability listener,
 * its callback calls injectMembers, and injectMembers gets this object's component as a
 * HistoryDealQueryPage_GeneratedInjector and calls injectHistoryDealQueryPage with the page.
 */
package com.evtanix.component.wt.reitsfund.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryDealQueryPage extends BaseDealQueryPage {
  public boolean injected = false;

  public Hilt_HistoryDealQueryPage(boolean addToGlobalPageList) {
    super(addToGlobalPageList);
    // Done after super so the listener attaches to a fully built base page; injection waits for
    // the callback.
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
      // Guard makes injection happen at most once per instance, even across several availability
      // callbacks.
      injected = true;
      ((HistoryDealQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectHistoryDealQueryPage((HistoryDealQueryPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
