/*
 * Registers OurInfoViewModel with Dagger multibindings. BindsModule puts it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.bondtransaction.info.our;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OurInfoViewModel_HiltModules {
  private OurInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string returned by KeyModule.provide, since both name the
     * same view model class.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.info.our.OurInfoViewModel")
    public abstract ViewModel binds(OurInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.info.our.OurInfoViewModel";
    }
  }
}
