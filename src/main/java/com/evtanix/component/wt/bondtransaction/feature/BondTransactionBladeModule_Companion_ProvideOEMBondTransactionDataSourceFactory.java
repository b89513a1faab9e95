/*
 * Produces the IBondTransactionDataSource variant built from the Application, by fetching the
 * Application from its provider and passing it to the module companion's
 * provideOEMBondTransactionDataSource. get goes through the static method, which rejects a null
 * result before returning it.
 */
package com.evtanix.component.wt.bondtransaction.feature;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BondTransactionBladeModule_Companion_ProvideOEMBondTransactionDataSourceFactory implements Factory<IBondTransactionDataSource> {
  private final Provider<Application> applicationProvider;

  public BondTransactionBladeModule_Companion_ProvideOEMBondTransactionDataSourceFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IBondTransactionDataSource get() {
    // Each get call fetches the Application again and repeats the companion call, because this
    // factory keeps no instance of its own.
    return provideOEMBondTransactionDataSource(applicationProvider.get());
  }

  public static BondTransactionBladeModule_Companion_ProvideOEMBondTransactionDataSourceFactory create(
      Provider<Application> applicationProvider) {
    return new BondTransactionBladeModule_Companion_ProvideOEMBondTransactionDataSourceFactory(applicationProvider);
  }

  public static IBondTransactionDataSource provideOEMBondTransactionDataSource(
      Application application) {
    // A null from the companion triggers an exception here rather than letting a null data source
    // be injected.
    return Preconditions.checkNotNullFromProvides(BondTransactionBladeModule.Companion.provideOEMBondTransactionDataSource(application));
  }
}
