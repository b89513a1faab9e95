/*
 * Adds injection for the elder debt-flow page on top of DebtFlowQueryPage. The constructor
 * registers a page-available listener that runs injectMembers, and this override sends the page to
 * DebtFlowQueryElderPage_GeneratedInjector.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebtFlowQueryElderPage extends DebtFlowQueryPage {
  public boolean injected28 = false;

  public Hilt_DebtFlowQueryElderPage() {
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
    // The override never calls super.injectMembers. Its own flag makes repeat calls do nothing,
    // and setting the flag before injecting stops a nested call from injecting again.
    if (!injected28) {
      injected28 = true;
      ((DebtFlowQueryElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDebtFlowQueryElderPage(UnsafeCasts.<DebtFlowQueryElderPage>unsafeCast(this));
    }
  }
}
