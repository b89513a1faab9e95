/*
 * Binds IDataSource twice, under the OEMChannel and RPCChannel qualifiers, so repositories can
 * inject both as Lazy and pick one at runtime.
 */
package com.evtanix.component.wt.bseipo.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.bseipo.data.source.IDataSource
import com.evtanix.component.wt.bseipo.oem.data.source.remote.RemoteDataSource
import com.evtanix.component.wt.bseipo.rpc.remote.RPCRemoteDataSource
import dagger.Module
import dagger.Provides

@Module
abstract class BSEIPOBladeModule {

  companion object{
      /**
       * These providers are unscoped, so each injection builds a fresh instance, though a single
       * Lazy caches its own.
       */
      @Provides
      @OEMChannel
      fun provideOEMDataSource(): IDataSource {
          return RemoteDataSource()
      }

      @Provides
      @RPCChannel
      fun provideRPCDataSource(): IDataSource {
          return RPCRemoteDataSource()
      }
  }

}
