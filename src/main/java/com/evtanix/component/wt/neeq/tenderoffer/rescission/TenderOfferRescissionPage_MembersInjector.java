/*
 * Fills the dataRepository field of a rescission page. injectMembers pulls one IDataRepository
 * from the stored provider on each call and assigns it through the static helper, which can also
 * be called directly with a repository already in hand.
 */
package com.evtanix.component.wt.neeq.tenderoffer.rescission;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TenderOfferRescissionPage_MembersInjector implements MembersInjector<TenderOfferRescissionPage> {
  public final Provider<IDataRepository> dataRepositoryProvider;

  public TenderOfferRescissionPage_MembersInjector(
      Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<TenderOfferRescissionPage> create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new TenderOfferRescissionPage_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(TenderOfferRescissionPage instance) {
    // Asks the provider on every call. Whether two pages end up with the same repository depends
    // on how that binding is scoped.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the page's dataRepository must stay non-private and visible
   * within this package.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.tenderoffer.rescission.TenderOfferRescissionPage.dataRepository")
  public static void injectDataRepository(TenderOfferRescissionPage instance,
      IDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
