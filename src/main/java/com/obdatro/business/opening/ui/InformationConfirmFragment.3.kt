package com.obdatro.business.opening.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.obdatro.basics.storage.Storage
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.basics.uikit.style.EditTextInputStyle
import com.obdatro.business.opening.bean.IDCardInfo
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.business.opening.bean.OpeningDepartmentListBean
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean
import com.obdatro.business.opening.bean.ProtocolInfo
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.utils.OpeningUtils
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog
import com.jalvirex.mobile.tools.ProtocolEncryptionUtils
import java.io.File
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

class InformationConfirmFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>() , SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener{
    companion object {
        /**
         * Read once when the companion object is first initialised. Later changes to the stored
         * city code are not seen until the process restarts, and "110000" is used when the key is
         * absent.
         */
        val fileName: String = (Storage.kv().getStr("key_city_server_code", "110000"))!!
    }

    private lateinit var mBinding : OpeningFragmentInfoConfirmBinding
    private var idCardInfo : IDCardInfo = IDCardInfo()
    private var idCardInfoCache : IDCardInfo = IDCardInfo()
    private var filePath : File? = null
    private var openingConstantJson : OpeningConstantJson? = null
    private var businessJson: OpeningBusinessJson? = null
    private var openingCommissionBean: OpeningCommissionBean? = null
    private var businessDefaultDepartment : OpeningDepartmentListBean? = null
    private lateinit var openingAgreeIv: ImageView
    private lateinit var openingProtocolPrompt: LinearLayout
    private val paramsMap: HashMap<String, Any?> = HashMap()
    private val options1Items: MutableList<ProvinceBean> = ArrayList()

    /*** 显示寻找手机号码加载动画*/
    private fun showPhoneSearchLoading(){
        mBinding.openingInputRecommendLoadingLayout.visibility = View.VISIBLE
        // A paused animator is resumed rather than restarted, and start is skipped while it is
        // already running.
        if(loadingPhoneNumberAnimator.isPaused){
            loadingPhoneNumberAnimator.resume()
        }else if(!loadingPhoneNumberAnimator.isRunning){
            loadingPhoneNumberAnimator.start()
        }
    }

    /*** 隐藏寻找手机号码加载动画*/
    private fun hidePhoneSearchLoading(){
        mBinding.openingInputRecommendLoadingLayout.visibility = View.GONE
        if(loadingPhoneNumberAnimator.isRunning){
            // Pauses instead of ending, so the next show resumes from the same point.
            loadingPhoneNumberAnimator.pause()
        }
    }

    /**
     * 重置协议提示的底部边距
     */
    private fun resetPrompt(){
        if(binding.footerPrompt != null) {
            val p = binding.footerPrompt?.layoutParams as RelativeLayout.LayoutParams
            // Keeps the prompt pinned by a negative margin equal to the float footer's top. Layout
            // params are reassigned only on change, because setting them requests a new layout
            // pass.
            if (p.bottomMargin != -binding.footerFloat.top) {
                p.bottomMargin = -binding.footerFloat.top
                binding.footerPrompt.layoutParams = p
            }
        }
    }

    private fun setEditTextView(dataEt: EditText) {
        // Assigning filters replaces any filters already on the field.
        dataEt.filters = arrayOf(EditTextInputStyle.BlankSpaceInputFilter())
    }

