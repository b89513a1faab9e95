package com.obdatro.business.opening.ui

import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningBrokerJson
import com.obdatro.business.opening.bean.OpeningChannelBean
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningRoleInfoBean
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.OpeningCenterDialog
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.obdatro.imaster.utils.FileUtils
import java.io.File
import java.util.HashMap
import java.util.Locale

class InformationConfirmFragment :
    OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener {

    private val options1Items: MutableList<ProvinceBean> = mutableListOf()
    private var paramsMap: HashMap<String, Any> = HashMap()

    private var filePath: File? = null

    private var businessRecommendRoleName: String? = null

    private var idCardInfo: IDCardInfo = IDCardInfo()
    private var idCardInfoCache: IDCardInfo = IDCardInfo()
private lateinit  var mBinding: com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding


    private fun cacheAddressData() {
        // The first non-empty province list written stays on disk; later lists are never written
        // while that file exists.
        if (!FileUtils.isFileExist(filePath?.path) && options1Items.isNotEmpty()) {
            val json: String = Gson().toJson(options1Items)
            FileUtils.writeFile(filePath?.path, json)
        }
    }

    private fun getAddressData(): List<ProvinceBean> {
        val file = filePath
        val result = FileUtils.readFile(file?.path, "utf-8")
        // The TypeToken keeps the generic element type, so Gson builds ProvinceBean items rather
        // than plain maps.
        return Gson().fromJson(result.toString(), object : TypeToken<List<ProvinceBean>>() {}.type)
    }


    private fun showDefaultBusinessDepartmentUI(roleName: String?) {
        // A null or empty name leaves the earlier stored name and the view unchanged.
        if (TextUtils.isEmpty(roleName)) {
            return
        }
        businessRecommendRoleName = roleName
        mBinding.openingDefaultBusinessDepartmentTv.visibility = View.VISIBLE
        mBinding.openingDefaultBusinessDepartmentTv.text = roleName
    }

    private fun hideDefaultBusinessDepartmentUI() {
        // isShown is false when any ancestor is hidden, so in that case the view keeps its VISIBLE
        // state.
        if (mBinding.openingDefaultBusinessDepartmentTv.isShown) {
            mBinding.openingDefaultBusinessDepartmentTv.visibility = View.GONE
        }
    }

    private fun getBusinessDepartmentList(isLoading: Boolean = false) {
        if (isLoading) {
            startDepartmentListLoading()
        }
        mViewModel.getBusinessDepartmentList()
    }

    private fun startDepartmentListLoading() {
        mBinding.openingInputSelectCompanyLoadingLayout.visibility = View.VISIBLE
        // Hiding pauses the animator rather than ending it, so a paused one is resumed instead of
        // restarted.
        if (loadingCompanyListAnimator.isPaused) {
            loadingCompanyListAnimator.resume()
        } else {
            loadingCompanyListAnimator.start()
        }
    }

    private fun hideDepartmentListDataLoading() {
        mBinding.openingInputSelectCompanyLoadingLayout.visibility = View.GONE
        if (loadingCompanyListAnimator.isRunning) {
            loadingCompanyListAnimator.pause()
        }

    }

    private fun changeProgress(isAlertLoading: Boolean = false) {
        // If customUser is null this is the string "null", not an empty value.
        val progress: String = customUser?.channelFlag.toString()
        val channelId: String? = customUser?.servicePerson?.channelId
        mViewModel.updateAccountProgress(
            mobilePhone = OpeningDataStore.mobilePhone,
            progress = progress,
            channelId = channelId,
            isAlertLoading = isAlertLoading
        )
    }

    private fun initViewByData() {
        // With no tax type the button keeps its current label.
        if (!TextUtils.isEmpty(idCardInfoCache.taxType)) {
            if ("1" == idCardInfoCache.taxType) {
                binding.nextBtn.text = "下一步，风险评测"
            } else {
                binding.nextBtn.text = "下一步"
            }

        }
    }

    override fun initObserve() {
        super.initObserve()
        mContactViewModel.idCardInfo.observe(viewLifecycleOwner) { bean ->
            if (isAdded) {
                if (bean is IDCardInfo) {
                    idCardInfo = bean
                    initIDCardInfo()
                    initViewByData()
                }
            }
        }
    }

    private fun initIDCardInfo() {
        // The new cache object goes into paramsMap before it is filled, so the map holds the
        // filled object.
        idCardInfoCache = IDCardInfo()
        paramsMap["idCardInfo"] = idCardInfoCache
        OpeningUtils.resetIDCardInfoCache(idCardInfoCache, idCardInfo)
        OpeningUtils.resetIDCardInfoData(idCardInfoCache, idCardInfo)
        if (idCardInfo.usersex != null) {
            idCardInfo.setUserSex(idCardInfo.usersex)
        }
    }

    private fun completeIDCardInfo() {
        setMSubmitFlag(1)
        val addr =
            idCardInfoCache.addr
        val area =
            idCardInfoCache.area.trim().toString().replace(" ", "")
        // These fields are set before the copy into params, so the submitted data carries them.
        if (isPRC()) {
            idCardInfoCache.nativePlace = "--"
            idCardInfoCache.postid = "--"
            idCardInfoCache.idtype = "I"
        }
        val params = IDCardInfo()

        // The Base64 encoding below is applied only to params, so idCardInfoCache.idno keeps the
        // plain number for the next submit.
        OpeningUtils.resetIDCardInfoCache(params, idCardInfoCache)
        OpeningUtils.resetIDCardInfoData(params, idCardInfoCache)
        // The ID number is sent Base64 encoded
        params.idno = Base64.encodeToString(params.idno.toByteArray(), Base64.NO_WRAP)

        paramsMap["idCardInfo"] = params
        paramsMap["idEn"] = "1"
        if (paramsMap["idCardInfo"] != null) {
            val idInfo = paramsMap["idCardInfo"] as IDCardInfo
            // Spaces are stripped from the area before it is prefixed, e.g. area "广东省 深圳市" and
            // addr "某路1号" give "广东省深圳市某路1号".
            idInfo.addr = area + addr
        }

        mViewModel.completeIDCardInfo(accountId, paramsMap)

    }

    private var openingRoleInfoBean: OpeningRoleInfoBean? = null

    private lateinit var openingAgreeIv: ImageView

    private fun showRateAgreesDialog(channelBean: OpeningChannelBean, feeIn: Double) {
        // Without a context no dialog is shown and the flow goes straight to the open-record
        // search.
        if (context != null) {
            context?.run {
               var dialog = OpeningCenterDialog(this)
                dialog.setTitleTxt("温馨提示")
                val msg = "您是我司的VIP客户，享受特殊VIP服务，" +
                        "服务包含：免费为您提供多项增值服务，并指定“一对一”服务人员等，" +
                        "因此您签署的《网上开户交易佣金收取标准》协议中，关于A股股票交易、基金交易、港股通初始交易佣金的收费标准分别为成交金额的【%.2f‰】，双向收取，起点5元，您对此情况是否知晓并同意？"
                // The rate is formatted with two decimals in the device locale, e.g. 0.25 gives
                // "【0.25‰】", or "0,25" where a comma is the decimal separator.
                dialog.setContentTxt(
                    java.lang.String.format(
                        Locale.getDefault(),
                        msg,
                        feeIn
                    )
                )
                dialog.setLeftTxt("不同意")
                dialog.setRightTxt("已知晓，同意")
                dialog.setLeftClickListener {
                    openingAgreeIv.isSelected = false
                    // Declining clears the agreement checkbox and resets the submit flag set to 1
                    // in completeIDCardInfo.
                    setMSubmitFlag(0)
                }
                dialog.setRightClickListener {
                    mViewModel.channelInfoLog(
                        OpeningDataStore.userId,
                        OpeningDataStore.mobilePhone,
                        idCardInfoCache.custname,
                        channelBean.rate
                    )
                }
                dialog.show()
            }

        } else {
            searchOpenRecordByIDCard()
        }
    }

    private fun isChannelUser(): Boolean {
        return customUser?.channelFlag == 1
    }

    private var openingCommissionBean: OpeningCommissionBean? = null

    private fun getAgreementCommission(
        roleId: String? = "",
        brokerId: String? = ""
    ) {
        // Cleared first so a commission from an earlier role or broker is not used while the new
        // request is pending.
        openingCommissionBean = null
        mViewModel.getAgreementCommission(
            recommendRole = roleId,
            businessId = brokerId
        )
    }

    /**
     * Priority is buser, then recommend, then defaultBranch. The defaultBranch fallback runs only
     * for fresh data. It clears brokerId on getBrokenInfo() but not on the cache.
     */
    private fun showBrokerData(it: OpeningBrokerJson, isCache: Boolean = false) {
        if (it.buser != null) {
            upBrokerDataUI(it.buser.canBroke, it.buser)
            getBrokenInfo().roleId = it.buser.role
            getBrokenInfo().brokerId = it.buser.bid
            getBrokenInfoCache().roleId = it.buser.role
            getBrokenInfoCache().brokerId = it.buser.bid
        } else if (it.recommend != null) {
            upBrokerDataUI(it.recommend.canBroke, it.recommend)
            getBrokenInfo().roleId = it.recommend.role
            getBrokenInfo().brokerId = it.recommend.bid
            getBrokenInfoCache().roleId = it.recommend.role
            getBrokenInfoCache().brokerId = it.recommend.bid
        } else {
            if (!isCache) {
                getBrokenInfo().roleId = it.defaultBranch?.role
                getBrokenInfoCache().roleId = it.defaultBranch?.role
                getBrokenInfo().brokerId = ""
                showBrokerError(it.defaultBranch?.remark)
                showDefaultBusinessDepartmentUI(it.defaultBranch?.roleName)
            }
        }
        if (isCache) {
            // A bind change for a role overrides only getBrokenInfo(), not the cache, and clears
            // brokerId. The commission request below then uses these final values.
            if (it.bindInfo != null) {
                if (it.bindInfo.isNeedChange) {
                    showBindInfoUI(it.bindInfo)
                    if (it.bindInfo.isBelongRole) {
                        getBrokenInfo().roleId = it.bindInfo.roleInfo?.role
                        getBrokenInfo().brokerId = ""
                        openingRoleInfoBean = it.bindInfo.roleInfo
                        resetDefaultDepartmentData()
                    }
                }
            }
        }
        getAgreementCommission(
            roleId = getBrokenInfo().roleId,
            brokerId = getBrokenInfo().brokerId
        )
    }

}
