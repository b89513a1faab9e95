/*
 * Shows FenShiExpressData items in a full-screen dialog list. onCreateView inflates the layout and
 * either wires the settings link or hides it with its forward icon. It adds a top margin when
 * there is a single item, then attaches a divider and a scroll listener that animates the close
 * button, and binds the adapter last. The adapter gets this dialog as its OnDismissListener, so
 * items can close it through clickToDismiss.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.OnDismissListener
import com.evtanix.hq.uicomponent.widget.dialog.fullscreen.FullScreenDialogFragment
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class ExpressDialog(val mData: List<FenShiExpressData>, val isNeedSetBtn:Boolean) : FullScreenDialogFragment(),
    OnDismissListener {
    var mRecycleView: RecyclerView? = null
    private var mStockInfo: EQBasicStockInfo? = null
    private var mTextView: TextView? = null

    /**
     * 绑定数据 ---> 适配器
     */
    private fun setRecyclerView() {
        // Nothing is bound while the fragment has no context.
        context?.let { context ->
            val adapter = ExpressAdapter(mData, context, mStockInfo)
            // Lets adapter items close the dialog through clickToDismiss.
            adapter.setOnDismissListener(this)
            mRecycleView?.layoutManager = LinearLayoutManager(context)
            mRecycleView?.adapter = adapter
        }
    }

    override fun clickToDismiss() {
        this.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (this.dialog)?.window?.setWindowAnimations(R.style.hx_hangqing_fenshi_InnerPushFadeOut)
        val inflate =
            inflater.inflate(R.layout.hx_hangqing_fenshi_ths_express_expand_dialog, container)
        val ivClose = inflate.findViewById<ImageView>(R.id.ivClose)
        mRecycleView = inflate.findViewById(R.id.rv)
        mTextView = inflate.findViewById(R.id.sudi_edito)
        // With isNeedSetBtn false, the settings text and the sudi_forward view are both hidden
        // instead of wired.
        if(isNeedSetBtn){
            mTextView?.setOnClickListener{
                // Dismisses first, then builds a goto action whose param carries the settings URL,
                // the express title as naviTitle and fontzoom "no", and runs it through
                // HqCoreUtils.gotoAction.
                dismiss()
                val mGotoAction = EQGotoFrameAction(1, 2804)
                // Title is null when the fragment has no context.
                val title = context?.resources?.getString(R.string.hx_hangqing_fenshi_ths_express)
                val param = EQParam()
                param.setValueType(100)
                param.putExtraKeyValue("url", resources.getString(R.string.fenshi_ths_express_setting))
                param.putExtraKeyValue("naviTitle", title)
                param.putExtraKeyValue("fontzoom","no")
                mGotoAction.setParam(param)
                mGotoAction.isGoback2LastTab = true
                HqCoreUtils.gotoAction(mGotoAction)
            }
        }else{
            mTextView?.visibility=View.GONE
            val mForwardImageView = inflate.findViewById<View>(R.id.sudi_forward)
            mForwardImageView?.visibility=View.GONE
        }


        // With exactly one item, the root's layout params are replaced by wrap-content ones with a
        // top margin of hxui_dp_200, or 0 when there is no context.
        if (mData.size == 1) {
            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            val topHeight = context?.resources?.getDimensionPixelOffset(R.dimen.hxui_dp_200) ?: 0
            layoutParams.setMargins(0, topHeight, 0, 0)
            inflate.layoutParams = layoutParams
        }

        // The divider keeps its default drawable if the custom one cannot be loaded.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = context?.getDrawable(R.drawable.hx_hangqing_fneshi_ths_express_divide_item)
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        mRecycleView?.addItemDecoration(dividerItemDecoration)
        mRecycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // On idle, the close button slides from 400 px below back into place; on any other
                // state it slides 400 px down. fillAfter holds the end position, so the button
                // stays out of view while the list scrolls.
                val mHiddenAction: TranslateAnimation = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    TranslateAnimation(0F, 0F, 400F, 0F)
                } else {
                    TranslateAnimation(0F, 0F, 0F, 400F)
                }
                mHiddenAction.duration = 400
                mHiddenAction.repeatCount = 0
                mHiddenAction.fillAfter = true
                mHiddenAction.isFillEnabled = true
                ivClose.startAnimation(mHiddenAction)
            }
        })
        ivClose.setOnClickListener {
            dismiss()
        }
        // Runs after mRecycleView is found, since setRecyclerView sets its layout manager and
        // adapter.
        setRecyclerView()
        return inflate
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every onStart to the window's decor root view.
        dialog?.window?.decorView?.rootView?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#90000000")))
    }

    override fun setDialogStyle(){
        setStyle(DialogFragment.STYLE_NORMAL, R.style.hx_hangqing_fenshi_ExpressDialog)
    }
}
