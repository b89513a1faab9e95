/*
 * Fills the fourteen processor and interceptor fields of an already built ProcessorFactory, one
 * OEM-channel and one RPC-channel value for each of seven interfaces. Its instance method
 * injectMembers draws a value from each stored provider and hands it to a matching static setter.
 * ProcessorFactory_Factory.get calls the same static setters with its own providers, so both paths
 * write the fields through one set of methods in the same order. Each setter writes straight into
 * a ProcessorFactory field, which ties these setters to that class's field names and visibility.
 */
package com.evtanix.component.wt.afterhours.base;

import com.evtanix.component.base.annotation.OEMChannel;
import com.evtanix.component.base.annotation.RPCChannel;
import com.evtanix.component.wt.afterhours.processors.ICanBuySaleInterceptor;
import com.evtanix.component.wt.afterhours.processors.IDecisionCodeProcessor;
import com.evtanix.component.wt.afterhours.processors.IPriceLimitInterceptor;
import com.evtanix.component.wt.afterhours.processors.IPriceTypeProcessor;
import com.evtanix.component.wt.afterhours.processors.ITradeInfoProcessor;
import com.evtanix.component.wt.afterhours.processors.IUpdateCodeProcessor;
import com.evtanix.component.wt.afterhours.processors.IWithdrawalProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, which injects fields into an object constructed elsewhere
 * instead of building one.
 */
public final class ProcessorFactory_MembersInjector implements MembersInjector<ProcessorFactory> {
  /**
   * These field names end in Provider without the Processor word used by ProcessorFactory_Factory.
   * Each one still feeds the ProcessorFactory field named in its setter's InjectedFieldSignature.
   */
  public final Provider<IPriceTypeProcessor> oemPriceTypeProvider;

  public final Provider<IPriceTypeProcessor> rpcPriceTypeProvider;

  public final Provider<ITradeInfoProcessor> oemTradeInfoProvider;

  public final Provider<ITradeInfoProcessor> rpcTradeInfoProvider;

  public final Provider<IDecisionCodeProcessor> oemDecisionCodeProvider;

  public final Provider<IDecisionCodeProcessor> rpcDecisionCodeProvider;

  public final Provider<ICanBuySaleInterceptor> oemCanBuySaleInterceptorProvider;

  public final Provider<ICanBuySaleInterceptor> rpcCanBuySaleInterceptorProvider;

  public final Provider<IUpdateCodeProcessor> oemUpdateCodeProvider;

  public final Provider<IUpdateCodeProcessor> rpcUpdateCodeProvider;

  public final Provider<IPriceLimitInterceptor> oemPriceLimitInterceptorProvider;

  public final Provider<IPriceLimitInterceptor> rpcPriceLimitInterceptorProvider;

  public final Provider<IWithdrawalProcessor> oemWithdrawProvider;

  public final Provider<IWithdrawalProcessor> rpcWithdrawProvider;

  /**
   * Keeps the providers without invoking them, so no processor is obtained until injectMembers
   * runs. The argument order matches the field order above, oem before rpc for each interface.
   */
  public ProcessorFactory_MembersInjector(
      Provider<IPriceTypeProcessor> oemPriceTypeProvider,
      Provider<IPriceTypeProcessor> rpcPriceTypeProvider,
      Provider<ITradeInfoProcessor> oemTradeInfoProvider,
      Provider<ITradeInfoProcessor> rpcTradeInfoProvider,
      Provider<IDecisionCodeProcessor> oemDecisionCodeProvider,
      Provider<IDecisionCodeProcessor> rpcDecisionCodeProvider,
      Provider<ICanBuySaleInterceptor> oemCanBuySaleInterceptorProvider,
      Provider<ICanBuySaleInterceptor> rpcCanBuySaleInterceptorProvider,
      Provider<IUpdateCodeProcessor> oemUpdateCodeProvider,
      Provider<IUpdateCodeProcessor> rpcUpdateCodeProvider,
      Provider<IPriceLimitInterceptor> oemPriceLimitInterceptorProvider,
      Provider<IPriceLimitInterceptor> rpcPriceLimitInterceptorProvider,
      Provider<IWithdrawalProcessor> oemWithdrawProvider,
      Provider<IWithdrawalProcessor> rpcWithdrawProvider) {
    this.oemPriceTypeProvider = oemPriceTypeProvider;
    this.rpcPriceTypeProvider = rpcPriceTypeProvider;
    this.oemTradeInfoProvider = oemTradeInfoProvider;
    this.rpcTradeInfoProvider = rpcTradeInfoProvider;
    this.oemDecisionCodeProvider = oemDecisionCodeProvider;
    this.rpcDecisionCodeProvider = rpcDecisionCodeProvider;
    this.oemCanBuySaleInterceptorProvider = oemCanBuySaleInterceptorProvider;
    this.rpcCanBuySaleInterceptorProvider = rpcCanBuySaleInterceptorProvider;
    this.oemUpdateCodeProvider = oemUpdateCodeProvider;
    this.rpcUpdateCodeProvider = rpcUpdateCodeProvider;
    this.oemPriceLimitInterceptorProvider = oemPriceLimitInterceptorProvider;
    this.rpcPriceLimitInterceptorProvider = rpcPriceLimitInterceptorProvider;
    this.oemWithdrawProvider = oemWithdrawProvider;
    this.rpcWithdrawProvider = rpcWithdrawProvider;
  }

