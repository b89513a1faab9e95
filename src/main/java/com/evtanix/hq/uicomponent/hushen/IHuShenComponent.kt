/*
 * Defines what each module supplies: its item view, the module identity used for state keys and
 * tracking, and trade-state updates.
 */
package com.evtanix.hq.uicomponent.hushen

import android.content.Context
import android.view.View

import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.uiframework.component.IComponent

interface IHuShenComponent : IComponent {
    fun getItemView(context: Context?): View

    fun getModule(): Setting.Module

    fun onTimeStateChange(model: TradeStateModel)
}
