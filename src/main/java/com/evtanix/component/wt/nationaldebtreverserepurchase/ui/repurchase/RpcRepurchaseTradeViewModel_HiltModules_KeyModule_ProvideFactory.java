/*
 * Dagger factory that supplies the repurchase view model's key string from KeyModule. get() and
 * the static provide() both pass it through a null check that throws if the module returns null.
 * create() hands out one shared instance kept in the nested holder class.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RpcRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RpcRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return RpcRepurchaseKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RpcRepurchaseTradeViewModel_HiltModules.KeyModule.provide());
  }

  public static final class RpcRepurchaseKeyFactoryHolder {
    public static final RpcRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RpcRepurchaseTradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
