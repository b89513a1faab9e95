/*
 * Supplies new RPCSaleTransactionHelper objects for Dagger: get and newInstance each build a fresh
 * helper with no arguments, while create hands back the one shared factory kept in InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.rpc.sale;

import dagger.internal.Factory;

public final class RPCSaleTransactionHelper_Factory implements Factory<RPCSaleTransactionHelper> {
  @Override
  public RPCSaleTransactionHelper get() {
    return newInstance();
  }

  public static RPCSaleTransactionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RPCSaleTransactionHelper newInstance() {
    return new RPCSaleTransactionHelper();
  }

  public static final class InstanceHolder {
    public static final RPCSaleTransactionHelper_Factory INSTANCE = new RPCSaleTransactionHelper_Factory();
  }
}
