/*
 * Adds a separate injection step for the elder fund-flow page over FundFlowQueryPage. The
 * constructor's page-available listener calls injectMembers, and this override injects through
 * FundFlowQueryElderPage_GeneratedInjector.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FundFlowQueryElderPage extends FundFlowQueryPage {
  public boolean injected30 = false;

  public Hilt_FundFlowQueryElderPage() {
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
    // Its own injected30 flag, not the superclass one, limits this to a single injection;
    // super.injectMembers is not called here.
    if (!injected30) {
      injected30 = true;
      ((FundFlowQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFundFlowQueryElderPage(UnsafeCasts.<FundFlowQueryElderPage>unsafeCast(this));
    }
  }
}
