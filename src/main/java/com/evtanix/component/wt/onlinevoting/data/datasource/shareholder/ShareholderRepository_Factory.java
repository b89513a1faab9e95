/*
 * Supplies ShareholderRepository objects to Dagger from two providers of IShareholderDataSource,
 * held as the oem and the rpc source. get() wraps both in DoubleCheck.lazy and builds the
 * repository through newInstance, so each data source is fetched only on the repository's first
 * get() from its Lazy, and at most once per Lazy.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.shareholder;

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
public final class ShareholderRepository_Factory implements Factory<ShareholderRepository> {
  // Both provider fields have the same type, so the constructor and create must receive the oem
  // provider first and the rpc provider second.
  private final Provider<IShareholderDataSource> oemShareholderDataSourceProvider;

  private final Provider<IShareholderDataSource> rpcShareholderDataSourceProvider;

  public ShareholderRepository_Factory(
      Provider<IShareholderDataSource> oemShareholderDataSourceProvider,
      Provider<IShareholderDataSource> rpcShareholderDataSourceProvider) {
    this.oemShareholderDataSourceProvider = oemShareholderDataSourceProvider;
    this.rpcShareholderDataSourceProvider = rpcShareholderDataSourceProvider;
  }

  @Override
  public ShareholderRepository get() {
    return newInstance(DoubleCheck.lazy(oemShareholderDataSourceProvider), DoubleCheck.lazy(rpcShareholderDataSourceProvider));
  }

  public static ShareholderRepository_Factory create(
      Provider<IShareholderDataSource> oemShareholderDataSourceProvider,
      Provider<IShareholderDataSource> rpcShareholderDataSourceProvider) {
    return new ShareholderRepository_Factory(oemShareholderDataSourceProvider, rpcShareholderDataSourceProvider);
  }

  public static ShareholderRepository newInstance(
      Lazy<IShareholderDataSource> oemShareholderDataSource,
      Lazy<IShareholderDataSource> rpcShareholderDataSource) {
    return new ShareholderRepository(oemShareholderDataSource, rpcShareholderDataSource);
  }
}
