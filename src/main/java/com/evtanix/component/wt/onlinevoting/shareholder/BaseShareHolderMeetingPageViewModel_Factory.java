/*
 * Supplies BaseShareHolderMeetingPageViewModel objects to Dagger from one ShareholderRepository
 * provider. get() asks the provider for a repository on each call and passes it to newInstance, so
 * each call yields a new view model.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.ShareholderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseShareHolderMeetingPageViewModel_Factory implements Factory<BaseShareHolderMeetingPageViewModel> {
  private final Provider<ShareholderRepository> shareholderRepositoryProvider;

  public BaseShareHolderMeetingPageViewModel_Factory(
      Provider<ShareholderRepository> shareholderRepositoryProvider) {
    this.shareholderRepositoryProvider = shareholderRepositoryProvider;
  }

  @Override
  public BaseShareHolderMeetingPageViewModel get() {
    // The repository is fetched afresh per call, so the view model gets whatever the provider
    // returns at that moment.
    return newInstance(shareholderRepositoryProvider.get());
  }

  public static BaseShareHolderMeetingPageViewModel_Factory create(
      Provider<ShareholderRepository> shareholderRepositoryProvider) {
    return new BaseShareHolderMeetingPageViewModel_Factory(shareholderRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static BaseShareHolderMeetingPageViewModel newInstance(
      ShareholderRepository shareholderRepository) {
    return new BaseShareHolderMeetingPageViewModel(shareholderRepository);
  }
}
