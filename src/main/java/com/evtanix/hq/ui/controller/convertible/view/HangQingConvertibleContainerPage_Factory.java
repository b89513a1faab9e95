/*
 * Dagger factory for HangQingConvertibleContainerPage: get and newInstance each build a new page
 * with the no-argument constructor, while create always returns one shared factory instance.
 */
package com.evtanix.hq.ui.controller.convertible.view;

import dagger.internal.Factory;

public final class HangQingConvertibleContainerPage_Factory implements Factory<HangQingConvertibleContainerPage> {
  @Override
  public HangQingConvertibleContainerPage get() {
    return newInstance();
  }

  public static HangQingConvertibleContainerPage_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static HangQingConvertibleContainerPage newInstance() {
    return new HangQingConvertibleContainerPage();
  }

  /**
   * Holds the shared factory; the JVM creates INSTANCE when this holder class is first
   * initialized.
   */
  public static final class InstanceHolder {
    public static final HangQingConvertibleContainerPage_Factory INSTANCE = new HangQingConvertibleContainerPage_Factory();

    public static HangQingConvertibleContainerPage_Factory getInstance() {
      return INSTANCE;
    }
  }
}
