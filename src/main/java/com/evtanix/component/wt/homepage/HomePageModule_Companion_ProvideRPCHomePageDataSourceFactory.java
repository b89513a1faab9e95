/*
 * Supplies the RPC home-page data source to Dagger: get() takes the auth service from its provider
 * and hands it to HomePageModule.Companion.provideRPCHomePageDataSource.
 */
package com.evtanix.component.wt.homepage;

import com.evtanix.component.wt.homepage.source.IHomePageDataSource;
import com.evtanix.component.wtauth.IWtAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageModule_Companion_ProvideRPCHomePageDataSourceFactory implements Factory<IHomePageDataSource> {
  private final Provider<IWtAuthService> authServiceProvider;

  public HomePageModule_Companion_ProvideRPCHomePageDataSourceFactory(
      Provider<IWtAuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IHomePageDataSource get() {
    // Each get() queries the provider and calls the companion method again, because this factory
    // caches nothing.
    return provideRPCHomePageDataSource(authServiceProvider.get());
  }

  public static HomePageModule_Companion_ProvideRPCHomePageDataSourceFactory create(
      Provider<IWtAuthService> authServiceProvider) {
    return new HomePageModule_Companion_ProvideRPCHomePageDataSourceFactory(authServiceProvider);
  }

  public static IHomePageDataSource provideRPCHomePageDataSource(IWtAuthService authService) {
    // Throws NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(HomePageModule.Companion.provideRPCHomePageDataSource(authService));
  }
}
