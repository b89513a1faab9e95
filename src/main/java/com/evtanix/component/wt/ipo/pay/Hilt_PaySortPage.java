/*
 * Base for PaySortPage that ties dependency injection to the page lifecycle. The constructor
 * registers a listener so that, when the page becomes available, the component manager is created
 * lazily and the page's members are injected at most once; the same manager also backs
 * generatedComponent. Subclass code must not rely on injected fields before onPageAvailable has
 * fired.
 */
package com.evtanix.component.wt.ipo.pay;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaySortPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  /**
   * Guards the lazy creation in componentManager so concurrent first calls create only one
   * manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so a repeated onPageAvailable callback does not inject again.
   */
  public boolean injected = false;

  public Hilt_PaySortPage() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to the page-available callback instead of the constructor; the
    // callback may fire more than once, and the injected flag limits it to one injection.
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

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The outer test skips the lock once the manager exists, and the inner test stops two threads
    // that both saw null from each creating a manager.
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
    if (!injected) {
      // The flag is set before the injector call, so if injection throws, the page stays marked
      // injected and later callbacks do not retry.
      injected = true;
      ((PaySortPage_GeneratedInjector) generatedComponent()).injectPaySortPage(UnsafeCasts.<PaySortPage>unsafeCast(this));
    }
  }
}
