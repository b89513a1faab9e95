/*
 * Turns a list of prompt statements into protocol entries, shows a chosen protocol and submits the
 * whole list for signing, reporting every outcome through LiveData. initStatements must run first:
 * it stores the statements and builds one bean per statement, each with fill data taken from the
 * account. loadProtocol(index) and signProtocol silently do nothing before that. A protocol is
 * shown either as a URL or as downloaded text with its placeholders filled in. Signing posts one
 * success or one failure message.
 */
package com.evtanix.component.wt.appropriate.protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.appropriate.config.AppropriateComponentConfig
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.TradeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class ProtocolSignViewModel(
    private val repository: AppropriateRepository
) : HXBladeViewModel() {

    private val _htmlUrlLiveData = MutableLiveData<String>()

    /** 协议的网址，用于加载Html url */
    val htmlUrlLiveData: LiveData<String> = _htmlUrlLiveData

    private val _htmlTextLiveData = MutableLiveData<String>()

    /** 协议的文本，用于加载Html text */
    val htmlTextLiveData: LiveData<String> = _htmlTextLiveData

    private val _signSuccessLiveData = MutableLiveData<String>()

    /** 提交签署成功，详情字符串 */
    val signSuccessLiveData: LiveData<String> = _signSuccessLiveData

    private val _signFailedLiveData = MutableLiveData<String>()

    /** 提交签署失败，详情字符串 */
    val signFailedLiveData: LiveData<String> = _signFailedLiveData

    /**
     * Kept alongside protocolBeanList because signing submits the original statements, not the
     * beans.
     */
    private var statementList: List<PromptStatement>? = null

    private var protocolBeanList: List<CommonProtocolBean>? = null

    /**
     * Only the latest download is tracked, so each new selection can cancel the previous one.
     */
    private var downloadJob: Job? = null

    /**
     * 选中某个协议，进行加载
     */
    fun loadProtocol(index: Int) {
        // An out-of-range index, or a call before initStatements, returns without loading
        // anything.
        val protocol = protocolBeanList?.getOrNull(index) ?: return
        loadProtocol(protocol)
    }

    /**
     * 初始化协议
     */
    fun initStatements(statementList: List<PromptStatement>) {
        this.statementList = statementList
        // getAccountInfo is called synchronously on the calling thread during this conversion.
        protocolBeanList = transformStatement(statementList)
    }

    /**
     * 签署协议，提交已初始化的协议
     */
    fun signProtocol() {
        // Without initialized statements, nothing is submitted and neither sign LiveData emits.
        val statementList = statementList ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val tradeInfo = TradeInfo.build {
            }
            // This runs on the IO dispatcher, so results are published with postValue, not value.
            val result = repository.registerStatements(tradeInfo, statementList)
            // A statement without a successful entry in result.data counts as failed, so a failed
            // request or missing data is reported as failure.
            val failedList = statementList.filter { statement ->
                result.data.orEmpty().none { it.successFlag && it.nameValue == statement.nameValue }
            }
            if (failedList.isEmpty()) {
                _signSuccessLiveData.postValue("协议签署成功")
            } else {
                val builder = StringBuilder()
                failedList.forEach { item -> builder.append(item.nameValue).append("|") }
                // Each failed name is followed by "|", so failures A and B give "协议签署失败[A|B|]".
                _signFailedLiveData.postValue("协议签署失败[$builder]")
            }
        }
    }

    private fun loadProtocol(protocolBean: CommonProtocolBean) {
        // The old download is cancelled even when the new protocol is a URL, so stale text cannot
        // arrive after a newer selection. If both sources are empty, only this cancellation
        // happens.
        downloadJob?.cancel()
        // A non-empty httpLink takes precedence over downloading. This assigns value directly, so
        // it must be called on the main thread.
        if (protocolBean.httpLink.isNotEmpty()) {
            // 协议网址已存在，直接加载
            _htmlUrlLiveData.value = protocolBean.httpLink
        } else if (protocolBean.downloadProtocol.isNotEmpty()) {
            // 下载协议，填入数据，再显示html文本
            downloadProtocol(protocolBean)
        }
    }

    /**
     * 将 PromptStatement 转换为 CommonProtocolBean
     */
    private fun transformStatement(statementList: List<PromptStatement>): List<CommonProtocolBean> {
        val accountInfo = repository.getAccountInfo()
        // These base keys can be overridden, or new keys added, by a statement's reFillDataList.
        val commonDataMap = mutableMapOf(
            "org" to AppropriateComponentConfig.protocolQsName,
            "name" to accountInfo.name,
            "account" to accountInfo.account,
            "yyb" to accountInfo.yyb
        )

        // Each bean gets its own copy of commonDataMap with that statement's reFillDataList
        // entries applied, so overrides do not carry over to other statements.
        return statementList.map {
            val dataMap = commonDataMap.toMutableMap()
            it.reFillDataList?.forEach { replace ->
                dataMap[replace.key] = replace.value
            }

            // Null link and download fields become empty strings, which loadProtocol treats as
            // absent.
            CommonProtocolBean(
                it.nameValue,
                it.httpLinkUrl ?: "",
                it.rpcDownloadNameValue ?: "",
                it.enforceReadFlag ?: false,
                it.readSecondsValue,
                dataMap
            )
        }
    }

    private fun downloadProtocol(protocolBean: CommonProtocolBean) {
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            handle(
                repository.fetchProtocol(
                    protocolBean.downloadProtocol
                )
            ) { result ->
                result.data?.apply {
                    // Placeholders are matched as "%key%", so with name mapped to "X", "Dear
                    // %name%" becomes "Dear X".
                    var text = String(this)
                    // 用填充数据替换文本中的 %key% 占位符
                    protocolBean.protocolFillData?.forEach { (key, value) ->
                        text = text.replace("%$key%", value)
                    }
                    // Skips posting when this job was cancelled by a later selection while the
                    // download or replacement ran.
                    if (isActive) {
                        _htmlTextLiveData.postValue(text)
                    }
                }
            }
        }
    }

}