  /**
   * Static entry point that builds an injector from the fourteen providers. Unlike
   * ProcessorFactory_Factory.create, its parameters follow the same paired order as the
   * constructor.
   */
  public static MembersInjector<ProcessorFactory> create(
      Provider<IPriceTypeProcessor> oemPriceTypeProvider,
      Provider<IPriceTypeProcessor> rpcPriceTypeProvider,
      Provider<ITradeInfoProcessor> oemTradeInfoProvider,
      Provider<ITradeInfoProcessor> rpcTradeInfoProvider,
      Provider<IDecisionCodeProcessor> oemDecisionCodeProvider,
      Provider<IDecisionCodeProcessor> rpcDecisionCodeProvider,
      Provider<ICanBuySaleInterceptor> oemCanBuySaleInterceptorProvider,
      Provider<ICanBuySaleInterceptor> rpcCanBuySaleInterceptorProvider,
      Provider<IUpdateCodeProcessor> oemUpdateCodeProvider,
      Provider<IUpdateCodeProcessor> rpcUpdateCodeProvider,
      Provider<IPriceLimitInterceptor> oemPriceLimitInterceptorProvider,
      Provider<IPriceLimitInterceptor> rpcPriceLimitInterceptorProvider,
      Provider<IWithdrawalProcessor> oemWithdrawProvider,
      Provider<IWithdrawalProcessor> rpcWithdrawProvider) {
    // Forwards every argument unchanged and returns the new injector typed as the MembersInjector
    // interface.
    return new ProcessorFactory_MembersInjector(oemPriceTypeProvider, rpcPriceTypeProvider, oemTradeInfoProvider, rpcTradeInfoProvider, oemDecisionCodeProvider, rpcDecisionCodeProvider, oemCanBuySaleInterceptorProvider, rpcCanBuySaleInterceptorProvider, oemUpdateCodeProvider, rpcUpdateCodeProvider, oemPriceLimitInterceptorProvider, rpcPriceLimitInterceptorProvider, oemWithdrawProvider, rpcWithdrawProvider);
  }

