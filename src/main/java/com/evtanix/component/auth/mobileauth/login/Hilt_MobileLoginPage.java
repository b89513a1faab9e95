/*
 * Base class for MobileLoginPage that injects the page's dependencies through Hilt once the
 * HXBladePage becomes available. The constructor registers a page-available listener. On that
 * callback, injectOnce gets the component from a lazily created HXPageComponentManager, casts it
 * to MobileLoginPage_GeneratedInjector and injects this page, cast to MobileLoginPage. The
 * injected flag limits this to a single injection. getDefaultViewModelProviderFactory hands the
 * superclass factory to DefaultViewModelFactories.getPageFactory.
 */
package com.evtanix.component.auth.mobileauth.login;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MobileLoginPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MobileLoginPage() {
    registerPageListener();
  }

  /**
   * 注册页面可用监听，页面可用时执行注入
   */
  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectOnce();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked locking. The outer check avoids taking the lock once the manager exists. The
    // inner check stops two threads that both saw null from each creating a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so any later page-available callback returns at once. It
      // also stays set if the injection call throws.
      injected = true;
      ((MobileLoginPage_GeneratedInjector) this.generatedComponent()).injectMobileLoginPage(UnsafeCasts.<MobileLoginPage>unsafeCast(this));
    }
  }
}
