/*
 * Extends HXUiContainerComponentBuilderEntryPoint, adding no members; only componentBuilder() is
 * inherited.
 */
package com.evtanix.blade.android.internal.managers;

public interface HiltWrapper_HXUiContainerComponentManager_HXUiContainerComponentBuilderEntryPoint extends HXUiContainerComponentManager.HXUiContainerComponentBuilderEntryPoint {

}
