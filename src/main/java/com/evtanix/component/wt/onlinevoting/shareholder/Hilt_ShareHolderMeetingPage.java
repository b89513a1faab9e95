/*
 * Page layer that injects ShareHolderMeetingPage fields once the page becomes available. Its
 * constructor passes isSmallPageType up and registers a listener that calls inject(). The override
 * gets the component through the GeneratedComponentManagerHolder interface and passes this object
 * to injectShareHolderMeetingPage, guarded by its own one-shot flag.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareHolderMeetingPage extends BaseShareHolderMeetingPage {
  public boolean shareHolderMeetingPageInjected = false;

  public Hilt_ShareHolderMeetingPage(boolean isSmallPageType) {
    super(isSmallPageType);
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController page) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // This override has its own flag, separate from the parent's.
    if (!shareHolderMeetingPageInjected) {
      // Setting the flag before injecting makes later inject() calls no-ops.
      shareHolderMeetingPageInjected = true;
      ((ShareHolderMeetingPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectShareHolderMeetingPage(UnsafeCasts.<ShareHolderMeetingPage>unsafeCast(this));
    }
  }
}
