package com.evtanix.component.wt.onlinevoting.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

/**
 * @description 决议密码设置历史查询-沪
 */
@HXPageEntryPoint
class VotingQueryShHistory @Inject constructor() : Hilt_VotingQueryShHistory(false) {

}
