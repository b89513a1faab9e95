/*
 * Runs the account-opening flow in one activity. Each step page is a fragment in R.id.container,
 * and curPageName holds the key of the current page. On start it clears OpeningDataStore and asks
 * OpeningPrepareManager to prepare the account. A chain of LiveData observers then collects
 * entrance, step, save-info and RSA key data until initStep picks the starting state and page.
 * doNextStep and doPreStep move between pages through OpeningRouter by adding to or popping the
 * fragment back stack, and a broadcast receiver can request a reload, a close or a jump. The video
 * step asks for camera and microphone permission and runs GarraDor live detection. It then either
 * records with BRAiSelfRecordSDK and uploads the video, or submits the bare-headed face image,
 * before handing off to the questionnaire or result screens.
 */
package com.obdatro.business.opening.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK
import com.evsavel.aiselfrecordsdk.component.interf.VideoRecordEvent
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult
import com.soltetra.config.GarraDorManager
import com.soltetra.config.GarraDorUtils
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.basics.uikit.common.FilterClickHelper
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.AccountSaveInfoBean
import com.obdatro.business.opening.bean.CustomUserBean
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningEntranceBean
import com.obdatro.business.opening.bean.OpeningStepBean
import com.obdatro.business.opening.bean.RSAPublicKeyBean
import com.obdatro.business.opening.databinding.OpeningActivityMainBinding
import com.obdatro.business.opening.tools.SoftKeyboardListener
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningPrepareManager
import com.obdatro.business.opening.utils.OpeningRouter
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.utils.OpeningVideoRecordEvent
import com.obdatro.business.opening.viewmodel.OpeningContactViewModel
import com.obdatro.business.opening.viewmodel.OpeningPrepareViewModel
import com.obdatro.business.opening.viewmodel.OpeningViewModel
import com.obdatro.business.opening.widget.OpeningBottomDialog
import com.obdatro.business.opening.widget.OpeningCallPhoneDialog
import com.obdatro.business.opening.widget.OpeningCenterDialog
import com.obdatro.business.opening.widget.OpeningLoadingDialog
import com.obdatro.business.opening.widget.WitnessLoadingDialog
import com.obdatro.imaster.utils.PermissionsCheckUtil
import com.obdatro.imaster.utils.ScreenUtils
import com.jalvirex.mobile.video.requests.VideoUploadCallBack
import com.jalvirex.mobile.video.requests.VideoUploadUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import me.yokeyword.fragmentation.utils.StatusBarUtil
import org.json.JSONObject

/**
 * Acts as the click listener for both top-bar icons. It is also the GarraDor result listener,
 * registered in onCreate and removed in onDestroy, so live-detection results come back through
 * onSuccess and onFail.
 */
