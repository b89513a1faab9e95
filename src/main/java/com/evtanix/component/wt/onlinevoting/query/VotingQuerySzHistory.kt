package com.evtanix.component.wt.onlinevoting.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

/**
 * @description 决议密码设置历史查询-深
 */
@HXPageEntryPoint
class VotingQuerySzHistory @Inject constructor() : Hilt_VotingQuerySzHistory(false) {

}
