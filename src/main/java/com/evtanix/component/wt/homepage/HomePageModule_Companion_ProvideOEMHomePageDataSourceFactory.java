/*
 * Supplies the OEM home-page data source to Dagger through one shared factory instance. Both get()
 * and the static method call HomePageModule.Companion.provideOEMHomePageDataSource and reject a
 * null result.
 */
package com.evtanix.component.wt.homepage;

import com.evtanix.component.wt.homepage.source.IHomePageDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePageModule_Companion_ProvideOEMHomePageDataSourceFactory implements Factory<IHomePageDataSource> {
  @Override
  public IHomePageDataSource get() {
    return provideOEMHomePageDataSource();
  }

  public static HomePageModule_Companion_ProvideOEMHomePageDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IHomePageDataSource provideOEMHomePageDataSource() {
    return Preconditions.checkNotNullFromProvides(HomePageModule.Companion.provideOEMHomePageDataSource());
  }

  /**
   * The instance is built when this nested class is first loaded, on the first create() call.
   */
  public static final class InstanceHolder {
    public static final HomePageModule_Companion_ProvideOEMHomePageDataSourceFactory INSTANCE = new HomePageModule_Companion_ProvideOEMHomePageDataSourceFactory();
  }
}
