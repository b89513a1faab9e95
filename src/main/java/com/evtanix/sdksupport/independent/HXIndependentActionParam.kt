/*
 * Serializable set of navigation settings that HXIndependentActivity reads from intent extras and
 * turns into an HXParam and EQParam. By default there is no target: frame and sub-frame are -1,
 * the action type is 7501, the stack index is 0, ipoTabIndex is "-1" so isDebtType stays unset,
 * and there is no stock info.
 */
package com.evtanix.sdksupport.independent

import com.evtanix.app.event.struct.EQBasicStockInfo
import java.io.Serializable

class HXIndependentActionParam : Serializable {
    /**
     * 透传参数，对应EQParam的value
     */
    var eqParamValue: Any? = null

    /**
     * 参数类型，对应EQParam的type
     */
    var eqParamType: Int = 0

    /**
     * 目标页面id，对应EQParam的key-eq_param_key_target_frame_id
     */
    var targetFrameId: Int = -1

    /**
     * 目标子页面id，对应EQParam的key-eq_param_key_target_sub_frame_id
     */
    var targetSubFrameId: Int = -1

    /**
     * action的类型，对应EQParam的key-eq_param_key_action_type
     */
    var actionType: Int = 7501

    /**
     * 栈索引
     */
    var defaultStackIndex: Int = 0

    /**
     * 对应EQParam的key-isDebtType
     */
    var ipoTabIndex: String = "-1" // -1:不处理; 0:新股(IPO); 1:可转债

    /**
     * 放入EQParam额外参数的股票信息
     */
    var marginStockInfo: EQBasicStockInfo? = null
}
