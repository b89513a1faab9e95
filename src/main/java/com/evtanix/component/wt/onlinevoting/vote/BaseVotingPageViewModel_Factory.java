/*
 * Builds BaseVotingPageViewModel instances for Dagger. Each get() asks the stored provider for a
 * VoteRepository and passes it to newInstance, which runs the view model constructor. create wraps
 * a provider in a new factory.
 */
package com.evtanix.component.wt.onlinevoting.vote;

import com.evtanix.component.wt.onlinevoting.data.datasource.vote.VoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseVotingPageViewModel_Factory implements Factory<BaseVotingPageViewModel> {
  private final Provider<VoteRepository> voteRepositoryProvider;

  public BaseVotingPageViewModel_Factory(Provider<VoteRepository> voteRepositoryProvider) {
    this.voteRepositoryProvider = voteRepositoryProvider;
  }

  @Override
  public BaseVotingPageViewModel get() {
    // The provider is asked again on every call and a new view model is constructed each time, so
    // this factory keeps no instance of its own.
    return newInstance(voteRepositoryProvider.get());
  }

  public static BaseVotingPageViewModel_Factory create(
      Provider<VoteRepository> voteRepositoryProvider) {
    return new BaseVotingPageViewModel_Factory(voteRepositoryProvider);
  }

  public static BaseVotingPageViewModel newInstance(VoteRepository voteRepository) {
    return new BaseVotingPageViewModel(voteRepository);
  }
}
