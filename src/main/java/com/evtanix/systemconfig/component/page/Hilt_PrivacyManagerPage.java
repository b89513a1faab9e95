/*
 * Base for PrivacyManagerPage that hooks it to a component held by an HXPageComponentManager. A
 * listener added in the constructor runs injectPage when the page becomes available. injectPage
 * obtains the component from componentManager, which makes the manager on first request, and hands
 * the page to injectPrivacyManagerPage a single time. getViewModel forwards to BaseConfigPage's
 * getConfigViewModel, and the view model factory is rebuilt from this page and the inherited
 * factory.
 */
package com.evtanix.systemconfig.component.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PrivacyManagerPage extends BaseConfigPage implements
    GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PrivacyManagerPage() {
    super();
    // Only registers the listener; fields are injected later, when the page becomes available, so
    // they are unset during construction.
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
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getConfigViewModel();
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectPage() {
    // The flag is set first so that a repeated callback returns without injecting again.
    if (!injected) {
      injected = true;
      ((PrivacyManagerPage_GeneratedInjector) generatedComponent()).injectPrivacyManagerPage(UnsafeCasts.<PrivacyManagerPage>unsafeCast(this));
    }
  }
}
