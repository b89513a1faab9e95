/*
 * Subtype checks on SelfStockStatus; InRequesting and Unspecified count as neither success nor
 * fail.
 */
@file:JvmName("SelfStockStatusKt")

package com.evtanix.android.component.hq.selfstock.status

fun SelfStockStatus.isFail() = this is SelfStockStatus.Fail
fun SelfStockStatus.isSuccess() = this is SelfStockStatus.Success
