/*
 * Adds Hilt field injection to a DayCommissionQueryPage subclass. The constructor registers an
 * OnPageAvailableListener, and the page-available callback calls injectPage. injectPage looks up
 * the Hilt component that this object holds and has it inject the page's fields. Injected fields
 * are therefore unset during construction and only usable once the page has become available.
 */
package com.evtanix.component.wt.transaction.bjs.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DayCommissionQueryPage
    extends com.evtanix.component.wt.transaction.query.DayCommissionQueryPage {
  public boolean injected = false;

  public Hilt_DayCommissionQueryPage() {
    super();

    // Injection is deferred until the page-available callback, not done here in the constructor.
    registerPageAvailableListener();
  }

    private void registerPageAvailableListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController pagePara) {
            injectPage();
        }
        });
    }

  @Override
    public void injectPage() {
        if (!injected) {
            // The flag is set before the injection call. A repeated page-available callback is
            // then skipped, but if injection throws, it is not retried.
            injected = true;
            // Inject only once, the first time the page becomes available.
            ((DayCommissionQueryPage_GeneratedInjector)((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDayCommissionQueryPage(UnsafeCasts.<DayCommissionQueryPage>unsafeCast(this));
        }
    }
}
