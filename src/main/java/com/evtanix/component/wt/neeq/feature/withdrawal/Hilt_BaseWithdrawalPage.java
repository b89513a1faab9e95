/*
 * Base for BaseWithdrawalPage, built on HXBladeCommonQueryPage, that runs Dagger/Hilt field
 * injection once the page becomes available. The constructor registers the listener. injectPage
 * gets the component from a lazily created HXPageComponentManager, casts it to
 * BaseWithdrawalPage_GeneratedInjector and fills the page, and the same manager answers
 * generatedComponent.
 */
package com.evtanix.component.wt.neeq.feature.withdrawal;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseWithdrawalPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injectedWithdrawal = false;

  public Hilt_BaseWithdrawalPage() {
    addPageAvailableListener();
  }

  // Members are injected once the page becomes available.
  private void addPageAvailableListener() {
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
    // Passes this page and the superclass's default factory to
    // DefaultViewModelFactories.getPageFactory, and its result replaces the default factory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // The lock is taken only while the manager is still null, and rechecking inside
    // componentManagerLock keeps concurrent first calls from building two managers.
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
    // The flag is set before injecting, so repeat availability events leave the already injected
    // fields alone.
    if (!injectedWithdrawal) {
      injectedWithdrawal = true;
      ((BaseWithdrawalPage_GeneratedInjector) this.generatedComponent()).injectBaseWithdrawalPage(UnsafeCasts.<BaseWithdrawalPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }
}
