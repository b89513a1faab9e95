/*
 * Base for KeyValueListPage that connects the page to its dependency component and injects it
 * once. The constructor adds a page-available listener whose callback runs injectDependencies.
 * That call reaches the component through generatedComponent(), which goes through
 * componentManager(), so the HXPageComponentManager is built lazily on the first injection or
 * component request.
 */
package com.evtanix.component.wt.transaction.query.detail;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladePage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeyValueListPage extends HXBladePage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_KeyValueListPage() {
    super();
    addPageAvailableListener();
  }

  private void addPageAvailableListener() {
    this.addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController pageContext) {
        injectDependencies();
      }
    });
  }

  /**
   * Final, so subclasses cannot bypass the lazily created manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Overridable hook that supplies the manager tied to this page; it is called from
   * componentManager() while componentManagerLock is held.
   */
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

  public void injectDependencies() {
    // Because injected is checked and then set, a repeated page-available callback leaves the
    // already injected fields untouched.
    if (!injected) {
      injected = true;
      ((KeyValueListPage_GeneratedInjector) this.generatedComponent()).injectKeyValueListPage(UnsafeCasts.<KeyValueListPage>unsafeCast(this));
    }
  }
}
