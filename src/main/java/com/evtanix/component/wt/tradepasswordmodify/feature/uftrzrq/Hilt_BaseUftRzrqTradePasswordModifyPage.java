/*
 * Base class that arranges Hilt member injection for BaseUftRzrqTradePasswordModifyPage. The
 * constructor registers a page-available listener. When the UI framework reports the page
 * available, the listener calls injectPage, which gets the component held by this object, casts it
 * to the injector interface and fills the page's members. getViewModel returns the view model held
 * by the parent page.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseUftRzrqTradePasswordModifyPage extends BasePasswordModifyPage {
  /**
   * Public and mutable; once true, injectPage returns without injecting.
   */
  public boolean injected = false;

  public Hilt_BaseUftRzrqTradePasswordModifyPage() {
    super();

    // Registering here ties injection to the framework's page-available event, not to
    // construction.
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectPage();
      }
    });
  }

  @Override
  public BasePasswordModifyViewModel getViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public void injectPage() {
    // The flag is set before injecting, so repeated page-available callbacks or explicit injectPage()
    // calls return early and members are filled only once.
    if (!injected) {
      // The cast below requires this object to implement GeneratedComponentManagerHolder and its
      // component to implement the injector interface; otherwise a ClassCastException is thrown.
      injected = true;
      ((BaseUftRzrqTradePasswordModifyPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseUftRzrqTradePasswordModifyPage(UnsafeCasts.<BaseUftRzrqTradePasswordModifyPage>unsafeCast(this));
    }
  }
}
