/*
 * Base class for the history commission query page that layers Hilt injection over the time query
 * page. The constructor adds a listener that calls injectMembers when the page becomes available.
 * That call casts the component from componentManager to the generated injector and injects this
 * page. The manager is created lazily and then reused, and view model lookups go through a factory
 * built from this page and the inherited default.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonTimeQueryStyle3Page;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseHistoryCommissionQueryPage extends HXBladeCommonTimeQueryStyle3Page implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BaseHistoryCommissionQueryPage() {
    super();
    // Injection is deferred until the page becomes available.
    registerPageListener();
  }

  private void registerPageListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
        @Override
        public void onPageAvailable(HXUIController uiController) {
            Hilt_BaseHistoryCommissionQueryPage.this.injectMembers();
        }
    });
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both base view model accessors hand back whatever getTimeViewModel returns, so the page and
   * its query logic work on one and the same view model.
   */
  @Override
  public HXBladeViewModel getViewModel() {
    return getTimeViewModel();
  }

  @Override
  public HXBladeQueryViewModel getQueryViewModel() {
    return getTimeViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The unlocked check skips synchronization once the manager exists, and the locked check keeps
    // two racing first calls from creating two managers.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void injectMembers() {
    // Marking injected first makes repeated page-available callbacks harmless, and an injection
    // that throws is not attempted again.
    if (!injected) {
      injected = true;
      ((BaseHistoryCommissionQueryPage_GeneratedInjector) generatedComponent()).injectBaseHistoryCommissionQueryPage(UnsafeCasts.<BaseHistoryCommissionQueryPage>unsafeCast(this));
    }
  }
}
