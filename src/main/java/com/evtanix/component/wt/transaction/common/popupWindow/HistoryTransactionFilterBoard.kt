/*
 * Shows a bottom-anchored dialog where the user picks stocks, grouped by classification, to filter
 * transaction history. The Builder owns one map from classification to stock lists, and every
 * MenuData refers to that same map. Call resetStocks before createDialog, because bindViews reads
 * the menu list and stops early when there is no menu at position 1. Picking a menu row changes
 * which classification's list the stock list shows. Toggling a stock adds it to or removes it from
 * the shared SELECTED list, and Confirm hands that list to the OnBoardBtnClickListener.
 */
package com.evtanix.component.wt.transaction.common.popupWindow

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.interf.OnItemClickListener
import com.evtanix.component.wt.transaction.common.interf.OnItemSelectChangeListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFilterContentViewBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFilterMenuTextviewBinding
import com.evtanix.component.wt.transaction.query.datasource.bean.StockClassify
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

/**
 * Thin handle over the built dialog. Stock additions go through the builder so its dedupe keys and
 * adapters stay in step.
 */
class HistoryTransactionFilterBoard private constructor(private val dialog: Dialog, private val builder: Builder) {

    /**
     * Refreshes both lists after merging, so the builder's adapters must already exist, which
     * createDialog provides.
     */
    fun addStocks(stockBeans: List<StockBean>) {
        builder.addStocks(stockBeans)
    }

    fun show() {
        dialog.show()
    }

    /**
     * The isShowing check makes calling this on a hidden dialog do nothing.
     */
    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * isSelected is mutable and is flipped by the row view holder and cleared by Reset.
     * stockClassify picks which list in the builder's map receives the bean.
     */
    class StockBean(
        val stockName: String,
        val stockCode: String,
        val marketCode: String,
        var stockClassify: StockClassify,
        var isSelected: Boolean = false
    ) {
        // Used to skip stocks that were already added
        internal val key = "$stockCode[$marketCode]"
    }

