/*
 * Factory for the quotes page views. Each subclass picks the layouts for the hs tab bar and for
 * five containers, and inflates them with the shared inflater that HSContainerHelper passes in.
 */
package com.evtanix.android.component.hq23.container.compat

import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.component.hq23.container.HSTab23HQ
import com.evtanix.android.ui.Component

/**
 * 兼容不同版本的容器实现
 */
abstract class CompatContainer(protected val inflater: LayoutInflater) {
    abstract fun inflateHSTab(view: View): HSTab23HQ

    abstract fun createModuleContainer(): Component

    abstract fun createCybContainer(): Component

    abstract fun createGeguContainer(): Component

    abstract fun createHushenjingContainer(): Component

    abstract fun createKcbContainer(): Component
}
