/*
 * Treats a price as unusable when it is null, exactly zero or NaN.
 */
package com.evtanix.component.wt.transaction.base.component.util

fun Double?.isInvalidPrice() = this == null || this == .0 || this.isNaN()
