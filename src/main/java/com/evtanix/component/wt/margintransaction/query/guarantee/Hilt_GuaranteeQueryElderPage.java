/*
 * Injects a GuaranteeQueryElderPage once its page becomes available: the constructor registers a
 * listener whose callback calls inject, which takes the component from this page, cast to a
 * component manager holder, and passes the page to its injector method.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GuaranteeQueryElderPage extends GuaranteeQueryPage {
  public boolean injected = false;

  public Hilt_GuaranteeQueryElderPage() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxUIController) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Set first, so later page-available events, or an injector that throws, never lead to a
      // second injection attempt.
      injected = true;
      GuaranteeQueryElderPage_GeneratedInjector injector = (GuaranteeQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectGuaranteeQueryElderPage((GuaranteeQueryElderPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
