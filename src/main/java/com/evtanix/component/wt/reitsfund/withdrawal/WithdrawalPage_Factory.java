/*
 * Supplies WithdrawalPage instances for Dagger: get and newInstance build a new page with the
 * no-argument constructor on each call, and create returns the single SingletonHolder factory.
 */
package com.evtanix.component.wt.reitsfund.withdrawal;

import dagger.internal.Factory;

public final class WithdrawalPage_Factory implements Factory<WithdrawalPage> {
  @Override
  public WithdrawalPage get() {
    return newInstance();
  }

  public static WithdrawalPage_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static WithdrawalPage newInstance() {
    return new WithdrawalPage();
  }

  public static final class SingletonHolder {
    public static final WithdrawalPage_Factory INSTANCE = new WithdrawalPage_Factory();
  }
}
