/*
 * Dagger factory that fetches a CapitalViewModel and returns the ViewModelProvider.Factory that
 * NeeqFeatureModule.Companion.provideHomeFactory builds from it.
 */
package com.evtanix.component.wt.neeq.feature.base.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.neeq.feature.holding.CapitalViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NeeqFeatureModule_Companion_ProvideHomeFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<CapitalViewModel> capitalViewModelProvider;

  public NeeqFeatureModule_Companion_ProvideHomeFactoryFactory(
      Provider<CapitalViewModel> capitalViewModelProvider) {
    this.capitalViewModelProvider = capitalViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is taken from its provider again on every get() call.
    return provideHomeFactory(capitalViewModelProvider.get());
  }

  public static NeeqFeatureModule_Companion_ProvideHomeFactoryFactory create(
      Provider<CapitalViewModel> capitalViewModelProvider) {
    return new NeeqFeatureModule_Companion_ProvideHomeFactoryFactory(capitalViewModelProvider);
  }

  public static ViewModelProvider.Factory provideHomeFactory(CapitalViewModel capitalViewModel) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this method never returns a null factory.
    return Preconditions.checkNotNullFromProvides(NeeqFeatureModule.Companion.provideHomeFactory(capitalViewModel));
  }
}
