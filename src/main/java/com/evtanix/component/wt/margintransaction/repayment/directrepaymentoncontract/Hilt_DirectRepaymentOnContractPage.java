/*
 * Gives the query page lazy dependency injection. The constructor registers a listener that calls
 * injectIfNeeded once the page is available. That method injects through a component taken from an
 * HXPageComponentManager, which is created on first use. The page also wraps its default view
 * model factory through DefaultViewModelFactories and reports its query view model as its view
 * model.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectRepaymentOnContractPage extends HXBladeQueryPage implements GeneratedComponentManagerHolder {
  public HXPageComponentManager pageComponentManager;

  /**
   * Lock used only to create pageComponentManager; it is final so that every thread synchronizes
   * on the same object.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DirectRepaymentOnContractPage() {
    super();
    _registerPageAvailableListener();
  }

  private void _registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController context) {
        injectIfNeeded();
      }
    });
  }

  /**
   * Public and non-final, so a subclass can supply a different manager; componentManager calls it
   * only while the field is still null.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    // Double-checked creation: the outer check skips locking once the manager exists, and the
    // inner check stops two threads that both saw null from each creating a manager.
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
   * Wraps the parent's default factory, so view models requested from this page go through
   * DefaultViewModelFactories.getPageFactory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getPageFactory(this,
         super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before injecting, so later page-available events skip injection.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((DirectRepaymentOnContractPage_GeneratedInjector) generatedComponent()).injectDirectRepaymentOnContractPage(UnsafeCasts.<DirectRepaymentOnContractPage>unsafeCast(this));
    }
  }

  @Override
  public HXBladeViewModel getViewModel() {
    return getQueryViewModel();
  }
}
