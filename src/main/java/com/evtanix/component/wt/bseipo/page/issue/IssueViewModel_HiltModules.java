/*
 * Registers IssueViewModel in two Dagger modules. BindsModule puts it into a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IssueViewModel_HiltModules {
  private IssueViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bseipo.page.issue.IssueViewModel")
    public abstract ViewModel binds(IssueViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey above so that the set entry matches the
      // map key.
      return "com.evtanix.component.wt.bseipo.page.issue.IssueViewModel";
    }
  }
}
