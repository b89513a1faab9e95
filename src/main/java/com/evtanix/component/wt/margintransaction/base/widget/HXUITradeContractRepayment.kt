/*
 * A margin-trade form section that lets the user pick a contract repayment method and a contract
 * type from drop-down popups, and shows a contract-number row only when the chosen method code is
 * non-zero. Method entries are "label:code" strings split on SPILT_SYMBOL: the label is displayed
 * and the code after the colon is parsed as an Int. A tap goes through onClick to showPopupWindow,
 * whose item callback runs updateContractMethodAndTypeLayout or selectContractType. Those methods
 * update the selected indices, the texts and their colors, then notify every registered
 * HXUITradeContractListener. The arrow icons rotate with animations cached in each icon's tag.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUISelectZDHKHYListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeContractListener
import com.evtanix.component.wt.margintransaction.sale.ContractType
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

/**
 * Compound view that clicks its own rows, so it is the click listener for all three of them.
 */
open class HXUITradeContractRepayment : HXUILinearLayout, View.OnClickListener {
    
    /**
     * All three constructors funnel into init, so every child view is bound however the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Each entry must contain SPILT_SYMBOL followed by an integer, because getContractMethod and
     * updateContractMethodAndTypeLayout parse element 1 with toInt(). A subclass can override it
     * to supply another list.
     */
    open val contractMethodLists: Array<String> by lazy {
        resources.getStringArray(
            R.array.hx_wt_margin_trade_sale_contract_repayment_method_list
        )
    }

    private lateinit var clRepaymentMethod: HXUIConstraintLayout
    internal lateinit var tvRepaymentMethod: HXUITextView
    internal lateinit var ivRepaymentMethod: ImageView

    internal lateinit var tvRepayment: HXUITextView

    internal lateinit var clRepaymentNumber: HXUIConstraintLayout
    internal lateinit var tvNumber: HXUITextView
    private lateinit var tvRepaymentNumber: HXUITextView
    internal lateinit var ivRepaymentNo: ImageView

    internal lateinit var clRepaymentType: HXUIConstraintLayout
    internal lateinit var tvRepaymentType: HXUITextView
    internal lateinit var ivRepaymentType: ImageView
    internal lateinit var tvType: HXUITextView

    /**
     * Stays null until setContractTypeList is called, and while null a tap on the type row does
     * nothing.
     */
    private var contractTypeList: List<ContractTypeInfo>? = null // 合同类型列表

    /**
     * Each popup has its own adapter, so the method list and the type list keep separate data and
     * separate selected rows.
     */
    private val adapterMethod: TradeContractTypeAdapter by lazy {
        TradeContractTypeAdapter(context)
    }
    private val adapterType: TradeContractTypeAdapter by lazy {
        TradeContractTypeAdapter(context)
    }

    private var methodPopupWindow: PopupWindow? = null
    private var typePopupWindow: PopupWindow? = null

    private var rotateUpAnimation: Animation? = null
    private var rotateDownAnimation: Animation? = null

    /**
     * -1 means no method is chosen, and getContractMethod then returns -1.
     */
    internal var contractMethodIndex: Int = -1 // 合同归还方式选择的索引
    /**
     * -1 means no type is chosen, and getContractType then returns null. Any change of method
     * resets it.
     */
    internal var contractTypeIndex: Int = -1 // 合同类型选择的索引
    private var tradeContractListeners: MutableList<HXUITradeContractListener>? = null
    private var selectZDHKHYListeners: MutableList<HXUISelectZDHKHYListener>? = null

