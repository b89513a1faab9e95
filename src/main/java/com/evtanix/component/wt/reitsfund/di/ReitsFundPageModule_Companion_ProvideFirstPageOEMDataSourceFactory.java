/*
 * Supplies Dagger with the OEM IREITsFirstPageDataSource by calling
 * ReitsFundPageModule.Companion.provideFirstPageOEMDataSource, which takes no arguments. The
 * factory therefore holds no state, and create returns one shared instance.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.firstpage.IREITsFirstPageDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReitsFundPageModule_Companion_ProvideFirstPageOEMDataSourceFactory implements Factory<IREITsFirstPageDataSource> {
  @Override
  public IREITsFirstPageDataSource get() {
    return provideFirstPageOEMDataSource();
  }

  public static ReitsFundPageModule_Companion_ProvideFirstPageOEMDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IREITsFirstPageDataSource provideFirstPageOEMDataSource() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideFirstPageOEMDataSource());
  }

  /**
   * INSTANCE is built when InstanceHolder is first used, under the JVM's class-initialization
   * lock.
   */
  public static final class InstanceHolder {
    public static final ReitsFundPageModule_Companion_ProvideFirstPageOEMDataSourceFactory INSTANCE = new ReitsFundPageModule_Companion_ProvideFirstPageOEMDataSourceFactory();
  }
}
