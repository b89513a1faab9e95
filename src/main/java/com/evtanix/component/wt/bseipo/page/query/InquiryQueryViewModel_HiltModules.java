/*
 * Two Dagger modules register InquiryQueryViewModel with Hilt: BindsModule maps the class-name key
 * to the instance as a ViewModel, and KeyModule adds the same name to a string set.
 */
package com.evtanix.component.wt.bseipo.page.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InquiryQueryViewModel_HiltModules {
  private InquiryQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and the one returned by KeyModule.provide are identical; renaming or moving
     * the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bseipo.page.query.InquiryQueryViewModel")
    public abstract ViewModel binds(InquiryQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bseipo.page.query.InquiryQueryViewModel";
    }
  }
}
