/*
 * Lets fragment code, which Hilt cannot constructor-inject, reach the internal appropriateness
 * service through the fragment component.
 */
package com.evtanix.component.wt.appropriate.di

import com.evtanix.component.wt.appropriate.AppropriateServiceInternal
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * 用于从页面的fragment回调核心的服务
 */
@EntryPoint
@InstallIn(
    FragmentComponent::class
)
interface AppropriateEntryPoint {

    fun provide(): AppropriateServiceInternal
}
