/*
 * Exposes KeyModule's class-name string as a Factory<String>. get() delegates to provide(), which
 * calls KeyModule.provide() and passes the result through checkNotNullFromProvides, so a null
 * fails there and never reaches the graph. create() returns the one shared instance kept in
 * InstanceHolder.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueryPageWithEditCodeVieModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QueryPageWithEditCodeVieModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QueryPageWithEditCodeVieModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final QueryPageWithEditCodeVieModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QueryPageWithEditCodeVieModel_HiltModules_KeyModule_ProvideFactory();
  }
}
