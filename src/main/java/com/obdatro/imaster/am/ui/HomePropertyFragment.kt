/*
 * Shows a list of property products whose layout depends on whether the user is logged in to the
 * capital account. loadData asks QualificationViewModel for the list, and the observers in
 * initObserve parse the JSON reply with Gson into PropertyJson. The reply is shown either as a
 * single product card in a scroll view or as a mixed list of title, match and mismatch beans in a
 * RecyclerView. The items list is shared with the adapter, and mismatches keeps the unmatched
 * entries so the title row can expand and collapse them. Taps on a product open a detail page
 * through IBrowserPage, or start capital login when the user is logged out.
 */
package com.obdatro.imaster.am.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool
import com.obdatro.basics.uikit.bean.FootMultiLoadState
import com.obdatro.basics.uikit.bean.FootMultiTypeBean
import com.obdatro.imaster.R
import com.obdatro.imaster.am.Constants
import com.obdatro.imaster.am.bean.InvestorStatusJson
import com.obdatro.imaster.am.bean.PropertyJson
import com.obdatro.imaster.am.bean.PropertyMatchBean
import com.obdatro.imaster.am.bean.PropertyMismatchBean
import com.obdatro.imaster.am.bean.PropertyTitleBean
import com.obdatro.imaster.am.viewholder.PropertyFootMoreViewHolder
import com.obdatro.imaster.am.viewholder.PropertyMatchViewHolder
import com.obdatro.imaster.am.viewholder.PropertyMismatchViewHolder
import com.obdatro.imaster.am.viewholder.PropertyTitleViewHolder
import com.obdatro.imaster.am.viewmodel.QualificationViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.databinding.AmFragmentHomePropertyLayoutBinding
import com.obdatro.imaster.event.CapitalLogoutEvent
import com.obdatro.imaster.utils.AccountInfoUtil
import com.torvotra.utils.AccountUtils

import de.greenrobot.event.EventBus

class HomePropertyFragment : BaseMvvmFragment<QualificationViewModel, AmFragmentHomePropertyLayoutBinding>() {
    /**
     * This is the same list the adapter renders, so changes to it show up only after
     * notifyDataSetChanged. It holds mixed bean types, and the adapter picks a view holder by each
     * element's class.
     */
    private val items = arrayListOf<Any>()
    /**
     * Holds the unmatched entries from the last logged-in load, so updateMismatches can add or
     * remove them as one block.
     */
    private val mismatches = arrayListOf<PropertyMismatchBean>()
    /**
     * Holds the latest value from getUserAmStatusLiveData, which loadData requests only while
     * logged in.
     */
    private var investorStatus: InvestorStatusJson? = null

    companion object {

        fun newInstance(): HomePropertyFragment {
            return HomePropertyFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard keeps a single registration when the view is recreated on the same fragment
        // instance, because the only unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The footer is fixed in the LOAD_ALL_OVER state because this list has no paging.
     */
    private val footMultiTypeBean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER)
    }

