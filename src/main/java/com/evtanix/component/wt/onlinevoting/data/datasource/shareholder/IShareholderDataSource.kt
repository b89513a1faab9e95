/*
 * Defines the contract for fetching shareholder meeting information; implementations return a
 * Future, which ShareholderRepository awaits after choosing the OEM or RPC implementation by
 * environment.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.shareholder

import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import java.util.concurrent.Future

interface IShareholderDataSource {

    /**
     * 股东大会投票 -- 查询股东大会信息
     * @param isXy 是否信用
     * @param isLoginQuery 是否登录查询
     * @return Future<Result<List<ShareHolderMeetingInfoModel>>?>
     */
    fun queryShareholderMeetings(isXy: Boolean, isLoginQuery: Boolean):
            Future<Result<List<ShareHolderMeetingInfoModel>>>
}
