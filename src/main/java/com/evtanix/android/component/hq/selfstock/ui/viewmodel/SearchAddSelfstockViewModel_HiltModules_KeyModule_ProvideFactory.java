/*
 * Dagger factory for the class-name string from SearchAddSelfstockViewModel_HiltModules.KeyModule.
 * create hands back the single instance held in InstanceHolder, and get delegates to the static
 * provide.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchAddSelfstockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchAddSelfstockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Rejects a null from KeyModule.provide with an exception rather than returning it.
    return Preconditions.checkNotNullFromProvides(SearchAddSelfstockViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * One instance per class loader, shared by every create call.
     */
    public static final SearchAddSelfstockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchAddSelfstockViewModel_HiltModules_KeyModule_ProvideFactory();

    public static SearchAddSelfstockViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
