/*
 * Drives a dialog for choosing which market index the funds view pairs with, and keeps that choice
 * persisted across sessions. Five index stocks are registered in a SparseArray keyed by small
 * integers, and each option view's tag holds the same key. A click reads the tag, swaps the
 * checked icon, stores the key in preferences and reports the stock to the funds view. Views and
 * the dialog are created lazily on first use, so showDialog runs applyTheme first, which touches
 * every view and wires its click listener before the dialog appears.
 */
package com.evtanix.android.component.hangqing.hangqingfunds

import android.app.Dialog
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.DrawableTextView
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class FundsWithIndexManager(protected val fundsView: HangQingFundsView) : View.OnClickListener {

    /**
     * The index keys 0 to 4 serve as both SparseArray keys and option view tags, so a tag read in
     * onClick maps straight to a stored stock.
     */
    protected val szzsIndex = 0

    protected val szczIndex = 1

    protected val bz50Index = 2

    protected val cybzIndex = 3

    protected val kc50Index = 4

    protected val indexStocks = SparseArray<EQBasicStockInfo>()

    /**
     * Holds -1 when no index is chosen, which matches the tag on noIndexTv and has no entry in
     * indexStocks.
     */
    protected var selectedIndex = -1

    val backIv: ImageView by lazy {
        contentView.findViewById<ImageView>(R.id.choose_index_back).apply {
            setOnClickListener(this@FundsWithIndexManager)
        }
    }
    val titleTv: TextView by lazy {
        contentView.findViewById<TextView>(R.id.choose_index_title)
    }
    val noIndexTv: DrawableTextView by lazy {
        contentView.findViewById<DrawableTextView>(R.id.choose_index_no_choose).apply {
            // Tag -1 means choosing this row leaves selectedIndex with no stock, so
            // getSelectedStock returns null.
            tag = -1
            setOnClickListener(this@FundsWithIndexManager)
        }
    }
    val szzsIndexTv: DrawableTextView by lazy {
        contentView.findViewById<DrawableTextView>(R.id.choose_index_szzs).apply {
            tag = szzsIndex
            setOnClickListener(this@FundsWithIndexManager)
        }
    }
    val szczIndexTv: DrawableTextView by lazy {
        contentView.findViewById<DrawableTextView>(R.id.choose_index_szcz).apply {
            tag = szczIndex
            setOnClickListener(this@FundsWithIndexManager)
        }
    }
    val bz50IndexTv: DrawableTextView by lazy {
        contentView.findViewById<DrawableTextView>(R.id.choose_index_bz50).apply {
            tag = bz50Index
            setOnClickListener(this@FundsWithIndexManager)
        }
    }

    val cybzIndexTv: DrawableTextView by lazy {
        contentView.findViewById<DrawableTextView>(R.id.choose_index_cybz).apply {
            tag = cybzIndex
            setOnClickListener(this@FundsWithIndexManager)
        }
    }

    val kc50IndexTv: DrawableTextView by lazy {
        contentView.findViewById<DrawableTextView>(R.id.choose_index_kc50).apply {
            tag = kc50Index
            setOnClickListener(this@FundsWithIndexManager)
        }
    }

    val bgView: View by lazy {
        contentView.findViewById<View>(R.id.choose_index_bg).apply {
            setOnClickListener(this@FundsWithIndexManager)
        }
    }

    /**
     * splitBz50 is listed last so that applyTheme colours it with the other dividers; it is hidden
     * separately when that index is unsupported.
     */
    private val splits: Array<View> by lazy {
        arrayOf(
            contentView.findViewById<View>(R.id.choose_index_split1),
            contentView.findViewById<View>(R.id.choose_index_split2),
            contentView.findViewById<View>(R.id.choose_index_split3),
            contentView.findViewById<View>(R.id.choose_index_split4),
            splitBz50
        )
    }

    private val splitBz50 by lazy {
        contentView.findViewById<View>(R.id.choose_index_split_bz50)
    }

    protected val chooseContainer by lazy {
        contentView.findViewById<View>(R.id.choose_index_container)
    }

    private val contentView by lazy {
        LayoutInflater.from(fundsView.context).inflate(R.layout.dialog_funds_choose_index, fundsView, false)
    }

    private val dialog: Dialog by lazy {
        Dialog(fundsView.context, R.style.AddIndexDialog).apply {
            // Only ACTION_DOWN of BACK is handled, and it returns true so the default cancel does
            // not run; dismissal then goes through dismissDialog, which notifies fundsView.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog()
                    true
                } else {
                    false
                }
            }
            setContentView(contentView)
        }
    }

    init {
        indexStocks.put(
            szzsIndex,
            EQBasicStockInfo(fundsView.resources.getString(R.string.szzs_name), "1A0001", "16")
        )
        indexStocks.put(
            szczIndex,
            EQBasicStockInfo(fundsView.resources.getString(R.string.szcz_name), "399001", "32")
        )
        indexStocks.put(
            bz50Index,
            EQBasicStockInfo(fundsView.resources.getString(R.string.bz50_name), "899050", "144")
        )
        indexStocks.put(
            cybzIndex,
            EQBasicStockInfo(fundsView.resources.getString(R.string.cybz_name), "399006", "32")
        )
        indexStocks.put(
            kc50Index,
            EQBasicStockInfo(fundsView.resources.getString(R.string.kc50_name), "1B0688", "16")
        )
        // Restores the saved key, defaulting to 0 (the first index) on first run; a saved -1
        // restores the no-index state.
        selectedIndex = HQSPConfig.getInt(fundsView.context, "sp_name_hq_list", "add_index_stock_code", szzsIndex)
    }

    /**
     * SparseArray.get returns null for a key with no mapping, so this is null when selectedIndex
     * is -1.
     */
    fun getSelectedStock() = indexStocks.get(selectedIndex)

    /**
     * Any key outside 0 to 4, including -1, falls back to noIndexTv, so some row is always the one
     * with the checked icon.
     */
    fun getSelectedIndexTv(): DrawableTextView {
        return when (selectedIndex) {
            szzsIndex -> szzsIndexTv
            szczIndex -> szczIndexTv
            bz50Index -> bz50IndexTv
            cybzIndex -> cybzIndexTv
            kc50Index -> kc50IndexTv
            else -> noIndexTv
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        if (v.id == R.id.choose_index_back || v.id == R.id.choose_index_bg) {
            dismissDialog()
        } else if (v is DrawableTextView) {
            // Only the option views carry an Int tag; back and background are handled above, so
            // this cast is reached only for them.
            val index = v.tag as Int
            if (index != selectedIndex) {
                // The old row must be unchecked before selectedIndex changes, because
                // getSelectedIndexTv reads selectedIndex to find it.
                getSelectedIndexTv().setDrawable(0, ThemeManager.getDrawableRes(v.context, R.drawable.icon_hot_stock_unchecked))
                v.setDrawable(0, ThemeManager.getDrawableRes(v.context, R.drawable.icon_hot_stock_checked))
                selectedIndex = index
                // Choosing noIndexTv passes null here, since index -1 has no stock.
                fundsView.onIndexChanged(indexStocks.get(index))
                HQSPConfig.saveInt(fundsView.context, "sp_name_hq_list", "add_index_stock_code", index)
            }
        }
    }

    /**
     * Resets every row to the unchecked icon state, then marks only the selected row as checked,
     * so calling it again after a selection change still leaves one check mark.
     */
    fun applyTheme() {
        val context = fundsView.context
        chooseContainer.setBackgroundColor(ThemeManager.getColor(context, R.color.white_FFFFFF))
        // Touch the lazy views so their click listeners get registered
        bgView
        backIv
        ThemeManager.getColor(context, R.color.gray_323232).apply {
            titleTv.setTextColor(this)
            noIndexTv.setTextColor(this)
            szzsIndexTv.setTextColor(this)
            szczIndexTv.setTextColor(this)
            bz50IndexTv.setTextColor(this)
            cybzIndexTv.setTextColor(this)
            kc50IndexTv.setTextColor(this)
        }
        val drawableRes = ThemeManager.getDrawableRes(
            context, R.drawable.icon_hot_stock_unchecked
        )
        // Only noIndexTv is reset to unchecked here; the index rows rely on their layout default
        // plus the swaps done in onClick.
        noIndexTv.setDrawable(0, drawableRes)
        for (view in splits) {
            view.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_EEEEEE))
        }
        getSelectedIndexTv().setDrawable(0, ThemeManager.getDrawableRes(context, R.drawable.icon_hot_stock_checked))

        // When bz50 quotes are unsupported, the bz50 row and its divider are hidden; this block
        // never sets them visible again.
        if (!HqCoreUtils.getQsConfigService().isSupportHqBz50) {
            bz50IndexTv.visibility = View.GONE
            splitBz50.visibility = View.GONE
        }
    }

    /**
     * Accessing dialog here creates it on the first call; applyTheme must run before show so
     * listeners and colours are in place.
     */
    fun showDialog() {
        if (dialog.isShowing) return
        applyTheme()
        dialog.show()
    }

    fun dismissDialog() {
        // The guard keeps onDialogDismiss from firing twice, for example when back and the
        // background are both tapped.
        if (!dialog.isShowing) return
        dialog.dismiss()
        fundsView.onDialogDismiss()
    }
}
