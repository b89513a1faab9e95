/*
 * Supplies PRCLoginResponseHandler objects through Dagger's Factory interface. create() always
 * returns one shared factory, while get() builds a new handler with no arguments on every call.
 */
package com.evtanix.component.wt.datasource.rpc;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class PRCLoginResponseHandler_Factory implements Factory<PRCLoginResponseHandler> {
  @Override
  public PRCLoginResponseHandler get() {
    return newInstance();
  }

  public static PRCLoginResponseHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PRCLoginResponseHandler newInstance() {
    return new PRCLoginResponseHandler();
  }

  // The holder class delays building the shared factory until create() first reads INSTANCE.
  public static final class InstanceHolder {
    public static final PRCLoginResponseHandler_Factory INSTANCE = new PRCLoginResponseHandler_Factory();
  }
}
