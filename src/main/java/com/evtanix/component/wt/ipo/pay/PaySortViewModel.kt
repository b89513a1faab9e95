/*
 * Backs a screen that lists subscription items in a user-set order, lets the user drag them and
 * save the new order, and runs a two-step freeze or unfreeze of funds. Each request runs on the IO
 * dispatcher under its own Job, which is cancelled before a new request of that kind starts, and
 * results are delivered to LiveData on the main thread. Freeze and unfreeze first ask the
 * repository for a confirmation, whose message may carry JSON for a dialog. After the user
 * confirms, operatePreFreezeFund performs the action using the funds info last loaded by
 * requestFunds.
 */
package com.evtanix.component.wt.ipo.pay

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.ipo.pay.data.DialogMessage
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.component.wt.ipo.repository.PayRepository
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaySortViewModel @Inject internal constructor(
    private val context: Application,
    private val repository: PayRepository
) :
    HXBladeViewModel() {
    /**
     * Dialog content built from a confirmation reply; defaults apply when the reply omits a field.
     */
    data class DialogMessageInfo(
        var type: Int = 1,
        var id: Int = -1,
        var title: String = "提示",
        var content: String = "",
        var privacy: Spannable = SpannableString(""),
        var zqList: List<ZqListInfo>? = null,
        var freezeFunds: String = ""
    )

    /**
     * The action sent to the repository. Each object's name reads and writes its own code field,
     * so setting name changes that singleton for every later caller.
     */
    sealed class FundsFreezeAction {
        open var name: String = ""

        object Freeze : FundsFreezeAction() {
            override var name: String
                get() = code
                set(value) {
                    code = value
                }
            var code = "dongjie"

        }

        object UnFreeze : FundsFreezeAction() {

            override var name: String
                get() = code
                set(value) {
                    code = value
                }
            var code = "jiedong"

        }
    }

    data class FundsFreezeResult(
        val action: FundsFreezeAction,
        val messageInfo: MessageInfo?,
        val dialogMessageInfo: DialogMessageInfo?

    )

    /**
     * Each request kind keeps its Job so a repeat call cancels the earlier one and only the latest
     * result reaches observers.
     */
    private var winningListJob: Job? = null
    private var assetDataJob: Job? = null
    private var modifyJob: Job? = null
    private var confirmJob: Job? = null
    private var operateJob: Job? = null
    /**
     * Snapshot of the list as last loaded, in the same order as zqListLive but holding separate
     * item objects, so dragging zqListLive items leaves it unchanged for comparison.
     */
    internal var oldZqList: MutableList<ZqListInfo> = mutableListOf()
    val freezeTipMsg = MutableLiveData<String>()

    /**
     * A single instance reused by paresData, so every confirmation result refers to the same
     * mutable object.
     */
    var dialogMessageInfo: DialogMessageInfo = DialogMessageInfo()
    var privacyUrl = ""

    /**
     * Kept in step with repository.xyType on every assignment; it is also passed explicitly to
     * freezeFunds.
     */
    var isXy: Boolean = false
        set(value) {
            field = value
            repository.xyType = value
        }

    val zqListLive = MutableLiveData<MutableList<ZqListInfo>>()
    val fundsInfoLive = MutableLiveData<PayFundsInfo>()
    val sortLive = MutableLiveData<Boolean>()

    /**
     * 排序成功
     */
    val sortSuccessMsg = MutableLiveData<MessageInfo>()

    /**
     * 冻结|解冻相关信息的确认
     */
    val freezeConfirmLive = MutableLiveData<FundsFreezeResult>()

    /**
     * 冻结|解冻相关成功失败的信息
     */
    val freezeResultLive = MutableLiveData<FundsFreezeResult>()

    val failMsg = MutableLiveData<MessageInfo>()

    /**
     * Set to true when the link span built by initPrivacy is tapped.
     */
    var click = MutableLiveData(false)

    private val decimalFormat: DecimalFormat by lazy { DecimalFormat("0.00") }

    private val DEFAULT_MONEY = "0.00"

    /**
     * A null message becomes an empty content string; the id is the result code.
     */
    private fun buildMessageInfo(requestResult: Result<String>): MessageInfo {
        return MessageInfo.Builder().apply {
            setId(requestResult.code)
            setContent(requestResult.message ?: "")
        }.build()
    }

    /**
     * Inserts the item into both lists at the first position whose sort order is strictly greater,
     * so equal orders keep arrival order. Example: orders [1,3] plus 2 go to index 1, giving
     * [1,2,3]; plus 5 reaches the last index and is appended. The return stops the loop after an
     * insert, because the list has grown.
     */
    private fun addDataToZqList(
        oldZqList: MutableList<ZqListInfo>,
        list: MutableList<ZqListInfo>,
        itemInfo: ZqTableInfo.ZqItemInfo
    ) {
        val itemSortOrder = itemInfo.sortOrderOf()
        if (list.size == 0) {
            list.add(ZqListInfo(itemInfo))
            oldZqList.add(ZqListInfo(itemInfo))
        } else {
            repeat(list.size) { index ->
                if (itemSortOrder < list[index].getSortOrder()) {
                    list.add(index, ZqListInfo(itemInfo))
                    oldZqList.add(index, ZqListInfo(itemInfo))
                    return
                } else if (index == list.size - 1) {
                    list.add(ZqListInfo(itemInfo))
                    oldZqList.add(ZqListInfo(itemInfo))
                }

            }
        }
    }

    /**
     * Makes only the first occurrence of privacyText clickable, coloured from resources and not
     * underlined; if it is absent the text is returned without a span.
     */
    private fun initPrivacy(fullText: String, privacyText: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val spannableText = SpannableString(fullText)
        if (fullText.contains(privacyText)) {
            spannableText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        click.value = true
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ResourcesCompat.getColor(
                            HXUIManager.getAppContext().resources,
                            R.color.hx_fund_info_protocol_text_color_night,
                            null
                        )
                        ds.isUnderlineText = false
                    }
                },
                fullText.indexOf(privacyText),
                (fullText.indexOf(privacyText) + privacyText.length),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        builder.append(spannableText)
        return builder
    }

    fun changeClick(isClick: Boolean) {
        // postValue lets this be called from any thread; the value is applied later on the main
        // thread.
        click.postValue(isClick)
    }

    /**
     * Reassigning the same list forces observers to redraw with the new isMoving flags. Nothing
     * happens if no list has been loaded.
     */
    fun changeMoveStatus(isMoving: Boolean) {
        zqListLive.value?.also { listValue ->
            listValue.forEach {
                it.isMoving = isMoving
            }
            zqListLive.value = listValue
            sortLive.value = isMoving
        }
    }

    /**
     * 排序变化
     */
    fun updateSortToServer() {
        // If every stock code matches oldZqList position by position, moving mode ends with no
        // request. With an empty oldZqList the loop never reaches its last index, so the list is
        // submitted.
        zqListLive.value?.let { listValue ->
            //判断列表顺序是否发生了改变，若没有，直接退出排序
            oldZqList.let { oldList ->
                for (index in oldList.indices) {
                    if (oldList[index].getStockCode() != listValue[index].getStockCode()) {
                        break
                    }
                    if (index == oldZqList.size - 1) {
                        changeMoveStatus(false)
                        return
                    }
                }
            }

            zqListLive.value?.let { list ->
                modifyJob?.cancel()
                // The list is reloaded after success and after failure, so the screen always
                // returns to the server's order.
                modifyJob = viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.submitZqList(list)
                    withContext(Dispatchers.Main) {
                        if (result.isSuccess) {
                            sortSuccessMsg.value = buildMessageInfo(result)
                        } else {
                            failMsg.value = buildMessageInfo(result)
                        }
                        requestZqList()
                    }
                }
            }
        }
    }


    /**
     * Cancels all five request jobs; the LiveData values stay as they are.
     */
    fun releaseAllJobs() {
        winningListJob?.cancel()
        assetDataJob?.cancel()
        confirmJob?.cancel()
        operateJob?.cancel()
        modifyJob?.cancel()
    }


    /**
     * 请求获取用户的个人资金数据
     */
    fun requestFunds() {
        assetDataJob?.cancel()
        // Only non-null data is posted, so a failed request keeps the previous funds info.
        assetDataJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getFundsInfo()
            val allInfo = result.data
            if (allInfo != null) {
                fundsInfoLive.postValue(allInfo)
            }
        }
    }

    /**
     * 请求获取申购列表
     */
    fun requestZqList() {
        winningListJob?.cancel()
        winningListJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getZqItemList()
            withContext(Dispatchers.Main) {
                val list = mutableListOf<ZqListInfo>()
                // Cleared and refilled on the main thread together with the new list, so the two
                // always describe the same load.
                oldZqList.removeAll(oldZqList)
                val items = result.data
                if (items != null) {
                    for (item in items) {
                        addDataToZqList(oldZqList, list, item)

                    }
                }
                // Setting the values always ends moving mode, even when the reload comes after a
                // failed submit.
                zqListLive.value = list
                sortLive.value = false
            }
        }
    }

    /**
     * 用户确认要冻结资金
     */
    fun confirmFreezeFunds(context: Context) {
        // With no funds info loaded the value falls back to "0.00", which parses to 0.0 and shows
        // the no-money tip. A value that cannot be parsed returns silently.
        val freezeFundValue = fundsInfoLive.value?.zqMoney ?: DEFAULT_MONEY
        val fundNum = freezeFundValue.toDoubleOrNull() ?: return
        if (fundNum == 0.0) {
            freezeTipMsg.value =
                context.resources.getString(R.string.hx_wt_ipo_freeze_no_money_tip)
            return
        }
        requestConfirmPFreezeFunds(
            FundsFreezeAction.Freeze,
            freezeFundValue
        )
    }


    /**
     * 用户确认要解冻资金
     */
    fun confirmUnfreezeFunds(context: Context) {
        // Same checks as confirmFreezeFunds, applied to the frozen amount.
        val unFreezeFundValue = fundsInfoLive.value?.freezeFunds ?: DEFAULT_MONEY
        val unFundNum = unFreezeFundValue.toDoubleOrNull() ?: return
        if (unFundNum == 0.0) {
            freezeTipMsg.value =
                context.resources.getString(R.string.hx_wt_ipo_unFreeze_no_money_tip)
            return
        }
        requestConfirmPFreezeFunds(
            FundsFreezeAction.UnFreeze,
            unFreezeFundValue
        )
    }

    /**
     *
     * @param action 预受理的动作
     */
    private fun requestConfirmPFreezeFunds(action: FundsFreezeAction, money: String) {
        // Success goes to freezeConfirmLive for the user to confirm, and its dialog may be null if
        // the message has no usable JSON. Failure skips confirmation and goes straight to
        // freezeResultLive.
        confirmJob?.cancel()
        confirmJob = viewModelScope.launch(Dispatchers.IO) {
            val result = repository.freezeFunds(action, money, isXy)
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    freezeConfirmLive.value =
                        FundsFreezeResult(action, buildMessageInfo(result), paresData(result.message))
                } else {
                    freezeResultLive.value = FundsFreezeResult(action, buildMessageInfo(result), null)
                }


            }

        }
    }

    /**
     * Second step after confirmation. It requires fundsInfoLive to hold a value, because the
     * non-null assertion throws inside the coroutine when it is null.
     */
    fun operatePreFreezeFund(action: FundsFreezeAction) {
        operateJob?.cancel()
        operateJob = viewModelScope.launch(Dispatchers.IO) {
            val value = fundsInfoLive.value
            val result = repository.freezeFundsByInfo(action, value!!)
            withContext(Dispatchers.Main) {
                freezeResultLive.value =
                    FundsFreezeResult(action, buildMessageInfo(result), null)
            }
        }
    }

    /**
     * Keeps the message up to and including its last closing brace, so trailing text after the
     * JSON is dropped. A message with no brace gives an empty string and returns null.
     */
    private fun paresData(param: String?): DialogMessageInfo? {
        if (param != null) {
            try {
                val substring = param.substring(0, param.lastIndexOf("}") + 1)
                if (substring.isBlank()) return null
                val json: DialogMessage = GsonUtils.fromJsonToClass(substring, DialogMessage::class.java)
                val fullText = json.superLink?.fullText ?: ""
                // Only the first link is used. A missing or empty linkTexts list throws, and the
                // catch below turns that into null.
                val privacyTip = json.superLink?.linkTexts?.get(0)?.text ?: ""
                val privacyUrl = json.superLink?.linkTexts?.get(0)?.url ?: ""
                this.privacyUrl = privacyUrl
                dialogMessageInfo.content = json.message ?: ""
                dialogMessageInfo.title = json.topContent?.title ?: "提示"
                dialogMessageInfo.id = json.topContent?.tipId ?: -1
                dialogMessageInfo.privacy =
                    initPrivacy(fullText, privacyTip)
                // Shares the oldZqList instance itself, so a later requestZqList changes what the
                // dialog sees.
                dialogMessageInfo.zqList = oldZqList
                dialogMessageInfo.freezeFunds = fundsInfoLive.value?.freezeFunds ?: DEFAULT_MONEY
                return dialogMessageInfo
            } catch (e: Exception) {
                // Fields already assigned above stay changed on the shared dialogMessageInfo even
                // when parsing fails here.
                e.printStackTrace()
            }
        }
        return null
    }


}
