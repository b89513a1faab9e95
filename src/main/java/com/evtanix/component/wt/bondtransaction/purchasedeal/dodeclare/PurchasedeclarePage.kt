/*
 * Shows a list of bid-purchase declarations and lets the user submit one through a two-step
 * confirmation. On each foreground entry, and on the title refresh, the page asks the view model
 * for the list. The view model's declareList drives the empty or list state and replaces the
 * adapter's data. Tapping a row's "do" area stores the row position and the adapter's shared
 * selection, then starts the first confirmation request. A later showCustomMessage opens a dialog
 * whose confirm button sends those stored values to queryDeclareComfirmFinal, and
 * commissionSuccess triggers a fresh list query.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradeingPurchasedealDodeclareBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.property.BondTransactionPropertyUtils
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.DeclareInfo
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoListener
import com.evtanix.plat.android.R

/**
 * 竞买申报列表页
 */
@HXPageEntryPoint
class PurchasedeclarePage : Hilt_PurchasedeclarePage() {

    /**
     * Created lazily from the page layout; rvList and llEmpty used below both come from this
     * binding.
     */
    override val viewBinding: PageWtBondTradeingPurchasedealDodeclareBinding by ViewBindingLazy(
        PageWtBondTradeingPurchasedealDodeclareBinding::class, this, null
    )

    override val viewModel: PurchasedeclareViewModel by viewModels()

