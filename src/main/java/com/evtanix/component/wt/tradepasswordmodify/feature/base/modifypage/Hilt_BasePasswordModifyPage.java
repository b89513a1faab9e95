/*
 * Base page for password-modify screens that owns a lazily created HXPageComponentManager and
 * injects its own fields once. The constructor registers a page-available listener; when it fires,
 * injectPage fetches the generated component through componentManager, casts it to
 * BasePasswordModifyPage_GeneratedInjector and passes this page in. The default ViewModel factory
 * is routed through DefaultViewModelFactories so view models are created by the page-level
 * factory.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BasePasswordModifyPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Guards only the first creation of pageComponentManager.
   */
  public final Object lock = new Object();

  /**
   * Set before the injector runs, so repeated availability callbacks skip injection; if injection
   * throws, the flag stays true and no retry happens.
   */
  public boolean injected = false;

  public Hilt_BasePasswordModifyPage() {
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the inherited default factory to DefaultViewModelFactories.getPageFactory and returns
    // the factory it builds.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Public and non-final, so a subclass can supply a different manager; componentManager calls it
   * once per page.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips locking once the manager exists; the second check under the lock
    // stops two threads that both saw null from creating two managers.
    if (pageComponentManager == null) {
      synchronized (lock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      // unsafeCast treats this as BasePasswordModifyPage, so the concrete page must be one or the
      // injector receives the wrong type.
      injected = true;
      ((BasePasswordModifyPage_GeneratedInjector) generatedComponent()).injectBasePasswordModifyPage(UnsafeCasts.unsafeCast(this));
    }
  }
}