    /**
     * Collects stocks and builds the dialog. The map, key set and menu list are shared with the
     * adapters it creates, so changes here show up in the dialog.
     */
    class Builder(
        private val context: Context,
        private val listener: OnBoardBtnClickListener
    ) {

        /**
         * Only classifications given an entry in resetStocks exist here. addStocks skips any bean
         * whose classification has no entry.
         */
        private val classifyStocks = ArrayMap<StockClassify, MutableList<StockBean>>()
        /**
         * This set is cleared by resetStocks, so a key added earlier is added again after a
         * reset.
         */
        private val stockKeys = HashSet<String>()
        /**
         * resetStocks fills this in the order SELECTED, STOCK, FUND, OTHER, so index 1
         * (MenuListAdapter's default selection) is STOCK.
         */
        private val menuDataList = ArrayList<MenuData>()
        /**
         * Assigned in createDialog. The close and confirm handlers read it only when clicked,
         * which happens after that assignment.
         */
        private lateinit var dialog: Dialog

        /**
         * Rebuilds the four lists in a fixed order and passes the same map to each MenuData, so a
         * bean added to SELECTED is visible from any menu's view of the map.
         */
        fun resetStocks(stockBeans: List<StockBean>): Builder = apply {
            classifyStocks.clear()
            stockKeys.clear()
            menuDataList.clear()
            classifyStocks[StockClassify.SELECTED] = ArrayList()
            menuDataList.add(MenuData(StockClassify.SELECTED, classifyStocks))
            classifyStocks[StockClassify.STOCK] = ArrayList()
            menuDataList.add(MenuData(StockClassify.STOCK, classifyStocks))
            classifyStocks[StockClassify.FUND] = ArrayList()
            menuDataList.add(MenuData(StockClassify.FUND, classifyStocks))
            classifyStocks[StockClassify.OTHER] = ArrayList()
            menuDataList.add(MenuData(StockClassify.OTHER, classifyStocks))
            // No layout refresh here, because the adapters are lateinit and do not exist until
            // bindViews runs.
            addStocks(stockBeans, false)
        }

        /**
         * Deduplicates by key: stockKeys.add returns false for a key already seen, so the first
         * bean with a given code and market wins. The key is recorded before the classification
         * lookup, so a bean skipped for a missing classification still blocks later beans with the
         * same key.
         */
        internal fun addStocks(stockBeans: List<StockBean>, updateLayout: Boolean = true) {
            stockBeans.forEach {
                if (stockKeys.add(it.key)) {
                    val list = classifyStocks[it.stockClassify] ?: return@forEach
                    // A selected bean is put in both SELECTED and its own classification list as
                    // the same instance, so toggling it in either view changes both.
                    if (it.isSelected) {
                        val selectedList = classifyStocks[StockClassify.SELECTED] ?: return@forEach
                        selectedList.add(it)
                    }
                    list.add(it)
                }
            }
            // updateLayout true touches the lateinit adapters, so it is only valid after bindViews
            // has assigned them.
            if (updateLayout) {
                mMenuAdapter.notifyDataSetChanged()
                mContentAdapter.notifyDataSetChanged()
            }
        }

        fun createContentView(): View {
            val viewBinding = HxWtTransactionFilterContentViewBinding.inflate(
                LayoutInflater.from(context)
            )
            bindViews(viewBinding)
            return viewBinding.root
        }

        /**
         * Height example: screen 2000 px, topMargin 300, visible nav bar 120 gives 2000 - 300 -
         * 120 = 1580. A non-Activity context falls back to WRAP_CONTENT.
         */
        fun createDialog(topMargin: Int): HistoryTransactionFilterBoard {
            val view = createContentView()
            val height = if (context is Activity) {
                ScreenUtils.getScreenHeight() - topMargin -
                        (if (BarUtils.isNavBarVisible(context)) BarUtils.getNavBarHeight() else 0)
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val dialog = Dialog(context, R.style.HxDialogStyle_DialogTheme)
            dialog.setContentView(view)
            // The inflated root has no layout params until setContentView attaches it, so this
            // line must come after that call.
            view.layoutParams.height = height
            val window = dialog.window
            window?.also {
                val layoutParams = it.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = height
                it.setGravity(Gravity.BOTTOM)
            }
            this.dialog = dialog
            return HistoryTransactionFilterBoard(dialog, this)
        }

        private lateinit var mMenuAdapter: MenuListAdapter
        private lateinit var mContentAdapter: ContentListAdapter

        /**
         * Wires the close, reset and confirm buttons and both lists. The click handlers capture
         * the local adapters, while the fields keep them for later addStocks refreshes.
         */
        fun bindViews(viewBinding: HxWtTransactionFilterContentViewBinding) {
            viewBinding.ivClose.setDebouncedClickListener {
                dialog.dismiss()
            }
            val menuAdapter = MenuListAdapter(menuDataList)
            // If position 1 is out of range (for example, resetStocks was never called), this
            // returns before the adapters are assigned or attached.
            val currShowMenu = menuAdapter.getSelectedMenu() ?: return
            val contentAdapter = ContentListAdapter(currShowMenu = currShowMenu)
            mMenuAdapter = menuAdapter
            mContentAdapter = contentAdapter
            menuAdapter.listener = object : OnItemClickListener<MenuData> {
                override fun onItemClick(position: Int, data: MenuData) {
                    // Taps on the SELECTED menu are ignored, so only classification lists are
                    // switched to by tapping.
                    if (data.classify == StockClassify.SELECTED) {
                        return
                    }
                    if (menuAdapter.getSelectedPosition() == position) {
                        return
                    }
                    // Both the old and new rows are notified so the highlight moves: the old row
                    // redraws as unselected and the new one as selected.
                    val preIndex = menuAdapter.getSelectedPosition()
                    menuAdapter.setSelectedPosition(position)
                    menuAdapter.notifyItemChanged(preIndex)
                    menuAdapter.notifyItemChanged(position)
                    val currShowMenu = menuAdapter.getSelectedMenu() ?: return
                    contentAdapter.setCurrMenu(currShowMenu)
                }
            }
            viewBinding.rvMenu.also {
                it.adapter = menuAdapter
                it.layoutManager = LinearLayoutManager(it.context)
            }

            // Keeps the SELECTED list in step with the bean flag, which the view holder has
            // already flipped before calling this.
            contentAdapter.listener = object : OnItemSelectChangeListener<StockBean> {
                override fun onItemSelectChanged(isSelected: Boolean, position: Int, bean: StockBean) {
                    val currShowMenu = menuAdapter.getSelectedMenu() ?: return
                    val selectedStockBeans = currShowMenu.classifyStocks[StockClassify.SELECTED]
                        ?: return
                    if (isSelected) {
                        selectedStockBeans.add(bean)
                        if (currShowMenu.classify == StockClassify.SELECTED) {
                            // add appends, so the new bean sits at the last index.
                            contentAdapter.notifyItemInserted(selectedStockBeans.size - 1)
                        }
                    } else {
                        // The index is taken before removal so the right row is reported.
                        // StockBean does not override equals, so indexOf only matches the same
                        // instance.
                        val index = selectedStockBeans.indexOf(bean)
                        if (index >= 0) {
                            selectedStockBeans.remove(bean)
                            if (currShowMenu.classify == StockClassify.SELECTED) {
                                contentAdapter.notifyItemRemoved(index)
                            }
                        }
                    }
                    // Refresh the count shown on the "selected" menu item
                    val selectedMenuIndex = menuAdapter.indexOfClassify(StockClassify.SELECTED)
                    // The menu label shows the size of its list, so the SELECTED row is redrawn
                    // after each toggle.
                    menuAdapter.notifyItemChanged(selectedMenuIndex)
                }
            }
            viewBinding.rvStock.also {
                it.adapter = contentAdapter
                it.layoutManager = LinearLayoutManager(it.context)
            }
            // Clears the flag on every selected bean, then empties the list. The beans stay in
            // their classification lists, so the full refresh redraws them unchecked.
            viewBinding.btnReset.setDebouncedClickListener {
                val selectedStocks = classifyStocks[StockClassify.SELECTED]
                selectedStocks?.forEach { item -> item.isSelected = false }
                selectedStocks?.clear()
                menuAdapter.notifyItemChanged(menuAdapter.indexOfClassify(StockClassify.SELECTED))
                contentAdapter.notifyDataSetChanged()
            }
            viewBinding.btnConfirm.setDebouncedClickListener {
                dialog.dismiss()
                // This passes the live SELECTED list held in the map, not a copy, so later toggles
                // or a Reset change what the listener received.
                val selectedItems = classifyStocks[StockClassify.SELECTED] ?: listOf()
                listener.onConfirm(selectedItems)
            }
        }
    }

    /**
     * A click flips the bound bean's flag, updates the icon at once, then reports the new state,
     * the adapter position and the bean.
     */
    class ContentAdapterViewHolder(
        view: View,
        private val listener: OnItemSelectChangeListener<StockBean>?
    ) : RecyclerView.ViewHolder(view) {

        private lateinit var bindStockBean: StockBean
        private val stockNameView = view.findViewById<TextView>(R.id.tv_stock_name)
        private val stockCodeView = view.findViewById<TextView>(R.id.tv_stock_code)
        private val selectView = view.findViewById<ImageView>(R.id.iv_select)

        init {
            view.setDebouncedClickListener {
                bindStockBean.isSelected = !bindStockBean.isSelected
                selectView.isSelected = bindStockBean.isSelected
                listener?.onItemSelectChanged(bindStockBean.isSelected, bindingAdapterPosition,
                    bindStockBean)
            }
        }

        fun bind(stock: StockBean) {
            bindStockBean = stock
            stockNameView.text = stock.stockName
            stockCodeView.text = stock.stockCode
            selectView.isSelected = bindStockBean.isSelected
        }
    }

    class ContentListAdapter(
        private var currShowMenu: MenuData
    ) : RecyclerView.Adapter<ContentAdapterViewHolder>() {

        var listener: OnItemSelectChangeListener<StockBean>? = null

        override fun getItemCount(): Int {
            // The count comes from the list of the menu being shown, or 0 if its classification
            // has no entry in the map.
            return currShowMenu.classifyStocks[currShowMenu.classify]?.size ?: 0
        }

        /**
         * Swapping menus changes the whole backing list, so a full refresh is used rather than
         * item-level notifications.
         */
        fun setCurrMenu(menuData: MenuData) {
            currShowMenu = menuData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ContentAdapterViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.hx_wt_transaction_filter_item_view, parent, false)
            // Forces full width on the row, whatever width the item layout declares.
            inflate.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return ContentAdapterViewHolder(inflate, listener)
        }

        override fun onBindViewHolder(
            holder: ContentAdapterViewHolder,
            position: Int
        ) {
            val list = currShowMenu.classifyStocks[currShowMenu.classify] ?: return
            // Guards against a position that no longer fits the list, for example after the list
            // shrank before a rebind.
            if (position < 0 || position >= list.size) {
                return
            }
            holder.bind(list[position])
        }
    }

