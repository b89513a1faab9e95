/*
 * Adds dependency injection to DayCommissionQueryPage on top of HXBladeCommonQueryPage. A
 * page-available listener calls injectIfNeeded, which gets the component from componentManager()
 * and passes this page to DayCommissionQueryPage_GeneratedInjector one time. componentManager()
 * creates its manager lazily under componentManagerLock. The page also routes its default
 * ViewModel factory through DefaultViewModelFactories.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.component.base.HXBladeViewModel;
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection is triggered once the page becomes available, through an
 * {@link OnPageAvailableListener} registered in the constructor.
 */
public abstract class Hilt_DayCommissionQueryPage extends HXBladeCommonQueryPage implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public Hilt_DayCommissionQueryPage() {
    super();
    registerPageAvailableListener();
  }

  /**
   * This hook is not final, and componentManager() calls it while holding the lock.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  private void registerPageAvailableListener() {
    addOnPageAvailableListener(new OnPageAvailableListener() {
      @Override
      public void onPageAvailable(HXUIController uiController) {
        injectIfNeeded();
      }
    });
  }

  /**
   * Stays null until the first call to componentManager().
   */
  public HXPageComponentManager componentManagerInstance;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The second null check stops two threads that both saw null from building two managers.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so only the first availability event injects. The cast relies on the
      // component implementing DayCommissionQueryPage_GeneratedInjector.
      injected = true;
      ((DayCommissionQueryPage_GeneratedInjector) generatedComponent()).injectDayCommissionQueryPage(UnsafeCasts.<DayCommissionQueryPage>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory rather than replacing it, passing both that factory
    // and this page to getPageFactory.
    return DefaultViewModelFactories.getPageFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public HXBladeViewModel getViewModel() {
    // Answers getViewModel with getQueryViewModel().
    return getQueryViewModel();
  }
}
