/*
 * Loads one CommonProtocolBean for display: a remote link is published as a URL, otherwise the
 * named protocol is fetched, decoded as UTF-8, filled with its placeholder values and published as
 * HTML text. Failures become messages via handleResult.
 */
package com.evtanix.component.wt.appropriate.protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import java.nio.charset.Charset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 通用协议展示viewmodel
 */
open class CommonProtocolDisplayViewModel @Inject constructor(
    private val repository: AppropriateRepository
) : HXBladeViewModel() {

    /**
     * Set by loadProtocol; reading it earlier, as readProtocol does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var protocolBean: CommonProtocolBean

    private val _htmlUrlLiveData = MutableLiveData<String>()
    val htmlUrlLiveData: LiveData<String> = _htmlUrlLiveData

    private val _htmlTextLiveData = MutableLiveData<String>()
    val htmlTextLiveData: LiveData<String> = _htmlTextLiveData


    private fun downloadProtocol(protocolBean: CommonProtocolBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher, so results go out with postValue; a successful result
            // with null data publishes nothing.
            handleResult(repository.fetchProtocol(protocolBean.downloadProtocol)) {
                it.data?.let {
                    //处理填充协议字段
                    var htmlStr = String(it, Charset.forName("UTF-8"))
                    protocolBean.protocolFillData?.forEach { entry ->
                        htmlStr = htmlStr.replace("%${entry.key}%", entry.value)
                    }
                    _htmlTextLiveData.postValue(htmlStr)
                }
            }
        }
    }

    fun readProtocol() {
        //标记协议已读
        protocolBean.hasRead = true
    }

    fun loadProtocol(protocolBean: CommonProtocolBean) {
        this.protocolBean = protocolBean
        // httpLink wins when both are set; with both empty nothing is published.
        when {
            // 优先加载远程协议
            protocolBean.httpLink.isNotEmpty() -> {
                _htmlUrlLiveData.value = protocolBean.httpLink
            }
            protocolBean.downloadProtocol.isNotEmpty() -> {
                downloadProtocol(protocolBean)
            }
        }
    }
}
