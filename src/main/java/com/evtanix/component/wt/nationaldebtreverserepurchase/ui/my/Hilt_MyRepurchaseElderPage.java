/*
 * Subclass of MyRepurchasePage that injects itself as MyRepurchaseElderPage. Its constructor
 * registers a page-available listener that calls inject(), which is overridden to use its own flag
 * and the MyRepurchaseElderPage_GeneratedInjector view of the component.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyRepurchaseElderPage extends MyRepurchasePage {
  /**
   * Kept apart from any flag in the superclass, so this injection runs once on its own.
   */
  public boolean elderPageInjected = false;

  public Hilt_MyRepurchaseElderPage() {
    super();
    registerOnPageAvailableListener();
  }

  // Injects dependencies once the page becomes available.
  private void registerOnPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!elderPageInjected) {
      // The component is reached through a cast to GeneratedComponentManagerHolder, which throws
      // ClassCastException if this object does not implement it.
      elderPageInjected = true;
      ((MyRepurchaseElderPage_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_MyRepurchaseElderPage>unsafeCast(this)).generatedComponent()).injectMyRepurchaseElderPage((MyRepurchaseElderPage) UnsafeCasts.<Hilt_MyRepurchaseElderPage>unsafeCast(this));
    }
  }
}
