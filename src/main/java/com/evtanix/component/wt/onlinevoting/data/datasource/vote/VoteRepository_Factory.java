/*
 * Supplies VoteRepository objects to Dagger from an oem and an rpc provider of IVoteDataSource.
 * Each get() wraps both in DoubleCheck.lazy and passes them to newInstance, deferring each data
 * source until the repository first reads it from its Lazy.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.vote;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VoteRepository_Factory implements Factory<VoteRepository> {
  private final Provider<IVoteDataSource> oemVoteDataSourceProvider;

  private final Provider<IVoteDataSource> rpcVoteDataSourceProvider;

  public VoteRepository_Factory(Provider<IVoteDataSource> oemVoteDataSourceProvider,
      Provider<IVoteDataSource> rpcVoteDataSourceProvider) {
    this.oemVoteDataSourceProvider = oemVoteDataSourceProvider;
    this.rpcVoteDataSourceProvider = rpcVoteDataSourceProvider;
  }

  @Override
  public VoteRepository get() {
    // A fresh Lazy pair is created on every call, so memoization holds per repository, not across
    // repositories.
    return newInstance(DoubleCheck.lazy(oemVoteDataSourceProvider), DoubleCheck.lazy(rpcVoteDataSourceProvider));
  }

  public static VoteRepository_Factory create(
      Provider<IVoteDataSource> oemVoteDataSourceProvider,
      Provider<IVoteDataSource> rpcVoteDataSourceProvider) {
    return new VoteRepository_Factory(oemVoteDataSourceProvider, rpcVoteDataSourceProvider);
  }

  public static VoteRepository newInstance(Lazy<IVoteDataSource> oemVoteDataSource,
      Lazy<IVoteDataSource> rpcVoteDataSource) {
    return new VoteRepository(oemVoteDataSource, rpcVoteDataSource);
  }
}
