/*
 * Adds injection for QueryTodayTradeElderPage on top of QueryTodayTradePage. A listener registered
 * in the constructor calls injectIfNeeded when the page is available. The override reaches the
 * generated component via the GeneratedComponentManagerHolder cast and injects this page as
 * QueryTodayTradeElderPage.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QueryTodayTradeElderPage extends QueryTodayTradePage {
  public boolean elderPageInjected = false;

  public Hilt_QueryTodayTradeElderPage() {
    super();
    _initHiltInternal();
  }

  private  void _initHiltInternal() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public  void onPageAvailable(HXUIController controller) {
        Hilt_QueryTodayTradeElderPage.this.injectIfNeeded();
      }
    });
  }

  @Override
  public void injectIfNeeded() {
    if (!elderPageInjected) {
      // The flag is set before the injector call, so repeated availability events cannot inject
      // twice, and a failed injection is not retried.
      elderPageInjected = true;
      ((QueryTodayTradeElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectQueryTodayTradeElderPage(UnsafeCasts.<QueryTodayTradeElderPage>unsafeCast(this));
    }
  }
}
