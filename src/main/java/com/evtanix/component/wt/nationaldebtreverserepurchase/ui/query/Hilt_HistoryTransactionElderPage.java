/*
 * Adds injection for HistoryTransactionElderPage on top of HistoryTransactionPage. The constructor
 * registers a listener that calls injectIfNeeded once the page is available. The override gets the
 * generated component through the page's GeneratedComponentManagerHolder cast, treats it as
 * HistoryTransactionElderPage_GeneratedInjector, and injects this page.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HistoryTransactionElderPage extends HistoryTransactionPage {
  public boolean elderPageInjected = false;

  public Hilt_HistoryTransactionElderPage() {
    super();
    _initHiltInternal();
  }

  private  void _initHiltInternal() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public  void onPageAvailable(HXUIController controller) {
        Hilt_HistoryTransactionElderPage.this.injectIfNeeded();
      }
    });
  }

  @Override
  public void injectIfNeeded() {
    if (!elderPageInjected) {
      // The flag is set before injecting, so later calls from any listener do nothing, and an
      // injection that throws is not attempted again.
      elderPageInjected = true;
      ((HistoryTransactionElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHistoryTransactionElderPage(UnsafeCasts.<HistoryTransactionElderPage>unsafeCast(this));
    }
  }
}
