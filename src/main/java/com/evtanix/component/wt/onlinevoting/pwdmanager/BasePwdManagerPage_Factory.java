package com.evtanix.component.wt.onlinevoting.pwdmanager;

import dagger.internal.Factory;

/**
 * Stateless factory: each get() builds a new BasePwdManagerPage with no arguments.
 */
public final class BasePwdManagerPage_Factory implements Factory<BasePwdManagerPage> {
  @Override
  public BasePwdManagerPage get() {
    return newInstance();
  }

  public static BasePwdManagerPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BasePwdManagerPage newInstance() {
    return new BasePwdManagerPage();
  }

  public static final class InstanceHolder {
    public static final BasePwdManagerPage_Factory INSTANCE = new BasePwdManagerPage_Factory();
  }
}
