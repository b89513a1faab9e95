/*
 * Fills the dataRepository field of a BuyPage from a Provider of IDataRepository. injectMembers
 * takes one repository from the provider and passes it to the static injectDataRepository, which
 * writes the field directly. The static setter can also be called on its own with a repository the
 * caller already holds.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy;

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuyPage_MembersInjector implements MembersInjector<BuyPage> {
  public final Provider<IDataRepository> dataRepositoryProvider;

  public BuyPage_MembersInjector(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<BuyPage> create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BuyPage_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(BuyPage instance) {
    // The provider is asked again on every call, so the provider's scope decides whether pages
    // share one repository.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy.BuyPage.dataRepository")
  public static void injectDataRepository(BuyPage instance, IDataRepository dataRepository) {
    // This is a plain field assignment, so the field must be visible from this package.
    instance.dataRepository = dataRepository;
  }
}
