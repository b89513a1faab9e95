package com.evtanix.android.component.hq.selfstock.ui.service

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * init takes the index data as LiveData, so the bar can follow later updates instead of one fixed
 * list; a selected code comes back through onCodeSelectListener.
 */
interface IMarketIndexBarViewService {

    /**
     * @param context 上下文
     * @param container 主视图
     * @param marketIndexLiveData 大盘指数数据列表
     * @param onCodeSelectListener
     */
    fun init(
        context: Context,
        container: ViewGroup,
        marketIndexLiveData: LiveData<StuffTableStruct>,
        onCodeSelectListener: ((String) -> Unit)
    )

    /**
     * back
     */
    fun onBackPressed(): Boolean

    /**
     * refresh
     */
    fun onRefreshPage()

    /**
     * 显示大盘指数选中的 hs 指数
     *
     * @param selectStockCode 股票代码
     */
    fun showBoard(selectStockCode: String)

}
