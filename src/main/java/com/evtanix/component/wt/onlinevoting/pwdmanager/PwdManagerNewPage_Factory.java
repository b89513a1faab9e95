/*
 * Supplies PwdManagerNewPage objects for Dagger. Each get builds a new page through newInstance,
 * and create returns one shared factory.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

import dagger.internal.Factory;

public final class PwdManagerNewPage_Factory implements Factory<PwdManagerNewPage> {
  @Override
  public PwdManagerNewPage get() {
    return newInstance();
  }

  public static PwdManagerNewPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PwdManagerNewPage newInstance() {
    return new PwdManagerNewPage();
  }

  public static final class InstanceHolder {
    public static final PwdManagerNewPage_Factory INSTANCE = new PwdManagerNewPage_Factory();
  }
}
