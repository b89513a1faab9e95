/*
 * Builds ProcessorFactory objects for a Dagger graph from fourteen providers: one OEM and one RPC
 * provider for each of seven processor or interceptor interfaces. On each get() it creates a bare
 * ProcessorFactory, then sets its fields one by one through the static setters of
 * ProcessorFactory_MembersInjector. Nothing is fetched from a provider until get() runs, so
 * building this factory builds no processors. The create method takes the providers in a different
 * order from the constructor and maps them across by name.
 */
package com.evtanix.component.wt.afterhours.base;

import com.evtanix.component.wt.afterhours.processors.ICanBuySaleInterceptor;
import com.evtanix.component.wt.afterhours.processors.IDecisionCodeProcessor;
import com.evtanix.component.wt.afterhours.processors.IPriceLimitInterceptor;
import com.evtanix.component.wt.afterhours.processors.IPriceTypeProcessor;
import com.evtanix.component.wt.afterhours.processors.ITradeInfoProcessor;
import com.evtanix.component.wt.afterhours.processors.IUpdateCodeProcessor;
import com.evtanix.component.wt.afterhours.processors.IWithdrawalProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph asks it for a ProcessorFactory through get(). The
 * class keeps no state besides the providers, so one factory can serve many get() calls.
 */
public final class ProcessorFactory_Factory implements Factory<ProcessorFactory> {
  /**
   * Providers come in oem/rpc pairs of the same interface type. Because each pair shares a type,
   * the compiler cannot catch a swapped pair, so the constructor and create must keep each name
   * tied to its own argument.
   */
  private final Provider<IPriceTypeProcessor> oemPriceTypeProcessorProvider;

  private final Provider<IPriceTypeProcessor> rpcPriceTypeProcessorProvider;

  private final Provider<ITradeInfoProcessor> oemTradeInfoProcessorProvider;

  private final Provider<ITradeInfoProcessor> rpcTradeInfoProcessorProvider;

  private final Provider<IDecisionCodeProcessor> oemDecisionCodeProcessorProvider;

  private final Provider<IDecisionCodeProcessor> rpcDecisionCodeProcessorProvider;

  private final Provider<ICanBuySaleInterceptor> oemCanBuySaleInterceptorProvider;

  private final Provider<ICanBuySaleInterceptor> rpcCanBuySaleInterceptorProvider;

  private final Provider<IUpdateCodeProcessor> oemUpdateCodeProcessorProvider;

  private final Provider<IUpdateCodeProcessor> rpcUpdateCodeProcessorProvider;

  private final Provider<IPriceLimitInterceptor> oemPriceLimitInterceptorProvider;

  private final Provider<IPriceLimitInterceptor> rpcPriceLimitInterceptorProvider;

  private final Provider<IWithdrawalProcessor> oemWithdrawProcessorProvider;

  private final Provider<IWithdrawalProcessor> rpcWithdrawProcessorProvider;

  /**
   * Stores the providers without calling them. The argument order here is oem then rpc, interface
   * by interface, which differs from the order create accepts, so call this only with arguments
   * matched by name.
   */
  public ProcessorFactory_Factory(
      Provider<IPriceTypeProcessor> oemPriceTypeProcessorProvider,
      Provider<IPriceTypeProcessor> rpcPriceTypeProcessorProvider,
      Provider<ITradeInfoProcessor> oemTradeInfoProcessorProvider,
      Provider<ITradeInfoProcessor> rpcTradeInfoProcessorProvider,
      Provider<IDecisionCodeProcessor> oemDecisionCodeProcessorProvider,
      Provider<IDecisionCodeProcessor> rpcDecisionCodeProcessorProvider,
      Provider<ICanBuySaleInterceptor> oemCanBuySaleInterceptorProvider,
      Provider<ICanBuySaleInterceptor> rpcCanBuySaleInterceptorProvider,
      Provider<IUpdateCodeProcessor> oemUpdateCodeProcessorProvider,
      Provider<IUpdateCodeProcessor> rpcUpdateCodeProcessorProvider,
      Provider<IPriceLimitInterceptor> oemPriceLimitInterceptorProvider,
      Provider<IPriceLimitInterceptor> rpcPriceLimitInterceptorProvider,
      Provider<IWithdrawalProcessor> oemWithdrawProcessorProvider,
      Provider<IWithdrawalProcessor> rpcWithdrawProcessorProvider) {
    this.oemPriceTypeProcessorProvider = oemPriceTypeProcessorProvider;
    this.rpcPriceTypeProcessorProvider = rpcPriceTypeProcessorProvider;
    this.oemTradeInfoProcessorProvider = oemTradeInfoProcessorProvider;
    this.rpcTradeInfoProcessorProvider = rpcTradeInfoProcessorProvider;
    this.oemDecisionCodeProcessorProvider = oemDecisionCodeProcessorProvider;
    this.rpcDecisionCodeProcessorProvider = rpcDecisionCodeProcessorProvider;
    this.oemCanBuySaleInterceptorProvider = oemCanBuySaleInterceptorProvider;
    this.rpcCanBuySaleInterceptorProvider = rpcCanBuySaleInterceptorProvider;
    this.oemUpdateCodeProcessorProvider = oemUpdateCodeProcessorProvider;
    this.rpcUpdateCodeProcessorProvider = rpcUpdateCodeProcessorProvider;
    this.oemPriceLimitInterceptorProvider = oemPriceLimitInterceptorProvider;
    this.rpcPriceLimitInterceptorProvider = rpcPriceLimitInterceptorProvider;
    this.oemWithdrawProcessorProvider = oemWithdrawProcessorProvider;
    this.rpcWithdrawProcessorProvider = rpcWithdrawProcessorProvider;
  }

