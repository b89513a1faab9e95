/*
 * A debug panel view for firing in-app page jumps or URL protocol jumps, and for keeping a saved
 * history of each kind. onFinishInflate sets up two collapsible sections, the action-type selector
 * and the two history lists, then loads cached history and attaches click handlers. Pressing a
 * jump button builds a model from the text fields, appends it to the in-memory list, refreshes the
 * adapter, saves the whole list, and hands the jump to the listener reached through
 * VisualController. onPageJump and onProtocolJump also serve as the OnHistoryItemClickListener
 * callbacks given to both adapters; called that way they forward a stored model without appending
 * or saving it.
 */
package com.evtanix.logaly.visualization.page

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.page.PageAction
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.VisualController
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

class PageJumpView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Component,
    OnScreenHeightChangeListener, View.OnClickListener, OnHistoryItemClickListener {

    companion object {
        const val TAG: String = "Logaly.Page"
    }

    /**
     * Each view lookup is lazy and cached after the first access, so a lookup made before
     * onFinishInflate would search an empty hierarchy and keep its result.
     */
    private val tvTypePage by lazy {
        findViewById<TextView>(R.id.tv_type_page)
    }

    private val tvTypePageNavi by lazy {
        findViewById<TextView>(R.id.tv_type_page_navi)
    }

    private val tvTypePageBack by lazy {
        findViewById<TextView>(R.id.tv_type_page_back)
    }

    private val llPageNaviId by lazy {
        findViewById<LinearLayout>(R.id.ll_page_navi_id)
    }

    private val llPageId by lazy {
        findViewById<LinearLayout>(R.id.ll_page_id)
    }

    private val llPageParam by lazy {
        findViewById<LinearLayout>(R.id.ll_page_param)
    }

    private val tvPageJump by lazy {
        findViewById<TextView>(R.id.tv_page_jump)
    }

    private val tvProtocolJump by lazy {
        findViewById<TextView>(R.id.tv_protocol_jump)
    }

    private val etPageNaviId by lazy {
        findViewById<EditText>(R.id.et_page_navi_id)
    }

    private val etPageId by lazy {
        findViewById<EditText>(R.id.et_page_id)
    }

    private val etWebId by lazy {
        findViewById<EditText>(R.id.et_web_id)
    }

    private val etUrl by lazy {
        findViewById<EditText>(R.id.et_url)
    }

    private val rlPageJump by lazy {
        findViewById<RelativeLayout>(R.id.rl_page_jump)
    }

    private val rlProtocolJump by lazy {
        findViewById<RelativeLayout>(R.id.rl_protocol_jump)
    }

    private val llPageJumpContent by lazy {
        findViewById<LinearLayout>(R.id.ll_page_jump_content)
    }

    private val llProtocolJumpContent by lazy {
        findViewById<LinearLayout>(R.id.ll_protocol_jump_content)
    }

    private val ivPageJump by lazy {
        findViewById<ImageView>(R.id.iv_page_jump)
    }

    private val ivProtocolJump by lazy {
        findViewById<ImageView>(R.id.iv_protocol_jump)
    }

    private val rvPageJumpHistory by lazy {
        findViewById<RecyclerView>(R.id.rv_page_jump_history)
    }

    private val rvProtocolJumpHistory by lazy {
        findViewById<RecyclerView>(R.id.rv_protocol_jump_history)
    }

    /**
     * Action type used for the next page jump; it starts as PAGE and changes only through
     * updateTypeView.
     */
    private var pageAction: PageAction = PageAction.PAGE

    private var pageJumpHistoryAdapter = PageJumpHistoryAdapter(context)
    private var protocolJumpHistoryAdapter = ProtocolJumpHistoryAdapter(context)

    /**
     * In-memory histories. The adapters receive these same lists, and each jump button press
     * appends one entry and saves the whole list again.
     */
    private val pageJumpList = mutableListOf<PageJumpModel>()
    private val protocolJumpList = mutableListOf<ProtocolJumpModel>()

    /**
     * Appends to the lists rather than replacing them, so calling it again would duplicate the
     * cached entries; it runs once, from onFinishInflate.
     */
    private fun getJumpCache() {
        pageJumpList.addAll(PageJumpModel.getJumpCache(context))
        pageJumpHistoryAdapter.setData(pageJumpList)

        protocolJumpList.addAll(ProtocolJumpModel.getJumpCache(context))
        protocolJumpHistoryAdapter.setData(protocolJumpList)
    }

    private fun initListener() {
        tvTypePage.setOnClickListener(this)
        tvTypePageNavi.setOnClickListener(this)
        tvTypePageBack.setOnClickListener(this)
        tvPageJump.setOnClickListener(this)
        tvProtocolJump.setOnClickListener(this)
        rlPageJump.setOnClickListener(this)
        rlProtocolJump.setOnClickListener(this)
    }

    /**
     * The arrow icon points down when the section is open and up when it is collapsed.
     */
    private fun updateJumpShowView(
        contentView: LinearLayout,
        iconView: ImageView,
        isShow: Boolean
    ) {
        if (isShow) {
            contentView.visibility = View.VISIBLE
            iconView.setBackgroundResource(R.drawable.logaly_page_jump_arrow_down)
        } else {
            contentView.visibility = View.GONE
            iconView.setBackgroundResource(R.drawable.logaly_page_jump_arrow_up)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            tvTypePage -> {
                updateTypeView(tvTypePage, PageAction.PAGE)
            }
            tvTypePageNavi -> {
                updateTypeView(tvTypePageNavi, PageAction.NAVI)
            }
            tvTypePageBack -> {
                updateTypeView(tvTypePageBack, PageAction.BACK)
            }
            // The two headers behave like an accordion: tapping one toggles its own section and
            // always collapses the other, so at most one section is open after any header tap.
            rlPageJump -> {
                if (llPageJumpContent.visibility == View.VISIBLE) {
                    updateJumpShowView(llPageJumpContent, ivPageJump, false)
                } else {
                    updateJumpShowView(llPageJumpContent, ivPageJump, true)
                }
                updateJumpShowView(llProtocolJumpContent, ivProtocolJump, false)

            }
            rlProtocolJump -> {
                if (llProtocolJumpContent.visibility == View.VISIBLE) {
                    updateJumpShowView(llProtocolJumpContent, ivProtocolJump, false)
                } else {
                    updateJumpShowView(llProtocolJumpContent, ivProtocolJump, true)
                }
                updateJumpShowView(llPageJumpContent, ivPageJump, false)
            }
            tvPageJump -> {
                // An empty or non-numeric id becomes -1, e.g. a page id of "abc" gives -1. For
                // PAGE the navi id row is hidden and was cleared by updateTypeView, so its value
                // is -1; for BACK both ids are -1.
                val pageJumpModel = PageJumpModel(
                    pageAction,
                    etPageNaviId.text.toString().toIntOrNull() ?: -1,
                    etPageId.text.toString().toIntOrNull() ?: -1
                )
                pageJumpList.add(
                    pageJumpModel
                )
                pageJumpHistoryAdapter.setData(pageJumpList)
                PageJumpModel.saveJumpInfo(context, pageJumpList)
                onPageJump(pageJumpModel)
            }
            tvProtocolJump -> {
                // A protocol jump requires a numeric web id. Empty or non-numeric input returns
                // early without recording anything, while the URL is taken exactly as typed, even
                // if it is empty.
                val webId = etWebId.text.toString().toIntOrNull()
                if (webId == null) {
                    return
                }
                val protocolJumpModel = ProtocolJumpModel(
                    webId,
                    etUrl.text.toString()
                )
                protocolJumpList.add(
                    protocolJumpModel
                )
                protocolJumpHistoryAdapter.setData(protocolJumpList)
                ProtocolJumpModel.saveJumpInfo(context, protocolJumpList)
                onProtocolJump(protocolJumpModel)
            }
            else -> {
            }
        }
    }

    /**
     * The page section starts open and the protocol section closed, with PAGE as the selected
     * type. Adapters are attached before getJumpCache fills them, and listeners are attached last,
     * so no click handler runs against views that are not yet set up.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_page_jump)
        updateJumpShowView(llPageJumpContent, ivPageJump, true)
        updateJumpShowView(llProtocolJumpContent, ivProtocolJump, false)

        updateTypeView(tvTypePage, PageAction.PAGE)
        rvPageJumpHistory.layoutManager = LinearLayoutManager(context)
        pageJumpHistoryAdapter.onItemClickListener = this
        rvPageJumpHistory.adapter = pageJumpHistoryAdapter

        rvProtocolJumpHistory.layoutManager = LinearLayoutManager(context)
        protocolJumpHistoryAdapter.onItemClickListener = this
        rvProtocolJumpHistory.adapter = protocolJumpHistoryAdapter

        getJumpCache()

        initListener()
    }

    override fun onPageJump(model: PageJumpModel) {
        // If logalyContext or its pageJumpListener is null, the jump is dropped silently, but the
        // close broadcast below is still sent.
        VisualController.logalyContext?.pageJumpListener?.onPageJump(model.actionType, model.pageNaviId, model.pageId)
        val intent = Intent().apply {
            action = "close_logcat_dialog"
        }
        // An implicit broadcast carrying only the "close_logcat_dialog" action; it is delivered to
        // any receiver registered for that action.
        context.sendBroadcast(intent)
    }

    override fun onProtocolJump(model: ProtocolJumpModel) {
        // Only the URL is forwarded. The web id is kept solely in the history entry.
        VisualController.logalyContext?.pageJumpListener?.onProtocolJump(model.url)
        val intent = Intent().apply {
            action = "close_logcat_dialog"
        }
        context.sendBroadcast(intent)
    }

    override fun onHeightChange(height: Int) {
    }

    /**
     * All three type tabs are first reset to the unselected colour and background, then the chosen
     * tab is highlighted, so exactly one tab looks selected after any call.
     */
    private fun updateTypeView(selectView: TextView, action: PageAction) {
        pageAction = action

        tvTypePage.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
        tvTypePage.setBackgroundResource(R.drawable.logaly_shape_recent_use_base_info_bg)

        tvTypePageNavi.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
        tvTypePageNavi.setBackgroundResource(R.drawable.logaly_shape_recent_use_base_info_bg)

        tvTypePageBack.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
        tvTypePageBack.setBackgroundResource(R.drawable.logaly_shape_recent_use_base_info_bg)

        selectView.setTextColor(context.resources.getColor(R.color.logaly_color_ff8168))
        selectView.setBackgroundResource(R.drawable.logaly_shape_recent_use_base_info_select_bg)

        // Which input rows are shown: PAGE shows the page id only, NAVI shows the navi id and the
        // page id, and BACK shows neither. The param row is always hidden, and any other action
        // value is laid out like PAGE.
        when (pageAction) {
            PageAction.PAGE -> {
                llPageNaviId.visibility = View.GONE
                llPageId.visibility = View.VISIBLE
                llPageParam.visibility = View.GONE
            }
            PageAction.NAVI -> {
                llPageNaviId.visibility = View.VISIBLE
                llPageId.visibility = View.VISIBLE
                llPageParam.visibility = View.GONE
            }
            PageAction.BACK -> {
                llPageNaviId.visibility = View.GONE
                llPageId.visibility = View.GONE
                llPageParam.visibility = View.GONE
            }
            else -> {
                llPageNaviId.visibility = View.GONE
                llPageId.visibility = View.VISIBLE
                llPageParam.visibility = View.GONE
            }
        }

        // The fields are cleared on every type change, including the first call from
        // onFinishInflate, so ids typed for one type are not carried over to another.
        etPageNaviId.setText("")
        etPageId.setText("")
    }
}
