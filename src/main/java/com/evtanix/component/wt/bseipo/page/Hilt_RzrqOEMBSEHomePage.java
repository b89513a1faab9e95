/*
 * Page layer over BSEIPOHomePage that injects the page as a RzrqOEMBSEHomePage. Its constructor
 * registers another availability listener. The overriding injectMembers, guarded by its own
 * injected2 flag, gets the component by casting this to GeneratedComponentManagerHolder.
 */
package com.evtanix.component.wt.bseipo.page;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RzrqOEMBSEHomePage extends BSEIPOHomePage {
  public boolean injected2 = false;

  public Hilt_RzrqOEMBSEHomePage() {
    super();
    registerPageListener();
  }

  @Override
  public void injectMembers() {
    if (!injected2) {
      injected2 = true;
      ((RzrqOEMBSEHomePage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRzrqOEMBSEHomePage(UnsafeCasts.<RzrqOEMBSEHomePage>unsafeCast(this));
    }
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controllerInfo) {
        injectMembers();
      }
    });
  }
}
