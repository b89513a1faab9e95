/*
 * Fills the dataRepository field of a SalePage from a Provider of IDataRepository. injectMembers
 * takes one repository from the provider and passes it to the static injectDataRepository, which
 * assigns the field directly. The static setter can also be called on its own with a repository
 * the caller already holds.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale;

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SalePage_MembersInjector implements MembersInjector<SalePage> {
  public final Provider<IDataRepository> dataRepositoryProvider;

  public SalePage_MembersInjector(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SalePage> create(Provider<IDataRepository> dataRepositoryProvider) {
    return new SalePage_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SalePage instance) {
    // The provider is queried on each call, so the provider's scope decides whether pages share
    // one repository.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale.SalePage.dataRepository")
  public static void injectDataRepository(SalePage instance, IDataRepository dataRepository) {
    // This is a plain field assignment, so the field must be visible from this package.
    instance.dataRepository = dataRepository;
  }
}
