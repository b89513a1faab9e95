/*
 * Lists the two block list kinds that an HXQHKBlockListRequest can select through its type field.
 */
package com.evtanix.android.hangqing.base.data.request.list.hk

enum class HXQHKBlockListRequestType {

    INDUSTRY,

    CONCEPT;
}
