@file:JvmName("GroupTypeChecks")

package com.evtanix.android.component.hq.selfstock.ui.manager.group

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

/**
 * The group-type checks in argument form, for callers that pass the group instead of calling
 * the extensions on it.
 */
fun isType0Group(group: SelfStockGroup): Boolean = group.isType0Group()

fun isType1Group(group: SelfStockGroup): Boolean = group.isType1Group()

fun isType3Group(group: SelfStockGroup): Boolean = group.isType3Group()
