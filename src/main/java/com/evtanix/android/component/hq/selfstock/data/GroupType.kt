package com.evtanix.android.component.hq.selfstock.data

import androidx.annotation.IntDef

/**
 * Kind of a self-stock group: 0 the default group, 1 and 3 server-side system groups, 2 a group
 * the user made; Int.MIN_VALUE marks the empty placeholder group.
 */
@IntDef(0, 1, 2, 3, Int.MIN_VALUE)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class GroupType
