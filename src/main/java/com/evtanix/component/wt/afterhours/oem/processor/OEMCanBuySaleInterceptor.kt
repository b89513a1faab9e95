/*
 * The buy check for this variant: canBuy returns true only when the action type is ActionType.Sell
 * and false for any other action.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.wt.afterhours.base.ActionType
import com.evtanix.component.wt.afterhours.processors.ICanBuySaleInterceptor
import javax.inject.Inject

class OEMCanBuySaleInterceptor @Inject constructor() : ICanBuySaleInterceptor {
   override fun canBuy(actionType: ActionType): Boolean {
       return actionType is ActionType.Sell
   }
}
