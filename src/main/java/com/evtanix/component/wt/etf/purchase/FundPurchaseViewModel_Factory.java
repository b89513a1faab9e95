/*
 * Builds FundPurchaseViewModel objects from providers of a CoroutineDispatcher, a DataRepository
 * and the Application. The providers are fixed when create or the constructor runs. Each get()
 * resolves all three and passes them to newInstance, the only place the view model constructor is
 * called, so code that already holds the dependencies can call newInstance without a factory.
 */
package com.evtanix.component.wt.etf.purchase;

import android.app.Application;

import com.evtanix.component.wt.etf.feature.datasource.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FundPurchaseViewModel_Factory implements Factory<FundPurchaseViewModel> {
    private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<Application> applicationProvider;

    public FundPurchaseViewModel_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<Application> applicationProvider) {
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FundPurchaseViewModel get() {
        // Providers are resolved in constructor order (dispatcher, repository, application) and
        // anew on every call, so each get() yields a distinct view model.
        return newInstance(coroutineDispatcherProvider.get(), dataRepositoryProvider.get(), applicationProvider.get());
    }

    public static FundPurchaseViewModel_Factory create(
            Provider<CoroutineDispatcher> coroutineDispatcherProvider,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<Application> applicationProvider) {
        return new FundPurchaseViewModel_Factory(coroutineDispatcherProvider, dataRepositoryProvider, applicationProvider);
    }

    public static FundPurchaseViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
            DataRepository dataRepository, Application application) {
        return new FundPurchaseViewModel(coroutineDispatcher, dataRepository, application);
    }
}
