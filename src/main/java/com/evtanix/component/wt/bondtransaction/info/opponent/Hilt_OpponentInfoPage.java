/*
 * Base class for OpponentInfoPage that connects the page to its injection component. The
 * constructor adds a page-available listener whose callback runs injectMembers. That method
 * fetches the component through a lazily built HXPageComponentManager and injects the page once.
 * The default view-model factory is wrapped through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OpponentInfoPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {

  /** The internal (hilt generated) component holder. */
  public HXPageComponentManager componentManager;

  /** The lock for the component. */
  public final Object lock = new Object();

  /** Whether or not the component is injected. */
  public boolean injected = false;

  public Hilt_OpponentInfoPage() {
    super();
    // Injection is deferred to the first page-available callback, so injected members are still
    // unset while constructors run.
    registerPageListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This page and the superclass default factory go to DefaultViewModelFactories.getPageFactory,
    // and its result is returned as this page's default factory.
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // This simply returns the superclass page view model.
    return super.getPageViewModel();
  }

  /**
   * Overridable by subclasses; componentManager calls it only when the cached field is null.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // This is double-checked creation. The outer test skips locking on the common path, and the
    // inner test under the lock keeps creation to a single manager when threads race.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void registerPageListener() {
    addOnPageAvailableListener(
        new OnPageAvailableListener() {
          @Override
          public void onPageAvailable(HXUIController uiController) {
            injectMembers();
          }
        });
  }

  public void injectMembers() {
    // Setting injected first makes later callbacks no-ops. If injection throws, the flag stays
    // true and no retry happens.
    if (!injected) {
      // The cast requires the component to implement OpponentInfoPage_GeneratedInjector and this
      // page to be an OpponentInfoPage, otherwise a ClassCastException is thrown.
      injected = true;
      ((OpponentInfoPage_GeneratedInjector) generatedComponent()).injectOpponentInfoPage(UnsafeCasts.<OpponentInfoPage>unsafeCast(this));
    }
  }
}
