/*
 * Runs the checks that come before account opening as a chain of view-model requests. Each request
 * is started by the observer of the one before it: accountPrepare asks for the open limit,
 * doOpenLimitCheck asks for the customer state, doCustomUserCheck asks for the account entrance,
 * and checkType either shows an ID-type tip dialog or requests the open step. The observers are
 * registered once in the constructor, with the activity as lifecycle owner. Values shared between
 * the steps, such as userId, mobilePhone and accountId, pass through OpeningDataStore.
 */
package com.obdatro.business.opening.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.bean.CustomUserBean
import com.obdatro.business.opening.bean.OpeningEntranceBean
import com.obdatro.business.opening.bean.OpeningLimitBean
import com.obdatro.business.opening.ui.OpeningMainActivity
import com.obdatro.business.opening.viewmodel.OpeningPrepareViewModel
import com.obdatro.business.opening.widget.OpeningTipDialog
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.basics.network.NetworkApplication
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.utils.PreferencesUtils

/**
 * @Description: 开户入口前的状态检测
 */
class OpeningPrepareManager {

    private val context: FragmentActivity
    private val mViewModel: OpeningPrepareViewModel
    private var openingTipDialog: OpeningTipDialog? = null

    /**
     * Set by accountPrepare and compared against "3" in checkType. While it is still empty it
     * counts as not "3".
     */
    var openingNationalityType: String = ""

    constructor(context: FragmentActivity, mViewModel: OpeningPrepareViewModel) {
        this.context = context
        this.mViewModel = mViewModel
        // Every request in the chain reads these two values from OpeningDataStore, so they must be
        // set here before accountPrepare is called.
        OpeningDataStore.userId = PreferencesUtils.getString(context, "login_userID", "")
        OpeningDataStore.mobilePhone = PreferencesUtils.getString(NetworkApplication.getApp(), "login_mobilephone", "")
        initObserve()
    }

    private fun initObserve() {
        mViewModel.accountOpenLimit.observe(context) {
            doOpenLimitCheck(it)
        }
        mViewModel.customUser.observe(context) {
            doCustomUserCheck(it)
        }
        mViewModel.accountEntrance.observe(context) {
            // These are stored before checkType runs, so that later steps find the entrance values
            // in OpeningDataStore.
            OpeningDataStore.accountId = it.accountId
            OpeningDataStore.idno = it.idno
            OpeningDataStore.custname = it.custname
            checkType(it)
        }
    }

    fun accountPrepare(openingNationalityType: String) {
        this.openingNationalityType = openingNationalityType
        getAccountOpenLimit()

    }

    /**
     * 处理开户限制逻辑
     */
    private fun doOpenLimitCheck(openingLimitBean: OpeningLimitBean) {
        // Reset on every result so that the flag from an earlier practitioner response does not
        // carry over.
        OpeningDataStore.isPractitioner = false
        // Code -11 lies outside -10..-2, so it proceeds just like 0. For example, -5 takes the
        // practitioner branch, while -1 or any positive code falls through to the last branch and
        // closes the activity.
        if (openingLimitBean.code == 0 || openingLimitBean.code == -11) {
            getCustomUser()

        } else if (openingLimitBean.code in -10..-2) {
            OpeningDataStore.isPractitioner = true
            var isTrue: String? = null
            // A content text sent by the server replaces the built-in message, which quotes the
            // logged-in phone number.
            if (openingLimitBean.data?.content.isNullOrEmpty()){
                isTrue = "当前登录的手机账户（" + OpeningDataStore.mobilePhone + "）为证券从业人员的手机号，不允许开通股票账户，仅可开通基金账户，确认继续使用（" +
                        OpeningDataStore.mobilePhone + "）开户？"
            }else{
                openingLimitBean.data?.content?.let {
                    isTrue = it
                }
            }
            OpeningDialogUtils.showOpeningLimitDialog(
                context,
                isTrue,
                {
                    getCustomUser()

                },
                {
                    // Declining logs out the phone account, opens login and closes this activity.
                    // If impl is null, only finish runs.
                    val impl = AutoServiceUtil.getServiceImpl(IAccount::class.java)
                    impl?.logoutPhoneAccount(context)
                    impl?.loginMaster(context, null)
                    context.finish()
                }
            )
        } else {
            if (!TextUtils.isEmpty(openingLimitBean.msg)) {
                ToastUtils.showCusToast(context, openingLimitBean.msg)
            } else {
                ToastUtils.showCusToast(context, "数据请求异常，请重新尝试")
            }
            context.finish()
        }
    }

    /**
     * 处理是否是客户逻辑
     */
    private fun doCustomUserCheck(openingStateBean: CustomUserBean) {
        // Codes -1, -2 and 0 all continue the chain in the same way. Any other code ends it here,
        // with no request and no message.
        if (openingStateBean.code == -1 || openingStateBean.code == -2) {
            getAccountEntrance()
        } else if (openingStateBean.code == 0) {
            getAccountEntrance()
        }
    }

    /**
     * 获取是否能开户信息
     */
    private fun getAccountOpenLimit() {
        mViewModel.getAccountOpenLimit(OpeningDataStore.userId, OpeningDataStore.mobilePhone, "")
    }

    /**
     * 获取是否是客户信息
     */
    private fun getCustomUser() {
        mViewModel.getCustomUser(OpeningDataStore.userId)
    }

    /**
     * 获取空壳账户信息
     */
    fun getAccountEntrance() {
        mViewModel.getAccountOpenEntrance(OpeningDataStore.mobilePhone)
    }


    /**
     * 身份类型不同作的弹框提示
     */
    private fun checkType(openingEntranceBean: OpeningEntranceBean) {
        // A mismatch is idtype "00" with nationality type "3", or idtype "I" with any other type.
        // The !! below cannot throw, because either match proves idtype is non-null.
        if (("00" == openingEntranceBean.idtype && openingNationalityType=="3") || ("I" == openingEntranceBean.idtype && openingNationalityType!="3")) {
            (context as OpeningMainActivity).hideLoadingDialog()
            val idtype = openingEntranceBean.idtype!!
            openingTipDialog = OpeningTipDialog(idtype, context)
            openingTipDialog?.setConfirmClickListener {
                openingTipDialog?.dismiss()
                (context as OpeningMainActivity).openingNationalityType = if (openingEntranceBean.idtype=="00") "2" else "3"
                (context as OpeningMainActivity).showLoadingDialog()
                // Confirming switches the type to match the document ("2" for "00", "3" otherwise)
                // and sends it together with the stored accountId.
                mViewModel.setOpeningTypeType(
                    true,
                    OpeningDataStore.accountId,
                    (context as OpeningMainActivity).openingNationalityType
                )
            }
            openingTipDialog?.setCancelClickListener {
                context.finish()
            }
            openingTipDialog?.show()
        } else if (!openingEntranceBean.accountId.isNullOrEmpty()) {
            val accountId = openingEntranceBean.accountId
            mViewModel.getAccountOpenStep(accountId,if (openingNationalityType=="3") "I" else "00")
        }
    }
}
