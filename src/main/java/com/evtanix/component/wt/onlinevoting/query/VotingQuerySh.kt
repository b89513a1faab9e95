package com.evtanix.component.wt.onlinevoting.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

/**
 * @description 决议密码设置查询-沪
 */
@HXPageEntryPoint
class VotingQuerySh @Inject constructor() : Hilt_VotingQuerySh(true) {

}
