/*
 * Builds WtLoginUseCase objects for Dagger from four providers: the login repository, the data
 * request repository, the account manager and the PRCLoginResponseHandler. get() reads each
 * provider once per call and passes the values to newInstance, which calls the WtLoginUseCase
 * constructor; create wraps the public constructor.
 */
package com.evtanix.component.wt.domain;

import com.evtanix.component.wt.account.IAccountManager;
import com.evtanix.component.wt.datasource.rpc.PRCLoginResponseHandler;
import com.evtanix.component.wt.repository.DataRequestRepository;
import com.evtanix.component.wt.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class WtLoginUseCase_Factory implements Factory<WtLoginUseCase> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<DataRequestRepository> dataRequestRepositoryProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  // Supplies the same handler type that RPCLoginSource_Factory injects; whether both receive one
  // shared handler depends on how the providers are bound.
  private final Provider<PRCLoginResponseHandler> rpcLoginResponseHandlerProvider;

  public WtLoginUseCase_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<DataRequestRepository> dataRequestRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<PRCLoginResponseHandler> rpcLoginResponseHandlerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.dataRequestRepositoryProvider = dataRequestRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.rpcLoginResponseHandlerProvider = rpcLoginResponseHandlerProvider;
  }

  @Override
  public WtLoginUseCase get() {
    // Arguments are evaluated left to right, so the login repository provider is asked first and
    // the response handler provider last; a failure in one provider leaves the rest unasked.
    return newInstance(loginRepositoryProvider.get(), dataRequestRepositoryProvider.get(), accountManagerProvider.get(), rpcLoginResponseHandlerProvider.get());
  }

  public static WtLoginUseCase_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<DataRequestRepository> dataRequestRepositoryProvider,
      Provider<IAccountManager> accountManagerProvider,
      Provider<PRCLoginResponseHandler> rpcLoginResponseHandlerProvider) {
    // Each create call yields a fresh factory holding the four given providers.
    return new WtLoginUseCase_Factory(loginRepositoryProvider, dataRequestRepositoryProvider, accountManagerProvider, rpcLoginResponseHandlerProvider);
  }

  public static WtLoginUseCase newInstance(LoginRepository loginRepository,
      DataRequestRepository dataRequestRepository, IAccountManager accountManager,
      PRCLoginResponseHandler rpcLoginResponseHandler) {
    return new WtLoginUseCase(loginRepository, dataRequestRepository, accountManager, rpcLoginResponseHandler);
  }
}
