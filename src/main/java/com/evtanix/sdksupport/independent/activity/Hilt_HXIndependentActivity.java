/*
 * Base activity that injects its own dependencies once a context becomes available. The
 * constructor registers a context listener. When it fires, inject() takes the component from the
 * lazily built manager, casts it to the activity injector contract and injects this instance.
 * generatedComponent() and inject() share that one manager.
 */
package com.evtanix.sdksupport.independent.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.internal.managers.HXUiContainerComponentManager;
import com.evtanix.plat.android.ParentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HXIndependentActivity extends ParentActivity implements IHXUiContainer,
        GeneratedComponentManagerHolder {
  private HXUiContainerComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so repeated context callbacks inject only once.
   */
  private boolean injected = false;

  public Hilt_HXIndependentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public HXUiContainerComponentManager createComponentManager() {
    return new HXUiContainerComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final HXUiContainerComponentManager componentManager() {
    // Double-checked creation: the lock is taken only while the manager is unset, and the inner
    // check stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before the injection call, so a re-entrant inject() during injection returns without
      // injecting again.
      injected = true;
      ((HXIndependentActivity_GeneratedInjector) generatedComponent()).injectHXIndependentActivity(UnsafeCasts.<HXIndependentActivity>unsafeCast(this));
    }
  }
}
