/*
 * Dagger module that, under the ETFDisclosure qualifier, supplies a ViewModelProvider.Factory
 * built around the injected HqETFHomeRepository.
 */
package com.evtanix.hq.etf.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.hq.etf.repository.HqETFHomeRepository
import dagger.Module
import dagger.Provides

/**
 * desc: Hilt 具体位置对象实例对象创建
 */
@Module
object ViewModelFactoryModule {

    @ETFDisclosure
    @Provides
    fun provideETFDisclosureViewModelProviderFactory(repository: HqETFHomeRepository): ViewModelProvider.Factory {
        return object : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A subclass of HXBladeViewModel needs a public constructor taking exactly
                // HqETFHomeRepository, or getConstructor throws NoSuchMethodException.
                if (HXBladeViewModel::class.java.isAssignableFrom(modelClass)) {
                    return modelClass.getConstructor(HqETFHomeRepository::class.java).newInstance(repository) as T
                }
                // Other classes fall back to NewInstanceFactory, which needs a no-argument
                // constructor.
                return super.create(modelClass)
            }
        }
    }
}