  @Override
  public ProcessorFactory get() {
    // A fresh ProcessorFactory is made on every call through the no-argument constructor, with all
    // fourteen processor fields unset until the lines below run.
    ProcessorFactory instance = newInstance();
    // Each setter receives whatever its provider returns right now, oem before rpc for each
    // interface. If any provider throws, the partly filled instance is dropped and never returned.
    ProcessorFactory_MembersInjector.injectOemPriceTypeProcessor(instance, oemPriceTypeProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcPriceTypeProcessor(instance, rpcPriceTypeProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectOemTradeInfoProcessor(instance, oemTradeInfoProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcTradeInfoProcessor(instance, rpcTradeInfoProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectOemDecisionCodeProcessor(instance, oemDecisionCodeProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcDecisionCodeProcessor(instance, rpcDecisionCodeProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectOemCanBuySaleInterceptor(instance, oemCanBuySaleInterceptorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcCanBuySaleInterceptor(instance, rpcCanBuySaleInterceptorProvider.get());
    ProcessorFactory_MembersInjector.injectOemUpdateCodeProcessor(instance, oemUpdateCodeProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcUpdateCodeProcessor(instance, rpcUpdateCodeProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectOemPriceLimitInterceptor(instance, oemPriceLimitInterceptorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcPriceLimitInterceptor(instance, rpcPriceLimitInterceptorProvider.get());
    ProcessorFactory_MembersInjector.injectOemWithdrawProcessor(instance, oemWithdrawProcessorProvider.get());
    ProcessorFactory_MembersInjector.injectRpcWithdrawProcessor(instance, rpcWithdrawProcessorProvider.get());
    // Returned only after all fourteen setters have run, so this path never hands out a
    // ProcessorFactory with a field it skipped.
    return instance;
  }

  /**
   * Arguments in the declaration order of ProcessorFactory's fields, the order the component passes them in.
   */
  public static ProcessorFactory_Factory create(
      Provider<ICanBuySaleInterceptor> oemCanBuySaleInterceptorProvider,
      Provider<IDecisionCodeProcessor> oemDecisionCodeProcessorProvider,
      Provider<IPriceLimitInterceptor> oemPriceLimitInterceptorProvider,
      Provider<IPriceTypeProcessor> oemPriceTypeProcessorProvider,
      Provider<ITradeInfoProcessor> oemTradeInfoProcessorProvider,
      Provider<IUpdateCodeProcessor> oemUpdateCodeProcessorProvider,
      Provider<IWithdrawalProcessor> oemWithdrawProcessorProvider,
      Provider<ICanBuySaleInterceptor> rpcCanBuySaleInterceptorProvider,
      Provider<IDecisionCodeProcessor> rpcDecisionCodeProcessorProvider,
      Provider<IPriceLimitInterceptor> rpcPriceLimitInterceptorProvider,
      Provider<IPriceTypeProcessor> rpcPriceTypeProcessorProvider,
      Provider<ITradeInfoProcessor> rpcTradeInfoProcessorProvider,
      Provider<IUpdateCodeProcessor> rpcUpdateCodeProcessorProvider,
      Provider<IWithdrawalProcessor> rpcWithdrawProcessorProvider) {
    // Reorders the arguments from create's sequence into the constructor's paired sequence. Create
    // takes all oem providers and then all rpc ones, each group sorted by interface name; for
    // example, the fourth create argument, oemPriceTypeProcessorProvider, becomes the first
    // constructor argument.
    return new ProcessorFactory_Factory(oemPriceTypeProcessorProvider, rpcPriceTypeProcessorProvider, oemTradeInfoProcessorProvider, rpcTradeInfoProcessorProvider, oemDecisionCodeProcessorProvider, rpcDecisionCodeProcessorProvider, oemCanBuySaleInterceptorProvider, rpcCanBuySaleInterceptorProvider, oemUpdateCodeProcessorProvider, rpcUpdateCodeProcessorProvider, oemPriceLimitInterceptorProvider, rpcPriceLimitInterceptorProvider, oemWithdrawProcessorProvider, rpcWithdrawProcessorProvider);
  }

  /**
   * Builds a ProcessorFactory with no fields injected, and get() fills the fields afterwards. A
   * caller using this directly must inject the processors itself, for example through
   * ProcessorFactory_MembersInjector.
   */
  public static ProcessorFactory newInstance() {
    return new ProcessorFactory();
  }
}
