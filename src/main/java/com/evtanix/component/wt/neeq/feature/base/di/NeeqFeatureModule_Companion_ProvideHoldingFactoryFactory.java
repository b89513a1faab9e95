/*
 * Dagger factory that fetches a CapitalViewModel and a HoldingViewModel and returns the
 * ViewModelProvider.Factory that NeeqFeatureModule.Companion.provideHoldingFactory builds from
 * them.
 */
package com.evtanix.component.wt.neeq.feature.base.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.neeq.feature.holding.CapitalViewModel;
import com.evtanix.component.wt.neeq.feature.holding.HoldingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NeeqFeatureModule_Companion_ProvideHoldingFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<CapitalViewModel> capitalViewModelProvider;

  private final Provider<HoldingViewModel> holdingViewModelProvider;

  public NeeqFeatureModule_Companion_ProvideHoldingFactoryFactory(
      Provider<CapitalViewModel> capitalViewModelProvider,
      Provider<HoldingViewModel> holdingViewModelProvider) {
    this.capitalViewModelProvider = capitalViewModelProvider;
    this.holdingViewModelProvider = holdingViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Both view models are taken from their providers eagerly, capital first, on every get() call.
    return provideHoldingFactory(capitalViewModelProvider.get(), holdingViewModelProvider.get());
  }

  public static NeeqFeatureModule_Companion_ProvideHoldingFactoryFactory create(
      Provider<CapitalViewModel> capitalViewModelProvider,
      Provider<HoldingViewModel> holdingViewModelProvider) {
    return new NeeqFeatureModule_Companion_ProvideHoldingFactoryFactory(capitalViewModelProvider, holdingViewModelProvider);
  }

  public static ViewModelProvider.Factory provideHoldingFactory(
      CapitalViewModel capitalViewModel, HoldingViewModel holdingViewModel) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this method never returns a null factory.
    return Preconditions.checkNotNullFromProvides(NeeqFeatureModule.Companion.provideHoldingFactory(capitalViewModel, holdingViewModel));
  }
}
