/*
 * Empty view model that the container page obtains through viewModels.
 */
package com.evtanix.component.wt.homepage.optionstrade

import com.evtanix.component.base.HXBladeViewModel
import javax.inject.Inject

class BaseOptionComponentContainerViewModel @Inject constructor() : HXBladeViewModel()
