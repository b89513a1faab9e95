/*
 * Binds one capital row, showing its value or a masked placeholder depending on a process-wide
 * visibility flag stored through SPUtils. The flag and a static list of
 * OnCapitalDisplayStateChangeListener live in the companion object and work separately. Setting
 * isMarginCapitalVisible only writes the value back, so a caller sets the flag and then calls
 * notifyMarginCapitalVisibleChanged. Rows already bound keep their text until they are bound
 * again.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.margintransaction.setMaskedText
import com.evtanix.component.wt.neeq.feature.home.util.PasswordTransformationMethodHide
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

open class CapitalViewHolder(view: View) : BaseViewHolder(view) {

    private val hideTransformationMethod: PasswordTransformationMethodHide by lazy {
        PasswordTransformationMethodHide()
    }

    private fun getTransformationMethod(isVisible: Boolean): TransformationMethod {
        return if (isVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            hideTransformationMethod
        }
    }

    /**
     * The title always shows; only value_text is masked, and the icon beside the title follows the
     * model's flag.
     */
    open fun bind(model: CapitalDisplayModel) {
        setText(R.id.title_text, model.displayTitle)
        val valueTextView = getView<TextView>(R.id.value_text)
        if (isMarginCapitalVisible) {
            valueTextView.text = model.displayValue
        } else {
            valueTextView.setMaskedText()
        }
        setVisible(R.id.title_text_icon,model.isTitleTextIconVisible)
    }


    /**
     * 伴生对象（融资融券资金信息面板显示控制）
     */
    companion object {
        /**
         * The preferences store name and the key inside it; the flag reads as visible when the key
         * has never been written.
         */
        private const val SP_KEY_CAPITAL_VISIBLE = "sp_is_capital_visible"
        private const val SP_KEY_CAPITAL_VISIBLE_XY_CHICANG = "sp_is_capital_visible_xy_chicang"

        // 资金值是否可见，变更时写回 SP
        var isMarginCapitalVisible by Delegates.observable(
            initialValue = SPUtils.getInstance(SP_KEY_CAPITAL_VISIBLE)
                .getBoolean(SP_KEY_CAPITAL_VISIBLE_XY_CHICANG, true),
            onChange = { property: KProperty<*>, oldValue: Boolean, newValue: Boolean ->
                SPUtils.getInstance(SP_KEY_CAPITAL_VISIBLE)
                    .putBoolean3(SP_KEY_CAPITAL_VISIBLE_XY_CHICANG, newValue)
            }
        )

        private val stateListeners = mutableListOf<OnCapitalDisplayStateChangeListener>()

        /**
         * Null is ignored and a listener already present is not added again, so each gets at most
         * one callback per notify.
         */
        fun addStateListener(listener: OnCapitalDisplayStateChangeListener?) {
            listener?.let {
                if (!stateListeners.contains(it)) {
                    stateListeners.add(it)
                }
            }
        }

        /**
         * Listeners stay held in this static list until removed here; removing one never added
         * changes nothing.
         */
        fun removeStateListener(listener: OnCapitalDisplayStateChangeListener?) {
            listener?.let {
                stateListeners.remove(listener)
            }
        }

        fun notifyMarginCapitalVisibleChanged(isVisible: Boolean) {
            if (stateListeners.isEmpty()) {
                return
            }
            stateListeners.forEach {
                it.onDisplayStateChanged(isVisible)
            }
        }
    }
}
