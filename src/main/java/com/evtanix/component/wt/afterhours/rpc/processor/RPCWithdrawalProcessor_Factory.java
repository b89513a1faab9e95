/*
 * Supplies RPCWithdrawalProcessor objects: create always returns the shared factory from
 * InstanceHolder, while get and newInstance construct a new processor on every call.
 */
package com.evtanix.component.wt.afterhours.rpc.processor;

import dagger.internal.Factory;

public final class RPCWithdrawalProcessor_Factory implements Factory<RPCWithdrawalProcessor> {
  @Override
  public RPCWithdrawalProcessor get() {
    return newInstance();
  }

  public static RPCWithdrawalProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCWithdrawalProcessor newInstance() {
    return new RPCWithdrawalProcessor();
  }

  public static final class InstanceHolder {
    public static final RPCWithdrawalProcessor_Factory INSTANCE = new RPCWithdrawalProcessor_Factory();
  }
}
