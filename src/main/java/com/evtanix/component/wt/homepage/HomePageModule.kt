/*
 * Dagger module binding two IHomePageDataSource implementations, told apart by the OEMChannel and
 * RPCChannel qualifiers so that each injection site picks one by annotation.
 */
package com.evtanix.component.wt.homepage

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.homepage.source.IHomePageDataSource
import com.evtanix.component.wt.homepage.source.OEMHomePageDataSource
import com.evtanix.component.wt.homepage.source.RPCHomePageDataSource
import com.evtanix.component.wtauth.IWtAuthService

import dagger.Provides

@dagger.Module
abstract class HomePageModule {

    companion object {

        /**
         * Provides methods sit in the companion object, so no module instance is needed. Having no
         * scope annotation, each request gets a new OEMHomePageDataSource.
         */
        @Provides
        @OEMChannel
        fun provideOEMHomePageDataSource(): IHomePageDataSource {
            return OEMHomePageDataSource()
        }

        /**
         * 提供基于RPC的[IHomePageDataSource]实例对象
         * @param authService 认证服务
         */
        @Provides
        @RPCChannel
        fun provideRPCHomePageDataSource(authService: IWtAuthService): IHomePageDataSource {
            return RPCHomePageDataSource(authService)
        }
    }
}
