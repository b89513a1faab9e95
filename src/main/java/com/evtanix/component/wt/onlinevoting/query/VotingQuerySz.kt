package com.evtanix.component.wt.onlinevoting.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

/**
 * @description 决议密码设置查询-深
 */
@HXPageEntryPoint
class VotingQuerySz @Inject constructor() : Hilt_VotingQuerySz(true) {

}
