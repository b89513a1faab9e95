/*
 * Builds HqETFDisclosureViewModel instances for Dagger: create wraps a repository provider in a
 * new factory, and every get() call pulls a repository from that provider and hands it to
 * newInstance, which calls the view model constructor.
 */
package com.evtanix.hq.etf.viewmodel;

import com.evtanix.hq.etf.repository.HqETFHomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HqETFDisclosureViewModel_Factory implements Factory<HqETFDisclosureViewModel> {
  private final Provider<HqETFHomeRepository> repositoryProvider;

  public HqETFDisclosureViewModel_Factory(Provider<HqETFHomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HqETFDisclosureViewModel get() {
    // A new view model is built on each call; whether the repository is shared depends on the
    // provider passed in.
    return newInstance(repositoryProvider.get());
  }

  public static HqETFDisclosureViewModel_Factory create(
      Provider<HqETFHomeRepository> repositoryProvider) {
    return new HqETFDisclosureViewModel_Factory(repositoryProvider);
  }

  public static HqETFDisclosureViewModel newInstance(HqETFHomeRepository repository) {
    return new HqETFDisclosureViewModel(repository);
  }
}
