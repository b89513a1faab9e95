/*
 * Dagger factory that builds BehaviorDeclareModel from an Application, a coroutine dispatcher and
 * a BehaviorDeclareRepository, each taken from its own Provider. create stores the three
 * providers; get resolves one value from each and passes them to newInstance, which calls the
 * model's constructor. newInstance is static, so callers that already hold the three values can
 * build the model directly.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

import android.app.Application;

import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.BehaviorDeclareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BehaviorDeclareModel_Factory implements Factory<BehaviorDeclareModel> {
  /**
   * Its Application goes into the model's context parameter.
   */
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<BehaviorDeclareRepository> repositoryProvider;

  public BehaviorDeclareModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BehaviorDeclareRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BehaviorDeclareModel get() {
    // Resolves the providers in constructor order, application, dispatcher, repository; any
    // reordering here must match newInstance's parameter list, and each call returns a new model.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static BehaviorDeclareModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BehaviorDeclareRepository> repositoryProvider) {
    return new BehaviorDeclareModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  public static BehaviorDeclareModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, BehaviorDeclareRepository repository) {
    // Only place that calls the constructor, so a constructor change needs edits here and in get.
    return new BehaviorDeclareModel(context, coroutineDispatcher, repository);
  }
}
