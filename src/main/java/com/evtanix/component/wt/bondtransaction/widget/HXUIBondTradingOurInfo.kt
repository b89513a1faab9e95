/*
 * Shows the helper's summaries two ways and keeps both on one chosen index: as a drop-down in
 * chooseOurInfo, and as a dialog list opened from llOurInfoNormalDialog. Both paths end in
 * chooseSelect, which checks the index against the helper's current summaries, updates the
 * drop-down and the dialog-style label, and tells every listener. Nothing is loaded until
 * bindLifecycleOwner runs. It registers onInfoChanged with the helper, whose calls are posted
 * through GlobalHandler to refreshChoices, and undoes that and closes the dialog when the owner is
 * destroyed. The dialog field holds the one dialog that may be open.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.wt.bondtransaction.databinding.ComponentWtBondTradingOurInfoDialogBinding
import com.evtanix.component.wt.bondtransaction.databinding.HxuiBondTradingOurInfoBinding
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoListener
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoSimpleStyleClickListener
import com.evtanix.lib.utils.GlobalHandler

/**
 * Picker for "our info" (own trader / transaction codes) of a bond declaration. The choices are the
 * summaries cached by [HXUIBondTradingOurInfoHelper]; the chosen index is reported to the
 * registered [HXUIBondTradingOurInfoListener]s.
 */
class HXUIBondTradingOurInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * itself.
     */
    private val binding = HxuiBondTradingOurInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * addOurInfoEventListener keeps this free of duplicates; listeners are notified in the order
     * they were added.
     */
    private val listeners = mutableListOf<HXUIBondTradingOurInfoListener>()

    /**
     * The dialog opened by showChooseDialog, or null when none; dismissDialog always resets it to
     * null.
     */
    private var dialog: Dialog? = null

    /** The page this picker belongs to, used as the page alias of its events. */
    var belongPageAlias: String = ""

    /** The chosen row of the helper's summaries, -1 while nothing is chosen. */
    var chooseIndex: Int = -1
        /**
         * Only chooseSelect writes it, so the drop-down, the dialog path and refreshChoices all go
         * through the same range check.
         */
        private set

    /**
     * Kept as one stored instance so the very same reference is passed to both addListener and
     * removeListener; the post defers refreshChoices instead of running it inside the helper's
     * callback.
     */
    private val onInfoChanged: () -> Unit = {
        GlobalHandler.post { refreshChoices() }
    }

    init {
        orientation = VERTICAL
        // The drop-down reports the chosen text, not its row, so the row is found by indexOf: with
        // duplicate summaries the first equal row wins, and a text not in data is ignored.
        binding.chooseOurInfo.addDropDownEventListener(object : HXUIBondTradingDropDownListener {
            override fun chooseDropDownData(view: View, data: String) {
                val index = binding.chooseOurInfo.data.indexOf(data)
                if (index >= 0) chooseSelect(index)
            }
        })
        // Tapping the normal-style row opens the dialog list instead of the drop-down.
        binding.llOurInfoNormalDialog.setOnClickListener { showChooseDialog() }
    }

    /** Loads the helper's info while [owner] lives and refreshes the choices when it arrives. */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        // Each call adds another observer; on destroy the helper callback is dropped and any open
        // dialog is closed.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                HXUIBondTradingOurInfoHelper.removeListener(onInfoChanged)
                dismissDialog()
            }
        })
        // Removed before being added, so a second bind does not stack onInfoChanged on top of its
        // existing registration.
        HXUIBondTradingOurInfoHelper.removeListener(onInfoChanged)
        HXUIBondTradingOurInfoHelper.addListener(onInfoChanged)
        HXUIBondTradingOurInfoHelper.queryOurInfo()
        // Runs at once to show whatever summaries the helper already holds, before the query's
        // answer triggers onInfoChanged.
        refreshChoices()
    }

    fun addOurInfoEventListener(listener: HXUIBondTradingOurInfoListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOurInfoEventListener(listener: HXUIBondTradingOurInfoListener) {
        listeners.remove(listener)
    }

    /** Chooses row [index] (when it exists) and reports it to the listeners. */
    fun chooseSelect(index: Int) {
        val summaries = HXUIBondTradingOurInfoHelper.summaries
        // An index outside the current summaries, e.g. 5 with 3 rows, gives -1; the views then
        // keep their old text, but listeners still receive -1.
        chooseIndex = if (index in summaries.indices) index else -1
        if (chooseIndex >= 0) {
            binding.chooseOurInfo.updateSelect(chooseIndex)
            binding.tvOurInfoNormalDialog.text = summaries[chooseIndex]
        }
        // Iterates over a copy, so a listener that removes itself during onInfoSelected does not
        // disturb the loop.
        listeners.toList().forEach { it.onInfoSelected(chooseIndex) }
    }

    /** Closes an open choose dialog; true when one was open (the back key is then consumed). */
    fun onBackground(): Boolean = dismissDialog()

    private fun refreshChoices() {
        val summaries = HXUIBondTradingOurInfoHelper.summaries
        binding.chooseOurInfo.data = summaries.toMutableList()
        // If the stored choice no longer fits, e.g. -1 at first or 2 after the list shrank to 2
        // rows, row 0 is chosen and reported. A still-valid choice is only redrawn, without
        // notifying. An empty list changes nothing.
        if (chooseIndex !in summaries.indices && summaries.isNotEmpty()) {
            chooseSelect(0)
        } else if (chooseIndex in summaries.indices) {
            binding.chooseOurInfo.updateSelect(chooseIndex)
            binding.tvOurInfoNormalDialog.text = summaries[chooseIndex]
        }
    }

    private fun showChooseDialog() {
        // A second tap while the dialog is open does nothing.
        if (dialog?.isShowing == true) return
        val content = OurInfoDialogContentViewHolder(
            ComponentWtBondTradingOurInfoDialogBinding.inflate(LayoutInflater.from(context))
        )
        val newDialog = Dialog(context)
        // The list is built from the summaries at open time and highlighted at chooseIndex; later
        // helper updates do not reach an open dialog.
        content.bind(HXUIBondTradingOurInfoHelper.summaries, chooseIndex,
            object : HXUIBondTradingOurInfoSimpleStyleClickListener {
                override fun onItemClick(
                    holder: OurInfoDialogContentViewHolder.HXUIBondTradingOurInfoAdapterViewHolder,
                    position: Int
                ) {
                    chooseSelect(position)
                    dismissDialog()
                }
            })
        content.binding.tvNegative.setOnClickListener { dismissDialog() }
        newDialog.setContentView(content.binding.root)
        // Stored before show, so dismissDialog and onBackground can reach it.
        dialog = newDialog
        newDialog.show()
    }

    /**
     * Returns whether a dialog was showing, and clears the field even if the dialog was already
     * closed some other way; the next tap then builds a fresh one.
     */
    private fun dismissDialog(): Boolean {
        val showing = dialog?.isShowing == true
        if (showing) dialog?.dismiss()
        dialog = null
        return showing
    }

    /** The content of the choose dialog: a list of the summaries, one row each. */
    class OurInfoDialogContentViewHolder(val binding: ComponentWtBondTradingOurInfoDialogBinding) {

        fun bind(items: List<String>, selectedIndex: Int, clickListener: HXUIBondTradingOurInfoSimpleStyleClickListener) {
            binding.rvOurInfo.layoutManager = LinearLayoutManager(binding.root.context)
            // The adapter gets its own copy of the items, with a new layout manager on each bind.
            binding.rvOurInfo.adapter = Adapter(items.toList(), selectedIndex, clickListener)
        }

        private class Adapter(
            val items: List<String>,
            val selectedIndex: Int,
            val clickListener: HXUIBondTradingOurInfoSimpleStyleClickListener
        ) : RecyclerView.Adapter<HXUIBondTradingOurInfoAdapterViewHolder>() {

            /**
             * Each row is a plain full-width TextView made in code, with no layout file.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HXUIBondTradingOurInfoAdapterViewHolder {
                val textView = TextView(parent.context)
                textView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return HXUIBondTradingOurInfoAdapterViewHolder(textView)
            }

            override fun onBindViewHolder(holder: HXUIBondTradingOurInfoAdapterViewHolder, position: Int) {
                holder.textView.text = items[position]
                // Only the row at selectedIndex gets the selected state, which its background or
                // text style can react to.
                holder.itemView.isSelected = position == selectedIndex
                holder.itemView.setOnClickListener {
                    // The position is read at click time; for a row no longer bound it is
                    // RecyclerView.NO_POSITION (-1), and chooseSelect then reports -1.
                    clickListener.onItemClick(holder, holder.bindingAdapterPosition)
                }
            }

            override fun getItemCount(): Int = items.size
        }

        class HXUIBondTradingOurInfoAdapterViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }
}
