/*
 * Hands back the first-page holder list as a future whose completer is ignored, so get() on it
 * blocks indefinitely and listeners never run; the callback's return value only labels the future
 * in its toString.
 */
package com.evtanix.component.wt.reitsfund.oem.data.source.firstpage

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.UserHolderListModel
import com.evtanix.component.wt.reitsfund.data.source.firstpage.IREITsFirstPageDataSource
import java.util.concurrent.Future
import javax.inject.Inject

class REITsFirstPageOEMDataSource @Inject constructor() :
    IREITsFirstPageDataSource {
    override fun fetchUserHolderList(): Future<Result<List<UserHolderListModel>>> {
        //不设置结果，返回的 Future 不会完成
        return CallbackToFutureAdapter.getFuture { _: CallbackToFutureAdapter.Completer<Any?> ->
            ""
        } as Future<Result<List<UserHolderListModel>>>
    }
}
