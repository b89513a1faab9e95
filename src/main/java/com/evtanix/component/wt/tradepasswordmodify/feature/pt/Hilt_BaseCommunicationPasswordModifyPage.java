/*
 * Communication-password page base that adds its own injection step on top of
 * BasePasswordModifyPage. Its constructor registers a page-available listener that calls
 * injectPage; that method casts this page to GeneratedComponentManagerHolder, obtains the
 * generated component, and injects once through
 * BaseCommunicationPasswordModifyPage_GeneratedInjector. getViewModel returns the inherited
 * getPageViewModel result.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseCommunicationPasswordModifyPage extends BasePasswordModifyPage {
  /**
   * Set before the injector is invoked, so repeat calls to this injectPage override, whichever
   * listener triggers them, are skipped.
   */
  public boolean communicationPageInjected = false;

  public Hilt_BaseCommunicationPasswordModifyPage() {
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPage();
      }
    });
  }

  @Override
  public void injectPage() {
    if (!communicationPageInjected) {
      communicationPageInjected = true;
      ((BaseCommunicationPasswordModifyPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<BaseCommunicationPasswordModifyPage>unsafeCast(this)).generatedComponent()).injectBaseCommunicationPasswordModifyPage(UnsafeCasts.<BaseCommunicationPasswordModifyPage>unsafeCast(this));
    }
  }

  @Override
  public BasePasswordModifyViewModel getViewModel() {
    return super.getPageViewModel();
  }
}
