/*
 * Factory that supplies a LifecycleOwner on every get(). It fetches an HXUIController from its
 * provider and returns it through HXPageModule.lifecycleOwner, so the owner is always the current
 * controller object. No instance is cached. checkNotNullFromProvides fails fast on a null
 * controller, and the static method serves callers that hold no factory.
 */
package com.evtanix.blade.android.internal.modules;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class HXPageModule_LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final Provider<HXUIController> controllerProvider;

  public HXPageModule_LifecycleOwnerFactory(Provider<HXUIController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public LifecycleOwner get() {
    return lifecycleOwner(controllerProvider.get());
  }

  public static HXPageModule_LifecycleOwnerFactory create(
      Provider<HXUIController> controllerProvider) {
    return new HXPageModule_LifecycleOwnerFactory(controllerProvider);
  }

  public static LifecycleOwner lifecycleOwner(HXUIController controller) {
    return Preconditions.checkNotNullFromProvides(HXPageModule.lifecycleOwner(controller));
  }
}