    /**
     * initView must run first, because initTypeIcons uses icon views that are only assigned there.
     */
    internal fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        initView(context)
        initTypeIcons(context, attrs, defStyleAttr)
    }

    /**
     * Inflates with this view as the root, so the layout's children attach here. Every lateinit
     * view is then bound before initListener registers clicks on the three rows.
     */
    open fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.hxui_margin_trade_contract_repayment, this)
        clRepaymentMethod = findViewById(R.id.cl_repayment_method)
        tvRepaymentMethod = findViewById(R.id.tv_repayment_method)
        ivRepaymentMethod = findViewById(R.id.iv_repayment_method)
        tvRepayment = findViewById(R.id.tv_repayment)
        clRepaymentNumber = findViewById(R.id.cl_repayment_number)
        tvRepaymentNumber = findViewById(R.id.tv_repayment_number)
        tvNumber = findViewById(R.id.tv_number)
        ivRepaymentNo = findViewById(R.id.iv_repayment_no)
        clRepaymentType = findViewById(R.id.cl_repayment_type)
        tvRepaymentType = findViewById(R.id.tv_repayment_type)
        ivRepaymentType = findViewById(R.id.iv_repayment_type)
        tvType = findViewById(R.id.tv_type)
        initListener()
    }

    private fun initListener() {
        clRepaymentMethod.setOnClickListener(this)
        clRepaymentType.setOnClickListener(this)
        clRepaymentNumber.setOnClickListener(this)
    }

    /**
     * The pull-down arrow marks the collapsed state, and toggleIconCollapse restores it when its
     * animation ends.
     */
    internal fun resetTypeIcon(icon: ImageView) {
        icon.setImageResource(R.drawable.hx_wt_margin_transaction_black_icon_pull_down)
    }

    private fun initTypeIcons(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        resetTypeIcon(ivRepaymentMethod)
        resetTypeIcon(ivRepaymentType)
    }

    /**
     * Resets the selection state once inflation has finished.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        clearContractRepaymentInfo()
    }

    /**
     * 清理合同归还方式和合同类型相关信息
     */
    open fun clearContractRepaymentInfo(isZD: Boolean = false) {
        // An empty list gives -1. For a non-empty list, isZD picks the second entry when one
        // exists, otherwise the first. For example, three entries with isZD true give 1, one entry
        // gives 0, and isZD false gives 0.
        contractMethodIndex = when {
            contractMethodLists.isEmpty() -> -1
            isZD -> if (contractMethodLists.size <= 1) {
                0
            } else {
                1
            }
            else -> 0
        }
        contractTypeIndex = -1
        val textColorHolder = ThemeManager.getColor(context, R.color.hxui_color_19)
        with(tvRepayment) {
            text = resources.getString(
                R.string.hx_wt_margin_trade_sale_contract_repayment_method_hint
            )
            setTextColor(textColorHolder)
        }
        with(tvNumber) {
            text = resources.getString(
                R.string.hx_wt_margin_trade_sale_contract_repayment_number_hint
            )
            setTextColor(textColorHolder)
        }
        with(tvType) {
            text = resources.getString(
                R.string.hx_wt_margin_trade_sale_contract_repayment_type_hint
            )
            setTextColor(textColorHolder)
        }
        // This is provisional: updateContractMethodAndTypeLayout runs last and sets the row's
        // visibility from the chosen code. That call also replaces the method hint with the chosen
        // label and notifies the listeners.
        clRepaymentNumber.visibility = View.GONE
        resetTypeIcon(ivRepaymentMethod)
        resetTypeIcon(ivRepaymentType)
        updateContractMethodAndTypeLayout(contractMethodIndex)
    }

    override fun onClick(v: View?) {
        // Taps arriving while Utils reports a rapid click are dropped, which prevents opening a
        // second popup or firing the listeners twice.
        if (Utils.instance.isRapidClick()) {
            return
        }
        when (v) {
            clRepaymentMethod -> { // 合同归还方式区域
                showPopupWindow(
                    methodPopupWindow,
                    adapterMethod,
                    contractMethodLists,
                    contractMethodIndex,
                    clRepaymentMethod,
                    ivRepaymentMethod
                ) { index ->
                    updateContractMethodAndTypeLayout(index)
                }
            }
            clRepaymentType -> { // 合同类型区域
                contractTypeList?.apply {
                    // A colon is appended so the adapter's split(SPILT_SYMBOL)[0] yields the whole
                    // type text. For example, "A" becomes "A:" and displays as "A". The list is
                    // mapped anew on each tap, so the popup always reflects the current list.
                    val typeContents = map {
                        it.getContractType().text + SPILT_SYMBOL
                    }.toTypedArray()
                    showPopupWindow(
                        typePopupWindow,
                        adapterType,
                        typeContents,
                        contractTypeIndex,
                        clRepaymentType,
                        ivRepaymentType
                    ) { index ->
                        selectContractType(index)
                    }
                }
            }
            clRepaymentNumber -> { // 合同编号区域
                // The number row only forwards the tap. The caller then fills the row through
                // updateContractNumber.
                selectZDHKHYListeners?.apply {
                    forEach {
                        it.onSelect()
                    }
                }
            }
        }
    }

    /**
     * 获取选中的合同归还方式
     */
    fun getContractMethod(): Int {
        return if (contractMethodIndex != -1) {
            // With an entry such as "Label:2", this returns 2.
            contractMethodLists[contractMethodIndex]
                    .split(SPILT_SYMBOL)[1]
                    .toInt()
        } else -1
    }

    /**
     * 获取选择的合同类型
     */
    fun getContractType(): ContractType? {
        return if (contractTypeIndex != -1) {
            // Also returns null when no type list has been set.
            contractTypeList?.get(contractTypeIndex)?.getContractType()
        } else {
            null
        }
    }

    /**
     * 设置合同类型列表
     */
    fun setContractTypeList(contractTypeInfoList: MutableList<ContractTypeInfo>) {
        // Keeps the caller's list reference and leaves contractTypeIndex unchanged.
        this.contractTypeList = contractTypeInfoList
    }

    /**
     * Builds a new popup when popupWindowTrade is null, or reuses the one passed in, and returns
     * it. It only loads data and shows the window when the window is not already showing, which
     * prevents re-anchoring and re-spinning the arrow on a visible popup.
     */
    fun showPopupWindow(
        popupWindowTrade: PopupWindow?,
        adapterTrade: TradeContractTypeAdapter,
        data: Array<String>,
        index: Int,
        view: View,
        icon: ImageView,
        clickCallback: (Int) -> Unit
    ): PopupWindow {
        var popupWindow = popupWindowTrade
        if (popupWindowTrade == null) {
            val content = LayoutInflater.from(context).inflate(
                R.layout.component_marigin_trade_type_popup_window, null
            )
            val lvButtons: ListView = content.findViewById(R.id.lv_buttons)
            lvButtons.apply {
                divider = ColorDrawable(
                    ThemeManager.getColor(context, R.color.list_divide_color)
                )
                dividerHeight = 1
                selector = ThemeManager.getDrawable(
                    context, R.drawable.hx_base_bg_common_list_item
                )
                adapter = adapterTrade
                // The callback runs before dismiss, so the selection is applied before the dismiss
                // listener collapses the arrow.
                setOnItemClickListener{
                    parent: AdapterView<*>?,
                    itemView: View?,
                    position: Int,
                    id: Long
                ->
                    clickCallback(position)
                    // Refers to the local var, which is assigned just below before any item can be
                    // clicked, so it dismisses the newly built window.
                    popupWindow?.dismiss()
                }

            }
            // Matches the anchor's width. It is focusable, so it takes touches until dismissed.
            // Setting a background drawable lets touches outside the window dismiss it, and each
            // dismissal collapses the icon.
            popupWindow = PopupWindow(content, view.width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                setOnDismissListener {
                    toggleIconCollapse(icon)
                }
                setBackgroundDrawable(BitmapDrawable())
            }
        }
        // The background color is reapplied on every call, so a reused window follows the current
        // theme colors.
        return popupWindow.apply {
            contentView.setBackgroundColor(
                ThemeManager.getColor(context, R.color.global_bg)
            )
            if (!this.isShowing) {
                with(adapterTrade) {
                    // setData notifies the list first, then the selected row is set before the
                    // window is shown, so the first draw already highlights the current choice.
                    setData(data)
                    setSelectedIndex(index)
                }
                // The horizontal offset equals the anchor's x position within its parent.
                showAsDropDown(view, view.x.toInt(), 0)
                toggleIconExpand(icon)
            }
        }

    }

    /**
     * The icon's tag holds a list where slot 0 is the expand animation and slot 1 is the collapse
     * animation. On the first call, a 200 ms rotation of 0 to 180 degrees about the centre is
     * created and cached. The list is copied, extended and written back to the tag.
     */
    fun toggleIconExpand(icon: ImageView) {
        // 展开与收起的动画缓存在 tag 中，下标 0 为展开动画
        val animations = ((icon.tag as? List<Any?>) ?: ArrayList<Any?>()).toMutableList()
        val animation =
            (if (animations.size > 0) {
                animations[0] as? Animation
            } else {
                null
            }) ?: RotateAnimation(
                0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 200
                // Without fillAfter the view snaps back to unrotated, so swapping in the pull-up
                // image at the end keeps the final look.
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@HXUITradeContractRepayment.clearAnimation()
                        icon.setImageResource(
                            R.drawable.hx_wt_margin_transaction_black_icon_pull_up
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                animations.add(this)
            }
        icon.tag = animations
        icon.startAnimation(animation)
    }

    /**
     * Uses slot 1 of the tag list: a 200 ms rotation of 0 to -180 degrees that ends by restoring
     * the pull-down image through resetTypeIcon.
     */
    fun toggleIconCollapse(icon: ImageView) {
        // 下标 1 为收起动画
        val animations = ((icon.tag as? List<Any?>) ?: ArrayList<Any?>()).toMutableList()
        val animation =
            (if (animations.size > 1) {
                animations[1] as? Animation
            } else {
                null
            }) ?: RotateAnimation(
                0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 200
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@HXUITradeContractRepayment.clearAnimation()
                        resetTypeIcon(icon)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                animations.add(this)
            }
        icon.tag = animations
        icon.startAnimation(animation)
    }

    /**
     * indexOfList must be a valid index into contractMethodLists. Changing the method always
     * clears the chosen type and restores the type hint, so the type must be picked again.
     */
    internal fun updateContractMethodAndTypeLayout(indexOfList: Int) {
        contractMethodIndex = indexOfList
        contractTypeIndex = -1
        val contractMethod = contractMethodLists[indexOfList].split(SPILT_SYMBOL)
        val method = contractMethod[1].toInt()
        // Only code 0 counts as normal. For example, "Label:0" hides the number row and "Label:1"
        // shows it.
        val isNormal = when (method) {
            0 -> true
            else -> false
        }
        setContentAndColor(tvRepayment, contractMethod[0]) // 合同归还方式
        val textColorHolder = ThemeManager.getColor(context, R.color.hxui_color_19)
        with(tvType) {
            text = resources.getString(R.string.hx_wt_margin_trade_sale_contract_repayment_type_hint)
            setTextColor(textColorHolder)
        }
        // 归还方式为 0 时隐藏合同编号区域
        clRepaymentNumber.visibility = if (isNormal) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Listeners receive the parsed code, not the list index.
        tradeContractListeners?.apply {
            forEach {
                it.onContractMethodChanged(method)
            }
        }
    }

    /**
     * indexOfList indexes contractTypeList, in the same order as the popup rows built in onClick.
     * If the list is null, the text is cleared and the listeners receive null.
     */
    fun selectContractType(indexOfList: Int) {
        contractTypeIndex = indexOfList
        val contractTypeInfo = contractTypeList?.get(indexOfList)
        setContentAndColor(tvType, contractTypeInfo?.getContractType()?.text)
        tradeContractListeners?.apply {
            forEach {
                it.onContractTypeChanged(contractTypeInfo)
            }
        }
    }

    /**
     * 更新合同编号
     */
    open fun updateContractNumber(numbers: List<String>?) {
        val count = numbers?.size ?: 0
        if (count == 0) {
            with(tvNumber) {
                text = resources.getString(
                    R.string.hx_wt_margin_trade_sale_contract_repayment_number_hint
                )
                setTextColor(ThemeManager.getColor(context, R.color.hxui_color_19))
            }
        } else if (count == 1) {
            setContentAndColor(tvNumber, numbers?.get(0))
        } else {
            val content = resources.getString(
                R.string.hx_wt_margin_trade_sale_contract_repayment_number_multi,
                numbers!![0], numbers.size.toString()
            )
            val formatContent = content
            setContentAndColor(tvNumber, formatContent)
        }
    }

    /**
     * Null or empty content gets the hint color hxui_color_19, and any other content gets
     * hxui_color_17. This keeps placeholder text visually distinct from real values.
     */
    internal fun setContentAndColor(tv: TextView, content: String?) {
        tv.text = content
        tv.setTextColor(
            ThemeManager.getColor(
                tv.context,
                if (TextUtils.isEmpty(content)) {
                    R.color.hxui_color_19
                } else {
                    R.color.hxui_color_17
                }
            )
        )
    }

    /**
     * Shows the label part of each "label:code" entry and highlights selectedIndex with a red
     * title and a visible check icon.
     */
    class TradeContractTypeAdapter(val context: Context): BaseAdapter() {

        private var data: Array<String> = Array(0){""}
        private var selectedIndex = -1

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(index: Int): String {
            return data[index]
        }

        override fun getItemId(index: Int): Long {
            return index.toLong()
        }

        /**
         * Recycled rows are reused, so the title color and the check visibility are set on every
         * bind, which prevents a stale highlight.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return (convertView ?: LayoutInflater.from(context).inflate(
                R.layout.item_margin_trade_contract_popup_window, null
            )).apply {
                val view = this
                val isSelected = position == selectedIndex
                with(view.findViewById<TextView>(R.id.tv_title)) {
                    text = getItem(position).split(SPILT_SYMBOL)[0]
                    setTextColor(
                        ThemeManager.getColor(
                            view.context,
                            if (isSelected) {
                                R.color.hxui_common_color_transform_red
                            } else {
                                R.color.hxui_common_color_transform_dark
                            }
                        )
                    )
                }
                with(view.findViewById<ImageView>(R.id.iv_select)) {
                    visibility = if (isSelected) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        fun setData(value: Array<String>) {
            data = value
            notifyDataSetChanged()
        }

        fun getData(): Array<String> {
            return data
        }
        
        /**
         * Does not notify the list on its own. It relies on being set before the next draw, as in
         * showPopupWindow.
         */
        fun setSelectedIndex(value: Int) {
            selectedIndex = value
        }

        fun getSelectedIndex(): Int {
            return selectedIndex
        }
    }

    /**
     * The list is created on first add and accepts duplicates, so the same listener added twice is
     * notified twice.
     */
    fun addTradeContractChangeListener(listener: HXUITradeContractListener) {
        if (tradeContractListeners == null) {
            tradeContractListeners = mutableListOf()
        }
        tradeContractListeners?.add(listener)
    }

    /**
     * Returns null when no listener was ever added, otherwise whether the listener was found and
     * removed.
     */
    fun removeTradeContractChangeListener(listener: HXUITradeContractListener): Boolean? {
        return tradeContractListeners?.remove(listener)
    }

    fun clearTradeContractChangeListener(): Unit? {
        return tradeContractListeners?.clear()
    }

    /**
     * Listeners are notified in the order they were added, each time the contract-number row is
     * tapped.
     */
    fun addSelectZDHKHYListener(listener: HXUISelectZDHKHYListener) {
        if (selectZDHKHYListeners == null) {
            selectZDHKHYListeners = mutableListOf()
        }
        selectZDHKHYListeners?.add(listener)
    }

    companion object {
        /**
         * Separates the label from the numeric code in list entries, and is also appended to type
         * texts so they split the same way.
         */
        const val SPILT_SYMBOL = ":"
    }

}
