/*
 * Page base that injects a DeliveryOrderDetailPage once the page becomes available. The
 * constructor registers a page-available listener, and that listener runs injectDependencies.
 */
package com.evtanix.component.wt.transaction.query.detail;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeliveryOrderDetailPage extends KeyValueListPage {
  public boolean injected = false;

  public Hilt_DeliveryOrderDetailPage() {
    super();
    addPageAvailableListener();
  }

  private void addPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController pageContext) {
        injectDependencies();
      }
    });
  }

  @Override
  public void injectDependencies() {
    if (!injected) {
      // The flag is set before the injector runs, so later callbacks return at once. The page must
      // at run time be both a GeneratedComponentManagerHolder and a DeliveryOrderDetailPage, or
      // the casts fail.
      injected = true;
      ((DeliveryOrderDetailPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
          this)).generatedComponent()).injectDeliveryOrderDetailPage(UnsafeCasts.<DeliveryOrderDetailPage>unsafeCast(this));
    }
  }
}
