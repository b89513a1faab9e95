/*
 * Declares how the first page's holder-account list is fetched, as a Future of a Result.
 */
package com.evtanix.component.wt.reitsfund.data.source.firstpage

import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.UserHolderListModel
import java.util.concurrent.Future

interface IREITsFirstPageDataSource {

    fun fetchUserHolderList() : Future<Result<List<UserHolderListModel>>>
}
