/*
 * Purchase page whose isXyType always reports true, taken from its constant supported flag, and
 * built through an injected constructor.
 */
package com.evtanix.component.wt.bseipo.page.issue

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class RZRQPurchasePage @Inject constructor() : Hilt_RZRQPurchasePage() {
    val supported: Boolean = true
    override fun isXyType(): Boolean {
        return supported
    }
}
