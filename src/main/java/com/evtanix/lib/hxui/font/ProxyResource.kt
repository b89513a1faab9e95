/*
 * Builds a Resources over the same assets, display metrics and configuration as the wrapped one,
 * and reads strings from the wrapped instance.
 */
package com.evtanix.lib.hxui.font

import android.content.res.Resources

open class ProxyResource(private val originalResource: Resources) : Resources(originalResource.assets, originalResource.displayMetrics, originalResource.configuration) {
    @Throws(NotFoundException::class)
    override fun getString(id: Int): String {
        return originalResource.getString(id)
    }
}
