/*
 * Shows a list of express items followed by one footer row, each item showing a title, a time, a
 * red dot, expandable content and an optional disclaimer. An item can also show a calendar
 * reminder prompt and a jump button. The prompt asks the calendar whether a matching event already
 * exists. Clicking it adds or deletes that event, first asking for calendar permissions if they
 * are missing. Clicking a jump button opens the item URL in a browser frame and then calls the
 * shared dismiss listener. A click on the footer calls that listener too.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtanix.android.component.CommonBrowserEnity
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.hq.permission.PermissionRequestHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.OnDismissListener
import com.evtanix.hq.uicomponent.util.CalendarReminderUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * mData is indexed directly by adapter position, and one extra footer row is appended after it.
 * mContext supplies resources, calendar queries, dialogs and toasts.
 */
class ExpressAdapter(private val mData: List<FenShiExpressData>, private val mContext: Context, private val mStockInfo: EQBasicStockInfo?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both holder types share this listener and read it at click time. It stays null until
     * setOnDismissListener is called, and until then clicks do their jump but dismiss nothing.
     */
    private var listener: OnDismissListener? = null
    var hotRankingDialog: BottomSheetDialog? = null

    /**
     * The holder registers itself as the click handler for both button layouts. Only one of them
     * is made visible, by setBottomView.
     */
    inner class ExpressHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
        private val mTitleTextView: TextView = itemView.findViewById(R.id.ths_express_dialog_title)
        private val mRedPointTextView: ImageView = itemView.findViewById(R.id.iv_red_spot_sudi)
        private val mTimeTextView: TextView = itemView.findViewById(R.id.ths_express_dialog_time)
        private val mPromptTextView: TextView = itemView.findViewById(R.id.ths_express_dialog_prompt)
        private val mContentText: ExpandTextView = itemView.findViewById(R.id.tv_sudi_content)
        private val mDecodeLayoutType1: RelativeLayout = itemView.findViewById(R.id.decode_type_one)
        private val mNewImageView1: ImageView = itemView.findViewById(R.id.iv_sudi_news)
        private val mDescTextView: TextView = itemView.findViewById(R.id.tv_sudi_news)
        private val mDetailsTextView1: TextView = itemView.findViewById(R.id.tv_sudi_details)
        private val mDriverView: View = itemView.findViewById(R.id.sudi_driver)
        private val mDecodeLayoutType2: RelativeLayout = itemView.findViewById(R.id.decode_type_two)
        private val mNewImageView2: ImageView = itemView.findViewById(R.id.iv_sudi_news_two)
        private val mDetailsTextView2: TextView = itemView.findViewById(R.id.tv_sudi_news_two)
        private val mDisclaimer: TextView = itemView.findViewById(R.id.tv_disclaimer)
        /**
         * bindView assigns this first, because every helper and onClick reads it. Calling any of
         * them before the first bind would throw.
         */
        private lateinit var mExpressData: FenShiExpressData

        /**
         * Each step sets visibility both ways, so a recycled row never keeps the previous item's
         * state.
         */
        fun bindView(expressData: FenShiExpressData) {
            mExpressData = expressData
            mDecodeLayoutType1.setOnClickListener(this)
            mDecodeLayoutType2.setOnClickListener(this)
            mTitleTextView.text = expressData.catename
            mTimeTextView.text = expressData.date
            initRedPointView()
            initContentView()
            initDisclaimerView()
            // Only a notice of exactly "0" hides the prompt. Any other value goes to
            // initPromptView, which can still hide it if the times don't parse.
            if (TextUtils.equals("0", expressData.notice)) {
                mPromptTextView.visibility = View.GONE
            } else {
                mPromptTextView.visibility = View.VISIBLE
                initPromptView()
            }
            setBottomView()
        }

        /**
         * The disclaimer is shown only when the flag is "1" and the text is non-empty. The early
         * return skips the hide below; setBottomView repeats this same test to pick the bottom
         * padding.
         */
        private fun initDisclaimerView() {
            if (TextUtils.equals(mExpressData.disclaimer, "1")) {
                if (!TextUtils.isEmpty(mExpressData.disclaimerTXT)) {
                    mDisclaimer.text = mExpressData.disclaimerTXT
                    mDisclaimer.visibility = View.VISIBLE
                    return
                }
            }
            mDisclaimer.visibility = View.GONE
        }

        /**
         * INVISIBLE keeps the dot's space in the layout, so the row keeps the same width whether
         * or not the dot is shown.
         */
        private fun initRedPointView() {
            if (mExpressData.needShowRedPoint) {
                mRedPointTextView.visibility = View.VISIBLE
            } else {
                mRedPointTextView.visibility = View.INVISIBLE
            }
        }

        /**
         * The "bond" category gets text type 1 with no line cap, and every other category gets
         * type 0 capped at 6 lines. The model is set after the type and line count.
         */
        private fun initContentView() {
            if (TextUtils.equals(mExpressData.cate, "bond")) {
                mContentText.setTextType(1)
            } else {
                mContentText.setTextType(0)
                mContentText.setMaxLines(6)
            }
            mContentText.setModel(mExpressData)
        }

        /**
         * If either value fails to parse, it stays 0 and the prompt is hidden. For example,
         * noticeStartTime "1600" becomes 1600000 ms, but a non-numeric end time leaves endTime at
         * 0.
         */
        private fun initPromptView() {
            var startTime: Long = 0
            var endTime: Long = 0
            // Notice times are given in seconds; append "000" to get milliseconds.
            try {
                startTime = (mExpressData.noticeStartTime + "000").toLong()
                endTime = (mExpressData.noticeEndTime + "000").toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (startTime == 0L || endTime == 0L) {
                mPromptTextView.visibility = View.GONE
            } else {
                // With permission, the label shows whether an event titled "stockName catename"
                // with this content and time range already exists. Without permission, it shows
                // the not-added state.
                if (checkCalendarPermission()) {
                    val sb = StringBuilder()
                    sb.append(mExpressData.stockName)
                    sb.append(" ")
                    sb.append(mExpressData.catename)
                    setPromptViewState(CalendarReminderUtils.selectCalendarEvent(mContext, sb.toString(), mExpressData.content, startTime, endTime))
                } else {
                    setPromptViewState(false)
                }
            }
            // The lambda captures the times parsed at this bind. With permission, a click toggles
            // the event with no dialog. Otherwise it requests both calendar permissions, and on
            // grant it calls handleCalendarEvent with needShowDialog true.
            mPromptTextView.setOnClickListener {
                if (checkCalendarPermission()) {
                    handleCalendarEvent(startTime, endTime, false)
                } else {
                    // The cast below requires the row's context to be an Activity.
                    val context = this.itemView.context
                    val permissions = arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                    val deniedDesc = arrayOf(context.getString(R.string.permission_hq_calendar_denied_notic), "")
                    // Each entry is the app name, a space, then the readable name of the
                    // permission at the same index.
                    val permissionName = Array(permissions.size) {
                        context.getString(R.string.app_name) + " " + PermissionRequestHelper.getPermissionName(context, permissions[it])
                    }
                    val tip = context.getString(R.string.permission_hq_calendar_denied_notic)
                    PermissionRequestHelper.showPermissionDialog(context as Activity, null, permissionName, deniedDesc, permissions, tip, true, object : PermissionRequestHelper.PermissionGrantedCallback{
                        override fun granted() {
                            handleCalendarEvent(startTime, endTime, true)
                        }

                        override fun deny() {
                        }

                    })
                }
            }

        }

        private fun checkCalendarPermission(): Boolean {
            return checkPermissionsArray(arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"))
        }

        /**
         * An empty array returns false, and the first denied permission ends the loop with false.
         * The check uses the context from Utils.getContext(), not mContext.
         */
        private fun checkPermissionsArray(permissions: Array<out String>): Boolean {
            if (permissions.size == 0) {
                return false
            }
            permissions.forEach {
                if (!checkSelfPermission(it)) {
                    return false
                }
            }
            return true
        }

        private fun checkSelfPermission(permission: String): Boolean {
            return ContextCompat.checkSelfPermission(Utils.getContext(), permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * The title is rebuilt the same way for select, add and delete, so all three match the
         * same event. If an event exists and needShowDialog is true (a fresh grant), the event is
         * kept and a dialog is shown. If it exists and needShowDialog is false, it is deleted, and
         * only a successful delete resets the label and shows a toast.
         */
        fun handleCalendarEvent(startTime: Long, endTime: Long, needShowDialog: Boolean) {
            val sb = StringBuilder()
            sb.append(mExpressData.stockName)
            sb.append(" ")
            sb.append(mExpressData.catename)
            if (CalendarReminderUtils.selectCalendarEvent(mContext, sb.toString(), mExpressData.content, startTime, endTime)) {
                if(needShowDialog){
                    setPromptViewState(true)
                    showPointDialog(mContext, mContext.resources.getString(R.string.hx_hangqing_fenshi_ths_phone_calenter) + timeChange(startTime) + mContext.resources.getString(R.string.hx_hangqing_fenshi_ths_express_message))
                }else{
                    val deleteTitle = StringBuilder()
                    deleteTitle.append(mExpressData.stockName)
                    deleteTitle.append(" ")
                    deleteTitle.append(mExpressData.catename)
                    if (CalendarReminderUtils.deleteCalendarEvent(mContext, deleteTitle.toString(), mExpressData.content, startTime, endTime)) {
                        setPromptViewState(false)
                        val hxToast = HXToast.makeText(mContext, mContext.resources.getString(R.string.hx_hangqing_fenshi_ths_delete_calenter), HXToast.DURATION_MEDIUM)
                        hxToast.show()
                    }
                }
            } else {
                val addTitle = StringBuilder()
                addTitle.append(mExpressData.stockName)
                addTitle.append(" ")
                addTitle.append(mExpressData.catename)
                // Because of short-circuit ||, the select runs only when add returns false, and
                // finding the event there still counts as success. If both fail, the no-account
                // dialog is shown and the label is left unchanged.
                if (CalendarReminderUtils.addCalendarEvent(mContext, addTitle.toString(), mExpressData.content, startTime, endTime) || CalendarReminderUtils.selectCalendarEvent(mContext, addTitle.toString(), mExpressData.content, startTime, endTime)) {
                    setPromptViewState(true)
                    if(needShowDialog){
                        showPointDialog(mContext, mContext.resources.getString(R.string.hx_hangqing_fenshi_ths_phone_calenter) + timeChange(startTime) + mContext.resources.getString(R.string.hx_hangqing_fenshi_ths_express_message))
                    }else{
                        val hxToast = HXToast.makeText(mContext, timeChange(startTime) + mContext.resources.getString(R.string.hx_hangqing_fenshi_ths_will_remind), HXToast.DURATION_MEDIUM)
                        hxToast.show()
                    }
                } else {
                    showPointDialog(mContext, mContext.resources.getString(R.string.hx_hangqing_fenshi_calendar_no_account))
                }
            }
        }

        /**
         * The update is posted to the view's queue, so it runs on the UI thread after the current
         * pass. True shows the added label with white text and the added background; false shows
         * the plain label with red text. Both reset the title size to 17dp converted to pixels.
         */
        private fun setPromptViewState(start: Boolean) {
            mPromptTextView.post {
                mPromptTextView.text = if (start) "已加提醒" else "提醒"
                mPromptTextView.setTextColor(ThemeManager.getColor(mContext, if (start) R.color.white_FFFFFF else R.color.hx_hangqing_fenshi_red_E93030))
                mPromptTextView.background = ContextCompat.getDrawable(mContext, if (start) R.drawable.hx_hangqing_fenshi_ths_express_prompt_add else R.drawable.hx_hangqing_fenshi_ths_express_prompt)
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.hxui_dp_17).toFloat())
            }
        }

        /**
         * Shows a single-button dialog whose confirm button only dismisses it.
         */
        private fun showPointDialog(context: Context, content: String) {
            HXDialogHelper.getSimpleDialogBuilder().setContent(content).setConfirmButton(R.string.hx_hangqing_i_know) { _, dialog -> dialog.dismiss() }.create(context).show()
        }

        /**
         * Formats epoch milliseconds as year-month-day in the default time zone with a new
         * formatter on each call. It returns an empty string if formatting throws.
         */
        private fun timeChange(timestamp: Long): String {
            val mSdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            return try {
                mSdf.format(Date(timestamp))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        }

        /**
         * First it resets the paddings, hides both button layouts and both icons, and shows the
         * divider. For jump type "1", an empty desc uses the compact layout two, and a non-empty
         * desc uses layout one with the desc text. The icon is set only when buttonIcon is "1".
         * For other jump types, the divider is hidden and the bottom padding goes to the
         * disclaimer if it is visible, otherwise to the content.
         */
        private fun setBottomView() {
            val dimensionPixelOffset = mContext.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16)
            mContentText.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0)
            mDisclaimer.setPadding(0, 0, 0, 0)
            mDecodeLayoutType1.visibility = View.GONE
            mNewImageView1.visibility = View.GONE
            mDecodeLayoutType2.visibility = View.GONE
            mNewImageView2.visibility = View.GONE
            mDriverView.visibility = View.VISIBLE
            if (JUMP_TYPE_1 == mExpressData.jumpType) {
                var iconRes = 0
                if (ICON_TYPE_1 == mExpressData.buttonIcon) {
                    iconRes = R.drawable.hx_hangqing_fenshi_icon_sudi_new
                }
                if (TextUtils.isEmpty(mExpressData.desc)) {
                    if (iconRes != 0) {
                        mNewImageView2.visibility = View.VISIBLE
                        mNewImageView2.setImageResource(ThemeManager.getDrawableRes(Utils.getContext(), iconRes))
                    }
                    mDetailsTextView2.visibility = View.VISIBLE
                    mDetailsTextView2.text = mExpressData.buttonText
                    mDecodeLayoutType2.visibility = View.VISIBLE
                } else {
                    mDescTextView.visibility = View.VISIBLE
                    mDescTextView.text = mExpressData.desc
                    if (iconRes != 0) {
                        mNewImageView1.visibility = View.VISIBLE
                        mNewImageView1.setImageResource(ThemeManager.getDrawableRes(Utils.getContext(), iconRes))
                    }
                    mDetailsTextView1.visibility = View.VISIBLE
                    mDetailsTextView1.text = mExpressData.buttonText
                    mDecodeLayoutType1.visibility = View.VISIBLE
                }
            } else {
                mDriverView.visibility = View.GONE
                if (TextUtils.equals(mExpressData.disclaimer, "1")) {
                    if (!TextUtils.isEmpty(mExpressData.disclaimerTXT)) {
                        mDisclaimer.setPadding(0, 0, 0, dimensionPixelOffset)
                        return
                    }
                }
                mContentText.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, dimensionPixelOffset)
            }

        }

        /**
         * Only jump type "1" builds the goto-frame action. Its browser entity carries the item URL
         * with font zoom off, and hides the title bar unless the core property enables it. The
         * dismiss listener is called on every click, whatever the jump type.
         */
        override fun onClick(v: View?) {
            if (mExpressData.jumpType == "1") {
                val eQGotoFrameAction: EQAction = EQGotoFrameAction(1, 2804)
                val commonBrowserEnity = CommonBrowserEnity()
                commonBrowserEnity.fontZoom = "no"
                commonBrowserEnity.url = mExpressData.url
                commonBrowserEnity.hideTitleBar = !HqCorePropertyUtils.getProperty().showTitleBar
                eQGotoFrameAction.setParam(EQGotoParam(19, commonBrowserEnity))
                HqCoreUtils.gotoAction(eQGotoFrameAction)
            }
            listener?.clickToDismiss()
        }

    }

    // Footer row: a click on it dismisses the list.
    inner class EmptyHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lambda reads listener when clicked, so a listener set after binding still applies.
         */
        fun bindView() {
            itemView.setOnClickListener {
                listener?.let { it1 -> it1.clickToDismiss() }
            }
        }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    /**
     * Returns the same list instance passed to the constructor.
     */
    fun getMData(): List<FenShiExpressData> {
        return mData
    }

    /**
     * jumpType and buttonIcon are compared as strings against "1". The two view type ints tell
     * item rows from the footer.
     */
    companion object {
        private const val JUMP_TYPE_1 = "1"
        private const val ICON_TYPE_1 = "1"
        private const val VIEW_TYPE_EXPRESS = 2
        private const val VIEW_TYPE_EMPTY = 3
    }

    /**
     * The extra row is the footer, so an empty mData still yields a count of 1, the footer alone.
     */
    override fun getItemCount(): Int {
        return mData.size + 1
    }

    /**
     * For example, 3 items give a count of 4: positions 0 to 2 are express rows and position 3 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == itemCount - 1) VIEW_TYPE_EMPTY else VIEW_TYPE_EXPRESS
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExpressHolder) {
                // getItemCount always returns mData.size + 1, so the first branch is taken and
                // position maps straight to mData. For example, position 2 binds mData[2].
                holder.bindView(mData[if (itemCount == mData.size + 1) position else position -1 ])
        } else if (holder is EmptyHolder) {
            holder.bindView()
        }
    }

    /**
     * getItemViewType only produces 2 and 3. Rows are inflated against the parent without being
     * attached, so their layout params come from the RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EXPRESS ->
                ExpressHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.hx_hangqing_fenshi_ths_express_item, viewGroup, false))
            VIEW_TYPE_EMPTY ->
                EmptyHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.hx_hangqing_fenshi_ths_empty_view, viewGroup, false))
            else -> super.createViewHolder(viewGroup, viewType)
        }
    }
}
