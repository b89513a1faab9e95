/*
 * Base for the our-info page that hooks dependency injection into the page lifecycle. The
 * constructor registers a listener, and when the page becomes available injectPage asks the lazily
 * created HXPageComponentManager for its component, casts it to OurInfoPage_GeneratedInjector and
 * injects the page. The injected flag limits injection to one run per page instance.
 */
package com.evtanix.component.wt.bondtransaction.info.our;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OurInfoPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager call, then reused for the life of the page.
   */
  public HXPageComponentManager pageComponentManager;

  /**
   * Monitor held while pageComponentManager is being created.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a later onPageAvailable callback skips injection.
   */
  public boolean injected = false;

  public Hilt_OurInfoPage() {
    // Registered in the constructor so injection is hooked up before the page can first become
    // available.
    registerPageAvailableListener();
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController hxuiController) {
        injectPage();
      }
    });
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the component manager on first use, then returns its component.
    return this.componentManager().generatedComponent();
  }

  /**
   * Returns the ViewModelProvider.Factory for this page, using Hilt to provide the default
   * implementation.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return super.getPageViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Checked outside the lock so later calls avoid locking, and again inside so two racing first
    // callers build just one manager.
    if (pageComponentManager == null) {
      synchronized (componentManagerLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  /**
   * Injects this page once, when it first becomes available.
   */
  public void injectPage() {
    if (!injected) {
      injected = true;
      ((OurInfoPage_GeneratedInjector) this.generatedComponent()).injectOurInfoPage(UnsafeCasts.<OurInfoPage>unsafeCast(this));
    }
  }
}
