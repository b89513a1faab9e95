/*
 * Makes InternalFactoryFactory instances from two providers. create only stores the providers;
 * each get() asks both for a value and hands them to newInstance, so every get() returns a new
 * InternalFactoryFactory.
 */
package com.evtanix.blade.android.internal.lifecycle;

import com.evtanix.blade.android.internal.builders.HXViewModelComponentBuilder;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultViewModelFactories_InternalFactoryFactory_Factory implements Factory<DefaultViewModelFactories.InternalFactoryFactory> {
  /**
   * Queried on every get(), never at construction, so values are resolved only when an instance is
   * needed.
   */
  private final Provider<Set<String>> keySetProvider;

  private final Provider<HXViewModelComponentBuilder> viewModelComponentBuilderProvider;

  public DefaultViewModelFactories_InternalFactoryFactory_Factory(
      Provider<Set<String>> keySetProvider,
      Provider<HXViewModelComponentBuilder> viewModelComponentBuilderProvider) {
    this.keySetProvider = keySetProvider;
    this.viewModelComponentBuilderProvider = viewModelComponentBuilderProvider;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory get() {
    // Provider order matches the constructor: key set first, then component builder.
    return newInstance(keySetProvider.get(), viewModelComponentBuilderProvider.get());
  }

  public static DefaultViewModelFactories_InternalFactoryFactory_Factory create(
      Provider<Set<String>> keySetProvider,
      Provider<HXViewModelComponentBuilder> viewModelComponentBuilderProvider) {
    return new DefaultViewModelFactories_InternalFactoryFactory_Factory(keySetProvider, viewModelComponentBuilderProvider);
  }

  /**
   * Builds straight from values when the caller already holds them, with no providers involved.
   */
  public static DefaultViewModelFactories.InternalFactoryFactory newInstance(
      Set<String> keySet, HXViewModelComponentBuilder viewModelComponentBuilder) {
    return new DefaultViewModelFactories.InternalFactoryFactory(keySet, viewModelComponentBuilder);
  }
}
