/*
 * Marker interface with no members; it bounds the handler type that AbstractHandlerFactory caches.
 */
package com.evtanix.android.hangqing.base.data.source

interface IHandler {}
