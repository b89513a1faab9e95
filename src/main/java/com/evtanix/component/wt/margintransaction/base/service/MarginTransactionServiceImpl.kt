/*
 * Keeps the margin-transaction service state in memory: click types, three holding-menu lists, two
 * listener lists and one curve view. Each getter returns the backing list itself, not a copy, so
 * later changes show through references handed out earlier. Click types are replaced all at once
 * by initClickTypes, menu setters only append, and listeners are added or removed one at a time.
 * Nothing here calls the listeners; callers fetch them through the getters.
 */
package com.evtanix.component.wt.margintransaction.base.service

import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MarginQueryViewMenuInfo
import com.evtanix.component.wt.margintransaction.base.widget.IMarginTransactionCurveView
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnCapitalItemClickListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnClickTypeListener

class MarginTransactionServiceImpl : IMarginTransactionService {

    override fun getClickType(): List<ClickType> {
        // A reference obtained here also reflects any later initClickTypes call, because it is the
        // same list.
        return clickTypes
    }

    /**
     * The list is cleared before adding, so passing an empty list leaves no click types.
     */
    override fun initClickTypes(list: List<ClickType>) {
        clickTypes.clear()
        clickTypes.addAll(list)
    }

    // 设置时追加到已有菜单，不会替换
    override var customMenuForPositionHolding: List<MarginQueryViewMenuInfo>
        get() {
            return positionHoldingMenus
        }
        set(menuList) {
            // Assigning an empty list changes nothing, and assigning the same list twice
            // duplicates its entries; no setter can shrink these lists.
            positionHoldingMenus.addAll(menuList)
        }

    override var customMenuForMarginHolding: List<MarginQueryViewMenuInfo>
        get() {
            return marginHoldingMenus
        }
        set(menuList) {
            marginHoldingMenus.addAll(menuList)
        }

    override var customMenuForShortHolding: List<MarginQueryViewMenuInfo>
        get() {
            return shortHoldingMenus
        }
        set(menuList) {
            shortHoldingMenus.addAll(menuList)
        }

    override fun setOnCapitalItemClickListener(onCapitalItemClickListener: OnCapitalItemClickListener) {
        // Duplicates are kept, so a listener added twice appears twice in the list.
        onCapitalItemClickListenerList.add(onCapitalItemClickListener)
    }

    override fun removeOnCapitalItemClickListener(onCapitalItemClickListener: OnCapitalItemClickListener) {
        // MutableList.remove drops only the first equal element and does nothing when the listener
        // is absent.
        onCapitalItemClickListenerList.remove(onCapitalItemClickListener)
    }

    override fun setOnClickTypeListener(onClickTypeListener: OnClickTypeListener) {
        onClickTypeListenerList.add(onClickTypeListener)
    }

    override fun removeOnClickTypeListener(onClickTypeListener: OnClickTypeListener) {
        onClickTypeListenerList.remove(onClickTypeListener)
    }

    override fun getOnCapitalItemClickListeners(): List<OnCapitalItemClickListener> {
        return onCapitalItemClickListenerList
    }

    override fun getOnClickTypeListeners(): List<OnClickTypeListener> {
        return onClickTypeListenerList
    }

    /**
     * The list is created on first access, and every later access returns the same instance.
     */
    private val onCapitalItemClickListenerList: MutableList<OnCapitalItemClickListener> by lazy {
        mutableListOf()
    }

    private val onClickTypeListenerList: MutableList<OnClickTypeListener> by lazy {
        mutableListOf()
    }

    /**
     * Stays null until setTransactionCurveView is called; each call replaces the previous view,
     * and nothing here sets it back to null.
     */
    private var view: IMarginTransactionCurveView? = null

    private val clickTypes: MutableList<ClickType> by lazy { mutableListOf() }
    private val positionHoldingMenus: MutableList<MarginQueryViewMenuInfo> by lazy { mutableListOf() }
    private val marginHoldingMenus: MutableList<MarginQueryViewMenuInfo> by lazy { mutableListOf() }
    private val shortHoldingMenus: MutableList<MarginQueryViewMenuInfo> by lazy { mutableListOf() }

    override fun getTransactionCurveView(): IMarginTransactionCurveView? = view

    override fun setTransactionCurveView(view: IMarginTransactionCurveView) {
        this.view = view
    }

}
