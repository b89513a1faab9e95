/*
 * Capital-password page base that adds its own injection step on top of BasePasswordModifyPage.
 * The constructor registers a page-available listener that calls injectPage, which casts this page
 * to GeneratedComponentManagerHolder, takes its generated component, and injects through
 * BaseCapitalPasswordModifyPage_GeneratedInjector once. getViewModel delegates to the inherited
 * getPageViewModel.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseCapitalPasswordModifyPage extends BasePasswordModifyPage {
  /**
   * Set before the injector runs, so any later call to this injectPage override, from this
   * listener or another, does nothing.
   */
  public boolean capitalPageInjected = false;

  public Hilt_BaseCapitalPasswordModifyPage() {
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
    if (!capitalPageInjected) {
      capitalPageInjected = true;
      ((BaseCapitalPasswordModifyPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<BaseCapitalPasswordModifyPage>unsafeCast(this)).generatedComponent()).injectBaseCapitalPasswordModifyPage(UnsafeCasts.<BaseCapitalPasswordModifyPage>unsafeCast(this));
    }
  }

  @Override
  public BasePasswordModifyViewModel getViewModel() {
    return super.getPageViewModel();
  }
}