    /**
     * The Lazy object is kept as its own field, and defaultItemDecoration delegates to it, so the
     * themed divider drawable is only loaded on first access of that property.
     */
    private val defaultItemDecorationDelegate: Lazy<DividerItemDecoration> = lazy {
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ThemeManager.getDrawable(context, R.drawable.hx_wt_bond_trading_declare_divider))
        }
    }


    /**
     * The page holds one dialog at a time. It is replaced in showCustomMessage and cleared by
     * dismissCurrentDialog on background or before a new dialog opens.
     */
    private var dialog: IDialog? = null

    /**
     * Adapter position of the last tapped row, -1 until a tap; passed as the second argument of
     * queryDeclareComfirmFinal.
     */
    private var selectedPosition = -1

    /**
     * Copy of Myadapter.selectedIndex taken at tap time; stays -1 if no ourInfo widget has
     * reported a selection yet.
     */
    private var selectedIndex = -1

    private val defaultItemDecoration by defaultItemDecorationDelegate

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }


    fun initData() {}


    private fun observeViewModel() {
        // Both observers are bound to this page as lifecycle owner and are removed by hand in
        // onRemove.
        viewModel.declareList.observe(this) {
            updateDeclareList(it)
        }
        // The emitted value is ignored; any success signal simply re-queries the list.
        viewModel.commissionSuccess.observe(this) {
            requestDeclareList()
        }
    }

    private fun updateDeclareList(list: List<DeclareInfo>) {
        // With an empty list the empty view is shown, but the list is still handed to the adapter
        // so its item count drops to 0.
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showList()
        }
        // The cast depends on initView having installed a Myadapter; onCreate calls initView
        // before observeViewModel for this reason.
        val myadapter = viewBinding.rvList.adapter as Myadapter
        myadapter.updateData(list as MutableList<DeclareInfo>)
    }

    private fun requestDeclareList() {
        viewModel.queryDeclareList()
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle {
            requestDeclareList()
        }
    }

    /**
     * Dismisses only a dialog that is still showing, but clears the reference either way, so a
     * closed dialog is never held past this call.
     */
    private fun dismissCurrentDialog() {
        dialog?.let { currentDialog ->
            if (currentDialog.isShowing) {
                dialog?.dismiss()
            }
        }
        dialog = null
    }

    /**
     * showList and showEmpty are opposite states: exactly one of llEmpty and rvList is visible
     * after either call.
     */
    fun showList() {
        viewBinding.llEmpty.visibility = View.GONE
        viewBinding.rvList.visibility = View.VISIBLE
    }

    fun showEmpty() {
        viewBinding.llEmpty.visibility = View.VISIBLE
        viewBinding.rvList.visibility = View.GONE
    }


    /**
     * The whole text gets the theme red colour. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at
     * the end also turns red; for example, "12.5" is spanned over 0..4.
     */
    fun buildRedText(content: String): SpannableStringBuilder {
        val text = content
        val redSpanStyle = ForegroundColorSpan(ThemeManager.getColor(context, R.color.hxui_common_color_red))
        val spanned = SpannableStringBuilder(text)
        spanned.setSpan(redSpanStyle, 0, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spanned
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        viewBinding.rvList.run {
            layoutManager = LinearLayoutManager(context)
            // The page is passed as LifecycleOwner so each row's ourInfo widget can bind to the
            // page lifecycle.
            val adapter = Myadapter(context, this@PurchasedeclarePage)
            adapter.onItemBottomClickListener = object : OnItemBottomClickListener {
                override fun onItemBottomClick(
                    declareInfo: DeclareInfo,
                    isLeft: Boolean,
                    position: Int,
                    holder: MyVieHolder
                ) {
                    // Both values are recorded for either button, so the later confirm dialog uses
                    // the row and selection from the most recent tap.
                    selectedPosition = position
                    selectedIndex = adapter.selectedIndex
                    // Only the "do" area (isLeft false) starts the first confirmation request and
                    // reports the analytics event.
                    if (!isLeft) {
                        viewModel.requestDeclareComfirmFirst(declareInfo)
                        BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.PURCHASE_PURCHASE_DECLARE)

                    }
                }

            }
            this.adapter = adapter
        }
    }

    /**
     * isLeft is true for the modify area and false for the "do" area, as set in onBindViewHolder.
     */
    interface OnItemBottomClickListener {
        fun onItemBottomClick(declareInfo: DeclareInfo, isLeft: Boolean, position: Int, holder: MyVieHolder);
    }

    /**
     * The adapter also listens to every row's ourInfo widget, so a single selection index is
     * shared by all rows.
     */
    class Myadapter(context: Context, val lifecycleOwner: LifecycleOwner) :
        RecyclerView.Adapter<MyVieHolder>(), HXUIBondTradingOurInfoListener {

        /**
         * updateData replaces this reference with the caller's list instead of copying its
         * elements.
         */
        var dataList: MutableList<DeclareInfo> = ArrayList()

        var selectedIndex: Int = -1

        var onItemBottomClickListener: OnItemBottomClickListener? = null
        override fun getItemCount(): Int {
            return dataList.size
        }

        fun updateData(listData: MutableList<DeclareInfo>) {
            this.dataList = listData
            notifyDataSetChanged()
        }

        /**
         * A selection in any row updates the shared index and rebinds every row, so all ourInfo
         * widgets show the same choice.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun onInfoSelected(index: Int) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVieHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_bond_trading_dodeclare_info, parent, false)
            return MyVieHolder(view)
        }

        override fun onBindViewHolder(holder: MyVieHolder, position: Int) {
            val declareInfo = dataList[position]
            holder.amountTitle.text = declareInfo.stockName
            holder.amountValue.text = declareInfo.stockCode
            holder.anonymousValue.text = declareInfo.time
            // Besides priceValue, the anonymity value for stockCode further down also comes from a
            // DeclareInfo helper rather than a raw field.
            holder.priceValue.text =
                declareInfo.getPriceRangeText()
            holder.amountValueView.text = declareInfo.amount
            holder.typeValue.text = declareInfo.type
            holder.minAmountValue.text = declareInfo.amountmin
            holder.stockCode.text = declareInfo.getAnonymousText()

            // Both settlement views follow one global property flag, so they are shown or hidden
            // the same way in every row.
            holder.settlementMethodTitle.visibility =
                if (BondTransactionPropertyUtils.getInstance().showSettlementMethod) View.VISIBLE else View.GONE
            holder.settlementMethod.visibility =
                if (BondTransactionPropertyUtils.getInstance().showSettlementMethod) View.VISIBLE else View.GONE
            holder.settlementMethod.text = declareInfo.settlementMethod
            // Clicks read dataList at the position captured when the row was bound, so they use
            // whatever list is current at click time.
            holder.doLayout.setOnClickListener {
                onItemBottomClickListener?.onItemBottomClick(dataList[position], false, position, holder)
            }
            holder.modifyLayout.setOnClickListener {
                onItemBottomClickListener?.onItemBottomClick(dataList[position], true, position, holder)
            }
            // The adapter is removed before it is added again, so a recycled holder never carries
            // a duplicate registration. chooseSelect runs while the adapter is not listening, so
            // any callback it might raise cannot reach onInfoSelected and start another full
            // rebind.
            holder.ourInfo.removeOurInfoEventListener(this)
            holder.ourInfo.bindLifecycleOwner(lifecycleOwner)
            holder.ourInfo.chooseSelect(selectedIndex)
            holder.ourInfo.addOurInfoEventListener(this)

            // The min-amount title and value are hidden together when isTypeForWtSingle() is true
            // and shown together otherwise.
            holder.minAmountTitle.visibility = if (!declareInfo.isTypeForWtSingle()) View.VISIBLE else View.GONE
            holder.minAmountValue.visibility = if (declareInfo.isTypeForWtSingle()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Field names do not follow the view ids. amountTitle and amountValue hold tv_stockname and
     * tv_stockcode, while stockName and stockCode hold the anonymous title and value views.
     */
    class MyVieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val amountTitle: TextView = itemView.findViewById(R.id.tv_stockname)
        val amountValue: TextView = itemView.findViewById(R.id.tv_stockcode)
        val anonymousTitle: TextView = itemView.findViewById(R.id.tv_time_title)
        val anonymousValue: TextView = itemView.findViewById(R.id.tv_time_value)
        val priceTitle: TextView = itemView.findViewById(R.id.tv_price_title)
        val priceValue: TextView = itemView.findViewById(R.id.tv_price_value)
        val typeTitle: TextView = itemView.findViewById(R.id.tv_type_title)
        val typeValue: TextView = itemView.findViewById(R.id.tv_type_value)
        val amountTitleView: TextView = itemView.findViewById(R.id.tv_amount_title)
        val amountValueView: TextView = itemView.findViewById(R.id.tv_amount_value)
        val minAmountTitle: TextView = itemView.findViewById(R.id.tv_min_amount_title)
        val minAmountValue: TextView = itemView.findViewById(R.id.tv_min_amount_value)
        val stockName: TextView = itemView.findViewById(R.id.tv_is_anonymous_title)
        val stockCode: TextView = itemView.findViewById(R.id.tv_is_anonymous_value)
        val settlementMethodTitle: TextView = itemView.findViewById(R.id.tv_settlement_method_title)
        val settlementMethod: TextView = itemView.findViewById(R.id.tv_settlement_method)
        val doLayout: LinearLayout = itemView.findViewById(R.id.ll_do)
        val modifyLayout: LinearLayout = itemView.findViewById(R.id.ll_modify)
        val ourInfo: HXUIBondTradingOurInfo = itemView.findViewById(R.id.our_info)
    }

    /**
     * initView must run before observeViewModel so the adapter exists when the first list arrives.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        initData()
        initTitle()
    }

    /**
     * Re-queries on every return to the foreground, so the list reflects changes made while the
     * page was hidden.
     */
    override fun onForeground() {
        super.onForeground()
        requestDeclareList()
    }

    /**
     * The dialog is closed before the base class handles the background transition, so no dialog
     * stays open over a hidden page.
     */
    override fun onBackground() {
        dismissCurrentDialog()
        super.onBackground()
    }


    /**
     * Observers are detached before the base teardown runs, so later emissions cannot reach this
     * page's views.
     */
    override fun onRemove() {
        viewModel.declareList.removeObservers(this)
        viewModel.commissionSuccess.removeObservers(this)
        super.onRemove()
    }

    /**
     * Any previous dialog is closed first. The new dialog cannot be cancelled by back or outside
     * touch. Cancel only closes it, and confirm sends the stored selectedIndex and
     * selectedPosition to the final confirmation call.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissCurrentDialog()
        val newDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                viewModel.queryDeclareComfirmFinal(selectedIndex, selectedPosition)
                dialog.dismiss()
            }
            .setTitle(messageInfo.title)
            .applySaleContent(context, messageInfo.content)
            .build2(context)!!
        // The dialog is tied to the page lifecycle and stored, so onBackground or the next message
        // can dismiss it.
        newDialog.attachDialogLifecycle(this)
        newDialog.show()
        dialog = newDialog
    }


    /**
     * Builds label/value rows for DodeclareDialogContentView in display order. Only the price
     * range and amount rows carry the theme red colour; the other rows use the view's default
     * colour.
     */
    fun buildContentItems(
        data: DeclareInfo
    ): List<DodeclareDialogContentView.ContentItem> {
        return ArrayList<DodeclareDialogContentView.ContentItem>().apply {
            add(DodeclareDialogContentView.ContentItem("证券账号", data.stockCode))
            add(DodeclareDialogContentView.ContentItem("证券代码", data.stockCode))
            add(DodeclareDialogContentView.ContentItem("债券名称", data.stockName))
            add(DodeclareDialogContentView.ContentItem("成交方式", data.type))
            add(
                DodeclareDialogContentView.ContentItem(
                    "价格区间", data.getPriceRangeText(),
                    ThemeManager.getColor(context, R.color.hxui_common_color_red)
                )
            )
            add(
                DodeclareDialogContentView.ContentItem(
                    "竞买数量", data.amount,
                    ThemeManager.getColor(context, R.color.hxui_common_color_red)
                )
            )
            add(
                DodeclareDialogContentView.ContentItem("竞买时间", data.time)
            )
            add(
                DodeclareDialogContentView.ContentItem("是否匿名", data.getAnonymousText())
            )
        }
    }
}
