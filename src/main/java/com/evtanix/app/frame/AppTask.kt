/*
 * Marker type for startup work, executed through Runnable.run by AppTaskLauncher.
 */
package com.evtanix.app.frame

interface AppTask : Runnable
