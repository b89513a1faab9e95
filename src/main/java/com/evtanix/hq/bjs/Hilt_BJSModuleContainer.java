/*
 * Base page that fills BJSModuleContainer's fields once the page becomes available. The
 * constructor registers a listener and the listener calls inject. inject takes the component from
 * a lazily created HXPageComponentManager and casts it to BJSModuleContainer_GeneratedInjector.
 * The injected flag turns later calls into no-ops. The default view model factory is wrapped by
 * DefaultViewModelFactories.
 */
package com.evtanix.hq.bjs;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BJSModuleContainer extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BJSModuleContainer() {
    super();
    // Injection waits for onPageAvailable rather than running during construction, so requestUtils
    // stays unset until then.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxuiController) {
        Hilt_BJSModuleContainer.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Subclasses can override this to supply a different manager; componentManager calls it when
   * none exists yet.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists. The second check under
    // componentLock stops two threads from both creating one.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onPageAvailable or a direct call does not
      // inject a second time.
      injected = true;
      ((BJSModuleContainer_GeneratedInjector) generatedComponent()).injectBJSModuleContainer(UnsafeCasts.<BJSModuleContainer>unsafeCast(this));
    }
  }
}
