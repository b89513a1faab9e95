/*
 * Builds WTLoginHelper objects from two providers. create wraps them in a new factory. Each get
 * reads a WtLoginUseCase and a Context and passes them to newInstance, which calls the
 * constructor.
 */
package com.evtanix.component.wtauth.normal;

import android.content.Context;

import com.evtanix.component.wt.domain.WtLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WTLoginHelper_Factory implements Factory<WTLoginHelper> {
  private final Provider<WtLoginUseCase> wtLoginUseCaseProvider;

  private final Provider<Context> contextProvider;

  public WTLoginHelper_Factory(Provider<WtLoginUseCase> wtLoginUseCaseProvider,
      Provider<Context> contextProvider) {
    this.wtLoginUseCaseProvider = wtLoginUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WTLoginHelper get() {
    // Providers are read on every get, not when the factory is made, so each helper receives
    // whatever the providers return at that moment.
    return newInstance(wtLoginUseCaseProvider.get(), contextProvider.get());
  }

  public static WTLoginHelper_Factory create(Provider<WtLoginUseCase> wtLoginUseCaseProvider,
      Provider<Context> contextProvider) {
    return new WTLoginHelper_Factory(wtLoginUseCaseProvider, contextProvider);
  }

  /**
   * The argument order follows WTLoginHelper's constructor: the use case first, then the context.
   */
  public static WTLoginHelper newInstance(WtLoginUseCase wtLoginUseCase, Context context) {
    return new WTLoginHelper(wtLoginUseCase, context);
  }
}
