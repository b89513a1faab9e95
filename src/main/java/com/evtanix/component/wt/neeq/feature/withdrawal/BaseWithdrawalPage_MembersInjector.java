/*
 * Sets BaseWithdrawalPage's dataRepository field from a Dagger provider: injectMembers asks the
 * provider for a value on each call and passes it to the static injectDataRepository, which
 * assigns the field.
 */
package com.evtanix.component.wt.neeq.feature.withdrawal;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWithdrawalPage_MembersInjector implements MembersInjector<BaseWithdrawalPage> {
  public final Provider<IDataRepository> dataRepositoryProvider;

  public BaseWithdrawalPage_MembersInjector(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<BaseWithdrawalPage> create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BaseWithdrawalPage_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseWithdrawalPage instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.neeq.feature.withdrawal.BaseWithdrawalPage.dataRepository")
  public static void injectDataRepository(BaseWithdrawalPage instance,
      IDataRepository dataRepository) {
    // Direct assignment from this class means the page's field cannot be private; it relies on
    // both classes sharing a package.
    instance.dataRepository = dataRepository;
  }
}
