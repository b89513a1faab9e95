/*
 * Factory that builds a Context on every get(). It takes the current IHXUiContainer from its
 * provider and passes it to HXContainerModule.provideContext. Nothing is cached, so each call asks
 * the container again. The static provideContext lets callers skip the factory instance.
 * checkNotNullFromProvides makes a null result fail fast instead of reaching the injection site.
 */
package com.evtanix.blade.android.internal.modules;

import android.content.Context;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class HXContainerModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<IHXUiContainer> uiContainerProvider;

  public HXContainerModule_ProvideContextFactory(Provider<IHXUiContainer> uiContainerProvider) {
    this.uiContainerProvider = uiContainerProvider;
  }

  @Override
  public Context get() {
    return provideContext(uiContainerProvider.get());
  }

  public static HXContainerModule_ProvideContextFactory create(
      Provider<IHXUiContainer> uiContainerProvider) {
    return new HXContainerModule_ProvideContextFactory(uiContainerProvider);
  }

  public static Context provideContext(IHXUiContainer uiContainer) {
    return Preconditions.checkNotNullFromProvides(HXContainerModule.provideContext(uiContainer));
  }
}
