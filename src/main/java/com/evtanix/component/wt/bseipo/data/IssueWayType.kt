/*
 * Has no behaviour; declaration order sets each constant's ordinal.
 */
package com.evtanix.component.wt.bseipo.data

/**
 * 北交所新股发行方式：询价、竞价、定价
 */
enum class IssueWayType {
    Inquiry,
    Compete,
    Fix
}
