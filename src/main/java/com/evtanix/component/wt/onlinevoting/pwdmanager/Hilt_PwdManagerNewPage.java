/*
 * Base of PwdManagerNewPage that performs its dependency injection. The constructor registers a
 * page-available listener, and when that listener fires, injectPage casts the page component to
 * PwdManagerNewPage_GeneratedInjector and injects the page once. The component manager is created
 * on first use under componentManagerLock, and the default ViewModel factory is wrapped for the
 * page.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PwdManagerNewPage extends BasePwdManagerPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * componentManager locks on this object, so createComponentManager runs at most once per page.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Starts false; injectPage sets it so that injection happens at most once.
   */
  public boolean injected = false;

  public Hilt_PwdManagerNewPage() {
    super();
    // Injection is deferred to the page-available callback rather than done in the constructor.
    registerPageListener();
  }

  private void registerPageListener() {
    // Register an OnPageAvailableListener to inject the page.
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController controller) {
        injectPage();
      }
    });
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // The component comes from the lazily created manager, so the first call here also creates
    // that manager.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The page's own factory is passed through as the fallback that the Hilt-aware factory wraps.
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        // This second null check inside the lock stops two threads that both passed the outer
        // check from each creating a manager.
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectPage() {
    if (!injected) {
      // The flag is set before injection runs, so a repeated page-available callback, even one
      // during injection, skips it.
      injected = true;
      ((PwdManagerNewPage_GeneratedInjector) generatedComponent()).injectPwdManagerNewPage(UnsafeCasts.<PwdManagerNewPage>unsafeCast(this));
    }
  }
}
