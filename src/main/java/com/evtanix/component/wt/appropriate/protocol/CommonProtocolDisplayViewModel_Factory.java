/*
 * Creates CommonProtocolDisplayViewModel instances from an AppropriateRepository obtained through
 * a stored provider.
 */
package com.evtanix.component.wt.appropriate.protocol;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonProtocolDisplayViewModel_Factory implements Factory<CommonProtocolDisplayViewModel> {
  private final Provider<AppropriateRepository> repositoryProvider;

  public CommonProtocolDisplayViewModel_Factory(
      Provider<AppropriateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommonProtocolDisplayViewModel get() {
    // The repository is fetched when get runs, not when the factory is built, so each view model
    // takes whatever the provider hands out at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static CommonProtocolDisplayViewModel_Factory create(
      Provider<AppropriateRepository> repositoryProvider) {
    return new CommonProtocolDisplayViewModel_Factory(repositoryProvider);
  }

  public static CommonProtocolDisplayViewModel newInstance(AppropriateRepository repository) {
    return new CommonProtocolDisplayViewModel(repository);
  }
}
