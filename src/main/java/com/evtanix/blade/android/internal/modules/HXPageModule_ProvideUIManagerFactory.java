/*
 * Factory that supplies an HXUIManager on every get(). It fetches an HXUIController from its
 * provider and asks it for its UI manager through HXPageModule.provideUIManager. No instance is
 * cached. A null manager is rejected by checkNotNullFromProvides instead of being injected, and
 * the static method lets callers skip the factory instance.
 */
package com.evtanix.blade.android.internal.modules;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class HXPageModule_ProvideUIManagerFactory implements Factory<HXUIManager> {
  private final Provider<HXUIController> controllerProvider;

  public HXPageModule_ProvideUIManagerFactory(Provider<HXUIController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public HXUIManager get() {
    return provideUIManager(controllerProvider.get());
  }

  public static HXPageModule_ProvideUIManagerFactory create(
      Provider<HXUIController> controllerProvider) {
    return new HXPageModule_ProvideUIManagerFactory(controllerProvider);
  }

  public static HXUIManager provideUIManager(HXUIController controller) {
    return Preconditions.checkNotNullFromProvides(HXPageModule.provideUIManager(controller));
  }
}
