/*
 * Supplies LocalAccountStorageImpl objects through Dagger's Factory interface. One shared factory
 * instance, reached through create(), builds a new storage object with no arguments on every get()
 * call.
 */
package com.evtanix.component.wt.datastore;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LocalAccountStorageImpl_Factory implements Factory<LocalAccountStorageImpl> {
  @Override
  public LocalAccountStorageImpl get() {
    return newInstance();
  }

  public static LocalAccountStorageImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalAccountStorageImpl newInstance() {
    return new LocalAccountStorageImpl();
  }

  // The holder class delays building INSTANCE until create() first reads it.
  public static final class InstanceHolder {
    public static final LocalAccountStorageImpl_Factory INSTANCE = new LocalAccountStorageImpl_Factory();
  }
}
