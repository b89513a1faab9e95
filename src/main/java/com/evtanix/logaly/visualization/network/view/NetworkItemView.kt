package com.evtanix.logaly.visualization.network.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.visualization.level2.SzyRequestComponent
import com.evtanix.logaly.visualization.network.RequestUtil
import com.evtanix.logaly.visualization.network.request.CommunicationRequest
import com.evtanix.logaly.visualization.network.request.HttpRequest
import com.evtanix.logaly.visualization.network.request.RpcRequest
import com.evtanix.logaly.visualization.network.request.WebRequest
import com.evtanix.plat.android.R

class NetworkItemView : RelativeLayout {

    private val tvName by lazy {
        findViewById<TextView>(R.id.tv_name)
    }
    private val vLine by lazy {
        findViewById<View>(R.id.v_line)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setData(request: BaseRequest) {
        if (request is CommunicationRequest) {
            if (request.instanceId == 8890) {
                val ssb = SpannableStringBuilder("tcp-hq-auth")
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else if (request.instanceId == 8892) {
                val ssb = SpannableStringBuilder("tcp-sh-l2-auth")
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else if (request.instanceId == 8893) {
                val ssb = SpannableStringBuilder("tcp-sz-l2-auth")
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else if (request.instanceId == 8894) {
                val ssb = SpannableStringBuilder("tcp-gm-auth")
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else if (request.frameId == 100) {
                val ssb = SpannableStringBuilder("tcp-100")
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else if (RequestUtil.isLevel2(request.connectionTypeName)) {
                val ssb = SpannableStringBuilder("" + request.pageId)
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else if (request.requestAction == 2) {
                val ssb = SpannableStringBuilder("tcp-stop-real-data")
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            } else {
                val ssb = SpannableStringBuilder("tcp-" + request.pageId)
                // 前景色改变
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb;
            }
            //是否展示颜色区别
            if (request.showColor > 0) {
                vLine.setBackgroundResource(request.showColor)
                vLine.visibility = View.VISIBLE
            } else {
                vLine.visibility = View.INVISIBLE
            }
        } else if (request is HttpRequest) {
            var name = request.url.substringBefore("?").trimEnd(*charArrayOf()).substringAfterLast("/")
            val ssb = if (request.netType == RequestType.HTTPS.ordinal) {
                val ssb = SpannableStringBuilder("https-" + name)
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb
            } else {
                val ssb = SpannableStringBuilder("http-" + name)
                val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
                ssb.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb
            }
            tvName.text = ssb;
            vLine.visibility = View.INVISIBLE
        } else if (request is WebRequest) {
            // HTTPS或者http后面的字符串
            var name = request.url.substringBefore("?").trimEnd(*charArrayOf()).substringAfterLast("/")
            val ssb = SpannableStringBuilder("web-" + name)
            val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
            ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvName.text = ssb;
            vLine.visibility = View.INVISIBLE
        } else if (request is RpcRequest) {
            val ssb = SpannableStringBuilder("rpc-" + request.method)
            val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
            ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvName.text = ssb;
            vLine.visibility = View.INVISIBLE
        } else if (request is SzyRequestComponent){
            val ssb = SpannableStringBuilder("" + request.pageId)
            val span = ForegroundColorSpan(context.resources.getColor(R.color.logaly_color_ff8168))
            ssb.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvName.text = ssb;
            vLine.visibility = View.INVISIBLE
        }else {
            tvName.text = "unknow";
            vLine.visibility = View.INVISIBLE
        }
        if (request.isSelect) {
            setBackgroundResource(R.color.logaly_color_000000)
        } else {
            setBackgroundResource(R.color.logaly_color_3c3f41)
        }
    }

}
