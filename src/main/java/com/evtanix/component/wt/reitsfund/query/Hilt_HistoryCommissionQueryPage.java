/*
 * Postpones injection of a history commission query page until the page reports it is available:
 * the constructor adds a listener, the listener calls injectMembers, and that method looks up a
 * HistoryCommissionQueryPage_GeneratedInjector from this object's component and passes it the
 * page.
 */
package com.evtanix.component.wt.reitsfund.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryCommissionQueryPage extends BaseCommissionQueryPage {
  public boolean injected = false;

  public Hilt_HistoryCommissionQueryPage(boolean addToGlobalPageList) {
    super(addToGlobalPageList);
    // Registering here means no injected member can be used in the constructor chain; members are
    // filled in on the first availability callback.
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
      // Flipped first, so a second availability event or a nested call does nothing; a throw
      // during injection leaves it true.
      injected = true;
      ((HistoryCommissionQueryPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectHistoryCommissionQueryPage((HistoryCommissionQueryPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
