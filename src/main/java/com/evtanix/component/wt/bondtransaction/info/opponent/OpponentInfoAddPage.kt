/*
 * Lets the user add a new counterparty entry or edit one stored at a given row, keeping the whole
 * list as a JSON array string in shared preferences under a key built from the hashed account
 * name. A boolean resource picks one of two modes that share the same fields. In query mode,
 * dealers and traders come from view-model queries into drop-downs, and the transaction fields are
 * filled by tapping a row of the query table. In manual mode, the user types the values into edit
 * texts and picks a type from a local list. onCreate reads the row index, builds the views,
 * attaches observers and keyboards, then restores the stored entry; each input change re-checks
 * the save button, and saving writes the list and navigates back.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.getRpcSegment2
import com.evtanix.component.wt.bondtransaction.getRpcSegment3
import com.evtanix.component.wt.bondtransaction.getCellValue2805
import com.evtanix.component.wt.bondtransaction.getCellValue2811
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.bean.OpponentInfo
import com.evtanix.component.wt.bondtransaction.common.BondTradingAccountHelper
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingOpponentInfoAddBinding
import com.evtanix.component.wt.bondtransaction.info.adapter.HXUIBondTradingInfoQueryAdapter
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.lib.uiframework.utils.Log4Lib
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import org.json.JSONArray

/**
 * Acts as a query page: the adapter, queryViewModel and noDataTip below drive the table of
 * transaction rows that is shown only in query mode.
 */
@HXPageEntryPoint
class OpponentInfoAddPage : Hilt_OpponentInfoAddPage() {

    private val viewBindingLazy = ViewBindingLazy(PageWtBondTradingOpponentInfoAddBinding::class, this, null)
    private val viewModelLazy = viewModels<OpponentInfoAddViewModel>()

    /**
     * Stored entry being edited, or null when adding. Its codes stand in for drop-down selections
     * in updateSaveButton and saveOpponentInfo, so an edit can be saved before the drop-down lists
     * arrive.
     */
    private var opponentInfo: OpponentInfo? = null

    /**
     * Index into the stored JSON array; -1 means a new entry is appended on save. It is set from
     * the "row" extra before super.onCreate runs.
     */
    private var rowIndex = -1