    /**
     * Pairs a classification with the builder's shared map. The list it shows is always looked up
     * through the map, so it reflects later changes.
     */
    class MenuData(
        val classify: StockClassify,
        val classifyStocks: Map<StockClassify, MutableList<StockBean>>
    )

    class MenuAdapterViewHolder(
        private val viewBinding: HxWtTransactionFilterMenuTextviewBinding,
        private val listener: OnItemClickListener<MenuData>?
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        private lateinit var bindMenuData: MenuData

        init {
            viewBinding.tv.setDebouncedClickListener {
                listener?.onItemClick(bindingAdapterPosition, bindMenuData)
            }
        }

        /**
         * The label is the classification name plus the list size, e.g. three stocks give
         * "name(3)". A null list interpolates as "(null)".
         */
        fun bind(menuData: MenuData, isSelected: Boolean, stockList: List<StockBean>?) {
            bindMenuData = menuData
            val classify = menuData.classify
            val text = "${classify.classifyName}(${stockList?.size})"
            viewBinding.tv.text = text
            viewBinding.tv.isSelected = isSelected
            val bgId = if (isSelected) {
                R.color.white_FFFFFF
            } else {
                R.color.hx_wt_transaction_text_bg_DDDDDD
            }
            viewBinding.tv.setBackgroundResource(bgId)
            // The SELECTED row uses its own text color, set apart from the tappable classification
            // rows.
            if (classify == StockClassify.SELECTED) {
                viewBinding.tv.setTextColorResource(R.color.hx_stock_search_hint_textcolor)
            } else {
                viewBinding.tv.setTextColorResource(R.color.hx_wt_transaction_filter_menu_item_text_color)
            }
        }
    }

