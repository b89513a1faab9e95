/*
 * Sets TenderOfferAdvancePage's dataRepository from a Dagger provider. create or the constructor
 * stores the provider, and injectMembers pulls one value and passes it to the static
 * injectDataRepository, which assigns the field.
 */
package com.evtanix.component.wt.neeq.tenderoffer.advance;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TenderOfferAdvancePage_MembersInjector implements MembersInjector<TenderOfferAdvancePage> {
  public final Provider<IDataRepository> dataRepositoryProvider;

  public TenderOfferAdvancePage_MembersInjector(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<TenderOfferAdvancePage> create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new TenderOfferAdvancePage_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(TenderOfferAdvancePage instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.tenderoffer.advance.TenderOfferAdvancePage.dataRepository")
  public static void injectDataRepository(TenderOfferAdvancePage instance,
      IDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
