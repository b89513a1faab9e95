/*
 * Dagger factory for EmergencyAnnouncementProcessorImp. get() and newInstance() each build a new
 * processor with its no-argument constructor, while create() returns one shared factory that
 * InstanceHolder creates on first access.
 */
package com.evtanix.login.wt;

import dagger.internal.Factory;

public final class EmergencyAnnouncementProcessorImp_Factory implements Factory<EmergencyAnnouncementProcessorImp> {
  @Override
  public EmergencyAnnouncementProcessorImp get() {
    return newInstance();
  }

  public static EmergencyAnnouncementProcessorImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmergencyAnnouncementProcessorImp newInstance() {
    return new EmergencyAnnouncementProcessorImp();
  }

  public static final class InstanceHolder {
    public static final EmergencyAnnouncementProcessorImp_Factory INSTANCE = new EmergencyAnnouncementProcessorImp_Factory();
  }
}
