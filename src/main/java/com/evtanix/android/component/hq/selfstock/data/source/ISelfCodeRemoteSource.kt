/*
 * Marker interface with no members of its own, letting remote sources be typed apart from local
 * ones.
 */
package com.evtanix.android.component.hq.selfstock.data.source

interface ISelfCodeRemoteSource : ISelfCodeSource
