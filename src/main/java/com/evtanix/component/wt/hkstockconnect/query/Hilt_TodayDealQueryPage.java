/*
 * Dagger Hilt base for TodayDealQueryPage, an HXBladeCommonQueryPage. Injection happens in
 * inject(), which is called from the page-available listener added by the constructor. It casts
 * the HXPageComponentManager's component to TodayDealQueryPage_GeneratedInjector and passes this
 * page, skipping the work if it is already done. getViewModel returns getQueryViewModel(), and the
 * default factory wraps the superclass factory.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TodayDealQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject(); true from the start of the first injection onward.
   */
  public boolean injected = false;

  public Hilt_TodayDealQueryPage() {
    super();
    registerPageListener();
  }

  private void registerPageListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
    @Override
    public void onPageAvailable(HXUIController controller) {
      inject();}
  });}

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager through componentManager() on first use, then returns its component.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked locking: the outer test avoids the lock once the manager exists, and the
    // inner one keeps two threads from both creating it.
    if (pageComponentManager == null) {
      synchronized (componentLock) {
        if (pageComponentManager == null) {
          pageComponentManager = createComponentManager();
        }
      }
    }
    return pageComponentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TodayDealQueryPage_GeneratedInjector) generatedComponent()).injectTodayDealQueryPage(
      UnsafeCasts.<TodayDealQueryPage>unsafeCast(this));
    }
  }
}
