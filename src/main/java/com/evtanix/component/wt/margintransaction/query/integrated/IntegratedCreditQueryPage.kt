/*
 * Shows a list of labelled rows. Each row's dataValue arrives holding a key, and loadData replaces
 * each key with a figure from one capital-info query: a formatted figure for the three known keys,
 * "--" for any other. onCreate adds the refresh button, sets up the jump button and reads
 * defaultArr. onForeground and the refresh button then parse defaultArr into fresh rows and call
 * loadData, and onBackground clears the rendered rows. Rendering is posted through GlobalHandler
 * once the query finishes in the view model's scope.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionIntegratedQueryBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.query.integrated.util.ItemStruct
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList
import com.evtanix.component.wt.margintransaction.query.integrated.util.renderItems
import com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import java.math.BigDecimal
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * 融资融券信用账号综合查询
 */
@HXPageEntryPoint
open class IntegratedCreditQueryPage : Hilt_IntegratedCreditQueryPage() {

   override val viewBinding: PageWtMarginTransactionIntegratedQueryBinding by ViewBindingLazy(
      PageWtMarginTransactionIntegratedQueryBinding::class,
      this,
      null
   )
   override val viewModel: IntegratedViewModel by viewModels()

   /**
    * Assigned at the end of onCreate and read by onForeground and the refresh button, so reading
    * it before onCreate throws UninitializedPropertyAccessException.
    */
   lateinit var defaultArr: Array<String>

   private fun initTitle() {
      val picButton = TitleBarUtils.createImageButton(
         context,
         com.evtanix.plat.android.R.drawable.hx_base_icon_refresh
      )
      titleBar.addRightView(picButton)
      picButton.setDebouncedClickListener {
         // Clears llContent before reloading. The onForeground path does not clear here and relies
         // on onBackground having emptied the container.
         viewBinding.llContent.removeAllViews()
         this@IntegratedCreditQueryPage.loadData(parseItemList(defaultArr))
      }
   }


   /**
    * Rewrites each item's dataValue in place in resultList, then renders the same list, so callers
    * pass a freshly parsed list each time.
    */
   fun loadData(resultList: ArrayList<ItemStruct>) {
      //数据获取
      viewModel.viewModelScope.launch {
         val capitalInfoResult = this@IntegratedCreditQueryPage.viewModel.dataRepository.queryCapitalInfo()
         if (capitalInfoResult.isSuccess) {
            // A successful result with null data falls back to a default CapitalInfo, so every row
            // still gets a formatted value instead of an error.
            val capitalInfo = capitalInfoResult.data?: CapitalInfo()

            resultList.forEachIndexed { index, itemStruct ->
               resultList[index].dataValue = when (resultList[index].dataValue) {
                  TOTAL_MAX_QUOTA_KEY -> PriceFormatHelper.formatPrice(capitalInfo.dailyLimit)
                  // Both values pass through BigDecimal of their string form, so the sum is
                  // decimal-exact before returning to Double. For example, 0.1 plus 0.2 gives 0.3,
                  // not 0.30000000000000004.
                  USED_QUOTA_KEY -> PriceFormatHelper.formatPrice(BigDecimal(capitalInfo.creditBalance.toString())
                     .add(BigDecimal(capitalInfo.totalDebt.toString())).toDouble())
                  ENABLE_QUOTA_KEY -> PriceFormatHelper.formatPrice(BigDecimal(capitalInfo.shortDebt.toString())
                     .add(BigDecimal(capitalInfo.pendingSell.toString())).toDouble())
                  else -> EMPTY_VALUE
               }
            }
            // View work is posted through GlobalHandler rather than done inside the coroutine.
            GlobalHandler.post {
               renderItems(context, resultList, viewBinding.llContent)
            }
         } else {
            // On failure every row shows EMPTY_VALUE whatever its key, so the list is still
            // rendered with placeholders.
            resultList.forEachIndexed { index, itemStruct ->
               resultList[index].dataValue = EMPTY_VALUE
            }
            GlobalHandler.post {
               renderItems(context, resultList, viewBinding.llContent)
            }
            // The failure message from the query result is handed to the view model for display.
            val messageBuilder = MessageInfo.Builder()
            messageBuilder.setContent(capitalInfoResult.message)
            viewModel.setMessage(messageBuilder.build())
         }
      }
   }

   override fun onBackground() {
      super.onBackground()
      viewBinding.llContent.removeAllViews()
   }

   override fun onCreate() {
      super.onCreate()
      initTitle()

      val btnJump = viewBinding.tvJump
      // The jump button is shown only when quotaAdjustEnabled is set.
      btnJump.isVisible = MarginTransactionPropertyUtils.getInstance().quotaAdjustEnabled
      btnJump.text = btnJump.context.resources.getString(com.evtanix.plat.android.R.string.hx_wt_margin_transaction_edtz)
      btnJump.setOnClickListener {
         jumpToMarginEdtz(btnJump, it)
      }


      //初始化
      defaultArr = context.resources.getStringArray(com.evtanix.plat.android.R.array.rzrq_integrated_query_list_sx)
   }

   override fun onForeground() {
      super.onForeground()
      //内容加载
      loadData(parseItemList(defaultArr))
   }

   companion object {
      //需要特殊处理的key 需做映射处理, 其他key显示为"--"
      const val TOTAL_MAX_QUOTA_KEY = "total_max_quota"
      const val USED_QUOTA_KEY = "used_quota"
      const val ENABLE_QUOTA_KEY = "enable_quota"
      const val EMPTY_VALUE = "--"

      /**
       * Builds a client-scheme router URI for the jiaoyi_rzrq_edtz path, with three rp_flag
       * parameters set to "true". It then navigates using the text view's context.
       */
      private fun jumpToMarginEdtz(textView: HXUITextView, view: View) {
         val uri = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendPath("jiaoyi_rzrq_edtz")
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_push_to_stack_directly", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            .build()

         val request = HXRouterHelper.newBaseRequest(textView.context, uri.toString())
         request.navigation()
      }
   }
}