    // Dealer and trader codes come from server queries instead of being typed in
    private val isRequestInfo: Boolean by lazy {
        context.resources.getBoolean(R.bool.hx_wt_bond_trading_opponent_info_support_request)
    }
    private val tipTitle: String by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_system_tip_title)
    }
    private val tipDuplicate: String by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_opponent_info_add_duplicate_tip)
    }
    private val tipChooseDealer: String by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_opponent_info_add_choose_dealer_code)
    }
    private val tipTransactionCodeEmpty: String by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_opponent_info_add_transaction_code_empty_tip)
    }
    private val tipTransactionTypeEmpty: String by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_opponent_info_add_transaction_type_empty_tip)
    }
    private val tipOK: String by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_dialog_ok)
    }
    private val defaultHeader: List<String> by lazy {
        context.resources.getStringArray(R.array.hx_wt_bond_trading_opponent_info_add_header).toList()
    }

    /**
     * These make the stored selection apply only to the first emission of each list, so later
     * reloads do not override what the user picked.
     */
    private var firstDealerLoad = true
    private var firstTraderLoad = true
    /**
     * Kept so showDialog can dismiss the previous dialog before opening another.
     */
    private var currentDialog: IDialog? = null

    /**
     * A new dealer invalidates everything that came from the old one. The listener clears the
     * transaction fields, the trader list and the table model, then re-queries the table with the
     * dealer code, which is the text before the first "|" of the column-1 value. For example,
     * "D01|Alpha" queries "D01".
     */
    private val dealerCodeDropDownListener: HXUIBondTradingDropDownListener by lazy {
        object : HXUIBondTradingDropDownListener {
            override fun chooseDropDownData(view: View, data: String) {
                super.chooseDropDownData(view, data)
                viewBinding.tvTransactionCode.text = ""
                viewBinding.tvTransactionTypeName.text = ""
                viewBinding.tvTransactionType.text = ""
                viewBinding.tvTransactionType.tag = ""
                viewBinding.chooseTraderCode.resetStatus()
                viewBinding.chooseTraderCode.data = ArrayList()
                updateSaveButton()
                // This returns null when nothing is selected; in that case the model is not
                // cleared and no query starts.
                viewBinding.chooseDealerCode.getSelectDataStr(1)?.also {
                    clearModel()
                    viewModel.queryOpponentInfo(it.split("|").getOrElse(0) { "" })
                }
            }
        }
    }

    /**
     * Opening the trader list only checks its prerequisites in order (dealer, then transaction
     * code, then transaction type) and toasts the first one missing. The list itself is filled by
     * updateTraderCodes after a table row is tapped.
     */
    private val traderCodeDropDownListener: HXUIBondTradingDropDownListener by lazy {
        object : HXUIBondTradingDropDownListener {
            override fun chooseDropDownData(view: View, data: String) {
                updateSaveButton()
            }

            override fun clickDropDown(view: View) {
                super.clickDropDown(view)
                val dealerCode = viewBinding.chooseDealerCode.getSelectDataStr()
                if (dealerCode.isNullOrEmpty()) {
                    HXToast.makeText(context, tipChooseDealer, HXToast.DURATION_MEDIUM).show()
                } else {
                    val transactionCode = viewBinding.tvTransactionCode.text
                    if (transactionCode.trim().isEmpty()) {
                        HXToast.makeText(context, tipTransactionCodeEmpty, HXToast.DURATION_MEDIUM).show()
                    } else {
                        val transactionType = viewBinding.tvTransactionType.text
                        if (transactionType.trim().isEmpty()) {
                            HXToast.makeText(context, tipTransactionTypeEmpty, HXToast.DURATION_MEDIUM).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only in manual mode. It fills the list from the helper's type names the first time it
     * is opened while still empty, and hides the custom keyboard when the list opens.
     */
    private val transactionTypeDropDownListener: HXUIBondTradingDropDownListener by lazy {
        object : HXUIBondTradingDropDownListener {
            override fun chooseDropDownData(view: View, data: String) {
                updateSaveButton()
            }

            override fun clickDropDown(view: View) {
                super.clickDropDown(view)
                val dropdown = view as HXUIBondTradingDropDownChoose
                if (dropdown.data.isEmpty()) {
                    dropdown.data = HXUIBondTradingOurInfoHelper.typeNames
                }
                hxInputManager?.hideCurrentKeyboard()
            }
        }
    }

    /**
     * Null when no input service is found; every use goes through a safe call, so in that case the
     * custom keyboards are just not bound.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    override val viewBinding: PageWtBondTradingOpponentInfoAddBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: OpponentInfoAddViewModel get() {
        return viewModelLazy.value
    }

    /**
     * These header, id and key arrays define the table columns. Their cells are read back by index
     * in the row-click handler.
     */
    override fun createAdapter(): HXUIBondTradingInfoQueryAdapter {
        return HXUIBondTradingInfoQueryAdapter(
                context,
                R.array.hx_wt_bond_trading_opponent_info_add_header,
                R.array.hx_wt_bond_trading_opponent_info_add_ids,
                R.array.hx_wt_bond_trading_opponent_info_add_keys
        )
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val noDataTip: String? get() {
        return Constants.NO_OPPONENT_INFO_DATA_TIP
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * rowIndex has to be known before restoreOpponentInfo runs. initView attaches the text
     * watchers and listeners before restore writes into the fields. observeQueryModel runs before
     * restore starts the dealer and trader queries, so their results reach the drop-downs.
     */
    override fun onCreate() {
        rowIndex = intent.getParam()?.getExtraValue("row")?.toString()?.toInt() ?: -1
        super.onCreate()
        initView()
        observeQueryModel()
        bindKeyboards()
        restoreOpponentInfo()
    }

    /**
     * Only query mode registered these observers in observeQueryModel.
     */
    override fun onRemove() {
        if (isRequestInfo) {
            viewModel.dealerCodes.removeObservers(this)
            viewModel.traderCode.removeObservers(this)
        }
        super.onRemove()
    }

    /**
     * The dealer query (query mode) or the type list (manual mode) is set up even when adding.
     * Only after that do new entries, missing rows or missing JSON objects leave the form empty.
     */
    private fun restoreOpponentInfo() {
        if (isRequestInfo) {
            viewModel.queryDealerCode()
        } else {
            viewBinding.chooseTransactionType.data = HXUIBondTradingOurInfoHelper.typeNames
        }
        if (rowIndex == -1) {
            return
        }
        // This must be built the same way as in saveOpponentInfo, or edits would read a different
        // list than saves write.
        val key = "OpponentInfoStand_${MD5Util.md5String(BondTradingAccountHelper.accountName)}"
        val content = SPUtils.getInstance("HXWTBONDTRADING").getString(key)
        val opponentArr = if (content!!.isNotEmpty()) {
            JSONArray(content)
        } else {
            JSONArray()
        }
        // A row index past the end of the stored list leaves the form blank. For example, row 3
        // with 2 stored entries.
        if (rowIndex >= opponentArr.length()) {
            return
        }

        opponentArr.optJSONObject(rowIndex)?.also {
            // The same isConvertExtInfo flag is used when saving, so names and status survive a
            // round trip.
            val info = OpponentInfo.fromJson(it, isConvertExtInfo = true)
            opponentInfo = info
            // Stored values are shown as plain text at once, and both queries are re-run so the
            // table and the trader list match the stored dealer. The drop-down highlight is
            // applied later by the first-load handlers.
            if (isRequestInfo) {
                viewBinding.tvTransactionCode.text = info.transactionCode
                viewBinding.tvTransactionTypeName.text = info.transactionStatusName
                viewBinding.tvTransactionType.text = info.transactionTypeName
                viewBinding.tvTransactionType.tag = info.transactionType
                viewBinding.chooseDealerCode.setContent("${info.dealerName} ${info.dealerCode}")
                viewBinding.chooseTraderCode.setContent(info.traderName)
                viewModel.queryOpponentInfo(info.dealerCode)
                viewModel.queryTraderCode(info.dealerCode, info.transactionCode, info.transactionType)
            } else {
                viewBinding.etTransactionCode.setText(info.transactionCode)
                viewBinding.etTransactionTypeName.setText(info.transactionStatusName)
                viewBinding.chooseTransactionType.setContent(info.transactionTypeName)
                // Each entry whose text contains the stored type name is selected in turn, so the
                // last match is the one left selected.
                viewBinding.chooseTransactionType.data.forEachIndexed { index, name ->
                    if (name.contains(info.transactionTypeName)) {
                        viewBinding.chooseTransactionType.updateSelect(index)
                    }
                }
                viewBinding.etDealerCode.setText(info.dealerCode)
                viewBinding.etTraderCode.setText(info.traderCode)
            }
        }
        // This re-checks the button after the restored values are in place. Query-mode text views
        // have no watchers, so nothing else would enable it.
        updateSaveButton()
    }

    private fun observeQueryModel() {
        if (!isRequestInfo) {
            return
        }
        viewModel.dealerCodes.observe(this) {
            updateDealerCodes(it)
        }
        viewModel.traderCode.observe(this) {
            updateTraderCodes(it)
        }
    }

    /**
     * The dealer list is replaced on every emission. On the first one only, the listener is
     * detached while the stored dealer is selected, so this programmatic selection does not run
     * chooseDropDownData, which would wipe the restored transaction fields and trader list. An
     * entry matches when it contains ":" plus the stored code; for example, code D01 matches an
     * entry containing ":D01".
     */
    private fun updateDealerCodes(dealerData: List<String>) {
        viewBinding.chooseDealerCode.data = dealerData.toMutableList()
        if (firstDealerLoad) {
            firstDealerLoad = false
            viewBinding.chooseDealerCode.removeDropDownEventListener(dealerCodeDropDownListener)
            val selDealer = opponentInfo?.dealerCode
            if (selDealer != null) {
                dealerData.forEachIndexed { index, txt ->
                    if (txt.contains(":$selDealer")) {
                        viewBinding.chooseDealerCode.updateSelect(index)
                    }
                }
            }
            viewBinding.chooseDealerCode.addDropDownEventListener(dealerCodeDropDownListener)
        }
    }

    /**
     * This scrolls the page to its first child before swapping the list. The stored trader is
     * matched the same way as dealers. The listener stays attached because the trader's
     * chooseDropDownData only re-checks the save button.
     */
    private fun updateTraderCodes(traderData: List<String>) {
        viewBinding.root.scrollToChild(viewBinding.root.getChildAt(0))
        viewBinding.chooseTraderCode.data = traderData.toMutableList()
        if (firstTraderLoad) {
            firstTraderLoad = false
            val selTrader = opponentInfo?.traderCode
            if (selTrader != null) {
                traderData.forEachIndexed { index, txt ->
                    if (txt.contains(":$selTrader")) {
                        viewBinding.chooseTraderCode.updateSelect(index)
                    }
                }
            }
        }
    }

    /**
     * These bind the custom keyboards to the manual-mode edit texts. They are registered in both
     * modes, although those fields are hidden in query mode.
     */
    private fun bindKeyboards() {
        hxInputManager?.also { mgr ->
            mgr.register(this, viewBinding.etDealerCode, INumberLetterKeyboard::class.java)
            mgr.register(this, viewBinding.etTraderCode, INumberLetterKeyboard::class.java)
            mgr.register(this, viewBinding.etTransactionCode, INumberLetterKeyboard::class.java)
            mgr.register(this, viewBinding.etTransactionTypeName, IStockSearchKeyboard::class.java)
        }
    }

    /**
     * Each field is read from the widgets of the active mode. If a drop-down has no selection, the
     * value falls back to the stored entry, and then to "". The entry is then written in place
     * (edit) or appended after a duplicate check (add). The toast and back navigation happen only
     * if the write succeeds.
     */
    private fun saveOpponentInfo() {
        val key = "OpponentInfoStand_${MD5Util.md5String(BondTradingAccountHelper.accountName)}"
        val content = SPUtils.getInstance("HXWTBONDTRADING").getString(key)
        // The dealer selection holds "code|name": index 0 becomes dealerCode and index 1 becomes
        // dealerName.
        val dealerArr = viewBinding.chooseDealerCode.getSelectDataStr(1)?.split("|")
        val dealerCode = if (isRequestInfo) {
            dealerArr?.getOrNull(0) ?: opponentInfo?.dealerCode ?: ""
        } else {
            viewBinding.etDealerCode.text.trim().toString()
        }
        val traderCode = if (isRequestInfo) {
            viewBinding.chooseTraderCode.getSelectDataStr(1) ?: opponentInfo?.traderCode ?: ""
        } else {
            viewBinding.etTraderCode.text.trim().toString()
        }
        // Manual mode has no separate trader-name field, so traderName takes the typed trader
        // code.
        val traderName = if (isRequestInfo) {
            viewBinding.chooseTraderCode.getSelectDataStr(0) ?: opponentInfo?.traderName ?: ""
        } else {
            viewBinding.etTraderCode.text.trim().toString()
        }
        val transactionCode = (if (isRequestInfo) {
            viewBinding.tvTransactionCode.text
        } else {
            viewBinding.etTransactionCode.text
        }).trim().toString()
        // In query mode the type code is held in the view's tag and its display name in the text.
        // Both are set by a row click or by restore.
        val transactionType = if (isRequestInfo) {
            viewBinding.tvTransactionType.tag?.toString() ?: ""
        } else {
            viewBinding.chooseTransactionType.getSelectDataStr(1) ?: opponentInfo?.transactionType ?: ""
        }
        val transactionTypeName = if (isRequestInfo) {
            viewBinding.tvTransactionType.text.trim().toString()
        } else {
            viewBinding.chooseTransactionType.getSelectDataStr(0) ?: opponentInfo?.transactionTypeName ?: ""
        }
        val transactionStatusName = (if (isRequestInfo) {
            viewBinding.tvTransactionTypeName.text
        } else {
            viewBinding.etTransactionTypeName.text
        }).trim().toString()
        // Manual mode has no dealer-name input, so the saved name is empty.
        val dealerName = if (isRequestInfo) {
            dealerArr?.getOrNull(1) ?: opponentInfo?.dealerName ?: ""
        } else {
            ""
        }
        // Any exception in building, parsing or writing is logged, and the method returns with the
        // page still open and no success toast.
        try {
            val info = OpponentInfo(dealerCode, traderCode, transactionCode, transactionType)
            info.transactionTypeName = transactionTypeName
            info.transactionStatusName = transactionStatusName
            info.dealerName = dealerName
            info.traderName = traderName
            val opponentArr = if (content!!.isNotEmpty()) {
                JSONArray(content)
            } else {
                JSONArray()
            }
            // An edit replaces the element at rowIndex and skips the duplicate check, so an edit
            // may match another stored entry.
            if (rowIndex != -1) {
                opponentArr.put(rowIndex, info.toJson(true))
            } else {
                // A new entry is compared with each stored one through isEquivalentTo. The scan
                // stops at the first match, and a match shows the duplicate dialog without writing
                // anything.
                var exist = false
                for (id in 0 until opponentArr.length()) {
                    opponentArr.optJSONObject(id)?.also {
                        val exclude = OpponentInfo.fromJson(it, isConvertExtInfo = true)
                        if (exclude.isEquivalentTo(info)) {
                            exist = true
                        }
                    }
                    if (exist) {
                        break
                    }
                }
                if (exist) {
                    showDialog(tipDuplicate)
                    return
                }
                opponentArr.put(info.toJson(true))
            }
            // The whole array is rewritten under the same key used for reading.
            SPUtils.getInstance("HXWTBONDTRADING").putString3(key, opponentArr.toString())
        } catch (e: Exception) {
            Log4Lib.wtf("OpponentInfoAddPage", e)
            return
        }
        HXToast.makeText(
                context,
                context.resources.getString(R.string.hx_wt_bond_trading_save_success),
                HXToast.DURATION_MEDIUM
        ).show()
        HXRouterHelper.newBackRequest(context).navigation()
    }

    /**
     * In query mode, tapping a table row copies that row's transaction code, status name and type
     * into the read-only fields. It then resets the trader list and queries traders for the
     * current dealer plus that row. In manual mode, a text watcher on each edit text re-checks the
     * save button.
     */
    private fun initView() {
        viewBinding.apply {
            if (isRequestInfo) {
                queryView.tableView.isClickable = true
                queryView.tableView.setOnRowClickListener { idx, _ ->
                    val model = viewModel.queryModel.value
                    val selTransCode = model?.let { m -> m.getRpcSegment2(idx) } ?: ""
                    val selTransType = model?.let { m -> m.getRpcSegment3(idx) } ?: ""
                    val selTransTypeName = model?.let { m -> m.getCellValue2811(idx) } ?: ""
                    val selTransCodeName = model?.let { m -> m.getCellValue2805(idx) } ?: ""
                    tvTransactionCode.text = selTransCode
                    tvTransactionTypeName.text = selTransCodeName
                    tvTransactionType.text = selTransTypeName
                    tvTransactionType.tag = selTransType
                    chooseTraderCode.resetStatus()
                    chooseTraderCode.data = ArrayList()
                    // Without a chosen dealer no trader query is made, but the transaction fields
                    // are still filled.
                    chooseDealerCode.getSelectDataStr(1)?.also {
                        viewModel.queryTraderCode(it.split("|").getOrElse(0) { "" }, selTransCode, selTransType)
                    }
                }
                chooseDealerCode.addDropDownEventListener(dealerCodeDropDownListener)
                chooseTraderCode.addDropDownEventListener(traderCodeDropDownListener)
            } else {
                etDealerCode.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        updateSaveButton()
                    }
                })
                etTraderCode.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        updateSaveButton()
                    }
                })
                etTransactionCode.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        updateSaveButton()
                    }
                })
                etTransactionTypeName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        updateSaveButton()
                    }
                })
                chooseTransactionType.addDropDownEventListener(transactionTypeDropDownListener)
            }
            btnSave.setDebouncedClickListener {
                saveOpponentInfo()
            }
            // Runs after the listeners are attached; the mode does not change later, so visibility
            // is set only once.
            updateVisibility()
        }
    }

    /**
     * Each input exists as a query-mode widget and a manual-mode widget, and exactly one of each
     * pair is visible. The query table and the tip appear only in query mode.
     */
    private fun updateVisibility() {
        val isRequestInfo = isRequestInfo
        viewBinding.apply {
            chooseDealerCode.visibility = if (isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            etDealerCode.visibility = if (!isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            chooseTraderCode.visibility = if (isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            etTraderCode.visibility = if (!isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvTransactionCode.visibility = if (isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            etTransactionCode.visibility = if (!isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvTransactionType.visibility = if (isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            chooseTransactionType.visibility = if (!isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvTransactionTypeName.visibility = if (isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            etTransactionTypeName.visibility = if (!isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            queryView.visibility = if (isRequestInfo) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvTip.visibility = if (!isRequestInfo) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * In query mode, the button needs a dealer and a trader (selected, or present in the stored
     * entry) plus non-blank transaction code, type and status text. In manual mode, it needs
     * non-blank typed dealer, trader, code and status, plus a selected or stored type. For
     * example, an edited entry whose stored dealer code is "D01" counts as having a dealer before
     * the list loads.
     */
    fun updateSaveButton() {
        viewBinding.btnSave.isEnabled = if (isRequestInfo) {
            (!viewBinding.chooseDealerCode.getSelectDataStr().isNullOrEmpty() || !opponentInfo?.dealerCode.isNullOrEmpty()) &&
                (!viewBinding.chooseTraderCode.getSelectDataStr().isNullOrEmpty() || !opponentInfo?.traderCode.isNullOrEmpty()) &&
                viewBinding.tvTransactionType.text.trim().isNotEmpty() &&
                viewBinding.tvTransactionCode.text.trim().isNotEmpty() &&
                viewBinding.tvTransactionTypeName.text.trim().isNotEmpty()
        } else {
            viewBinding.etDealerCode.text.trim().isNotEmpty() &&
                viewBinding.etTraderCode.text.trim().isNotEmpty() &&
                (!viewBinding.chooseTransactionType.getSelectDataStr().isNullOrEmpty() || !opponentInfo?.transactionType.isNullOrEmpty()) &&
                viewBinding.etTransactionCode.text.trim().isNotEmpty() &&
                viewBinding.etTransactionTypeName.text.trim().isNotEmpty()
        }
    }

    /**
     * Any dialog still showing is dismissed first, so at most one prompt is open; the new dialog
     * is cancelable and has a single OK button.
     */
    private fun showDialog(content: String) {
        currentDialog?.also {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        currentDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setConfirmText(tipOK)
            .setTitle(tipTitle)
            .setContent(content)
            .create(context)
            .also {
                it.show()
            }
    }
}
