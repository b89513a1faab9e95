/*
 * Lets a common query page inject its members once it becomes available. The constructor registers
 * a listener that calls injectMembers. injectMembers takes the component from componentManager(),
 * which lazily creates an HXPageComponentManager under a lock, and casts it to
 * BaseShareholderSeatQueryPage_GeneratedInjector. The injected flag and the manager field carry
 * state between those calls.
 */
package com.evtanix.component.wt.neeq.feature.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Rooted at com.evtanix.component.wt.neeq.feature.query.BaseShareholderSeatQueryPage
public abstract class Hilt_BaseShareholderSeatQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager(); null before the first call.
   */
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_BaseShareholderSeatQueryPage() {
    // Defers injection to page-available time, after any subclass constructor has finished.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectMembers();
      }
    });
  }

  /**
   * Called by componentManager() only while the field is null; a subclass may override it.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory, along with this page, to getPageFactory, and that
    // result becomes the page's default.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // getViewModel and getQueryViewModel return the same result.
    return getQueryViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The first null check avoids locking on later calls. The second, under the lock, ensures two
    // callers that raced past the first share one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this page's members once, when the page becomes available.
   */
  public void injectMembers() {
    if (!injected) {
      // Marked before injecting, so a repeat callback returns at once and a thrown injection is
      // not retried.
      injected = true;
      ((BaseShareholderSeatQueryPage_GeneratedInjector) generatedComponent()).injectBaseShareholderSeatQueryPage(UnsafeCasts.unsafeCast(this));
    }
  }
}
