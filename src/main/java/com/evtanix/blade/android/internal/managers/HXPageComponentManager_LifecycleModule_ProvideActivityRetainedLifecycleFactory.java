/*
 * Supplies the page's PageRetainedLifecycle: get() and the static method both call
 * LifecycleModule's provider and pass the result through checkNotNullFromProvides, which throws if
 * it is null.
 */
package com.evtanix.blade.android.internal.managers;

import com.evtanix.blade.android.PageRetainedLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HXPageComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory implements Factory<PageRetainedLifecycle> {
  @Override
  public PageRetainedLifecycle get() {
    return provideActivityRetainedLifecycle();
  }

  public static HXPageComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory create(
      ) {
    // No state, so every create() returns the one shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static PageRetainedLifecycle provideActivityRetainedLifecycle() {
    return Preconditions.checkNotNullFromProvides(HXPageComponentManager.LifecycleModule.provideActivityRetainedLifecycle());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, on first use by create().
     */
    private static final HXPageComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory INSTANCE = new HXPageComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory();

    private InstanceHolder() {
    }
  }
}
