/*
 * Gives Dagger ShareHolderMeetingPage objects built with the no-argument constructor; create()
 * returns one shared factory, and get() builds a new page each time.
 */
package com.evtanix.component.wt.onlinevoting.shareholder;

import dagger.internal.Factory;

public final class ShareHolderMeetingPage_Factory implements Factory<ShareHolderMeetingPage> {
  @Override
  public ShareHolderMeetingPage get() {
    return newInstance();
  }

  public static ShareHolderMeetingPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareHolderMeetingPage newInstance() {
    return new ShareHolderMeetingPage();
  }

  /**
   * JVM class initialization builds INSTANCE once, on first access from create().
   */
  public static final class InstanceHolder {
    public static final ShareHolderMeetingPage_Factory INSTANCE = new ShareHolderMeetingPage_Factory();
  }
}
