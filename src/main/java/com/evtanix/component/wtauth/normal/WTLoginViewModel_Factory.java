/*
 * Builds WTLoginViewModel objects from three providers: a Context, a WtLoginUseCase and a
 * WtYYBUseCase. create stores the providers in a new factory without reading them. Each get reads
 * all three and hands them to newInstance, which calls the view model's constructor.
 */
package com.evtanix.component.wtauth.normal;

import android.content.Context;

import com.evtanix.component.wt.domain.WtLoginUseCase;
import com.evtanix.component.wt.domain.WtYYBUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WTLoginViewModel_Factory implements Factory<WTLoginViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<WtLoginUseCase> wtLoginUseCaseProvider;

  private final Provider<WtYYBUseCase> wtYYBUseCaseProvider;

  public WTLoginViewModel_Factory(Provider<Context> contextProvider,
      Provider<WtLoginUseCase> wtLoginUseCaseProvider,
      Provider<WtYYBUseCase> wtYYBUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.wtLoginUseCaseProvider = wtLoginUseCaseProvider;
    this.wtYYBUseCaseProvider = wtYYBUseCaseProvider;
  }

  @Override
  public WTLoginViewModel get() {
    // All three providers are read on every call, in the order context, login use case,
    // WtYYBUseCase, so each view model gets current values rather than ones captured when the
    // factory was made.
    return newInstance(contextProvider.get(), wtLoginUseCaseProvider.get(), wtYYBUseCaseProvider.get());
  }

  public static WTLoginViewModel_Factory create(Provider<Context> contextProvider,
      Provider<WtLoginUseCase> wtLoginUseCaseProvider,
      Provider<WtYYBUseCase> wtYYBUseCaseProvider) {
    return new WTLoginViewModel_Factory(contextProvider, wtLoginUseCaseProvider, wtYYBUseCaseProvider);
  }

  /**
   * Here the context comes first, unlike WTLoginHelper_Factory, which puts the use case first. The
   * order must match WTLoginViewModel's constructor.
   */
  public static WTLoginViewModel newInstance(Context context, WtLoginUseCase wtLoginUseCase,
      WtYYBUseCase wtYYBUseCase) {
    return new WTLoginViewModel(context, wtLoginUseCase, wtYYBUseCase);
  }
}
