/*
 * Carries the bonds field as a list of strings, with data-class equality, copy and toString.
 */
package com.evtanix.android.hangqing.base.data.request.individ

data class HXQConvertibleBondsModel(
    val bonds: List<String>
)
