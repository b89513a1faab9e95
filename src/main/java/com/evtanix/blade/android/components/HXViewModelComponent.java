/*
 * Empty marker interface; HXViewModelComponentBuilder.build() returns this type.
 */
package com.evtanix.blade.android.components;

public interface HXViewModelComponent {
}
