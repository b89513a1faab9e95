/*
 * Extension helpers that compare a SelfStockGroup's type field with the fixed values 0 to 3, plus
 * a holding-group alias built on type 1.
 */
@file:JvmName("GroupManagerAdapterKt")

package com.evtanix.android.component.hq.selfstock.ui.manager.group

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

fun SelfStockGroup.isType3Group(): Boolean = type == 3

fun SelfStockGroup.isType1Group(): Boolean = type == 1

fun SelfStockGroup.isType0Group(): Boolean = type == 0

fun SelfStockGroup.isType2Group(): Boolean = type == 2

/**
 * The holding (持仓) group is the type-1 group.
 */
val SelfStockGroup.isHoldingGroup: Boolean
    get() = isType1Group()
