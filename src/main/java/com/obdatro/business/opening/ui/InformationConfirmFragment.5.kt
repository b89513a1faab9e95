package com.obdatro.business.opening.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.OpeningBindInfoBean
import com.obdatro.business.opening.bean.OpeningBrokerBean
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningCityListBean
import com.obdatro.business.opening.bean.OpeningDepartmentListBean
import com.obdatro.business.opening.bean.OpeningProvinceListBean
import com.obdatro.business.opening.bean.OpeningRoleInfoBean
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentInfoConfirmBinding
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.OpeningBusinessSelectorDialog
import com.obdatro.business.opening.widget.SimpleSelectListLayout
import com.obdatro.imageloader.ImageLoader
import com.obdatro.imageloader.option.ImageScaleType
import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog

class InformationConfirmFragment : OpeningBaseFragment<OpeningInformationViewModel, OpeningFragmentBaseBinding>(),
    SimpleBottomDialog.SimpleDialogClickListener, SimpleSelectListLayout.SimpleSelectListener {
    private var openingRoleInfoBean: OpeningRoleInfoBean? = null //默认的选定营业部

    //根据身份证联网返回信息接口知识得到的默认选中营业部
    private var businessDefaultDepartment: OpeningDepartmentListBean? = null
    private lateinit var mBinding: OpeningFragmentInfoConfirmBinding
    private var businessSelectorDialog: OpeningBusinessSelectorDialog? = null
    private var businessSelectorDepartment: OpeningDepartmentListBean? = null
    private var businessJson: OpeningBusinessJson? = null//营业部数据
    private lateinit var openingAgreeIv: ImageView
    private var brokerBean: OpeningBrokerBean? = null
    private var phoneNumberEditIsInit = false
    private lateinit var openingProtocolPrompt: LinearLayout

    /**
     * 重置选定的营业部
     */
    private fun resetDefaultDepartmentData() {
        //根据身份证联网获取信息接口获取营业部
        if (null != businessJson && null != openingRoleInfoBean) {
            // The first call builds a one-province, one-city tree around businessDefaultDepartment
            // and sets it as defaultCompany. Later calls update those same objects in place
            // instead of rebuilding them.
            if (null == businessDefaultDepartment) {
                val departmentListBean = OpeningDepartmentListBean()
                departmentListBean.id = openingRoleInfoBean?.role
                departmentListBean.districtName = openingRoleInfoBean?.districtName
                departmentListBean.district = openingRoleInfoBean?.roleDistrict
                departmentListBean.name = openingRoleInfoBean?.roleName
                businessDefaultDepartment = departmentListBean
                businessJson?.let {
                    val provinceListBean = OpeningProvinceListBean()
                    provinceListBean.province = openingRoleInfoBean?.roleProvince
                    provinceListBean.provinceName = openingRoleInfoBean?.provinceName
                    val cityListBeans = arrayListOf<OpeningCityListBean>()
                    val cityListBean = OpeningCityListBean()
                    cityListBean.city = openingRoleInfoBean?.roleCity
                    cityListBean.cityName = openingRoleInfoBean?.cityName
                    cityListBean.departments = arrayListOf()
                    cityListBean.departments.add(businessDefaultDepartment)
                    cityListBeans.add(cityListBean)
                    provinceListBean.cities = cityListBeans
                    it.defaultCompany = provinceListBean
                }
            } else {
                // This branch runs only when businessDefaultDepartment is non-null. The same
                // object sits in the first city's departments list, so these writes also change
                // the department inside defaultCompany.
                businessDefaultDepartment!!.id = openingRoleInfoBean?.role
                businessDefaultDepartment!!.districtName = openingRoleInfoBean?.districtName
                businessDefaultDepartment!!.district = openingRoleInfoBean?.roleDistrict
                businessDefaultDepartment!!.name = openingRoleInfoBean?.roleName
                businessJson?.apply {
                    this.defaultCompany?.let {
                        it.province = openingRoleInfoBean?.roleProvince
                        it.provinceName = openingRoleInfoBean?.provinceName
                        it.cities?.let {
                            // Index 0 relies on cities holding at least one entry, as the first
                            // branch builds it with exactly one city. Only that city is refreshed.
                            it[0]?.apply {
                                this.city = openingRoleInfoBean?.roleCity
                                this.cityName = openingRoleInfoBean?.cityName

                            }
                        }
                    }
                }
            }
        }
        // When the default department has this name, the company field is blanked and the protocol
        // prompt and footer are hidden. This check runs even when businessJson or
        // openingRoleInfoBean is null. In that case the name may be null and the else branch
        // applies.
        if ("湖北网络经纪" == businessDefaultDepartment?.name) {
            mBinding.openingInputSelectCompanyOl.setContentText("")
            openingProtocolPrompt.gone()
            binding.footerFloat.gone()
        } else {
            mBinding.openingInputSelectCompanyOl.setContentText(businessDefaultDepartment?.name)
            openingProtocolPrompt.visible()
            binding.footerFloat.visible()
        }
        // Choosing an existing recommender overrides the hiding above, so the prompt and footer
        // show whatever the department is.
        if (mBinding.openingRecommendExistIv.isSelected)  {
            openingProtocolPrompt.visible()
            binding.footerFloat.visible()
        }
        // The dialog is given the user's own pick, businessSelectorDepartment, not the default
        // department built above.
        businessSelectorDialog?.setData(businessJson, businessSelectorDepartment)
    }

    /**
     * 控制 推荐人 界面显示
     * @param bindInfo OpeningBindInfoBean
     */
    private fun showBindInfoUI(bindInfo: OpeningBindInfoBean) {
        // The two bind flags drive both radio icons and, below, which input block is shown. A
        // block is shown only when its flag is true.
        mBinding.openingRecommendExistIv.isSelected = bindInfo.isBelongRecommend
        mBinding.openingRecommendNothingIv.isSelected = bindInfo.isBelongRole
        // Changing the bind mode always clears the agreement tick and hides any selection error,
        // so a new choice starts unconfirmed.
        if (openingAgreeIv.isSelected) {
            openingAgreeIv.isSelected = false
        }
        if (mBinding.openingRecommendSelectorErrorLayout.isShown) {
            mBinding.openingRecommendSelectorErrorLayout.gone()
        }
        mBinding.openingInputPhoneNumberLayout.visibility =
            if (bindInfo.isBelongRecommend) View.VISIBLE else View.GONE
        mBinding.openingInputSelectCompanyLl.visibility =
            if (bindInfo.isBelongRole) View.VISIBLE else View.GONE
    }

    /**
     * 更新经纪人信息
     * brokeFlag 为 "1" 时显示经纪人详情，否则显示营业部
     */
    private fun upBrokerDataUI(brokeFlag: String, recommend: OpeningBrokerBean?) {
        if (recommend != null) {
            // The recommender's phone is filled in only when the field is still empty and a number
            // exists, so text the user already typed is kept.
            if (TextUtils.isEmpty(
                    mBinding.openingInputRecommendEt.text
                ) && !TextUtils.isEmpty(recommend.mobilephone)
            ) {
                // Marks that the next text change comes from this code rather than from typing.
                phoneNumberEditIsInit = true
                mBinding.openingInputRecommendEt.setText(recommend.mobilephone)
            }
            // A brokeFlag of "1" shows the broker card. Any other value shows only the department
            // line.
            if ("1" == brokeFlag) {
                mBinding.openingRecommendNameTv.text = recommend.name + " | " + recommend.roleName
                mBinding.openingRecommendCodeTv.text = recommend.sacId
                mBinding.openingRecommendNameRv.visible()
                getBrokerView().let {
                    // The corner radius is 4 dp in pixels. At density 3.0, that is 12 px.
                    ImageLoader.with(it.context, recommend.avater)
                        .scaleType(ImageScaleType.CENTER_CROP)
                        .round(4 * it.context.resources.displayMetrics.density)
                        .placeholder(R.drawable.opening_user_manager_head_icon)
                        .load(it.findViewById<ImageView>(R.id.opening_dialog_manager_icon))
                    it.findViewById<TextView>(R.id.opening_dialog_manager_name_tv).text =
                        recommend.name
                    it.findViewById<TextView>(R.id.opening_dialog_manager_content_tv).text =
                        recommend.desc
                    it.findViewById<TextView>(R.id.opening_dialog_certification_number_content_tv).text =
                        recommend.sacId
                    if (!TextUtils.isEmpty(recommend.roleName)) {
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_content_tv)?.let {
                            it.text = recommend.roleName
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_work_station_title_tv).gone()
                    }
                    if (!TextUtils.isEmpty(recommend.region)) {
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_content_tv)?.let {
                            it.text = recommend.region
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_work_scope_title_tv).gone()
                    }
                    // The contract period is shown only when a start time exists, formatted as
                    // start + "至" + end.
                    val useTime = if (TextUtils.isEmpty(recommend.contractStartTime)) {
                        ""
                    } else {
                        recommend.contractStartTime + "至" + recommend.contractEndTime
                    }
                    if (!TextUtils.isEmpty(useTime)) {
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_content_tv)?.let {
                            it.text = useTime
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_end_time_title_tv).gone()
                    }
                    if (!TextUtils.isEmpty(recommend.authority)) {
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_content_tv)?.let {
                            it.text = recommend.authority
                            it.visible()
                        }
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_title_tv).visible()
                    } else {
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_content_tv).gone()
                        it.findViewById<TextView>(R.id.opening_dialog_agent_power_title_tv).gone()
                    }
                }
            } else {
                mBinding.openingDefaultBusinessDepartmentTv.text =
                    "营业部：" + recommend.roleName
                mBinding.openingDefaultBusinessDepartmentTv.visible()
            }
            // brokerBean changes only for a non-null recommend. A null argument leaves the
            // previous broker and all views unchanged.
            brokerBean = recommend
        }
    }

    /**
     * 隐藏经纪人数据
     */
    private fun hideBrokerData() {
        mBinding.openingRecommendNameRv.gone()
    }

    /**
     * 显示经纪人错误信息
     */
    private fun showBrokerError(errorMessage: String?) {
        // An empty or null message leaves the error views as they are, so an earlier error stays
        // visible.
        if (!TextUtils.isEmpty(errorMessage)) {
            mBinding.openingBrokerErrorMessageIv.visible()
            mBinding.openingBrokerErrorMessageTv.text = errorMessage
            mBinding.openingBrokerErrorMessageTv.visible()
            // INVISIBLE, not GONE, so this view still takes up its layout space.
            mBinding.openingBrokerErrorMessageInvisibleTv.invisible()
        }
    }
}