    override fun initData() {
        //状态为2时,提示为什么需要修改信息
        if (getEntranceBean() != null && curState == 2) {
            // 拒绝原因不为空时显示提示
            val reason = getEntranceBean()?.getNeedHomeaddrReason()
            // Only a null reason is skipped; an empty reason still shows the banner.
            if (reason != null) {
                mBinding.openAnomalyLayout.root.visibility = View.VISIBLE
                mBinding.openAnomalyLayout.openAnomalyTv.text = "$reason，请修改后重新提交。"
            }
            mBinding.openRiskProgressOpl.visibility = View.GONE
        }
        val dir = activity?.cacheDir?.path
        // When the activity is gone the parent directory is null, and the path resolves to the
        // bare file name.
        filePath = File(dir, "address.txt")

        mViewModel.getSearchPostCode().observe(this, Observer {
            if ("null" != it) {
                val postObj = JSONObject(it)
                idCardInfoCache.postid = postObj.optString("postId")
            }
        })

        //获取默认的分部列表数据
        mViewModel.getBusinessDepartmentList().observe(
                this.viewLifecycleOwner,
                Observer {
                    hideDepartmentListDataLoading()
                    businessJson = it
                    // Uses the first department of the default company's first city; the result is
                    // null if any level along the way is null.
                    businessDefaultDepartment = businessJson?.defaultCompany?.cities?.get(0)?.departments?.get(0)
                    resetDefaultDepartmentData()
                })
        //获取默认分部信息发生了接口异常
        mViewModel.getBusinessDepartmentListApiError().observe(this.viewLifecycleOwner,
                Observer {
                    hideDepartmentListDataLoading()
                    ToastUtils.showCusToast(context, if (TextUtils.isEmpty(it.msg)) "网络连接错误" else it.msg)
                })
        //获取默认分部信息发生了网络异常
        mViewModel.getBusinessDepartmentListNetState().observe(this.viewLifecycleOwner,
                Observer {
                    hideDepartmentListDataLoading()
                    ToastUtils.showCusToast(context, "网络连接错误")
                })
        //获取对应服务人员信息
        mViewModel.getBroker().observe(this, Observer {
            showBrokerData(it)
            hidePhoneSearchLoading()
        })
        mViewModel.getBrokerApiError().observe(this, Observer {
            showBrokerError(if (TextUtils.isEmpty(it.msg)) "网络连接错误，请稍后重试" else it.msg)
            hidePhoneSearchLoading()
        })
        mViewModel.getBrokerNetError().observe(this, Observer {
            showBrokerError("网络连接错误，请稍后重试")
            hidePhoneSearchLoading()
        })
        mViewModel.getAccountInfo().observe(this, Observer {
            openingConstantJson = it
            //缓存accountInfo接口返回的数据
            if (!isPRC && TextUtils.isEmpty(Storage.kv().getStr("key_openingConstantJson"))) {
                Storage.kv().putStr("key_openingConstantJson", Gson().toJson(openingConstantJson))
            }
            initSelectUI()
        })
        //获取accountInfo接口异常
        mViewModel.getAccountInfoApiError().observe(this, Observer {
            //数据为空且缓存有数据时,从缓存中获取
            if (openingConstantJson == null && !TextUtils.isEmpty(Storage.kv().getStr("key_openingConstantJson"))) {
                openingConstantJson = Gson().fromJson(Storage.kv().getStr("key_openingConstantJson"), OpeningConstantJson::class.java)
            }
        })
        //获取accountInfo接口网络异常
        mViewModel.getAccountInfoNetError().observe(this, Observer {
            //数据为空且缓存有数据时,从缓存中获取
            if (openingConstantJson == null && !TextUtils.isEmpty(Storage.kv().getStr("key_openingConstantJson"))) {
                openingConstantJson = Gson().fromJson(Storage.kv().getStr("key_openingConstantJson"), OpeningConstantJson::class.java)
            }
        })
        mViewModel.getChannelInfo().observe(this, Observer {
            val bean = it
            var rate = 0.0
            // 匹配是数字或者.
            val p = Pattern.compile("[\\d.]*")
            if(!TextUtils.isEmpty(bean.rate) && p.matcher(bean.rate).find()) {
                // A rate that fails to parse leaves rate at 0.0, which always takes the
                // record-search branch below.
                try {
                    rate = bean.rate.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Converts the rate to per-mille before the threshold check. For example, a rate of
            // 0.0003 gives 0.3 and goes straight to the record search, while 0.001 gives 1.0 and
            // shows the rate dialog first.
            val tempRate = rate * 1000
            if(tempRate >= 1){
                showRateAgreesDialog(bean, tempRate)
            }else{
                searchOpenRecordByIDCard()
            }
        })
        mViewModel.getInformationApiError().observe(this, Observer {
            // Releases the submit flag so the user can submit again after an API error.
            setMSubmitFlag(0)
            it.msg
        })
        //查询我步骤成功后 接口调用
        mViewModel.getChannelInfoLog().observe(this,Observer{
            searchOpenRecordByIDCard()
        })
        //身份证查询开户进度
        mViewModel.getOpeningRecordCheck().observe(this, Observer {
            // The string "null" means no existing record, so submission continues. Any other
            // payload is an existing record: the submit flag is released, and the progress screen
            // opens only when the record has a non-empty id.
            if("null" == it){
                completeIDCardInfo()
            }else{
                setMSubmitFlag(0)
                val obj = JSONObject(it)
                val id = obj.optString("id")
                if(id.length > 0){
                    val mobileno = obj.optString("mobileno")
                    // The id number comes from the locally entered cache, not from the response.
                    val idno = idCardInfoCache.idno
                    val idname = obj.optString("custname")
                    val lastcompleteStepName = obj.optString("lastcompleteStepName")
                    OpeningProgressActivity.openProgressActivity(context, accountId, id, mobileno, OpeningDataStore.mobilePhone, idno, idname, lastcompleteStepName)
                }
            }
        })
        mViewModel.getProtocolList().observe(this, Observer {
            val productArray = JSONArray()
            for (bean in it) {
                val obj = JSONObject()
                obj.put("protocol_id", bean.econtractNo)
                obj.put("summary", bean.econtractMd5)
                // Each protocol entry carries a signature over its MD5 summary bound to this
                // accountId.
                obj.put("protocol_dcsig", ProtocolEncryptionUtils.encryption(context, bean.econtractMd5, accountId))
                productArray.put(obj)
            }

            // The commission fields are null if the commission response has not arrived before the
            // protocol list.
            this.paramsMap.put("protocolInfo", ProtocolInfo(this.accountId,productArray.toString(),
                openingCommissionBean?.brokerage,openingCommissionBean?.brokerFareKindStr,openingCommissionBean?.commFareKindStr))
        })
        mViewModel.getProtocolListError().observe(this, Observer {
            ToastUtils.showCusToast(context, "获取协议失败,请重新勾选")
            this.openingProtocolPrompt.visibility = View.VISIBLE
            binding.footerPrompt.visibility = View.VISIBLE
            this.openingAgreeIv.isSelected = false
        })
        mViewModel.getAgreementCommission().observe(this, Observer {
            this.openingCommissionBean = it
            this.paramsMap.put("brokerage", it.brokerage)
            this.paramsMap.put("branchno" , it.branchno)
            this.paramsMap.put("commTmplId",it.commTmplId)
        })
        mViewModel.getRecommendInfo().observe(this, Observer {
            showBrokerData(it, isRecommend = true)
        })
        mViewModel.getRecommendInfoError().observe(this, Observer {
        })
        mViewModel.getIdCardInfoComplete().observe(this, Observer {
            //修改信息更新开户信息
            if (2 == curState) {
                // In state 2 the homeaddr change is reported, and the button text changes to
                // confirm.
                mOpeningViewModel.modifyRejectState(accountId, "homeaddr")
                binding.nextBtn.text = "确定"
            }
            OpeningUtils.resetIDCardInfo(idCardInfo as OpeningIDCardInfoBean, idCardInfoCache as OpeningIDCardInfoBean)
            OpeningUtils.resetIDCardInfoData(this.idCardInfo, this.idCardInfoCache)
            //进入下一步
            doNextStep()
            // Cleared after success so a later entry does not prefill the recommender phone again.
            OpeningDataStore.recommendDiffPhone = ""
            setMSubmitFlag(0)
        })

        mViewModel.getAccountUpdateProgress().observe(this,Observer{
            //更新进度后查询佣金协议
            val roleId = customUser?.servicePerson?.roleId

            // The commission agreement is queried only after the progress update succeeds.
            getAgreementCommission(roleId)
        })

        mViewModel.getAccountUpdateProgressApiError().observe(this,Observer{
        })


        paramsMap.put("brokerInfo", getBrokenInfo())
        getAccountInfo()
        customUser?.let {
            paramsMap.put("channelFlag", it.channelFlag.toString())
            if (isChannelUser()){//渠道用户
                getBrokenInfo().roleId = it.servicePerson?.roleId
                paramsMap.put("channelId", it.servicePerson?.channelId)
                mBinding.openingInfoRecommendTitleLayout.visibility = View.GONE
                changeProgress()
            }else{
                mBinding.openingInfoRecommendTitleLayout.visibility = View.VISIBLE
                //跳转过来的,需要显示推荐人,并校验号码并查询号码
                if(!TextUtils.isEmpty(OpeningDataStore.recommendDiffPhone) && OpeningDataStore.recommendDiffPhone.length == 11 ){
                    setPhoneNumberEditText(OpeningDataStore.recommendDiffPhone)
                    showSelectRecommendUI()
                    mViewModel.searchBrokerByPhone(OpeningDataStore.recommendDiffPhone, false)
                }else{
                    mViewModel.getRecommendInfo(accountId)
                }
                //获取分部数据
                getBusinessDepartmentList()
            }
        }
        mViewModel.getAddressList().observe(this,Observer{
            // Items are appended and the list is not cleared here, so every emission adds to what
            // is already present.
            for (index in 0 until it.size) {
                options1Items.add(it[index])
            }
            // Caches the fetched list so that the error paths below can fill the picker from it.
            cacheAddressData()

            showAddressPicker()
        })
        mViewModel.getAddressListApiError().observe(this.viewLifecycleOwner,
                Observer {
                    val addressData = getAddressData()
                    for (index in addressData.indices) {
                        options1Items.add(addressData[index])
                    }
                    showAddressPicker()
                })
        //获取地址列表发生了网络异常
        mViewModel.getAddressListNetState().observe(this.viewLifecycleOwner,
                Observer {
                    val addressData = getAddressData()
                    for (index in addressData.indices) {
                        options1Items.add(addressData[index])
                    }
                    showAddressPicker()
                })
    }

}
