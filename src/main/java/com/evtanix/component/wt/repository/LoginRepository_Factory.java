/*
 * Supplies LoginRepository objects to Dagger from nine providers: three login sources from the oem
 * package, a fingerprint source, a request caller, an RPC login source, an RPC connection status
 * listener, an RPC user info source and a coroutine dispatcher. create stores the providers in a
 * new factory, and the constructor only stores them too, so nothing is resolved until get runs.
 * get resolves all nine and passes them positionally to newInstance, which calls the
 * LoginRepository constructor. newInstance can be called on its own when the dependencies already
 * exist.
 */
package com.evtanix.component.wt.repository;

import com.evtanix.component.wt.data.RequestCaller;
import com.evtanix.component.wt.datasource.oem.FingerprintSource;
import com.evtanix.component.wt.datasource.oem.MarginSecondLoginSource;
import com.evtanix.component.wt.datasource.oem.NormalAndMarginLoginSource;
import com.evtanix.component.wt.datasource.oem.OptionSecondLoginSource;
import com.evtanix.component.wt.datasource.rpc.RPCConnectStatusListener;
import com.evtanix.component.wt.datasource.rpc.RPCLoginSource;
import com.evtanix.component.wt.datasource.rpc.RPCUserInfoSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<NormalAndMarginLoginSource> normalAndMarginLoginSourceProvider;

  private final Provider<OptionSecondLoginSource> optionSecondLoginSourceProvider;

  private final Provider<MarginSecondLoginSource> marginSecondLoginSourceProvider;

  private final Provider<FingerprintSource> fingerprintSourceProvider;

  private final Provider<RequestCaller> callerProvider;

  private final Provider<RPCLoginSource> rpcLoginSourceProvider;

  /**
   * Supplies the RPCConnectStatusListener. Its value reaches the LoginRepository constructor as
   * the wtLoginStatusHelper argument, so the field name and the type differ on purpose of mapping
   * only.
   */
  private final Provider<RPCConnectStatusListener> wtLoginStatusHelperProvider;

  private final Provider<RPCUserInfoSource> rpcUserInfoSourceProvider;

  /**
   * The dispatcher is handed to LoginRepository unchanged. Which dispatcher it is depends entirely
   * on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers; no login source or dispatcher is created here. Building the factory
   * is therefore cheap, and any failure in a provider shows up later, in get.
   */
  public LoginRepository_Factory(
      Provider<NormalAndMarginLoginSource> normalAndMarginLoginSourceProvider,
      Provider<OptionSecondLoginSource> optionSecondLoginSourceProvider,
      Provider<MarginSecondLoginSource> marginSecondLoginSourceProvider,
      Provider<FingerprintSource> fingerprintSourceProvider,
      Provider<RequestCaller> callerProvider, Provider<RPCLoginSource> rpcLoginSourceProvider,
      Provider<RPCConnectStatusListener> wtLoginStatusHelperProvider,
      Provider<RPCUserInfoSource> rpcUserInfoSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.normalAndMarginLoginSourceProvider = normalAndMarginLoginSourceProvider;
    this.optionSecondLoginSourceProvider = optionSecondLoginSourceProvider;
    this.marginSecondLoginSourceProvider = marginSecondLoginSourceProvider;
    this.fingerprintSourceProvider = fingerprintSourceProvider;
    this.callerProvider = callerProvider;
    this.rpcLoginSourceProvider = rpcLoginSourceProvider;
    this.wtLoginStatusHelperProvider = wtLoginStatusHelperProvider;
    this.rpcUserInfoSourceProvider = rpcUserInfoSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoginRepository get() {
    // Resolves the providers one by one, in constructor order, on every call, so each call may
    // yield a new LoginRepository with fresh or shared parts depending on provider scope. If any
    // provider throws, no repository is built.
    return newInstance(normalAndMarginLoginSourceProvider.get(), optionSecondLoginSourceProvider.get(), marginSecondLoginSourceProvider.get(), fingerprintSourceProvider.get(), callerProvider.get(), rpcLoginSourceProvider.get(), wtLoginStatusHelperProvider.get(), rpcUserInfoSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static LoginRepository_Factory create(
      Provider<NormalAndMarginLoginSource> normalAndMarginLoginSourceProvider,
      Provider<OptionSecondLoginSource> optionSecondLoginSourceProvider,
      Provider<MarginSecondLoginSource> marginSecondLoginSourceProvider,
      Provider<FingerprintSource> fingerprintSourceProvider,
      Provider<RequestCaller> callerProvider, Provider<RPCLoginSource> rpcLoginSourceProvider,
      Provider<RPCConnectStatusListener> wtLoginStatusHelperProvider,
      Provider<RPCUserInfoSource> rpcUserInfoSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoginRepository_Factory(normalAndMarginLoginSourceProvider, optionSecondLoginSourceProvider, marginSecondLoginSourceProvider, fingerprintSourceProvider, callerProvider, rpcLoginSourceProvider, wtLoginStatusHelperProvider, rpcUserInfoSourceProvider, ioDispatcherProvider);
  }

  /**
   * Maps arguments one-to-one onto the LoginRepository constructor. Adding a dependency there
   * means adding a matching parameter here, a field, a constructor argument, and a provider call
   * in get.
   */
  public static LoginRepository newInstance(NormalAndMarginLoginSource normalAndMarginLoginSource,
      OptionSecondLoginSource optionSecondLoginSource,
      MarginSecondLoginSource marginSecondLoginSource, FingerprintSource fingerprintSource,
      RequestCaller caller, RPCLoginSource rpcLoginSource,
      RPCConnectStatusListener wtLoginStatusHelper, RPCUserInfoSource rpcUserInfoSource,
      CoroutineDispatcher ioDispatcher) {
    return new LoginRepository(normalAndMarginLoginSource, optionSecondLoginSource, marginSecondLoginSource, fingerprintSource, caller, rpcLoginSource, wtLoginStatusHelper, rpcUserInfoSource, ioDispatcher);
  }
}
