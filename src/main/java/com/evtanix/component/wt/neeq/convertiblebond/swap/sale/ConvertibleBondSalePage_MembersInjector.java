/*
 * Fills a ConvertibleBondSalePage's two repository fields from Dagger providers. The constructor
 * or create captures both providers. injectMembers then asks each provider for a value and passes
 * it to the matching static setter: the holding repository first, then the sale repository. The
 * setters assign the page's fields directly, so those fields must be reachable from this package.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.sale;

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository;
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositorySale;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvertibleBondSalePage_MembersInjector implements MembersInjector<ConvertibleBondSalePage> {
  /**
   * Supplies the general holding repository. It is queried before dataRepositoryProvider.
   */
  public final Provider<IDataRepository> holdingDataRepositoryProvider;

  public final Provider<IDataRepositorySale> dataRepositoryProvider;

  public ConvertibleBondSalePage_MembersInjector(
      Provider<IDataRepository> holdingDataRepositoryProvider,
      Provider<IDataRepositorySale> dataRepositoryProvider) {
    this.holdingDataRepositoryProvider = holdingDataRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ConvertibleBondSalePage> create(
      Provider<IDataRepository> holdingDataRepositoryProvider,
      Provider<IDataRepositorySale> dataRepositoryProvider) {
    return new ConvertibleBondSalePage_MembersInjector(holdingDataRepositoryProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(ConvertibleBondSalePage instance) {
    // Both providers are queried on every injectMembers call, so injecting the same page twice
    // reassigns both fields.
    injectHoldingDataRepository(instance, holdingDataRepositoryProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.convertiblebond.swap.sale.ConvertibleBondSalePage.dataRepository")
  public static void injectDataRepository(ConvertibleBondSalePage instance,
      IDataRepositorySale dataRepository) {
    instance.dataRepository = dataRepository;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.convertiblebond.swap.sale.ConvertibleBondSalePage.holdingDataRepository")
  public static void injectHoldingDataRepository(ConvertibleBondSalePage instance,
      IDataRepository holdingDataRepository) {
    instance.holdingDataRepository = holdingDataRepository;
  }
}
