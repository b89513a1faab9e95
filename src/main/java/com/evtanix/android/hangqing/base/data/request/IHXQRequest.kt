/*
 * Marker type for requests; it declares no members of its own.
 */
package com.evtanix.android.hangqing.base.data.request

interface IHXQRequest
