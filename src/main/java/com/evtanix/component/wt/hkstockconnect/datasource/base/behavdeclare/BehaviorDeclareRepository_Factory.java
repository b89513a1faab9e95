/*
 * Builds a BehaviorDeclareRepository from two data-source providers. Each provider is wrapped in a
 * lazy handle, so neither source is created until the repository first asks for it.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorDeclareRepository_Factory implements Factory<BehaviorDeclareRepository> {
  private final Provider<IBehaviorDeclareDataSource> oemDataSourceProvider;

  private final Provider<IBehaviorDeclareDataSource> rpcDataSourceProvider;

  public BehaviorDeclareRepository_Factory(
      Provider<IBehaviorDeclareDataSource> oemDataSourceProvider,
      Provider<IBehaviorDeclareDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public BehaviorDeclareRepository get() {
    // Each call makes a new repository with fresh lazy wrappers. Within one repository, each
    // source is fetched from its provider at most once and then cached.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static BehaviorDeclareRepository_Factory create(
      Provider<IBehaviorDeclareDataSource> oemDataSourceProvider,
      Provider<IBehaviorDeclareDataSource> rpcDataSourceProvider) {
    return new BehaviorDeclareRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  /**
   * Static entry point that skips the providers and takes lazy handles that are already built.
   */
  public static BehaviorDeclareRepository newInstance(Lazy<IBehaviorDeclareDataSource> oemDataSource,
      Lazy<IBehaviorDeclareDataSource> rpcDataSource) {
    return new BehaviorDeclareRepository(oemDataSource, rpcDataSource);
  }
}
