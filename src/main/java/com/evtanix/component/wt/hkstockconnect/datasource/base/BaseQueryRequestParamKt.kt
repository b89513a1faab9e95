/*
 * Exposes a 30-row page size constant, which Java sees as BaseQueryRequestParamKt.PAGE_SIZE.
 */
@file:JvmName("BaseQueryRequestParamKt")

package com.evtanix.component.wt.hkstockconnect.datasource.base

const val PAGE_SIZE = 30
