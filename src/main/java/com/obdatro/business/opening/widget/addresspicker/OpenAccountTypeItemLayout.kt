package com.obdatro.business.opening.widget.addresspicker

/**
 * Distinct account type codes; callers compare against these exact values.
 */
const val ACCOUNT_TYPE_SHENZHEN = 0
const val ACCOUNT_TYPE_SHANGHAI = 1
const val ACCOUNT_TYPE_FOUND_SHANGHAI = 2
const val ACCOUNT_TYPE_FOUND_SHENZHEN = 3

/**
 * One market row of the account settings page (Shanghai/Shenzhen A share, Shanghai/Shenzhen
 * fund): the user opens a new account ("3") or transfers an existing one ("2"); for a transfer
 * the account is picked from the user's list or typed in.
 */
class OpenAccountTypeItemLayout @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null
) : android.widget.FrameLayout(context, attrs) {

    private val itemBinding = com.obdatro.business.opening.databinding.OpeningLayoutAccountItemBinding
        .inflate(android.view.LayoutInflater.from(context), this, true)
    private val accountAdapter = com.obdatro.business.opening.adapter.OpeningAccountListAdapter(context) {
        hideInputTips()
    }
    private var accountList: List<com.obdatro.business.opening.bean.AccountOpenListBean> = emptyList()
    private var onChecked: ((String) -> Unit)? = null
    private var accountType = ACCOUNT_TYPE_SHENZHEN

    init {
        itemBinding.openAccountRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        itemBinding.openAccountRv.adapter = accountAdapter
        itemBinding.openCheckNew.setOnClickListener { selectNewOpen() }
        itemBinding.openCheckTurn.setOnClickListener {
            selectTurnOpen()
            if (accountList.isNotEmpty()) isListVisible() else showInput()
        }
    }

    /** Sets the market of this row: its title and what the account input accepts. */
    fun setEditTextInputType(type: Int): OpenAccountTypeItemLayout {
        accountType = type
        itemBinding.openAccountTitle.text = when (type) {
            ACCOUNT_TYPE_SHANGHAI -> "沪A账户"
            ACCOUNT_TYPE_FOUND_SHANGHAI -> "沪基金账户"
            ACCOUNT_TYPE_FOUND_SHENZHEN -> "深基金账户"
            else -> "深A账户"
        }
        // Securities account numbers are 10 characters: a letter or digit prefix, then digits.
        itemBinding.openAccountEdit.filters = arrayOf(
            android.text.InputFilter.LengthFilter(10),
            android.text.InputFilter.AllCaps()
        )
        return this
    }

    /** The callback gets "3" when the user picks a new account, "2" for a transfer. */
    fun getOnChecked(callback: (String) -> Unit): OpenAccountTypeItemLayout {
        onChecked = callback
        return this
    }

    /** The "?" next to the title explains the limit of Shanghai accounts per person. */
    fun addHintOnClickListener(type: Int): OpenAccountTypeItemLayout {
        itemBinding.openAccountHint.visibility = VISIBLE
        itemBinding.openAccountHint.setOnClickListener {
            val market = if (type == ACCOUNT_TYPE_FOUND_SHANGHAI) "沪基金账户" else "沪A账户"
            android.widget.Toast.makeText(context, "同一投资者最多可开立3个${market}，已满3个时只能转户", android.widget.Toast.LENGTH_LONG).show()
        }
        return this
    }

    /** Typing clears the error and hands the text to the callback. */
    fun addEditTextListener(type: Int, callback: (String) -> Unit): OpenAccountTypeItemLayout {
        itemBinding.openAccountEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                hideInputTips()
                callback(s?.toString().orEmpty())
            }
        })
        return this
    }

    /** Enables the "new" and the "transfer" choice; a disabled choice that was picked is dropped. */
    fun isEnabled(newEnabled: Boolean, turnEnabled: Boolean) {
        itemBinding.openCheckNew.isEnabled = newEnabled
        itemBinding.openCheckTurn.isEnabled = turnEnabled
        if (!newEnabled && itemBinding.openCheckNew.isChecked) itemBinding.openCheckNew.isChecked = false
        if (!turnEnabled && itemBinding.openCheckTurn.isChecked) {
            itemBinding.openCheckTurn.isChecked = false
            hideAccountViews()
        }
    }

    fun setData(list: List<com.obdatro.business.opening.bean.AccountOpenListBean>, selectIndex: Int) {
        accountList = list
        accountAdapter.setAccountList(list, selectIndex)
    }

    /** The picked account of the list, null when none (or an unusable one) is picked. */
    fun getData(): com.obdatro.business.opening.bean.AccountOpenListBean? = accountAdapter.getAccountBean()

    fun getList(): List<com.obdatro.business.opening.bean.AccountOpenListBean> = accountList

    fun selectNewOpen() {
        itemBinding.openCheckNew.isChecked = true
        itemBinding.openCheckTurn.isChecked = false
        hideAccountViews()
        hideInputTips()
        onChecked?.invoke("3")
    }

    fun selectTurnOpen() {
        itemBinding.openCheckTurn.isChecked = true
        itemBinding.openCheckNew.isChecked = false
        onChecked?.invoke("2")
    }

    /** Shows the user's accounts to pick from instead of the input. */
    fun isListVisible() {
        itemBinding.openAccountRv.visibility = VISIBLE
        itemBinding.openAccountCl.visibility = GONE
    }

    fun setEditTextString(text: String) {
        showInput()
        itemBinding.openAccountEdit.setText(text)
    }

    fun getEditTextString(): String = itemBinding.openAccountEdit.text?.toString()?.trim().orEmpty()

    fun setInputTips(tips: String) {
        itemBinding.openAccountInputTips.text = tips
        itemBinding.openAccountInputTipsCl.visibility = VISIBLE
    }

    fun getAccountRecyclerView(): androidx.recyclerview.widget.RecyclerView = itemBinding.openAccountRv

    fun getAccountConstraintLayout(): androidx.constraintlayout.widget.ConstraintLayout = itemBinding.openAccountCl

    fun clearEditTextFocus() {
        itemBinding.openAccountEdit.clearFocus()
    }

    private fun showInput() {
        itemBinding.openAccountCl.visibility = VISIBLE
        itemBinding.openAccountRv.visibility = GONE
    }

    private fun hideAccountViews() {
        itemBinding.openAccountCl.visibility = GONE
        itemBinding.openAccountRv.visibility = GONE
    }

    private fun hideInputTips() {
        itemBinding.openAccountInputTipsCl.visibility = GONE
    }
}
