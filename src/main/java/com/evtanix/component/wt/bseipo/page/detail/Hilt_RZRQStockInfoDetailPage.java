/*
 * Page layer over StockInfoDetailPage that injects the page as a RZRQStockInfoDetailPage. Its
 * constructor registers another availability listener. The overriding injectMembers, guarded by
 * its own injected3 flag, gets the component by casting this to GeneratedComponentManagerHolder.
 */
package com.evtanix.component.wt.bseipo.page.detail;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RZRQStockInfoDetailPage extends StockInfoDetailPage {
  public boolean injected3 = false;

  public Hilt_RZRQStockInfoDetailPage() {
    super();
    registerPageListener();
  }

  @Override
  public void injectMembers() {
    if (!injected3) {
      injected3 = true;
      ((RZRQStockInfoDetailPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRZRQStockInfoDetailPage(UnsafeCasts.<RZRQStockInfoDetailPage>unsafeCast(this));
    }
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controllerInfo) {
        injectMembers();
      }
    });
  }
}
