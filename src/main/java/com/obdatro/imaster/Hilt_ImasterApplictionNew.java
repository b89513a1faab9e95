/*
 * Sits between the application class and ImasterApplication. It owns the Dagger singleton
 * component, which ApplicationComponentManager creates from the supplier when the component is
 * first requested. onCreate injects this application before the parent's onCreate runs.
 */
package com.obdatro.imaster;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link ImasterApplictionNew}: holds the singleton component that Dagger builds from
 * {@link ImasterApplictionNew_HiltComponents} and injects the application in onCreate.
 */
public abstract class Hilt_ImasterApplictionNew extends ImasterApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier builds the component with an ApplicationContextModule that wraps this application
   * as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerImasterApplictionNew_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ImasterApplictionNew.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((ImasterApplictionNew_GeneratedInjector) generatedComponent()).injectImasterApplictionNew(UnsafeCasts.<ImasterApplictionNew>unsafeCast(this));
    // Injection happens before super.onCreate, so injected fields are already set when
    // ImasterApplication's onCreate runs.
    super.onCreate();
  }
}
