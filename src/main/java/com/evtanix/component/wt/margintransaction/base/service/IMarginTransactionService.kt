/*
 * Declares a shared margin-transaction service that stores several things: click types, custom
 * menus for position, margin and short holdings, two kinds of click listeners and one curve view.
 * Separate screens can register these and later read them back through one instance.
 */
package com.evtanix.component.wt.margintransaction.base.service

import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MarginQueryViewMenuInfo
import com.evtanix.component.wt.margintransaction.base.widget.IMarginTransactionCurveView
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnCapitalItemClickListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.OnClickTypeListener

interface IMarginTransactionService {

    /**
     * Takes the complete click-type list; the implementation shown replaces earlier entries rather
     * than merging with them.
     */
    fun initClickTypes(list: List<ClickType>)

    var customMenuForPositionHolding: List<@JvmSuppressWildcards MarginQueryViewMenuInfo>

    var customMenuForMarginHolding: List<@JvmSuppressWildcards MarginQueryViewMenuInfo>

    var customMenuForShortHolding: List<@JvmSuppressWildcards MarginQueryViewMenuInfo>

    fun setOnCapitalItemClickListener(onCapitalItemClickListener: OnCapitalItemClickListener)

    fun removeOnCapitalItemClickListener(onCapitalItemClickListener: OnCapitalItemClickListener)

    fun setOnClickTypeListener(onClickTypeListener: OnClickTypeListener)

    fun removeOnClickTypeListener(onClickTypeListener: OnClickTypeListener)

    fun getClickType(): List<@JvmSuppressWildcards ClickType>

    fun getOnCapitalItemClickListeners(): List<@JvmSuppressWildcards OnCapitalItemClickListener>

    fun getOnClickTypeListeners(): List<@JvmSuppressWildcards OnClickTypeListener>

    /**
     * Nullable, so callers must handle the case where no curve view has been set.
     */
    fun getTransactionCurveView(): IMarginTransactionCurveView?

    fun setTransactionCurveView(view: IMarginTransactionCurveView)
}
