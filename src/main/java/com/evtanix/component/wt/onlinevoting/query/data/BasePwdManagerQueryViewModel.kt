/*
 * Loads the password-manager list on each default load. The repository fetch runs on the IO
 * dispatcher. A successful result is turned into a query model by the injected IPwdQueryHandler,
 * and any failure gives an empty list with the default head.
 */
package com.evtanix.component.wt.onlinevoting.query.data

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.toQueryModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @description 密码设置 相关页面 viewModel
 */
class BasePwdManagerQueryViewModel @Inject constructor(
    private val baseQueryRepository: BaseQueryRepository,
    private val iPwdQueryHandler: IPwdQueryHandler
) : HXBladeQueryViewModel() {

    /**
     * Holds the load in flight so that a newer load can cancel it.
     */
    private var requestJob : Job? = null

    override fun loadDefaultData() {
        // Cancelling first means only the latest load assigns model, so an older response cannot
        // overwrite a newer one.
        requestJob?.cancel()
        requestJob = viewModelScope.launch(Dispatchers.IO) {
            val result = baseQueryRepository.fetchPwdManagerPage()
            val queryModel = if(result.isSuccess) {
                iPwdQueryHandler.handleQuery(result.data!!)
            }else {
                // Code 201 shows the empty list with no message. Any other failure code also sets
                // message from result.message.
                if(result.code == 201) {
                    // 201 时不提示信息，只展示空列表
                }else {
                    //请求失败
                    message = MessageInfo.Builder().setContent(result.message).build()
                }
                emptyList<BasePwdManagerQueryBean>().toQueryModel(BasePwdManagerQueryHeadBean.defaultHead)
            }
            model = queryModel
        }
    }

    /**
     * Intentionally empty, because the page disables load-more.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 不分页加载
    }
}
