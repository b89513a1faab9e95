/*
 * A process-wide mutable slot for a UI container, null until assigned.
 */
package com.evtanix.blade.uiframework.uicontroller

import com.evtanix.android.framework.provider.ui.IHXUiContainer

internal object ContainerHolder {
	@JvmStatic
	var container: IHXUiContainer? = null
}