class OpeningMainActivity : BaseMvvmActivity<OpeningPrepareViewModel, OpeningActivityMainBinding>(),
    View.OnClickListener, GarraDorManager.GarraDorResultListener {

    /**
     * Set by the accountEntrance observer. initStep, initCardInfo and the witness observers read
     * it to decide on reject handling, video pages and card data.
     */
    var entranceBean: OpeningEntranceBean? = null
        private set

    /**
     * Stored by the accountOpenStep observer just before initStep runs on the same value.
     */
    var openingStepBean: OpeningStepBean? = null
        private set

    /**
     * Filled only when the custom-user response code is 0, -1 or -2; any other code shows the
     * network error view instead.
     */
    var customUser: CustomUserBean.CustomUser? = null
        private set

    //开户进度当前状态
    var curState = 0
        /**
         * The shown code sets only three values. It is 0 when the step page is PAGE_UPLOAD_IMG
         * with no reject pages, 1 when the server step is another page, and 2 for a reject flow
         * entered from the result screen. OpeningRouter receives it to pick the page order.
         */
        private set

    //当前Fragment对应的page key
    var curPageName = "PAGE_UPLOAD_IMG"
        /**
         * Doubles as the fragment tag in the container, so findFragmentByTag(curPageName) finds
         * the visible page, and as the key that OpeningRouter uses for next, previous and index
         * lookups.
         */
        private set

    /**
     * Built by initCardInfo from entranceBean when curState is not 0, or set through
     * setIDCardInfo. openEvsaVel and onSuccess do nothing while it is null.
     */
    private var idCardInfo: IDCardInfo? = null

    //开户预提交时使用，存储rsa公钥信息
    private var rsaPublicKeyBean: RSAPublicKeyBean? = null

    /**
     * Besides showing the title, this view is the anchor for the 1000 ms click throttle in
     * doNextStep and the view on which the delayed witness start is posted.
     */
    private var headerTitleTv: TextView? = null

    /**
     * isNeedTaxDeclaration checks this value first and falls back to idCardInfo.taxType.
     */
    var taxType = ""
    var taxTypeInfo = ""

    //双录-人脸照片
    private var faceImgBase64: String? = null

    /**
     * Replaced by the non-empty backImage field of an ID-card back response.
     */
    private var backImgBase64: String? = null

    //账户开户信息
    private var accountSaveInfoBean: AccountSaveInfoBean? = null

    /**
     * Holds a recording result whose upload failed while its file still exists. openEvsaVel then
     * uploads it again instead of recording, and null means a fresh live detection is needed.
     */
    private var businessResult: BusinessResult? = null

    /**
     * Pass-through to mProtocolUrl; both names read and write the same string.
     */
    var protocolUrl: String
        get() {
            return mProtocolUrl
        }
        set(value) {
            mProtocolUrl = value
        }

    var mProtocolUrl: String = ""

    /**
     * "1" leads to the EvsaVel dialog and recording. The live-detection observer sets "2", and any
     * other value, such as "0", leads to the double-video-time query for a human witness. initStep
     * overwrites the default with step.currentWitnessWay when that is non-empty.
     */
    private var witnessWay = "1"

    /**
     * Pass-through to openingNationalityType. Type "3" selects witness way "0" in several places,
     * and type "1" selects "2" on the result page.
     */
    var openingType: String
        get() {
            return openingNationalityType
        }
        set(value) {
            openingNationalityType = value
        }

    var openingNationalityType: String = ""

    /**
     * Called only by the top-bar back icon, before doPreStep; the system back key goes straight to
     * doPreStep without it.
     */
    private var onBackClickListener: OnBackClick? = null

    private var loadingDialog: OpeningLoadingDialog? = null
    private var witnessLoadingDialog: WitnessLoadingDialog? = null
    /**
     * Kept so the upload error path can relabel its button, onRecordStart can close it, and
     * onResume can close it after a broadcast jump.
     */
    private var evsaVelDialog: Dialog? = null
    /**
     * Page name from an OPENING_JUMP_PAGE_BY_NAME broadcast; onResume applies it once and clears
     * it.
     */
    private var prePageName: String? = null

    /**
     * Maps page names to fragment class names and gives the next page, previous page and page
     * index for a given state.
     */
    private val openingRouter by lazy { OpeningRouter() }

    /**
     * Registered in initView and unregistered in onDestroy, so its lifetime matches the activity.
     */
    private val openingProgressSelectReceiver by lazy { OpeningProgressSelectReceiver() }
    private val openingViewModel by lazy { ViewModelProvider(this).get(OpeningViewModel::class.java) }
    /**
     * Both view models are scoped to this activity. contactViewModel is fed the ID-card images,
     * card info and save info that this activity receives.
     */
    private val contactViewModel by lazy { ViewModelProvider(this).get(OpeningContactViewModel::class.java) }

    /**
     * Never returns null. The first read before server data arrives creates and keeps an empty
     * bean, which the accountSaveInfo observer later replaces.
     */
    val accountSaveInfo: AccountSaveInfoBean
        get() {
            if (accountSaveInfoBean == null) {
                accountSaveInfoBean = AccountSaveInfoBean()
            }
            return accountSaveInfoBean!!
        }

    /**
     * Read-through to OpeningDataStore. onCreate writes this value, and the openingTypeSet
     * observer overwrites it with the server's khType.
     */
    val accountType get() = OpeningDataStore.accountType

    val ismakeVideo get() = OpeningDataStore.isMakeVideo

    val accountId get() =  OpeningDataStore.accountId

    /**
     * Read from the launch intent. initStep uses it to decide whether reject pages are shown here
     * in state 2 or the result screen opens instead.
     */
    private var rejectFromResult = false

    /**
     * Read from the launch intent; initStep uses it once to force the first page to
     * PAGE_UPLOAD_IMG and then resets it.
     */
    private var backOpen = false

    fun getCurFragmentName() = openingRouter.getFragmentName(curPageName)

    fun getIDCardInfo(): IDCardInfo? = idCardInfo

    fun setIDCardInfo(idCardInfo: IDCardInfo) {
        this.idCardInfo = idCardInfo
    }

    fun getRSAPublicKeyBean(): RSAPublicKeyBean? = rsaPublicKeyBean

    fun getFaceImgBase64(): String? = faceImgBase64

    fun setFaceImgBase64(faceImgBase64: String) {
        this.faceImgBase64 = faceImgBase64
    }

    fun getBackImgBase64(): String? = backImgBase64

    fun setBackImgBase64(backImgBase64: String) {
        this.backImgBase64 = backImgBase64
    }

    fun setOnBackClickListener(listener: OnBackClick) {
        onBackClickListener = listener
    }

    fun setHeaderBg(resId: Int) {}

    override fun getLayoutId(): Int {
        return R.layout.opening_activity_main
    }

    override fun initView() {
        // Makes the status bar transparent and pads the header by its height, so the header is not
        // drawn under the status bar.
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setPaddingTopStatusBarHeight(this, binding.headerLayout)
        headerTitleTv = binding.toolBarLayout.uikitTopBarTitleTv
        headerTitleTv?.apply {
            setTextSize(18f)
            setTextColor(resources.getColor(R.color.color_333333))
            setTypeface(Typeface.DEFAULT_BOLD)
        }

        // 12 dp is converted to pixels for the back icon's padding, and 10 dp for the phone icon.
        val padding = ScreenUtils.dpToPx(this, 12f).toInt()
        binding.toolBarLayout.apply {
            uikitTopBarLeftIv.apply {
                setImageResource(R.drawable.uikit_nav_back)
                setPadding(padding, padding, padding, padding)
                setOnClickListener(this@OpeningMainActivity)
            }
            uikitTopBarRightIv.apply {
                setImageResource(R.drawable.opening_result_call_phone)
                val paddingRight = ScreenUtils.dpToPx(this@OpeningMainActivity, 10f).toInt()
                setPadding(paddingRight, paddingRight, paddingRight, paddingRight)
                setOnClickListener(this@OpeningMainActivity)
            }
        }
        //监听进度查询广播
        val filter = IntentFilter("OPENING_PROGRESS_SELECT_CONTINUE")
        filter.addAction("OPENING_MAIN_PAGE_FINISH")
        filter.addAction("OPENING_JUMP_PAGE_BY_NAME")
        ContextCompat.registerReceiver(this, openingProgressSelectReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initData() {
        // The loading dialog stays up until initStep, an error observer or the retry view hides
        // it.
        showLoadingDialog()
        backOpen = intent?.getBooleanExtra("backOpen", false) ?: false
        rejectFromResult = intent?.getBooleanExtra("rejectFromResult", false) ?: false
        // toString() on a missing extra gives the text "null", which matches none of the "1", "2"
        // or "3" checks elsewhere.
        openingType = intent?.getStringExtra("openingType").toString()
        // Starts the load chain. Its results return through the mViewModel LiveData observed in
        // initObserve. initData runs again from the retry button in showCusNetErrVIew.
        prepareManager.accountPrepare(openingType)
    }

    override fun initObserve() {
        super.initObserve()
        // Runs after a live-detection submit, which onSuccess sends when ismakeVideo is "N". It
        // records witness way "2" on the server and then picks the questionnaire action. Outside
        // state 2, or on a first reject, the action is MODIFY_FIRST_STATUS. Otherwise it is
        // MODIFY_REJECT_STATUS with rejectType video_one, or video_two when needPhotoNohat is "1".
        mViewModel.liveDetectionAllLiveData.observe(this) {
            witnessWay = "2"
            openingViewModel.modifyVideoWitnessWay(accountId, "2")
            if (2 != curState) {
                jumpToVideoNextPage("MODIFY_FIRST_STATUS")
                return@observe
            } else if (entranceBean?.isFirstReject == true) {
                jumpToVideoNextPage("MODIFY_FIRST_STATUS")
            } else {
                if ("1" != entranceBean?.needPhotoNohat) {
                    jumpToVideoNextPage("MODIFY_REJECT_STATUS", "video_one")
                } else {
                    jumpToVideoNextPage("MODIFY_REJECT_STATUS", "video_two")
                }
            }

        }
        mViewModel.customUser.observe(this) {
            if (0 == it.code || -1 == it.code || -2 == it.code) {
                customUser = it.data
            } else {
                showNetErrView("")
            }
        }

        // Clears the whole back stack first, because a progress broadcast can restart the flow
        // while pages are stacked. It then requests save info and the RSA key for the new
        // accountId.
        mViewModel.accountEntrance.observe(this) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            entranceBean = it
            openingViewModel.getAccountSaveInfo(it.accountId)
            mViewModel.getAccountRSAPublicKey(it.accountId)
        }

        mViewModel.accountOpenStep.observe(this) {
            openingStepBean = it
            initStep(it)
        }

        // Hides the loading dialog, makes the same questionnaire-or-result choice as the
        // live-detection observer, and then reports progress value "330" for the stored mobile
        // phone.
        mViewModel.commitEvsaVel.observe(this) {
            hideLoadingDialog()
            if (2 != curState) {
                jumpToVideoNextPage("MODIFY_FIRST_STATUS")
            } else if (entranceBean?.isFirstReject == true) {
                jumpToVideoNextPage("MODIFY_FIRST_STATUS")
            } else {
                if ("1" != entranceBean?.needPhotoNohat) {
                    jumpToVideoNextPage("MODIFY_REJECT_STATUS", "video_one")
                } else {
                    jumpToVideoNextPage("MODIFY_REJECT_STATUS", "video_two")
                }
            }
            openingViewModel.updateAccountProgress(OpeningDataStore.mobilePhone, "330")

        }

        openingViewModel.idCardImageFront.observe(this) {
            // The response is JSON text. Only a non-empty frontImage replaces faceImgBase64, the
            // raw text always goes to contactViewModel, and a parse failure is only printed.
            try {
                val obj = JSONObject(it)
                val frontImage = obj.optString("frontImage")
                if (!TextUtils.isEmpty(frontImage)) {
                    faceImgBase64 = frontImage
                }
                contactViewModel.idCardImageFront.value = it
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        openingViewModel.idCardImageFrontLast.observe(this) {
            try {
                // This observer acts only on PAGE_BIND_BANK or PAGE_VIDEO_REJECT; on any other
                // page nothing happens and the loading dialog stays. With card info present it
                // clears the kept recording result and starts live detection again.
                if ("PAGE_BIND_BANK" == curPageName || "PAGE_VIDEO_REJECT" == curPageName) {
                    val obj = JSONObject(it)
                    val frontImage = obj.optString("frontImage")
                    if (!TextUtils.isEmpty(frontImage)) {
                        faceImgBase64 = frontImage
                    }
                    if (idCardInfo != null) {
                        businessResult = null
                        startGarraDor()
                    }
                    contactViewModel.idCardImageFront.value = it
                    hideLoadingDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        openingViewModel.idCardImageBack.observe(this) {
            try {
                val obj = JSONObject(it)
                val backImage = obj.optString("backImage")
                if (!TextUtils.isEmpty(backImage)) {
                    backImgBase64 = backImage
                }
                contactViewModel.idCardImageBack.value = it
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stored for the pre-submit step; nothing else reads it in this activity except
        // getRSAPublicKeyBean.
        mViewModel.accountRSAKey.observe(this) {
            rsaPublicKeyBean = it
        }

        openingViewModel.accountSaveInfo.observe(this) {
            accountSaveInfoBean = it
            contactViewModel.accountSaveInfo.value = accountSaveInfoBean
        }

        // Witness way "1" goes on to the EvsaVel recording. "2" does nothing more here because the
        // live detection observer has already moved on. Any other value, such as "0", queries the
        // double video time.
        openingViewModel.modifyVideoWitnessWay.observe(this) {
            if ("1" == witnessWay) {
                openEvsaVel()
            } else if ("2" != witnessWay) {
                openingViewModel.getDoubleVideoTime()
            }
        }

        openingViewModel.doubleVideoTime.observe(this) {
            // "Y" starts the human witness at once. Otherwise a two-button dialog shows the
            // server's tips, and only the right button starts it. Each start shows the witness
            // loading dialog and then waits 100 ms on the title view. failLauncher receives the
            // witness screen's result, and openFail swaps the loading dialog for the failure
            // dialog.
            if ("Y" == it.videoIng) {
                showWitnessLoadingDialog()
                headerTitleTv?.postDelayed({
                    OpeningUtils.startDoubleVideoWitness(this, accountId, failLauncher, object : WitnessCallBack {
                        override fun openFail() {
                            hideWitnessLoadingDialog()
                            showOpenWitnessDialog()
                        }
                    })
                }, 100)
            } else {
                val dialog = OpeingTwoButtonErrorDialog(this, "温馨提示", it.tips, "稍等再试", "确定见证")
                dialog.setLeftBtnOnclickListener {
                    dialog.dismiss()
                }
                dialog.setRightBtnOnclickListener {
                    dialog.dismiss()
                    showWitnessLoadingDialog()
                    headerTitleTv?.postDelayed({
                        OpeningUtils.startDoubleVideoWitness(this, accountId, failLauncher, object : WitnessCallBack {
                            override fun openFail() {
                                hideWitnessLoadingDialog()
                                showOpenWitnessDialog()
                            }
                        })
                    }, 100)
                }
                dialog.show()
            }
        }

        mViewModel.prepareLoadNetState.observe(this) {
            // A network failure while preparing replaces the page content with the retry view.
            showCusNetErrVIew(it.msg ?: "")
        }

        //预提交接口错误回调
        mViewModel.prepareLoadApiState.observe(this) {
            // Dismisses loading, shows the server message and closes the activity, because without
            // pre-submit data the flow cannot continue.
            loadingDialog?.dismiss()
            ToastUtils.showCusToast(this.baseContext, it.msg)
            finish()
        }

        mViewModel.apiErrorLiveData.observe(this) {
            ToastUtils.showCusToast(this.baseContext, it.msg)
        }

        //开户类型获取接口状态回调
        mViewModel.openingTypeSet.observe(this) {
            // The server's khType replaces the value set in onCreate. The step request sends "I"
            // for type "3" and "00" otherwise, and is skipped while entranceBean or its accountId
            // is null.
            OpeningDataStore.accountType = it.khType
            entranceBean?.accountId?.let { accountId ->
                mViewModel.getAccountOpenStep(accountId, if ("3" == it.khType) "I" else "00")
            }
        }
        //开户类型获取失败回调，finish开户页
        mViewModel.openingTypeSetApiError.observe(this) {
            finish()
        }

        //开户类型获取网络错误回调，finish开户页
        mViewModel.openingTypeSetNetState.observe(this) {
            finish()
        }

        mViewModel.liveDetectioApiError.observe(this) {
            ToastUtils.showCusToast(this, it.msg)
        }
        mViewModel.liveDetectioeNetState.observe(this) {
            ToastUtils.showCusToast(this, it.msg)
        }

        openingViewModel.isMakeVideoLivedata.observe(this) {
        }
    }

    private fun jumpToVideoNextPage(action: String, rejectType: String? = null) {
        // When visitSurveyFlag is not "1", the questionnaire opens in a single-task container with
        // from "1", the action and an optional rejectType, and this activity stays open. Otherwise
        // the result screen opens with witness way "1" and this activity closes.
        if ("1" != OpeningDataStore.visitSurveyFlag) {
            //跳转到客户调查问卷页
            val bundle = Bundle()
            bundle.putString("from", "1")
            bundle.putString("action", action)
            if (rejectType != null) {
                bundle.putString("rejectType", rejectType)
            }
            OpeningContainerActivity.openSingleTask(this, QuestionnaireFragment::class.java.name, accountId, bundle)
        } else {
            OpeningResultActivity.open(this, false, "1")
            finish()
        }
    }

    inner class OpeningProgressSelectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // CONTINUE fetches the entrance again, which restarts the flow through the
            // accountEntrance observer. FINISH closes the activity. JUMP only stores the page
            // name, which takes effect on the next onResume.
            if ("OPENING_PROGRESS_SELECT_CONTINUE" == intent?.action) {
                prepareManager.getAccountEntrance()
            } else if ("OPENING_MAIN_PAGE_FINISH" == intent?.action) {
                finish()
            } else if ("OPENING_JUMP_PAGE_BY_NAME" == intent?.action) {
                prePageName = intent?.getStringExtra("OPENING_JUMP_PAGE_NAME")
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are forwarded only while on PAGE_UPLOAD_IMG and only to CardUploadFragment
        // instances; on other pages fragments get nothing from here.
        if ("PAGE_UPLOAD_IMG" == curPageName) {
            val fragments = supportFragmentManager.fragments
            for (i in fragments.indices) {
                if (fragments[i] is CardUploadFragment) {
                    fragments[i].onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /*设置标题*/
    fun setHeaderTitle(title: String) {
        headerTitleTv?.text = title
    }

    /**
     * Created on first use in initData on the main thread, which is why no locking is requested;
     * it holds this activity and mViewModel.
     */
    private val prepareManager by lazy(LazyThreadSafetyMode.NONE) {
        OpeningPrepareManager(this, mViewModel)
    }

    private fun initOpeningPage() {
        // The result page never shows a fragment here. Witness way is "0" for type "3", "2" for
        // type "1" and "1" otherwise, and the result screen opens with it before this activity
        // closes.
        if ("PAGE_OPENING_RESULT" == curPageName) {
            loadingDialog?.dismiss()
            val witnessWay = if ("3" == openingNationalityType) {
                "0"
            } else {
                if ("1" == openingNationalityType) {
                    "2"
                } else {
                    "1"
                }
            }
            this@OpeningMainActivity.witnessWay = witnessWay
            OpeningResultActivity.open(this, true, witnessWay)
            finish()
            return
        }
        // The questionnaire opens in its own container. curPageName then moves on, and the code
        // falls through to the final replace. Example: in state 1 the container shows
        // PAGE_BIND_BANK; in state 2 it shows PAGE_VIDEO_REJECT.
        if ("PAGE_VISIT_SURVEY" == curPageName) {
            val bundle = Bundle()
            bundle.putString("from", witnessWay)
            bundle.putString("action", "MODIFY_FIRST_STATUS")
            OpeningContainerActivity.open(this, QuestionnaireFragment::class.java.name, OpeningDataStore.accountId, bundle)
            curPageName = if (2 == curState) "PAGE_VIDEO_REJECT" else "PAGE_BIND_BANK"
        }
        // The witness step starts its permission and recording flow. The container shows the page
        // before the witness step from OpeningRouter, and curPageName is set to that page.
        if ("PAGE_VIDEO_WITNESS" == curPageName) {
            val witnessWay = if ("3" == openingNationalityType) {
                "0"
            } else {
                "1"
            }
            this.witnessWay = witnessWay
            startWitnessPrepare(this, witnessWay)
            curPageName = openingRouter.getPrePage(curState, curPageName)
            replaceFragment(instanceFragment(curPageName), curPageName)
            return
        }
        replaceFragment(instanceFragment(curPageName), curPageName)
    }

    /**
     * Asks for camera and microphone first. Way "1" opens the EvsaVel dialog, and any other way is
     * reported to the server, whose response drives the modifyVideoWitnessWay observer.
     */
    fun startWitnessPrepare(context: Context, witnessWay: String) {
        // Sent before the permission check; its LiveData observer in initObserve has an empty
        // body.
        openingViewModel.isMakeVideo(accountId)
        this.witnessWay = witnessWay
        PermissionsCheckUtil.checkPermission(context, "授权我们打开摄像头和麦克风进行视频鉴证业务", {
            if (it == true) {
                // With permission granted, way "1" waits for the user in the EvsaVel dialog. Any
                // other way is reported at once, and the modifyVideoWitnessWay observer decides
                // what follows.
                if ("1" == this.witnessWay) {
                    showEvsaVelDialog(this.witnessWay)
                } else {
                    openingViewModel.modifyVideoWitnessWay(accountId, witnessWay)
                }
            } else {
                ToastUtils.showCusToast(context, "请打开摄像头和麦克风权限")
            }
        }, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

    }

    private fun showEvsaVelDialog(witnessWay: String) {
        // Tapping record stores the way, reports it to the server and closes the dialog. For way
        // "1" the server reply reaches openEvsaVel through the modifyVideoWitnessWay observer. The
        // button reads "开始识别" with no kept result and "重新上传" when a failed upload can be retried.
        evsaVelDialog = OpeningUtils.startEvsaVel(this, object : OpeningVideoRecordEvent {
            override fun onRecordStart() {
                this@OpeningMainActivity.witnessWay = witnessWay
                this@OpeningMainActivity.openingViewModel.modifyVideoWitnessWay(accountId, witnessWay)
                evsaVelDialog?.dismiss()
            }
        })
        if (evsaVelDialog is OpeningBottomDialog) {
            (evsaVelDialog as OpeningBottomDialog).setTitleAndBottom("视频认证", if (businessResult == null) "开始识别" else "重新上传")
        }
        evsaVelDialog?.show()
    }

    private fun openEvsaVel() {
        // Nothing happens without card info. With no face photo, the front ID image is fetched and
        // this method returns; the idCardImageFrontLast observer can then start live detection.
        idCardInfo?.let {
            if (faceImgBase64 == null) {
                //没有人脸照片时先查询身份证正面图片
                showLoadingDialog()
                openingViewModel.searchIDCardImage(accountId, "front", true)
            } else {
                if (businessResult == null) {
                    startGarraDor()
                } else {
                    //有数据，上传视频
                    upLoadVideo(businessResult!!)
                }
            }
        }
    }

    /**
     * Set when recording starts; the upload success path formats it into the startTime field.
     */
    private var startTime: Long = 0

    /*开启动体检测*/
    private fun startGarraDor() {
        // Results return through onSuccess or onFail, because onCreate registered this activity
        // with GarraDorManager.
        GarraDorUtils.startGarraDor(this)
    }

    override fun onSuccess() {
        idCardInfo?.let {
            // Any ismakeVideo other than "N", including null or empty, goes to recording. For "N",
            // after 300 ms the bare-headed face bytes are Base64-encoded and sent with idno, name
            // and the current time in milliseconds. The request is skipped if no bytes exist, and
            // the reply reaches the liveDetectionAll observer.
            if ("N" != ismakeVideo) {
                startEvsaVel(this, it)
            } else {
                Handler().postDelayed({
                    GarraDorManager.getManager().faceBareHeaded?.let { byHeader ->
                        mViewModel.liveDetectionAll(accountId,
                            Base64.encodeToString(byHeader, Base64.DEFAULT),
                            OpeningDataStore.idno,
                            OpeningDataStore.custname,
                            System.currentTimeMillis().toString())
                    }
                }, 300)
            }
        }
    }

    override fun onFail(msg: String) {
        // The failure screen is launched through failLauncher, so its result codes 100 and 103
        // take the same path as the witness screen's.
        openFailActivity(msg)
    }

    /*动体检测失败，打开失败页*/
    private fun openFailActivity(msg: String) {
        val intent = Intent(this, OpeningGarraDorFailActivity::class.java)
        intent.putExtra("mRezion", msg)
        // SINGLE_TOP avoids stacking a second failure screen if one is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        failLauncher.launch(intent)
    }

    private fun startEvsaVel(activity: Context, cardInfo: IDCardInfo) {

        // Taken before the SDK starts, so the uploaded startTime marks when recording began.
        startTime = System.currentTimeMillis()
        //生成双录需要上送的参数
        val jsonObject = OpeningUtils.createComponentJsonObject(cardInfo, faceImgBase64)
        Log.e("evsaVel", "入参json ===" + jsonObject)

        BRAiSelfRecordSDK.getInstance().start(activity, jsonObject.toString(), object : VideoRecordEvent {
            //录制结束回调接口。
            override fun onRecordCompleted(result: BusinessResult?) {
                Log.e("onRecordCompleted", "${result}")
                businessResult = null
                //上传视频
                result?.let { upLoadVideo(it) }
            }

            //录制过程出现错误的回调接口
            override fun onError(result: BusinessResult?) {
                Log.e("onError", "${result}")
                val aiStatus = result?.aiStatus
                if (aiStatus == 2100006) {
                    startWitnessPrepare(activity, "0")
                }
            }
        })
    }

    /*双录结束后，上传视频到服务器*/
    private fun upLoadVideo(result: BusinessResult) {
        showLoadingDialog()
        VideoUploadUtils.uploadVideoByFilePath(result.videoFilePath, object : VideoUploadCallBack {
            // Keeping the result lets openEvsaVel retry the upload. The dialog button changes to
            // "重新上传" to match.
            override fun onError(errorType: Int, e: String) {
                hideLoadingDialog()
                // The result is kept only when its file path is non-empty and the file still
                // exists; otherwise a retry would have nothing to upload.
                if (!TextUtils.isEmpty(result.videoFilePath) && File(result.videoFilePath).exists()) {
                    businessResult = result
                    (evsaVelDialog as? OpeningBottomDialog)?.setTitleAndBottom("视频认证", "重新上传")
                } else {
                    businessResult = null
                }

            }

            override fun onSuccess(infoMap: HashMap<String, Any>) {
                // The pattern yyyy-MM-dd HH:mm:ss in the default locale is applied to startTime.
                // It is added to the upload's info map before the map is committed with the
                // account id.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = sdf.format(Date(startTime))
                infoMap["startTime"] = date
                mViewModel.commitSingleVideo(accountId, infoMap)
                // The bare-headed face image from live detection is sent in its own request,
                // Base64-encoded, and only when it exists.
                val faceBareHeaded = GarraDorManager.getManager().faceBareHeaded
                //上传动体检测的打底照图片，需要单独上传。
                faceBareHeaded?.let {
                    val imageStr = Base64.encodeToString(it, Base64.DEFAULT)
                    mViewModel.saveFaceBareHeadedImage(accountId, imageStr)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // The back icon notifies onBackClickListener and then steps back a page. The phone icon
        // clears field focus before showing the call dialog.
        when (v?.id) {
            R.id.uikit_top_bar_left_iv -> {
                onBackClickListener?.onClick()
                doPreStep()
            }

            R.id.uikit_top_bar_right_iv -> {
                OpeningUtils.clearPageViewFocus(this)
                OpeningCallPhoneDialog(this).show()
            }

            else -> {}
        }
    }

    //见证页返回：100 转人工见证，103 提示开启失败
    val failLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Hides the witness loading dialog for every result code; codes other than 100 and 103 do
        // nothing more.
        hideWitnessLoadingDialog()
        when (it.resultCode) {
            100 -> {
                startWitnessPrepare(this, "0")
            }
            103 -> {
                showOpenWitnessDialog()
            }
        }
    }

    fun showOpenWitnessDialog() {
        // An outside tap cannot dismiss the dialog, and the left button is hidden. That leaves the
        // close button and "转人工", which shows the witness loading dialog and retries with way "0".
        val dialog = OpeningCenterDialog(this)
        dialog.setCanceledOnTouchOutside(false)//设置点击外部不隐藏dialog
        dialog.setTitleTxt("开启失败")
        dialog.showCloseBtn()
        dialog.setContentTxt("开启人工视频见证失败")

        dialog.hideLeftBtn()

        dialog.setRightTxt("转人工")
        dialog.setRightClickListener {
            showWitnessLoadingDialog()
            startWitnessPrepare(this, "0")
        }

        dialog.show()
    }

    fun showWitnessLoadingDialog() {
        // Created lazily and shown only if it is not already showing and the activity is not
        // finishing.
        if (witnessLoadingDialog == null) {
            witnessLoadingDialog = WitnessLoadingDialog(this)
        }
        if (witnessLoadingDialog != null && witnessLoadingDialog?.isShowing == false && !isFinishing) {
            witnessLoadingDialog?.show()
        }
    }

    fun hideWitnessLoadingDialog() {
        // Drops the instance after dismissing it, so the next show creates a fresh dialog.
        if (witnessLoadingDialog != null && witnessLoadingDialog?.isShowing == true && !isFinishing) {
            witnessLoadingDialog?.dismiss()
            witnessLoadingDialog = null
        }
    }

    override fun onBackPressed() {
        // System back walks back through the pages; only when no previous page name exists does
        // doPreStep fall through to super.onBackPressed.
        doPreStep()
    }

    fun showLoadingDialog() {
        // Created once and reused. The back key while loading closes the dialog and then steps
        // back through onBackPressed, so the user is never stuck behind the spinner.
        if (loadingDialog == null) {
            loadingDialog = OpeningLoadingDialog(this)
            loadingDialog?.setOnKeyListener { dialog, keyCode, event ->
                // 监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    this@OpeningMainActivity.onBackPressed()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
        loadingDialog?.apply {
            if (!isShowing && !isFinishing) {
                show()

            }
        }
    }

    fun hideLoadingDialog() {
        // Keeps the instance, unlike hideWitnessLoadingDialog, so showLoadingDialog reuses the
        // same dialog.
        if (loadingDialog != null && loadingDialog?.isShowing == true && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    private fun initStep(step: OpeningStepBean) {
        // Stores flags for other screens before choosing the page. comparePassScore falls back to
        // 48 when the entrance has none.
        OpeningDataStore.visitSurveyFlag = step.visitsurveyFlag
        OpeningDataStore.needPhotoNohat = entranceBean?.needPhotoNohat ?: ""
        OpeningDataStore.needFirstVideo = entranceBean?.needFirstVideo ?: ""
        OpeningDataStore.comparePassScore = entranceBean?.comparePassScore?.toInt()?:48
        if (!TextUtils.isEmpty(step.currentWitnessWay)) {
            witnessWay = step.currentWitnessWay!!
        }

        val rejectPages = entranceBean?.rejectPages
        // Reject pages take priority over the server's step page. Entered from the result screen,
        // the flow shows the first reject page in state 2. Entered any other way, the result
        // screen opens in reject mode and this activity closes without building a page.
        if (!rejectPages.isNullOrEmpty()) {
            OpeningDataStore.isRejectState = true
            if (rejectFromResult) {
                curState = 2
                curPageName = rejectPages[0]
            } else {
                OpeningResultActivity.open(this, false, "", true)
                finish()
                return
            }
            // The router gets the reject page list so its next, previous and index lookups follow
            // it in state 2.
            openingRouter.setOpenRejectPages(rejectPages)
        } else {
            OpeningDataStore.isRejectState = false
            // A step page other than PAGE_UPLOAD_IMG means the user is mid-flow, state 1; that
            // page name must be non-null here.
            if ("PAGE_UPLOAD_IMG" != step.pageName) {
                curState = 1
                curPageName = step.pageName!!
            } else {
                curState = 0
            }
        }
        if (backOpen) {
            curPageName = "PAGE_UPLOAD_IMG"
            backOpen = false
        }

        // ID-card images are fetched in state 1, and in state 2 only when restarting on the upload
        // page. Example: state 2 with first reject page PAGE_UPLOAD_IMG triggers both front and
        // back fetches.
        if (1 == curState) {
            openingViewModel.searchIDCardImage(accountId, "front")
            openingViewModel.searchIDCardImage(accountId, "back")
        } else if (2 == curState) {
            if (2 == curState && "PAGE_UPLOAD_IMG" == curPageName) {
                openingViewModel.searchIDCardImage(accountId, "front")
                openingViewModel.searchIDCardImage(accountId, "back")
            }

        }
        // Card info must exist before the page is built, because the first fragment and
        // isNeedTaxDeclaration may read it.
        initCardInfo()
        initOpeningPage()
        hideLoadingDialog()
        binding.container.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.GONE
    }


    /*初始化身份证相关信息*/
    private fun initCardInfo() {
        // In state 0 no card info is built, so idCardInfo stays null or whatever setIDCardInfo
        // stored.
        if (curState == 0) {
            return
        }
        val bean: OpeningEntranceBean = this.entranceBean ?: return
        idCardInfo = IDCardInfo().apply {
            idno = bean.idno
            custname = bean.custname
            usersex = bean.userSex
            birthday = bean.birthday
            nativePlace = bean.nativePlace
            idbegindate = bean.idbegindate
            idenddate = bean.idenddate
            policeorg = bean.policeorg
            ethnicname = bean.ethnic
            professionCode = bean.professionCode
            edu = bean.edu
            income = bean.income
            addr = bean.addr
            postid = bean.postid
            nationality = bean.nationality
            taxType = bean.taxType
            residPermitOld = bean.residPermitOld
        }
        // Published so contactViewModel observers see the same card data this activity uses.
        contactViewModel.idCardInfo.value = idCardInfo
    }

    fun doPreStep(pageName: String) {
        // Jumps back to a named page. The distance is curPosition minus destPosition from
        // OpeningRouter indexes. If it exceeds the back-stack depth, the stack is cleared and the
        // target replaces everything with an exit animation; otherwise exactly that many entries
        // are popped. Example: indexes 5 and 3 with 4 entries pop 2; indexes 6 and 1 with 2
        // entries clear and replace.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val destPosition = openingRouter.getPageIndex(curState, pageName)
            val curPosition = openingRouter.getPageIndex(curState, curPageName)
            val count = supportFragmentManager.backStackEntryCount
            if (curPosition - destPosition > count) {
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                curPageName = pageName
                replaceFragment(instanceFragment(pageName), curPageName, true)
            } else if (curPosition - destPosition <= count) {
                // A zero or negative distance runs no pops and only renames curPageName.
                for (i in 0 until (curPosition - destPosition)) {
                    supportFragmentManager.popBackStackImmediate()
                }
                curPageName = pageName
                val fragment = supportFragmentManager.findFragmentByTag(curPageName)
                // Pages are stacked with add, so the fragment underneath never left the resumed
                // state and gets no callback when the pages above are popped. onResume is called
                // by hand so it can refresh.
                fragment?.onResume()
            }

        } else {
            // With no stack entries, the target replaces the current fragment without animation.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            curPageName = pageName
            replaceFragment(instanceFragment(pageName), curPageName)
        }
    }

    /*替换当前Fragment*/
    private fun replaceFragment(fragment: Fragment, curName: String, isAnimation: Boolean = false) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The animated branch sets only the outgoing fragment's exit animation. The page name
        // becomes the tag, which is why findFragmentByTag works on curPageName.
        if (isAnimation) {
            transaction
                .setCustomAnimations(
                    0,
                    R.anim.h_fragment_exit,
                    0,
                    0
                )
        } else {
            transaction
                .setCustomAnimations(
                    0,
                    0,
                    0,
                    0
                )
        }
        // commitAllowingStateLoss lets page changes run from LiveData or broadcast callbacks after
        // state is saved; such a transaction is lost if the activity is later restored.
        transaction.replace(R.id.container, fragment, curName).commitAllowingStateLoss()
    }

    /*指定Fragment加载*/
    private fun addFragmentToBackStack(fragment: Fragment, curName: String, isPrepare: Boolean = false) {

        var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // isPrepare drops the enter animations but keeps the pop animations for when the page is
        // removed.
        if (!isPrepare) {
            transaction
                .setCustomAnimations(
                    R.anim.h_fragment_enter,
                    R.anim.h_fragment_pop_enter,
                    R.anim.h_fragment_pop_exit,
                    R.anim.h_fragment_exit
                )
        } else {
            transaction
                .setCustomAnimations(
                    0,
                    0,
                    R.anim.h_fragment_pop_exit,
                    R.anim.h_fragment_exit
                )
        }
        // Each page pushes one unnamed back-stack entry, so one pop steps back one page and the
        // entry count equals the stacked page count.
        transaction
            .add(R.id.container, fragment, curName).addToBackStack(null).commitAllowingStateLoss()
    }

    /*弹出当前Fragment*/
    private fun popFragment(): Boolean {
        // Uses the asynchronous popBackStack and stops the current fragment by hand. It returns
        // true when an entry was queued for popping and false when nothing is stacked.
        return if (supportFragmentManager != null && supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.findFragmentByTag(curPageName)
            fragment?.onStop()
            supportFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    fun doNextStep() {
        // Repeated taps within 1000 ms, measured on the title view, are ignored.
        if (!FilterClickHelper.isCanClick(headerTitleTv, 1000)) {
            return
        }
        var pageName = openingRouter.getNextPage(curState, curPageName)
        // The witness step changes no fragment or curPageName here; it only starts the permission
        // and recording flow with way "0" for type "3" and "1" otherwise.
        if ("PAGE_VIDEO_WITNESS" == pageName) {
            val witnessWay = if ("3" == openingNationalityType) {
                "0"
            } else {
                "1"
            }
            this.witnessWay = witnessWay
            startWitnessPrepare(this, witnessWay)
        } else {
            // "end" finishes the flow. The result screen gets witness way "0" for type "3" and its
            // default otherwise, and this activity closes.
            if ("end" == pageName) {
                if ("3" == openingNationalityType) {
                    OpeningResultActivity.open(this, false, "0")
                } else {
                    OpeningResultActivity.open(this, false)
                }
                finish()
                return
            }
            // Asking for the current page again does nothing. When tax declaration is not needed,
            // the page after it is used instead. Example: with both tax types empty, a next page
            // of PAGE_TAX_DECLARATION becomes whatever the router lists after it.
            if (curPageName != pageName) {
                if ("PAGE_TAX_DECLARATION" == pageName && !isNeedTaxDeclaration()) {
                    pageName = openingRouter.getNextPage(curState, pageName!!)
                }
                val instanceFragment = instanceFragment(pageName)
                addFragmentToBackStack(instanceFragment, pageName)
                curPageName = pageName!!
            }
        }
    }

    fun doPreStep() {
        // With stacked pages, one entry is popped. The router's previous page becomes current,
        // mapped to PAGE_INFORMATION_CONFIRM when the tax page is not needed, and that fragment is
        // resumed by hand.
        if (popFragment()) {
            curPageName = openingRouter.getPrePage(curState, curPageName)
            if ("PAGE_TAX_DECLARATION" == curPageName && !isNeedTaxDeclaration()) {
                curPageName = "PAGE_INFORMATION_CONFIRM"
            }
            supportFragmentManager.findFragmentByTag(curPageName)?.onResume()
        } else {
            curPageName = openingRouter.getPrePage(curState, curPageName)
            if ("PAGE_TAX_DECLARATION" == curPageName && !isNeedTaxDeclaration()) {
                curPageName = "PAGE_INFORMATION_CONFIRM"
            }

            // With no stack, the previous page replaces the current one with an exit animation. An
            // empty previous name means the first page, so the activity's own back handling runs.
            if (!TextUtils.isEmpty(curPageName)) {
                replaceFragment(instanceFragment(curPageName), curPageName, true)
            } else {
                super.onBackPressed()
            }
        }
    }

    /*反射实例化相应的Fragment*/
    private fun instanceFragment(curName: String?): Fragment {
        // The fragment is built by reflection from the router's class name using a no-argument
        // constructor, so it receives no arguments. Any failure, including an unknown or null page
        // name, falls back to CardUploadFragment.
        return try {
            (Class.forName(openingRouter.getFragmentName(curName)).newInstance()) as Fragment
        } catch (e: Exception) {
            e.printStackTrace()
            CardUploadFragment()
        }
    }

    fun isNeedTaxDeclaration(): Boolean {
        // Returns false only when both the activity's taxType and the card's taxType are empty or
        // "1". Example: "" and "2" gives true; "1" and null gives false.
        if (TextUtils.isEmpty(taxType) || "1" == taxType) {
            if (TextUtils.isEmpty(idCardInfo?.taxType) || "1" == idCardInfo?.taxType) {
                return false
            }
        }
        return true
    }

    /**
     * Applies a jump requested by broadcast, closes an open EvsaVel dialog, and clears the request
     * so it runs once.
     */
    override fun onResume() {
        super.onResume()
        if (prePageName != null) {
            doPreStep(prePageName!!)
            if (evsaVelDialog != null && evsaVelDialog?.isShowing == true) {
                evsaVelDialog?.dismiss()
            }
            prePageName = null
        }
    }

    private fun showCusNetErrVIew(errMsg: String) {
        // The errMsg parameter is not shown; the empty view always shows its fixed text. Retry
        // hides it and runs initData again, which shows loading and restarts the prepare chain.
        hideLoadingDialog()
        binding.container.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.emptyDataTv.text = "数据请求异常，请重新尝试"
        binding.emptyLayout.refreshTv.visibility = View.VISIBLE
        binding.emptyLayout.refreshTv.setOnClickListener {
            binding.emptyLayout.root.visibility = View.GONE
            initData()
        }
    }

    fun exitOpening() {
        finish()
    }

    override fun hideLoadingView() {}

    override fun showLoadingView() {}

    /**
     * A fun interface, so callers can pass a lambda to setOnBackClickListener.
     */
    fun interface OnBackClick {
        fun onClick()
    }

    /**
     * openFail is invoked from the doubleVideoTime observer's callbacks to swap the witness
     * loading dialog for the failure dialog.
     */
    interface WitnessCallBack {
        fun openFail()
    }

    companion object {

        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, OpeningMainActivity::class.java))
        }

        @JvmStatic
        fun open(context: Context, param: Intent?) {
            val startIntent = Intent(context, OpeningMainActivity::class.java)
            if (param != null) {
                startIntent.putExtras(param)
            }
            context.startActivity(startIntent)
        }
    }

    private val keyboardListener by lazy(LazyThreadSafetyMode.NONE) {
        // Attached as a global layout listener in onCreate and removed in onDestroy; its show-hide
        // callback has no body.
        SoftKeyboardListener(this).apply {
            showHideCallback = {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears OpeningDataStore before super.onCreate, so no value from an earlier opening
        // session survives into this one.
        OpeningDataStore.clean()
        super.onCreate(savedInstanceState)
        // Posted so the container has been laid out before the keyboard listener is attached.
        binding.container?.post {
            binding.container?.viewTreeObserver?.addOnGlobalLayoutListener(
                keyboardListener
            )
        }
        GarraDorManager.getManager().registerListener(this)

        // "1" and "2" are stored as given, and anything else, including a missing extra, becomes
        // "3". The openingTypeSet observer later overwrites the value with the server's khType.
        when (intent.getStringExtra("openingType")) {
            "1" -> {
                OpeningDataStore.accountType = "1"
            }
            "2" -> {
                OpeningDataStore.accountType = "2"
            }
            else -> {
                OpeningDataStore.accountType = "3"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in initView and onCreate, so the receiver, layout listener
        // and GarraDor listener do not outlive the activity.
        unregisterReceiver(openingProgressSelectReceiver)
        binding.container?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        GarraDorManager.getManager().unRegisterListener()
    }
}
