/*
 * Hands out the ViewModelProvider.Factory made by BladePageModule.provideTradeHomePageFactory. On
 * every get the Application and HomePageRepository come straight from their providers. The two
 * ITradeHomeHandler providers are wrapped with DoubleCheck.lazy so each handler is obtained only
 * on first request and then kept. create stores the providers without querying them. The static
 * provide method does the delegation and the null check.
 */
package com.evtanix.component.wt.homepage.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.source.HomePageRepository;
import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BladePageModule_ProvideTradeHomePageFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final BladePageModule module;

  private final Provider<Application> contextProvider;

  private final Provider<HomePageRepository> repositoryProvider;

  /**
   * The oem and rpc providers are both ITradeHomeHandler providers, so passing them in the wrong
   * order would go unnoticed.
   */
  private final Provider<ITradeHomeHandler> oemHandlerProvider;

  private final Provider<ITradeHomeHandler> rpcHandlerProvider;

  public BladePageModule_ProvideTradeHomePageFactoryFactory(BladePageModule module,
      Provider<Application> contextProvider, Provider<HomePageRepository> repositoryProvider,
      Provider<ITradeHomeHandler> oemHandlerProvider,
      Provider<ITradeHomeHandler> rpcHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.oemHandlerProvider = oemHandlerProvider;
    this.rpcHandlerProvider = rpcHandlerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Eager values for context and repository, deferred ones for the two handlers, built anew for
    // each call.
    return provideTradeHomePageFactory(module, contextProvider.get(), repositoryProvider.get(), DoubleCheck.lazy(oemHandlerProvider), DoubleCheck.lazy(rpcHandlerProvider));
  }

  public static BladePageModule_ProvideTradeHomePageFactoryFactory create(BladePageModule module,
      Provider<Application> contextProvider, Provider<HomePageRepository> repositoryProvider,
      Provider<ITradeHomeHandler> oemHandlerProvider,
      Provider<ITradeHomeHandler> rpcHandlerProvider) {
    return new BladePageModule_ProvideTradeHomePageFactoryFactory(module, contextProvider, repositoryProvider, oemHandlerProvider, rpcHandlerProvider);
  }

  public static ViewModelProvider.Factory provideTradeHomePageFactory(BladePageModule instance,
      Application context, HomePageRepository repository, Lazy<ITradeHomeHandler> oemHandler,
      Lazy<ITradeHomeHandler> rpcHandler) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTradeHomePageFactory(context, repository, oemHandler, rpcHandler));
  }
}
