/*
 * Lets any implementer expose an HXUIController through one read-only property.
 */
package com.evtanix.component.base

import com.evtanix.lib.uiframework.uicontroller.HXUIController

interface UIControllerProvider {
    val controller: HXUIController
}
