/*
 * Forced-communication-password page base that adds its own injection step on top of
 * BasePasswordModifyPage. The constructor registers a page-available listener that calls
 * injectPage, which casts this page to GeneratedComponentManagerHolder, gets the generated
 * component, and injects once via BaseForceCommunicationPasswordModifyPage_GeneratedInjector.
 * getViewModel simply returns what the inherited getPageViewModel gives.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseForceCommunicationPasswordModifyPage extends BasePasswordModifyPage {
  /**
   * Flipped to true before the injector runs, so every later invocation of this injectPage
   * override, from any registered listener, returns without injecting.
   */
  public boolean forceCommunicationPageInjected = false;

  public Hilt_BaseForceCommunicationPasswordModifyPage() {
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
    if (!forceCommunicationPageInjected) {
      forceCommunicationPageInjected = true;
      ((BaseForceCommunicationPasswordModifyPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<BaseForceCommunicationPasswordModifyPage>unsafeCast(this)).generatedComponent()).injectBaseForceCommunicationPasswordModifyPage(UnsafeCasts.<BaseForceCommunicationPasswordModifyPage>unsafeCast(this));
    }
  }

  @Override
  public BasePasswordModifyViewModel getViewModel() {
    return super.getPageViewModel();
  }
}
