/*
 * Fills a DebtToEquityPage's two repository fields from Dagger providers. The constructor or
 * create captures both providers. injectMembers then asks each provider for a value and passes it
 * to the matching static setter: the holding repository first, then the debt-to-equity repository.
 * The setters assign the page's fields directly, so those fields must be reachable from this
 * package.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.debt2equity;

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository;
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositoryDebt2Equity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebtToEquityPage_MembersInjector implements MembersInjector<DebtToEquityPage> {
  /**
   * Supplies the general holding repository. It is queried before dataRepositoryProvider.
   */
  public final Provider<IDataRepository> holdingDataRepositoryProvider;

  public final Provider<IDataRepositoryDebt2Equity> dataRepositoryProvider;

  public DebtToEquityPage_MembersInjector(
      Provider<IDataRepository> holdingDataRepositoryProvider,
      Provider<IDataRepositoryDebt2Equity> dataRepositoryProvider) {
    this.holdingDataRepositoryProvider = holdingDataRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<DebtToEquityPage> create(
      Provider<IDataRepository> holdingDataRepositoryProvider,
      Provider<IDataRepositoryDebt2Equity> dataRepositoryProvider) {
    return new DebtToEquityPage_MembersInjector(holdingDataRepositoryProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(DebtToEquityPage instance) {
    // Both providers are queried on every injectMembers call, so injecting the same page twice
    // reassigns both fields.
    injectHoldingDataRepository(instance, holdingDataRepositoryProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.convertiblebond.swap.debt2equity.DebtToEquityPage.dataRepository")
  public static void injectDataRepository(DebtToEquityPage instance,
      IDataRepositoryDebt2Equity dataRepository) {
    instance.dataRepository = dataRepository;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.convertiblebond.swap.debt2equity.DebtToEquityPage.holdingDataRepository")
  public static void injectHoldingDataRepository(DebtToEquityPage instance,
      IDataRepository holdingDataRepository) {
    instance.holdingDataRepository = holdingDataRepository;
  }
}
