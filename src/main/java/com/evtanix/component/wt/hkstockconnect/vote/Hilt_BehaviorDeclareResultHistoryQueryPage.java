package com.evtanix.component.wt.hkstockconnect.vote;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BehaviorDeclareResultHistoryQueryPage that injects the page's fields once the page
 * becomes available. The constructor registers a listener. On the listener's first call,
 * injectPage marks the page injected, gets the component from a lazily created
 * HXPageComponentManager, and casts that component to
 * BehaviorDeclareResultHistoryQueryPage_GeneratedInjector. The default ViewModel factory is
 * wrapped by DefaultViewModelFactories.getPageFactory. Both view model getters return whatever
 * getPageViewModel gives.
 */
public abstract class Hilt_BehaviorDeclareResultHistoryQueryPage extends BaseBehaviorDeclareQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectPage so this page is injected at most once.
   */
  public boolean injected = false;

  public Hilt_BehaviorDeclareResultHistoryQueryPage() {
    // Registered during construction, so the listener is in place before any availability event
    // the base class raises.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController it) {
        Hilt_BehaviorDeclareResultHistoryQueryPage.this.injectPage();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation. The outer read skips the lock once a manager exists, and the inner
    // check stops two threads that both saw null from each building a manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if(pageComponentManager == null){
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  public void injectPage() {
    if (!injected) {
      // The flag is set before injecting, so repeated availability events do nothing. If injection
      // throws, the flag stays true and injection is not retried.
      injected = true;
      ((BehaviorDeclareResultHistoryQueryPage_GeneratedInjector) generatedComponent()).injectBehaviorDeclareResultHistoryQueryPage(UnsafeCasts.<BehaviorDeclareResultHistoryQueryPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the same object as getQueryViewModel below, from getPageViewModel. Only the declared
   * return type differs between the two getters.
   */
  @Override
  public HXBladeViewModel getViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return super.getPageViewModel();
  }
}
