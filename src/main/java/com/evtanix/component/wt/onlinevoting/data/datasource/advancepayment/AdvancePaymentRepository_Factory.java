/*
 * Supplies AdvancePaymentRepository objects to Dagger from two providers of
 * IAdvancePaymentDataSource, kept apart as the oem source and the rpc source. Each get() wraps
 * both providers in DoubleCheck.lazy and passes them to newInstance, so no data source is fetched
 * until the repository calls get() on its Lazy. The constructor and create only store the
 * providers, and a new repository is built on every get().
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 预付款
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdvancePaymentRepository_Factory implements Factory<AdvancePaymentRepository> {
  private final Provider<IAdvancePaymentDataSource> oemAdvancePaymentDataSourceProvider;

  private final Provider<IAdvancePaymentDataSource> rpcAdvancePaymentDataSourceProvider;

  public AdvancePaymentRepository_Factory(
      Provider<IAdvancePaymentDataSource> oemAdvancePaymentDataSourceProvider,
      Provider<IAdvancePaymentDataSource> rpcAdvancePaymentDataSourceProvider) {
    this.oemAdvancePaymentDataSourceProvider = oemAdvancePaymentDataSourceProvider;
    this.rpcAdvancePaymentDataSourceProvider = rpcAdvancePaymentDataSourceProvider;
  }

  @Override
  public AdvancePaymentRepository get() {
    // Each Lazy memoizes its first result, but a new pair is made on each call. Repositories from
    // separate get() calls therefore fetch their own data sources unless the providers hand back
    // shared ones.
    return newInstance(DoubleCheck.lazy(oemAdvancePaymentDataSourceProvider), DoubleCheck.lazy(rpcAdvancePaymentDataSourceProvider));
  }

  public static AdvancePaymentRepository_Factory create(
      Provider<IAdvancePaymentDataSource> oemAdvancePaymentDataSourceProvider,
      Provider<IAdvancePaymentDataSource> rpcAdvancePaymentDataSourceProvider) {
    return new AdvancePaymentRepository_Factory(oemAdvancePaymentDataSourceProvider, rpcAdvancePaymentDataSourceProvider);
  }

  public static AdvancePaymentRepository newInstance(
      Lazy<IAdvancePaymentDataSource> oemAdvancePaymentDataSource,
      Lazy<IAdvancePaymentDataSource> rpcAdvancePaymentDataSource) {
    return new AdvancePaymentRepository(oemAdvancePaymentDataSource, rpcAdvancePaymentDataSource);
  }
}
