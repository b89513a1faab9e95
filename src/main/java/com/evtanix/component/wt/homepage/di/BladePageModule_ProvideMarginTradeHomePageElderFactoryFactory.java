/*
 * Supplies a ViewModelProvider.Factory for injection by delegating to
 * BladePageModule.provideMarginTradeHomePageElderFactory. The Application and the
 * HomePageRepository are taken from their providers on each get call. The two
 * IMarginTradeHomeHandler providers are instead wrapped in DoubleCheck.lazy, so neither handler is
 * obtained until the module's factory asks for it, and then only once per Lazy. The static create
 * and provide methods let callers build this object, or produce the value, without calling the
 * constructor themselves.
 */
package com.evtanix.component.wt.homepage.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler;
import com.evtanix.component.wt.homepage.source.HomePageRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BladePageModule_ProvideMarginTradeHomePageElderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final BladePageModule module;

  private final Provider<Application> contextProvider;

  private final Provider<HomePageRepository> repositoryProvider;

  /**
   * Both handler providers have the same type and are told apart only by their position, so
   * swapping the two arguments in create or the constructor would swap the handlers without any
   * error.
   */
  private final Provider<IMarginTradeHomeHandler> oemHandlerProvider;

  private final Provider<IMarginTradeHomeHandler> rpcHandlerProvider;

  public BladePageModule_ProvideMarginTradeHomePageElderFactoryFactory(BladePageModule module,
      Provider<Application> contextProvider, Provider<HomePageRepository> repositoryProvider,
      Provider<IMarginTradeHomeHandler> oemHandlerProvider,
      Provider<IMarginTradeHomeHandler> rpcHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.oemHandlerProvider = oemHandlerProvider;
    this.rpcHandlerProvider = rpcHandlerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // New Lazy wrappers are made on every get, so a handler is remembered only within one returned
    // factory and not across calls.
    return provideMarginTradeHomePageElderFactory(module, contextProvider.get(), repositoryProvider.get(), DoubleCheck.lazy(oemHandlerProvider), DoubleCheck.lazy(rpcHandlerProvider));
  }

  public static BladePageModule_ProvideMarginTradeHomePageElderFactoryFactory create(
      BladePageModule module, Provider<Application> contextProvider,
      Provider<HomePageRepository> repositoryProvider,
      Provider<IMarginTradeHomeHandler> oemHandlerProvider,
      Provider<IMarginTradeHomeHandler> rpcHandlerProvider) {
    return new BladePageModule_ProvideMarginTradeHomePageElderFactoryFactory(module, contextProvider, repositoryProvider, oemHandlerProvider, rpcHandlerProvider);
  }

  public static ViewModelProvider.Factory provideMarginTradeHomePageElderFactory(
      BladePageModule instance, Application context, HomePageRepository repository,
      Lazy<IMarginTradeHomeHandler> oemHandler, Lazy<IMarginTradeHomeHandler> rpcHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never hands out a null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideMarginTradeHomePageElderFactory(context, repository, oemHandler, rpcHandler));
  }
}
