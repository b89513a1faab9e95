/*
 * Supplies the IssueViewModel key string from KeyModule through one shared factory instance,
 * created when InstanceHolder is first used.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IssueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide returns null; here provide
    // returns a constant, so the check always passes.
    return Preconditions.checkNotNullFromProvides(IssueViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final IssueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IssueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
