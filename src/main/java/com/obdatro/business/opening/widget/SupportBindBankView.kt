/*
 * Shows the banks offered for binding as a three-column grid inside a padded card. The init block
 * inflates the layout into this view and attaches a GridLayoutManager to the RecyclerView. It also
 * attaches the lazily created OpeningBindBankAdapter, then sets the background and padding.
 * Callers then push data through setBankList. A non-empty list goes to the adapter and makes the
 * card visible. A null or empty list leaves both the adapter and the visibility unchanged.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.OpeningBindBankAdapter
import com.obdatro.business.opening.bean.BankListBean
import com.obdatro.imageloader.ImageLoader
import com.obdatro.imaster.utils.ScreenUtils

import kotlin.LazyThreadSafetyMode

class SupportBindBankView : ConstraintLayout {

    private lateinit var ll_support_bank_list_container: RecyclerView
    /**
     * Created on first access, which is the init block below. NONE skips locking, so it must only
     * be touched on the thread that built the view.
     */
    private val mBindBankAdapter by lazy(LazyThreadSafetyMode.NONE) { OpeningBindBankAdapter(context) }

    private var accountId = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // With attachToRoot true, inflate returns this view itself, so the findViewById below
        // searches the freshly inflated children.
        val mView = LayoutInflater.from(context)
            .inflate(R.layout.opening_view_support_bind_bank, this, true)
        ll_support_bank_list_container = mView.findViewById(R.id.ll_support_bank_list_container)
        // A span count of 3 puts three bank cells on each row, and the adapter decides what each
        // cell shows.
        ll_support_bank_list_container.layoutManager = GridLayoutManager(context, 3)
        ll_support_bank_list_container.adapter = mBindBankAdapter
        setBackgroundResource(R.drawable.opening_bg_white_r12)
        // The same 16dp on every side is converted to pixels for the current density. toInt
        // truncates, so 16dp at density 2.625 gives 42.0 and then 42px.
        setPadding(
            ScreenUtils.dpToPx(context, 16f).toInt(), ScreenUtils.dpToPx(context, 16f).toInt(),
            ScreenUtils.dpToPx(context, 16f).toInt(), ScreenUtils.dpToPx(context, 16f).toInt()
        )
    }

    private fun addBankIconView(bankData: BankListBean) {
        val mView = LayoutInflater.from(context)
            .inflate(R.layout.opening_bank_icon_layout, null)
        val mBankIcon = mView.findViewById<ImageView>(R.id.img_bank_icon)
        ImageLoader.with(context, bankData.newPng).load(mBankIcon)
        val mBankName = mView.findViewById<TextView>(R.id.txt_bank_name)
        mBankName.text = bankData.bankname
    }

    private fun addRightMoreView() {
        val mMoreView = ImageView(context)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        mMoreView.layoutParams = lp
        mMoreView.setImageResource(R.drawable.three_circle_right_arrow)
        ll_support_bank_list_container.addView(mMoreView)
    }

    fun setBankList(bankList: List<BankListBean>?) {
        // Returning early keeps whatever the adapter showed before and does not touch visibility.
        if (bankList.isNullOrEmpty()) return

        mBindBankAdapter.setBankList(bankList)
        visibility = View.VISIBLE
    }

    fun setAccountId(accountId: String) {
        this.accountId = accountId
    }
}