    /**
     * Default selection 1 matches STOCK in the order resetStocks builds.
     */
    class MenuListAdapter(
        private val menuDataList: List<MenuData>,
        private var selectedPosition: Int = 1
    ) : RecyclerView.Adapter<MenuAdapterViewHolder>() {

        var listener: OnItemClickListener<MenuData>? = null

        fun getSelectedPosition() = selectedPosition

        fun setSelectedPosition(index: Int) {
            selectedPosition = index
        }

        override fun getItemCount(): Int {
            return menuDataList.size
        }

        /**
         * Returns null for an out-of-range selection, which bindViews treats as "nothing to show".
         */
        fun getSelectedMenu(): MenuData? {
            val size = menuDataList.size
            return if (selectedPosition < 0 || selectedPosition >= size) {
                null
            } else {
                menuDataList[selectedPosition]
            }
        }

        /**
         * Returns -1 when no menu has the given classification.
         */
        fun indexOfClassify(classify: StockClassify): Int {
            return menuDataList.indexOfFirst { it.classify == classify }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MenuAdapterViewHolder {
            return MenuAdapterViewHolder(
                HxWtTransactionFilterMenuTextviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false),
                listener
            )
        }

        override fun onBindViewHolder(
            holder: MenuAdapterViewHolder,
            position: Int
        ) {
            val menuData = menuDataList[position]
            val classify = menuData.classify
            val stockList = menuData.classifyStocks[classify]
            // Only the row whose position equals selectedPosition is drawn highlighted.
            holder.bind(menuData, selectedPosition == position, stockList)
        }
    }

    interface OnBoardBtnClickListener {

        fun onDismiss()

        /**
         * Receives the builder's live SELECTED list when Confirm is pressed, after the dialog is
         * dismissed.
         */
        fun onConfirm(stockBeans: List<StockBean>)
    }
}
