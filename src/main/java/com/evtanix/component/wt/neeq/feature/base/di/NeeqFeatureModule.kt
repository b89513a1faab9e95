package com.evtanix.component.wt.neeq.feature.base.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.wt.neeq.feature.holding.CapitalViewModel
import com.evtanix.component.wt.neeq.feature.holding.HoldingPageViewModel
import com.evtanix.component.wt.neeq.feature.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.home.HomeViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier

/**
 * Page-level factories for the NEEQ home and holding pages: their view models take the injected
 * capital (and holding) view models as constructor arguments, so the pages' viewModels() go
 * through these factories.
 */
@Module
abstract class NeeqFeatureModule {

    /**
     * Both factories are ViewModelProvider.Factory, so each carries its own qualifier and the
     * page asks for the one it needs.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HomePageFactory

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class HoldingPageFactory

    companion object {

        @Provides
        @HomePageFactory
        fun provideHomeFactory(capitalViewModel: CapitalViewModel): ViewModelProvider.Factory =
            SingleViewModelFactory(HomeViewModel::class.java) { HomeViewModel(capitalViewModel) }

        @Provides
        @HoldingPageFactory
        fun provideHoldingFactory(
            capitalViewModel: CapitalViewModel,
            holdingViewModel: HoldingViewModel
        ): ViewModelProvider.Factory =
            SingleViewModelFactory(HoldingPageViewModel::class.java) {
                HoldingPageViewModel(capitalViewModel, holdingViewModel)
            }
    }

    /**
     * Builds only the one view model class it was made for; any other class is refused.
     */
    private class SingleViewModelFactory<VM : ViewModel>(
        private val modelClass: Class<VM>,
        private val creator: () -> VM
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            require(modelClass.isAssignableFrom(this.modelClass)) {
                "Unknown ViewModel class: ${modelClass.name}"
            }
            return creator() as T
        }
    }
}
