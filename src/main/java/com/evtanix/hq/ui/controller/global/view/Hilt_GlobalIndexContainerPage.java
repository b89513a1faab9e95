/*
 * Base class for GlobalIndexContainerPage that fills in the page's dependencies once the page
 * becomes available. The constructor registers a listener whose callback calls inject(). inject()
 * gets the generated component through the lazily built HXPageComponentManager, casts it to the
 * injector interface and passes this page in. The injected flag limits this to the first callback.
 */
package com.evtanix.hq.ui.controller.global.view;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GlobalIndexContainerPage extends HXBladePage implements
    GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_GlobalIndexContainerPage() {
    super();

    registerInjectListener();
  }

  /**
   * Registered from the constructor, so every instance gets the listener without subclasses doing
   * anything.
   */
  private void registerInjectListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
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
    return DefaultViewModelFactories.getPageFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  /**
   * Builds the manager through createComponentManager on the first call and returns that same
   * object afterward. The second null check inside the lock stops a caller that waited on the lock
   * from replacing a manager another caller has just built.
   */
  @Override
  public final HXPageComponentManager componentManager() {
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
    // The flag is set before injecting, so a second page-available event does nothing. The same
    // holds if the first injection threw.
    if (!injected) {
      injected = true;
      ((GlobalIndexContainerPage_GeneratedInjector) generatedComponent())
          .injectGlobalIndexContainerPage(UnsafeCasts.<GlobalIndexContainerPage>unsafeCast(this));
    }
  }
}
