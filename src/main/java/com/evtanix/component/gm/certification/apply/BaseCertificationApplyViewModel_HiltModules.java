/*
 * Registers BaseCertificationApplyViewModel in two Dagger multibindings. BindsModule adds it to a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.evtanix.component.gm.certification.apply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseCertificationApplyViewModel_HiltModules {
  private BaseCertificationApplyViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key repeats the string KeyModule returns below, so a move or rename of the class means
     * changing both literals together.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.gm.certification.apply.BaseCertificationApplyViewModel")
    public abstract ViewModel binds(BaseCertificationApplyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.gm.certification.apply.BaseCertificationApplyViewModel";
    }
  }
}
