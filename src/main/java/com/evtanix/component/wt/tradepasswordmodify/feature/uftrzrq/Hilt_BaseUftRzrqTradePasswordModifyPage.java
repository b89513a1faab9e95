package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseUftRzrqTradePasswordModifyPage extends BasePasswordModifyPage {
  public boolean injected = false;

  public Hilt_BaseUftRzrqTradePasswordModifyPage() {
    super();

    // Injection waits for the page-available callback instead of running in the constructor, so
    // the page can be built before its members are filled.
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return super.getViewModel7();
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so repeated page-available callbacks or explicit inject()
    // calls return early and members are filled only once.
    if (!injected) {
      injected = true;
      ((BaseUftRzrqTradePasswordModifyPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseUftRzrqTradePasswordModifyPage(UnsafeCasts.<BaseUftRzrqTradePasswordModifyPage>unsafeCast(this));
    }
  }
}
