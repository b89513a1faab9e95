/*
 * Extends HXPageComponentBuilderEntryPoint, adding no members of its own.
 */
package com.evtanix.blade.android.internal.managers;

public interface HiltWrapper_HXPageComponentManager_HXPageComponentBuilderEntryPoint extends HXPageComponentManager.HXPageComponentBuilderEntryPoint {

}
