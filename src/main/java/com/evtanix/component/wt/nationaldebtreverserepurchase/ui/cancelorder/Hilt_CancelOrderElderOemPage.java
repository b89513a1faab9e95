/*
 * Adds field injection for CancelOrderElderOemPage on top of CancelOrderOemPage. The constructor
 * registers a listener that calls inject once the page becomes available. inject casts this page
 * to GeneratedComponentManagerHolder to reach the component held further up the hierarchy, then
 * runs the elder-page injector on it. The injected45 flag stops repeated availability callbacks
 * from injecting twice.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CancelOrderElderOemPage extends CancelOrderOemPage {
  public boolean injected45 = false;

  public Hilt_CancelOrderElderOemPage() {
    super();
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxUIController) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so a re-entrant or repeated call returns without injecting
    // again.
    if (!injected45) {
      injected45 = true;
      ((CancelOrderElderOemPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(
          this)).generatedComponent()).injectCancelOrderElderOemPage(UnsafeCasts.<CancelOrderElderOemPage>unsafeCast(this));
    }
  }
}
