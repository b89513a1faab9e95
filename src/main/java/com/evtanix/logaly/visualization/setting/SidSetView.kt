/*
 * Shows each character of the permission's sid string as a tappable cell in a horizontal list,
 * with a name read from a bundled JSON asset and a working value the user can flip. Every flip
 * rebuilds the full string from all cells and hands it to permission.changeSid. A separate
 * open/close button pair passes an on/off choice to changeSidOpen. State moves from the permission
 * object into SidModel items on inflation and back out only through those two calls.
 */
package com.evtanix.logaly.visualization.setting

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.base.util.FileUtil
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.visualization.VisualController
import com.evtanix.plat.android.R
import org.json.JSONObject

/**
 * sid设置
 */
class SidSetView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Only SID_OPEN counts as set when colouring and toggling; any other character shows as unset,
     * and a tap turns it into SID_OPEN.
     */
    companion object {
        private const val SID_OPEN = "1"
        private const val SID_CLOSE = "0"
    }

    private val rvSid by lazy { findViewById<RecyclerView>(R.id.rv_sid) }
    private val tvOpen by lazy { findViewById<TextView>(R.id.tv_open) }
    private val tvClose by lazy { findViewById<TextView>(R.id.tv_close) }
    private val sidAdapter = SidAdapter(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.logaly_view_sid_set, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        rvSid.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        rvSid.adapter = sidAdapter

        val sidList: MutableList<SidModel> = mutableListOf()
        VisualController.logalyContext?.permission?.let { permission ->
            val sidStr = permission.sid
            // A null or blank sid leaves the list empty, but the adapter still receives it and the
            // buttons are still wired.
            if (!sidStr.isNullOrBlank()) {
                val names = getSidNames()
                val sidLength = sidStr.length
                val customizeSid = permission.customizeSid
                // A saved customizeSid is used only when its length equals sid's; otherwise it is
                // cleared and every cell starts from the original character. Example: sid "101"
                // with customizeSid "111" shows originals 1,0,1 and values 1,1,1, while
                // customizeSid "11" is reset to "" and the values become 1,0,1.
                if (customizeSid.isNullOrBlank() || permission.sid.length != customizeSid.length) {
                    permission.customizeSid = ""
                    if (sidLength > 0) {
                        for (index in 0 until sidLength) {
                            // Names are keyed by index as a string, so index 2 reads key "2"; a
                            // missing key gives an empty name.
                            sidList.add(SidModel(index, sidStr[index].toString(), names.optString(index.toString())))
                        }
                    }
                } else {
                    if (sidLength > 0) {
                        for (index in 0 until sidLength) {
                            val model = SidModel(index, sidStr[index].toString(), names.optString(index.toString()))
                            model.value = customizeSid[index].toString()
                            sidList.add(model)
                        }
                    }
                }
            }
        }
        sidAdapter.setData(sidList)

        // Defaults to closed when there is no context or permission; updateOpenView also writes
        // this state back through changeSidOpen.
        val open = VisualController.logalyContext?.permission?.customizeSidOpen ?: false
        updateOpenView(open)

        tvOpen.setOnClickListener(this)
        tvClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == tvOpen) {
            updateOpenView(true)
        } else if (v == tvClose) {
            updateOpenView(false)
        }
    }

    /**
     * Each branch gives the chosen side the open background and the other side the close one.
     */
    private fun updateOpenView(open: Boolean) {
        VisualController.logalyContext?.permission?.changeSidOpen(open)
        if (open) {
            tvOpen.setBackgroundResource(R.drawable.logaly_shape_setting_open_left_bg)
            tvClose.setBackgroundResource(R.drawable.logaly_shape_setting_close_right_bg)
        } else {
            tvOpen.setBackgroundResource(R.drawable.logaly_shape_setting_close_left_bg)
            tvClose.setBackgroundResource(R.drawable.logaly_shape_setting_open_right_bg)
        }
    }

    /**
     * Any read or parse failure is logged and, like a missing or non-object "sid" entry, yields an
     * empty object, so every name falls back to empty.
     */
    private fun getSidNames(): JSONObject {
        try {
            val sidStr = FileUtil.readAsset(context.resources.assets, "logaly_permission.json")
            if (!sidStr.isNullOrBlank()) {
                val json = JSONObject(sidStr).optJSONObject("sid")
                if (json != null) {
                    return json
                }
            }
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Visual", e, "")
        }
        return JSONObject()
    }

    class SidAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {
        private val sidList: MutableList<SidModel> = mutableListOf()


        override fun getItemCount(): Int {
            return sidList.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(sidList: List<SidModel>) {
            this.sidList.clear()
            this.sidList.addAll(sidList)
            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = sidList[position]
            holder.tvPosition.text = model.position.toString()
            holder.tvName.text = model.name
            holder.tvOriginalValue.text = model.originalValue
            holder.tvValue.text = model.value
            // Colour marks SID_OPEN against any other character, separately for the original and
            // the working value.
            if (model.originalValue == SID_OPEN) {
                holder.tvOriginalValue.setTextColor(context.resources.getColor(R.color.logaly_color_ffa500))
            } else {
                holder.tvOriginalValue.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
            }
            if (model.value == SID_OPEN) {
                holder.tvValue.setTextColor(context.resources.getColor(R.color.logaly_color_ffa500))
            } else {
                holder.tvValue.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
            }
            holder.tvOriginalValue.setBackgroundResource(R.color.logaly_color_999999)
            holder.tvValue.setBackgroundResource(R.color.logaly_color_bbbbbb)

            // A tap toggles this row's working value, rebuilds the whole string, pushes it to the
            // permission and then redraws every row. Example: with values 1,0,1, tapping position
            // 1 sends "111"; tapping it again sends "101".
            holder.itemView.setOnClickListener {
                if (sidList[position].value != SID_OPEN){
                    sidList[position].value = SID_OPEN
                } else{
                    sidList[position].value = SID_CLOSE
                }
                VisualController.logalyContext?.permission?.changeSid(getSidStr())
                this.notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.logaly_view_sid_item, parent, false)
            return ViewHolder(itemView)
        }

        /**
         * Concatenates working values in list order, so the result has one character per cell and
         * matches sid's length.
         */
        private fun getSidStr(): String {
            var sid = ""
            for (model in sidList) {
                sid += model.value
            }
            return sid
        }

    }

    class ViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val tvPosition: TextView by lazy { contentView.findViewById(R.id.tv_position) }
        val tvName: TextView by lazy { contentView.findViewById(R.id.tv_name) }
        val tvOriginalValue: TextView by lazy { contentView.findViewById(R.id.tv_original_value) }
        val tvValue: TextView by lazy { contentView.findViewById(R.id.tv_value) }
    }

    /**
     * value starts equal to originalValue and is the only field taps change; originalValue keeps
     * the character taken from sid.
     */
    class SidModel(val position: Int, val originalValue: String, var name: String = "") {
        var value: String = originalValue
    }
}
