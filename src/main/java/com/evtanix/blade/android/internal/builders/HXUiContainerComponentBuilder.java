/*
 * Builder that binds an IHXUiContainer as an injectable instance through uiContainer(), then
 * build() returns the matching HXUiContainerComponent.
 */
package com.evtanix.blade.android.internal.builders;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.blade.android.components.HXUiContainerComponent;

import dagger.BindsInstance;

public interface HXUiContainerComponentBuilder {

    HXUiContainerComponentBuilder uiContainer(@BindsInstance IHXUiContainer uiContainer);

    HXUiContainerComponent build();

}
