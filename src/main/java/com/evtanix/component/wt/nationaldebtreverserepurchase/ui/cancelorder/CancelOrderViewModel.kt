/*
 * Fetches cancel-confirmation text on an IO dispatcher and publishes it to the page. On success it
 * posts the title and message through confirmData. On failure it passes the result's title and
 * message to setMessage and calls loadDefaultData instead.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelOrderViewModel @Inject constructor(
    private val repository: CancelOrderRepository,
    private val ioDispatcher: CoroutineDispatcher
) : BaseCancelOrderViewModel(repository, ioDispatcher) {

    /**
     * The mutable backing stays private, so the page sees only the read-only confirmData.
     */
    private val _confirmData = MutableLiveData<ConfirmDataBean>()
    val confirmData: LiveData<ConfirmDataBean> = _confirmData

    fun doCancelConfirm(orderInfoBean: OrderInfoBean) {
        // Runs off the main thread, which is why the result is published with postValue and not
        // set directly.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.confirmCancelOrder(orderInfoBean)
            if (result.isSuccess) {
                // A null title or data value becomes an empty string, so the dialog always
                // receives non-null text.
                val title = result.title ?: ""
                val msg = result.data ?: ""
                _confirmData.postValue(ConfirmDataBean(true, title, msg))
            } else {
                // On failure nothing is posted to confirmData, so no dialog opens.
                val stuffTextStruct = StuffTextStruct(3)
                stuffTextStruct.setCaption(result.title)
                stuffTextStruct.setContent(result.message)
                val messageInfo = MessageInfo.fromStuffText(stuffTextStruct)
                setMessage(messageInfo)
                loadDefaultData()
            }
        }
    }
}
