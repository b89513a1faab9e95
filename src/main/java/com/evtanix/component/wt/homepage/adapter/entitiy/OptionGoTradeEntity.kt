/*
 * OPTION_GO_TRADE row with a bottom gap of hxui_dp_10.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class OptionGoTradeEntity:ViewEntity(
    type = ViewType.OPTION_GO_TRADE,
    dimenRes = R.dimen.hxui_dp_10

)