    /**
     * When logged in, this fills PROPERTY_PRODUCT_DETAIL_URL with the code, TA number and type, in
     * that order. A null bean or a null field becomes an empty string. When logged out, it starts
     * capital login instead.
     */
    private fun jumpToActivity(view: View, it: PropertyMatchBean?) {
        if (AccountInfoUtil.isCapitalLogin(view.context)) {
            val browserPageImpl = AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)
            var url =
                String.format(
                    Constants.PROPERTY_PRODUCT_DETAIL_URL,
                    it?.prodCode ?: "",
                    it?.prodTaNo ?: "",
                    it?.prodType ?: ""
                )
            // If no IBrowserPage implementation is found, the call is skipped and the tap does
            // nothing.
            browserPageImpl?.start(context, url, "")
        } else {
            AccountUtils.loginCapital(view.context, null)
        }

    }

    /**
     * A single title bean is reused across reloads, so its isOpen state carries from one load to
     * the next.
     */
    private val propertyTitleBean by lazy {
        PropertyTitleBean()
    }

    /**
     * The title holder's callback toggles the mismatch block, and both product holders open the
     * detail page with the bean they were given.
     */
    private val adapter by lazy {
        FootMultiTypeAdapter(
            ViewHolderBinderPool()
                .addViewHolderCreateHelper(PropertyTitleBean::class.java) {
                    PropertyTitleViewHolder(it) {
                        updateMismatches()
                    }
                }
                .addViewHolderCreateHelper(PropertyMatchBean::class.java) { parent ->
                    PropertyMatchViewHolder(parent) { bean ->
                        jumpToActivity(parent!!, bean)
                    }
                }
                .addViewHolderCreateHelper(PropertyMismatchBean::class.java) { parent ->
                    PropertyMismatchViewHolder(parent) { bean ->
                        jumpToActivity(parent!!, bean)
                    }
                },
            items,
            {
                PropertyFootMoreViewHolder(it)
            })
    }

    /**
     * Expanding appends the cached mismatches at the end of items, after any matched entries
     * converted to mismatches. For example, with mismatches [U1,U2], [A,title,B'] becomes
     * [A,title,B',U1,U2] and the footer is shown. Collapsing hides the footer and removes those
     * entries again.
     */
    private fun updateMismatches() {
        if (propertyTitleBean.isOpen) {
            items.addAll(mismatches)
            adapter.setFootVisible(true)
        } else {
            adapter.setFootVisible(false)
            items.removeAll(mismatches)
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // The footer starts hidden and is shown only while the mismatch block is expanded.
        adapter.setFootVisible(false)
        adapter.setFootStateBean(footMultiTypeBean)
        // The retry view re-runs the whole load.
        binding.tvNetError.setOnClickListener {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after the user returns from login or a
        // detail page.
        loadData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * After a capital logout, the list reloads in its logged-out form.
     */
    fun onEvent(event: CapitalLogoutEvent) {
        loadData()
    }

    /**
     * Logged-in users get a status request plus the logged-in list; everyone else gets the
     * logged-out list. Then the error layout is hidden and the loading animation starts.
     */
    private fun loadData() {
        if (AccountInfoUtil.isCapitalLogin(context)) {
            mViewModel.getUserAmStatus()
            mViewModel.getProdListDataByLogin()
        } else {
            mViewModel.getProdListDataByLogout()
        }
        // The loading overlay stays visible until the list or an error LiveData emits and hides it.
        binding.layoutLoading.visibility = View.VISIBLE
        binding.layoutNetError.visibility = View.GONE
        binding.ivLoadingLottie.playAnimation()
    }

    override fun initObserve() {
        mViewModel.getProdListDataLiveData.observe(viewLifecycleOwner, {
            binding.layoutLoading.visibility = View.GONE

            // Items are cleared before parsing, including when the single-card layout is chosen.
            items.clear()
            val propertyJson = Gson().fromJson(it, PropertyJson::class.java)

            // When hasOnlyData is true, one card is shown, and a matched product is chosen over an
            // unmatched one.
            if (propertyJson.hasOnlyData()) {
                binding.recyclerView.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE

                if (!propertyJson.matched.isNullOrEmpty()) {
                    updateOnlyOneUI(propertyJson.matched[0])
                } else if (!propertyJson.unmatched.isNullOrEmpty()) {
                    updateOnlyOneUI(propertyJson.unmatched[0])
                }
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.scrollView.visibility = View.GONE

                if (AccountInfoUtil.isCapitalLogin(context)) {//资金登录，不匹配的产品折叠展示
                    //匹配的只展示1条
                    if (!propertyJson.matched.isNullOrEmpty()) {
                        // The title bean gets 4 when anything matched and 3 when nothing did. What
                        // those codes mean lives in PropertyTitleBean.
                        propertyTitleBean.setMatch(4)
                        // The first matched product is shown as a match card above the title. The
                        // rest are copied into PropertyMismatchBean so they render in mismatch
                        // style below it. For example, matched [A,B,C] gives [A,title,B',C'].
                        items.add(propertyJson.matched[0])
                        items.add(propertyTitleBean)
                        for (index in 1 until propertyJson.matched.size) {
                            var obj = propertyJson.matched.get(index)
                            // Null entries in the list are skipped.
                            if (obj != null) {
                                items.add(
                                    PropertyMismatchBean().apply {
                                        prodCode = obj.prodCode
                                        prodName = obj.prodName
                                        prodRiskLevel = obj.prodRiskLevel
                                        prodRiskLevelName = obj.prodRiskLevelName
                                        prodManager = obj.prodManager
                                        prodStatusName = obj.prodStatusName
                                        prodStatus = obj.prodStatus
                                        netValue = obj.netValue
                                        profitRate = obj.profitRate
                                        prodTaNo = obj.prodTaNo
                                        prodType = obj.prodType
                                        prodCodeType = obj.prodCodeType
                                    }
                                )
                            }
                        }
                    } else {//什么都没匹配中
                        propertyTitleBean.setMatch(3)
                        items.add(propertyTitleBean)
                    }

                    // If the title was left open by an earlier load, the new unmatched entries go
                    // in right away so the list stays expanded.
                    if (propertyTitleBean.isOpen) {
                        if (!propertyJson.unmatched.isNullOrEmpty()) {
                            items.addAll(propertyJson.unmatched)
                        }
                    }
                    // The cache is refreshed after items is built, so a later collapse removes
                    // these same objects.
                    mismatches.clear()
                    if (!propertyJson.unmatched.isNullOrEmpty()) {
                        mismatches.addAll(propertyJson.unmatched)
                    }
                } else {//未登录状态，不匹配的第一条按匹配样式展示
                    // When logged out there is no title row. The first unmatched product is copied
                    // into a match card and the rest follow in mismatch style, so [U1,U2,U3]
                    // becomes [U1 as match,U2,U3].
                    if (!propertyJson.unmatched.isNullOrEmpty()) {
                        var obj = propertyJson.unmatched.get(0)
                        if (obj != null) {
                            items.add(
                                PropertyMatchBean().apply {
                                    prodCode = obj.prodCode
                                    prodName = obj.prodName
                                    prodRiskLevel = obj.prodRiskLevel
                                    prodRiskLevelName = obj.prodRiskLevelName
                                    prodManager = obj.prodManager
                                    prodStatusName = obj.prodStatusName
                                    prodStatus = obj.prodStatus
                                    netValue = obj.netValue
                                    profitRate = obj.profitRate
                                    prodTaNo = obj.prodTaNo
                                    prodType = obj.prodType
                                    prodCodeType = obj.prodCodeType
                                }
                            )
                        }
                        // The head is removed even when it was null, so a null first entry is
                        // dropped without producing a card.
                        propertyJson.unmatched.removeAt(0)
                        items.addAll(propertyJson.unmatched)
                    }
                }

                // One full refresh runs after items has been rebuilt.
                adapter.notifyDataSetChanged()
            }
        })
        // API errors and network errors are handled the same way: the animation stops and the
        // retry layout is shown.
        mViewModel.getProdListDataApiError.observe(viewLifecycleOwner, {
            binding.ivLoadingLottie.cancelAnimation()
            binding.layoutLoading.visibility = View.GONE
            binding.layoutNetError.visibility = View.VISIBLE

        })
        mViewModel.getProdListDataNetError.observe(viewLifecycleOwner, {
            binding.ivLoadingLottie.cancelAnimation()
            binding.layoutLoading.visibility = View.GONE
            binding.layoutNetError.visibility = View.VISIBLE
        })
        mViewModel.getUserAmStatusLiveData.observe(viewLifecycleOwner, { investorStatus = it })
    }

    /**
     * A null bean leaves the card unchanged. The button reads "立即参与" when logged in and "登录查看"
     * otherwise. Its click goes through jumpToActivity, which checks the login state again at tap
     * time.
     */
    private fun updateOnlyOneUI(prodMatchBean: PropertyMatchBean?) {
        prodMatchBean?.let {
            binding.nameTv.text = it.prodName
            binding.companyTv.text = it.prodManager
            binding.yearRateTv.text = it.profitRate
            binding.unityValueTv.text = it.netValue
            binding.riskGradeTv.text = it.prodRiskLevelName
            binding.confirmTv.text = if (AccountInfoUtil.isCapitalLogin(binding.confirmTv.context)) {
                "立即参与"
            } else {
                "登录查看"
            }
            binding.confirmTv.setOnClickListener { v ->
                jumpToActivity(v, it)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.am_fragment_home_property_layout

    /**
     * Loading starts in onResume, so nothing is done here.
     */
    override fun initData() {
    }

}
