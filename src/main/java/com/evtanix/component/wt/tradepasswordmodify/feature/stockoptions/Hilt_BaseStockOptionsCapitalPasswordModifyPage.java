/*
 * Adds Hilt member injection to a password-modify page. The constructor only registers a listener,
 * so injection waits until the page framework reports the page available instead of running during
 * construction. injectPage then casts this page to a component holder, treats its generated
 * component as the matching injector and hands the page to it. getViewModel just returns the base
 * page's view model.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseStockOptionsCapitalPasswordModifyPage extends BasePasswordModifyPage {
  public boolean injected = false;

  public Hilt_BaseStockOptionsCapitalPasswordModifyPage() {
    super();
    // Must run in the constructor so the listener is in place before the framework can report the
    // page available.
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        Hilt_BaseStockOptionsCapitalPasswordModifyPage.this.injectPage();
      }
    });
  }

  @Override
  public BasePasswordModifyViewModel getViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public void injectPage() {
    if (!injected) {
      // The flag is set before injecting, so later callbacks or direct calls do nothing, even if
      // the first injection threw.
      injected = true;
      ((BaseStockOptionsCapitalPasswordModifyPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBaseStockOptionsCapitalPasswordModifyPage(UnsafeCasts.<BaseStockOptionsCapitalPasswordModifyPage>unsafeCast(this));
    }
  }
}