  /**
   * Calling this again on the same instance overwrites every field with whatever the providers
   * return at that moment. A provider that throws stops the run with the earlier fields already
   * replaced.
   */
  @Override
  public void injectMembers(ProcessorFactory instance) {
    // Fields are set in a fixed order matching ProcessorFactory_Factory.get: oem then rpc for
    // price type, trade info, decision code, can-buy-sale, update code, price limit and
    // withdrawal.
    injectOemPriceTypeProcessor(instance, oemPriceTypeProvider.get());
    injectRpcPriceTypeProcessor(instance, rpcPriceTypeProvider.get());
    injectOemTradeInfoProcessor(instance, oemTradeInfoProvider.get());
    injectRpcTradeInfoProcessor(instance, rpcTradeInfoProvider.get());
    injectOemDecisionCodeProcessor(instance, oemDecisionCodeProvider.get());
    injectRpcDecisionCodeProcessor(instance, rpcDecisionCodeProvider.get());
    injectOemCanBuySaleInterceptor(instance, oemCanBuySaleInterceptorProvider.get());
    injectRpcCanBuySaleInterceptor(instance, rpcCanBuySaleInterceptorProvider.get());
    injectOemUpdateCodeProcessor(instance, oemUpdateCodeProvider.get());
    injectRpcUpdateCodeProcessor(instance, rpcUpdateCodeProvider.get());
    injectOemPriceLimitInterceptor(instance, oemPriceLimitInterceptorProvider.get());
    injectRpcPriceLimitInterceptor(instance, rpcPriceLimitInterceptorProvider.get());
    injectOemWithdrawProcessor(instance, oemWithdrawProvider.get());
    injectRpcWithdrawProcessor(instance, rpcWithdrawProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemPriceTypeProcessor")
  @OEMChannel
  public static void injectOemPriceTypeProcessor(ProcessorFactory instance,
      IPriceTypeProcessor oemPriceTypeProcessor) {
    // Direct assignment means ProcessorFactory's field must be visible from this package; making
    // it private would stop this line compiling. The value is stored as given, with no null check.
    instance.oemPriceTypeProcessor = oemPriceTypeProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcPriceTypeProcessor")
  @RPCChannel
  public static void injectRpcPriceTypeProcessor(ProcessorFactory instance,
      IPriceTypeProcessor rpcPriceTypeProcessor) {
    instance.rpcPriceTypeProcessor = rpcPriceTypeProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemTradeInfoProcessor")
  @OEMChannel
  public static void injectOemTradeInfoProcessor(ProcessorFactory instance,
      ITradeInfoProcessor oemTradeInfoProcessor) {
    // ProcessorFactory_Factory.get calls this with oemTradeInfoProcessorProvider.get(), and
    // injectMembers calls it with oemTradeInfoProvider.get().
    instance.oemTradeInfoProcessor = oemTradeInfoProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcTradeInfoProcessor")
  @RPCChannel
  public static void injectRpcTradeInfoProcessor(ProcessorFactory instance,
      ITradeInfoProcessor rpcTradeInfoProcessor) {
    instance.rpcTradeInfoProcessor = rpcTradeInfoProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemDecisionCodeProcessor")
  @OEMChannel
  public static void injectOemDecisionCodeProcessor(ProcessorFactory instance,
      IDecisionCodeProcessor oemDecisionCodeProcessor) {
    // Both decision code setters take IDecisionCodeProcessor, so passing the RPC value here would
    // compile without complaint. Callers must pass the value drawn from the OEM provider.
    instance.oemDecisionCodeProcessor = oemDecisionCodeProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcDecisionCodeProcessor")
  @RPCChannel
  public static void injectRpcDecisionCodeProcessor(ProcessorFactory instance,
      IDecisionCodeProcessor rpcDecisionCodeProcessor) {
    instance.rpcDecisionCodeProcessor = rpcDecisionCodeProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemCanBuySaleInterceptor")
  @OEMChannel
  public static void injectOemCanBuySaleInterceptor(ProcessorFactory instance,
      ICanBuySaleInterceptor oemCanBuySaleInterceptor) {
    // Can-buy-sale values are typed as interceptors rather than processors, but they are injected
    // exactly like the processor fields, one per channel.
    instance.oemCanBuySaleInterceptor = oemCanBuySaleInterceptor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcCanBuySaleInterceptor")
  @RPCChannel
  public static void injectRpcCanBuySaleInterceptor(ProcessorFactory instance,
      ICanBuySaleInterceptor rpcCanBuySaleInterceptor) {
    instance.rpcCanBuySaleInterceptor = rpcCanBuySaleInterceptor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemUpdateCodeProcessor")
  @OEMChannel
  public static void injectOemUpdateCodeProcessor(ProcessorFactory instance,
      IUpdateCodeProcessor oemUpdateCodeProcessor) {
    instance.oemUpdateCodeProcessor = oemUpdateCodeProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcUpdateCodeProcessor")
  @RPCChannel
  public static void injectRpcUpdateCodeProcessor(ProcessorFactory instance,
      IUpdateCodeProcessor rpcUpdateCodeProcessor) {
    instance.rpcUpdateCodeProcessor = rpcUpdateCodeProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemPriceLimitInterceptor")
  @OEMChannel
  public static void injectOemPriceLimitInterceptor(ProcessorFactory instance,
      IPriceLimitInterceptor oemPriceLimitInterceptor) {
    instance.oemPriceLimitInterceptor = oemPriceLimitInterceptor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcPriceLimitInterceptor")
  @RPCChannel
  public static void injectRpcPriceLimitInterceptor(ProcessorFactory instance,
      IPriceLimitInterceptor rpcPriceLimitInterceptor) {
    instance.rpcPriceLimitInterceptor = rpcPriceLimitInterceptor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.oemWithdrawProcessor")
  @OEMChannel
  public static void injectOemWithdrawProcessor(ProcessorFactory instance,
      IWithdrawalProcessor oemWithdrawProcessor) {
    // The withdrawal fields use the IWithdrawalProcessor type, while their setters and fields say
    // Withdraw. The InjectedFieldSignature string must keep the field's exact name,
    // oemWithdrawProcessor.
    instance.oemWithdrawProcessor = oemWithdrawProcessor;
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.afterhours.base.ProcessorFactory.rpcWithdrawProcessor")
  @RPCChannel
  public static void injectRpcWithdrawProcessor(ProcessorFactory instance,
      IWithdrawalProcessor rpcWithdrawProcessor) {
    // This is the last field set in both injection paths; once it returns, all fourteen fields
    // have been written.
    instance.rpcWithdrawProcessor = rpcWithdrawProcessor;
  }
}
