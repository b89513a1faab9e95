/*
 * Page base class that injects its own fields the first time the page becomes available. The
 * constructor registers a listener; when it fires, inject() gets the component from a lazily built
 * HXPageComponentManager and passes this page to injectBaseShareHolderMeetingPage. The injected
 * flag limits that to one run per instance. The default view-model factory is also routed through
 * DefaultViewModelFactories.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseShareHolderMeetingPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_BaseShareHolderMeetingPage() {
    super();
    // Injection waits for the page-available callback instead of running in the constructor.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory, passing this page to
    // DefaultViewModelFactories.getPageFactory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Overridable hook; componentManager() calls it at most once per instance.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer check skips locking once the manager exists; the inner check, under lock, stops
    // two threads that both saw null from building two managers.
    if (pageComponentManager == null) {
      synchronized (lock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the call, so a second page-available callback or a direct inject()
      // call does nothing.
      injected = true;
      ((BaseShareHolderMeetingPage_GeneratedInjector) generatedComponent()).injectBaseShareHolderMeetingPage(UnsafeCasts.<BaseShareHolderMeetingPage>unsafeCast(this));
    }
  }
}
