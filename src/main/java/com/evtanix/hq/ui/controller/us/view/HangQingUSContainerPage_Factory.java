/*
 * Supplies HangQingUSContainerPage objects for Dagger. get and newInstance each build a new page
 * with the no-argument constructor. create returns one shared factory, since the factory keeps no
 * state of its own.
 */
package com.evtanix.hq.ui.controller.us.view;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class HangQingUSContainerPage_Factory implements Factory<HangQingUSContainerPage> {
  @Override
  public HangQingUSContainerPage get() {
    return newInstance();
  }

  public static HangQingUSContainerPage_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static HangQingUSContainerPage newInstance() {
    return new HangQingUSContainerPage();
  }

  /**
   * The holder class makes the single factory only when create first reads INSTANCE, relying on
   * JVM class initialization.
   */
  public static final class InstanceHolder {
    public static final HangQingUSContainerPage_Factory INSTANCE = new HangQingUSContainerPage_Factory();

    public static HangQingUSContainerPage_Factory getInstance() {
      return INSTANCE;
    }
  }
}
