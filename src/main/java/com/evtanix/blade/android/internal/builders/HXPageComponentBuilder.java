/*
 * Builder that binds the given HXUIController as an injectable instance through page(), then
 * build() returns an HXPageComponent.
 */
package com.evtanix.blade.android.internal.builders;

import com.evtanix.blade.android.components.HXPageComponent;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import dagger.BindsInstance;

public interface HXPageComponentBuilder {

    HXPageComponentBuilder page(@BindsInstance HXUIController page);

    HXPageComponent build();
}
