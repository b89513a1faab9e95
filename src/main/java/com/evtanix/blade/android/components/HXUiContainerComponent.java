/*
 * Empty marker interface; HXUiContainerComponentBuilder.build() returns this type.
 */
package com.evtanix.blade.android.components;

public interface HXUiContainerComponent {
}
