/*
 * Holds BAR, the only kind that an HXQHKIndexListRequest can select through its type field.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

enum class HXQHKIndexListRequestType {

    BAR;
}
