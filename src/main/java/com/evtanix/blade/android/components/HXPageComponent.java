/*
 * Empty marker interface; HXPageComponentBuilder.build() returns this type.
 */
package com.evtanix.blade.android.components;

public interface HXPageComponent {
}
