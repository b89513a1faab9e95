/*
 * Factory that builds a FragmentActivity on every get(). It pulls the IHXUiContainer from its
 * provider and delegates to HXContainerModule.provideFragmentActivity. A container whose activity
 * is not a FragmentActivity surfaces here as IllegalStateException, and a null result is rejected
 * by checkNotNullFromProvides. No instance is kept between calls, and the static method lets
 * callers use the logic without a factory.
 */
package com.evtanix.blade.android.internal.modules;

import androidx.fragment.app.FragmentActivity;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class HXContainerModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
  private final Provider<IHXUiContainer> uiContainerProvider;

  public HXContainerModule_ProvideFragmentActivityFactory(
      Provider<IHXUiContainer> uiContainerProvider) {
    this.uiContainerProvider = uiContainerProvider;
  }

  @Override
  public FragmentActivity get() {
    return provideFragmentActivity(uiContainerProvider.get());
  }

  public static HXContainerModule_ProvideFragmentActivityFactory create(
      Provider<IHXUiContainer> uiContainerProvider) {
    return new HXContainerModule_ProvideFragmentActivityFactory(uiContainerProvider);
  }

  public static FragmentActivity provideFragmentActivity(IHXUiContainer uiContainer) {
    return Preconditions.checkNotNullFromProvides(HXContainerModule.provideFragmentActivity(uiContainer));
  }
}
