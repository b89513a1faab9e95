/*
 * Base for DynamicTradeHomeElderPage that connects it to dependency injection. The constructor
 * registers a listener, and the first onPageAvailable callback injects the page's fields through
 * its generated component. The component manager is created on first use under a lock. The default
 * ViewModel factory is wrapped by DefaultViewModelFactories for this page.
 */
package com.evtanix.component.wt.homepage.trade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.blade.android.internal.lifecycle.DefaultViewModelFactories;
import com.evtanix.blade.android.internal.managers.HXPageComponentManager;
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DynamicTradeHomeElderPage extends BaseDynamicTradeHomePage implements GeneratedComponentManagerHolder {
  /**
   * Checked without the lock first, and assigned only inside componentManager while
   * componentManagerLock is held.
   */
  public HXPageComponentManager componentManagerField;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce so that repeated availability callbacks inject only the first time.
   */
  public boolean injectionDone = false;

  public Hilt_DynamicTradeHomeElderPage() {
        // Injection waits for the first onPageAvailable rather than happening here, so injected
        // fields such as factory stay unset until then.
        registerPageListener();
  }

  private void registerPageListener() {
        addOnPageAvailableListener(new OnPageAvailableListener() {

          @Override
          public void onPageAvailable(HXUIController hxUIController) {
              injectOnce();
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

  /**
   * Public and non-final, so a subclass can return a different manager; componentManager calls it
   * only while the field is still null.
   */
  public HXPageComponentManager createComponentManager() {
    return new HXPageComponentManager(this);
  }

  @Override
  public final HXPageComponentManager componentManager() {
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

    public void injectOnce() {
        if (!injectionDone) {
            // The flag is set before the injection call, so an exception thrown during injection
            // is not retried on a later callback.
            injectionDone = true;
            ((DynamicTradeHomeElderPage_GeneratedInjector) generatedComponent()).injectDynamicTradeHomeElderPage(UnsafeCasts.<DynamicTradeHomeElderPage>unsafeCast(this));
        }
    }
}
