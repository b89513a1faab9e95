/*
 * Registers InquiryOrderQueryViewModel with Hilt through two modules: BindsModule puts the
 * instance into a ViewModel map, and KeyModule adds a matching string to a set of keys.
 */
package com.evtanix.component.wt.bseipo.page.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InquiryOrderQueryViewModel_HiltModules {
  private InquiryOrderQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same fully qualified class name that KeyModule returns, so if the class
     * moves, keep both strings in step.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bseipo.page.query.InquiryOrderQueryViewModel")
    public abstract ViewModel binds(InquiryOrderQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bseipo.page.query.InquiryOrderQueryViewModel";
    }
  }
}
