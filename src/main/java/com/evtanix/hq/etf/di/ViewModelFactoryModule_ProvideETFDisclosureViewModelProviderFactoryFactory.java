/*
 * Supplies the ViewModelProvider.Factory for the ETF disclosure page, which ViewModelFactoryModule
 * builds from an HqETFHomeRepository. get pulls a repository from its provider and delegates to
 * the static method, which calls the module's singleton and rejects a null result.
 */
package com.evtanix.hq.etf.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.hq.etf.repository.HqETFHomeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideETFDisclosureViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<HqETFHomeRepository> repositoryProvider;

  public ViewModelFactoryModule_ProvideETFDisclosureViewModelProviderFactoryFactory(
      Provider<HqETFHomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call fetches a repository and invokes the module method again; nothing is cached here.
    return provideETFDisclosureViewModelProviderFactory(repositoryProvider.get());
  }

  public static ViewModelFactoryModule_ProvideETFDisclosureViewModelProviderFactoryFactory create(
      Provider<HqETFHomeRepository> repositoryProvider) {
    return new ViewModelFactoryModule_ProvideETFDisclosureViewModelProviderFactoryFactory(repositoryProvider);
  }

  public static ViewModelProvider.Factory provideETFDisclosureViewModelProviderFactory(
      HqETFHomeRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null factory.
    return Preconditions.checkNotNullFromProvides(ViewModelFactoryModule.INSTANCE.provideETFDisclosureViewModelProviderFactory(repository));
  }
}
