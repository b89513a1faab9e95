/*
 * Declares the three queries a base-query data source offers. Each returns a Future of a Result
 * that wraps a page of rows together with a head bean. The password-manager query takes no
 * arguments.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean

import java.util.concurrent.Future

interface IBaseQueryDataSource {
    fun queryPwdManagerData(): Future<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>>
    /**
     * The isXy flag and the start and end strings are plain parameters, and the types fix no date
     * format.
     */
    fun querySzData(
        isXy: Boolean,
        startTime: String,
        endTime: String
    ): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>>

    fun queryShData(
        isXy: Boolean,
        startTime: String,
        endTime: String
    ): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>>
}
