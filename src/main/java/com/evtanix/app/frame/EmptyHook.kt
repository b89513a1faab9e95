/*
 * Keeps every IAppFrameHook default; AppFrame falls back to it without a service.
 */
package com.evtanix.app.frame

class EmptyHook : IAppFrameHook
