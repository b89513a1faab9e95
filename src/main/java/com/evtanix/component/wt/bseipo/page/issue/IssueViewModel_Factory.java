/*
 * Builds IssueViewModel objects from an IssueRepository provider. get asks the provider for a
 * repository on each call and passes it to newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import com.evtanix.component.wt.bseipo.data.repository.IssueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueViewModel_Factory implements Factory<IssueViewModel> {
  private final Provider<IssueRepository> repositoryProvider;

  public IssueViewModel_Factory(Provider<IssueRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IssueViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Unlike the page factories, create returns a new factory on each call, each holding the given
   * provider.
   */
  public static IssueViewModel_Factory create(Provider<IssueRepository> repositoryProvider) {
    return new IssueViewModel_Factory(repositoryProvider);
  }

  public static IssueViewModel newInstance(IssueRepository repository) {
    return new IssueViewModel(repository);
  }
}
