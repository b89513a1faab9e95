/*
 * Registers ShortSecurityQueryViewModel with Dagger twice: BindsModule puts it into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShortSecurityQueryViewModel_HiltModules {
  private ShortSecurityQueryViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.guarantee.ShortSecurityQueryViewModel")
    public abstract ViewModel binds(ShortSecurityQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Returns the same text used as the map key in BindsModule, so the set entry and the map entry
     * name the same view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.guarantee.ShortSecurityQueryViewModel";
    }
  }
}
