/*
 * Supplies PwdManagerRepository objects to Dagger from two providers of IPwdManagerDataSource, one
 * stored as the oem source and one as the rpc source. get() wraps each provider in
 * DoubleCheck.lazy and passes the pair to newInstance, so neither data source is obtained before
 * the repository first asks its Lazy for it. create and the constructor only keep the providers.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager;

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
public final class PwdManagerRepository_Factory implements Factory<PwdManagerRepository> {
  private final Provider<IPwdManagerDataSource> oemPwdManagerDataSourceProvider;

  private final Provider<IPwdManagerDataSource> rpcPwdManagerDataSourceProvider;

  public PwdManagerRepository_Factory(
      Provider<IPwdManagerDataSource> oemPwdManagerDataSourceProvider,
      Provider<IPwdManagerDataSource> rpcPwdManagerDataSourceProvider) {
    this.oemPwdManagerDataSourceProvider = oemPwdManagerDataSourceProvider;
    this.rpcPwdManagerDataSourceProvider = rpcPwdManagerDataSourceProvider;
  }

  @Override
  public PwdManagerRepository get() {
    return newInstance(DoubleCheck.lazy(oemPwdManagerDataSourceProvider), DoubleCheck.lazy(rpcPwdManagerDataSourceProvider));
  }

  public static PwdManagerRepository_Factory create(
      Provider<IPwdManagerDataSource> oemPwdManagerDataSourceProvider,
      Provider<IPwdManagerDataSource> rpcPwdManagerDataSourceProvider) {
    return new PwdManagerRepository_Factory(oemPwdManagerDataSourceProvider, rpcPwdManagerDataSourceProvider);
  }

  public static PwdManagerRepository newInstance(
      Lazy<IPwdManagerDataSource> oemPwdManagerDataSource,
      Lazy<IPwdManagerDataSource> rpcPwdManagerDataSource) {
    // Argument order carries the meaning here. Both parameters share one type, so swapping them
    // would still compile but would hand the repository the oem and rpc sources crossed.
    return new PwdManagerRepository(oemPwdManagerDataSource, rpcPwdManagerDataSource);
  }
}
