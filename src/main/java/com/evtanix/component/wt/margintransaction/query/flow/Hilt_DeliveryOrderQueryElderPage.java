/*
 * Layers injection for the elder delivery-order page over DeliveryOrderQueryPage. A listener added
 * in the constructor triggers injectMembers when the page becomes available, and this override
 * injects through DeliveryOrderQueryElderPage_GeneratedInjector.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeliveryOrderQueryElderPage extends DeliveryOrderQueryPage {
  public boolean injected29 = false;

  public Hilt_DeliveryOrderQueryElderPage() {
    registerAvailableListener();
  }

  private void registerAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectMembers();
      }
    });
  }

  @Override
  public void injectMembers() {
    if (!injected29) {
      // Only the first call injects. The page is cast to GeneratedComponentManagerHolder to reach
      // its component, so a page that is not one throws ClassCastException here.
      injected29 = true;
      ((DeliveryOrderQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDeliveryOrderQueryElderPage(UnsafeCasts.<DeliveryOrderQueryElderPage>unsafeCast(this));
    }
  }
}
