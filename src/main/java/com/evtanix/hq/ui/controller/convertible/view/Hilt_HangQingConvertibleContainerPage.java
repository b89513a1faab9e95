/*
 * Base page that connects dependency injection to the convertible container page. The constructor
 * registers a listener, and when the page becomes available that listener calls inject. inject
 * gets the generated component from the lazily created component manager, casts it to the page
 * injector, and injects this page. The default ViewModel factory is wrapped by
 * DefaultViewModelFactories.getPageFactory around the one inherited from HXBladePage.
 */
package com.evtanix.hq.ui.controller.convertible.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HangQingConvertibleContainerPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HangQingConvertibleContainerPage() {
    super();
    // The listener is registered at construction, so injection waits until the framework reports
    // the page available rather than running inside the constructor.
    registerAvailableListener();
  }

  private void registerAvailableListener() {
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
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the lock is taken only while the manager is still null, so
    // createComponentManager runs once even if two threads race here.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    // The flag is set before injecting, so repeated availability callbacks inject only once.
    if (!injected) {
      injected = true;
      ((HangQingConvertibleContainerPage_GeneratedInjector) generatedComponent()).injectHangQingConvertibleContainerPage(UnsafeCasts.<HangQingConvertibleContainerPage>unsafeCast(this));
    }
  }
}
