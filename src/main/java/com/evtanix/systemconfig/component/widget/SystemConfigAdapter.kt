/*
 * Shows system-configuration rows in a RecyclerView and picks each row's layout from the model's
 * type. The layouts are arrow rows, switch rows, tip text, blank rows filled by the injected
 * ISystemConfigHelper, and an empty spacer for any other type. The owner assigns dataModels and
 * clickListener, and each bound row sends clicks or switch toggles back with its model and
 * position. Views are inflated from the top activity, while theme colors come from the injected
 * application context. Arrow rows also restyle themselves by the model's tag and mask the mobile
 * account with maskPhoneNumber.
 */
package com.evtanix.systemconfig.component.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R
import com.evtanix.systemconfig.component.ISystemConfigHelper
import com.evtanix.systemconfig.component.base.SystemConfigManager
import com.evtanix.systemconfig.component.data.SystemConfigDataModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

private const val TYPE_OPEN_HELPER = 0 // 箭头跳转
private const val TYPE_INPUT_FLAG = 1 // 开关
private const val TYPE_TOP_TIPS = 2
/**
 * There is no constant for 3, so type 3 and any other unlisted value fall to the spacer layout in
 * onCreateViewHolder.
 */
private const val TYPE_BLANK_B = 4

class SystemConfigAdapter @Inject constructor(@ApplicationContext val mContext: Context) : RecyclerView.Adapter<SystemConfigAdapter.TypeBaseViewHolder>() {

    interface ClickListener {
        fun onItemClick(view: View, dataModel: SystemConfigDataModel, position: Int)
        fun onItemToggle(view: View, dataModel: SystemConfigDataModel, position: Int, checkState: Boolean)
    }

    /**
     * Read only when a blank row is bound; binding one before injection throws because the
     * property is lateinit.
     */
    @Inject
    lateinit var mSystemConfigHelper: ISystemConfigHelper

    /**
     * Assigning a new list does not refresh the view by itself; the owner must notify the adapter.
     */
    var dataModels: List<SystemConfigDataModel> = listOf()
    var clickListener: ClickListener? = null

    /**
     * Keeps the base no-op bind, so spacer rows ignore their model.
     */
    inner class Type3ViewHolder(itemView: View) : TypeBaseViewHolder(itemView)

    override fun getItemCount(): Int {
        return dataModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return dataModels.get(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeBaseViewHolder {
        // Inflating with the top activity gives the rows that activity's theme.
        val activity: Activity = ActivityUtils.getTopActivity()
        return when (viewType) {
            TYPE_OPEN_HELPER -> {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.systemconfig_item_arrow, parent, false)
                Type0ViewHolder(view)
            }
            TYPE_INPUT_FLAG -> {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.systemconfig_item_switchbutton, parent, false)
                Type1ViewHolder(view)
            }
            TYPE_TOP_TIPS -> {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.systemconfig_item_tip, parent, false)
                Type2ViewHolder(view)
            }
            TYPE_BLANK_B -> {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.systemconfig_view_blank_item, parent, false)
                Type4ViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.systemconfig_item_space, parent, false)
                Type3ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: TypeBaseViewHolder, position: Int) {
        holder.bind(dataModels.get(position), position)
    }

    open class TypeBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(dataModel: SystemConfigDataModel, position: Int) {}
    }

    inner class Type0ViewHolder(itemView: View) : TypeBaseViewHolder(itemView) {
        val mainTitle: TextView = itemView.findViewById<View>(R.id.main_title) as TextView
        val subTitle: TextView = itemView.findViewById<View>(R.id.sub_title) as TextView
        val arrow: ImageView = itemView.findViewById<View>(R.id.arrow) as ImageView
        /**
         * Captured once per holder so each bind can reset the subtitle color and icon first;
         * otherwise a recycled holder would keep the styling of a previously bound tag.
         */
        private val defaultSubTitleColors = subTitle.textColors
        private val defaultArrowDrawable = arrow.drawable

        override fun bind(dataModel: SystemConfigDataModel, position: Int) {
            subTitle.setTextColor(defaultSubTitleColors)
            arrow.setImageDrawable(defaultArrowDrawable)
            when (dataModel.tag) {
                8, 30 -> {
                    // Overwrites the model's own subtitle, so the masked account stays in
                    // dataModels after binding.
                    dataModel.subtitle = maskPhoneNumber(SystemConfigManager.instance.getMobileAuthAccount())
                }
                24 -> {
                    subTitle.setTextColor(ThemeManager.getColor(mContext, R.color.systemconfig_text_yellow))
                }
                16 -> {
                    subTitle.setTextColor(ThemeManager.getColor(mContext, R.color.systemconfig_text_blue))
                    arrow.setImageResource(R.drawable.systemconfig_telephone)
                }
                35 -> {
                    subTitle.setTextColor(ThemeManager.getColor(mContext, R.color.systemconfig_text_blue))
                    arrow.setImageResource(R.drawable.systemconfig_copy)
                }
                40, 37, 38 -> {
                    subTitle.setTextColor(ThemeManager.getColor(mContext, R.color.systemconfig_text_blue))
                    arrow.setImageResource(R.drawable.systemconfig_link)
                }
                else -> {
                }
            }
            // Visibility comes from the model flag even when a tag above swapped the icon.
            arrow.visibility = if (dataModel.isArrowVisible) View.VISIBLE else View.GONE
            mainTitle.setText(dataModel.title)
            subTitle.setText(dataModel.subtitle)
            // Set on every bind, so the listener always reports the model and position from the
            // latest bind.
            itemView.setOnClickListener {
                clickListener?.onItemClick(itemView, dataModel, position)
            }
        }
    }

    inner class Type1ViewHolder(itemView: View) : TypeBaseViewHolder(itemView) {
        val mainTitle: TextView = itemView.findViewById<View>(R.id.main_title) as TextView
        val switchButton: HXUISwitchButton = itemView.findViewById<View>(R.id.switch_btn) as HXUISwitchButton

        override fun bind(dataModel: SystemConfigDataModel, position: Int) {
            mainTitle.setText(dataModel.title)
            switchButton.setOpen(dataModel.isEnabled)
            // The listener is replaced on each bind, so a recycled switch reports toggles for its
            // current row.
            switchButton.setOnToggleListener { _, isOpened ->
                clickListener?.onItemToggle(itemView, dataModel, position, isOpened)
            }
        }
    }

    inner class Type2ViewHolder(itemView: View) : TypeBaseViewHolder(itemView) {
        val tipText: TextView = itemView.findViewById<View>(R.id.tip_text) as TextView
        override fun bind(dataModel: SystemConfigDataModel, position: Int) {
            tipText.setText(dataModel.title)
        }
    }

    inner class Type4ViewHolder(itemView: View) : TypeBaseViewHolder(itemView) {
        override fun bind(dataModel: SystemConfigDataModel, position: Int) {
            // dataModels[position] is the same model passed in; layout and content for this row
            // are left to the helper.
            mSystemConfigHelper.bindConfigToView(dataModels.get(position), itemView)
        }
    }

    /**
     * 隐藏手机号部分数字
     *
     * @param phoneNum 手机号
     * @return 处理过的手机号
     */
    fun maskPhoneNumber(phoneNum: String): String {
        // 非法手机号直接展示
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length < 7) {
            // An empty string or one shorter than 7 characters is returned unchanged, e.g.
            // "123456".
            return phoneNum
        }

        // 展示11位手机号的前3位和后4位
        return if (phoneNum.length == 11) {
            "(\\d{3})\\d{4}(\\d{4})".toRegex().replace(phoneNum, "$1****$2")
        } else {
            // Lengths 7 to 10 and 12 or more come here and have indices 3 to 6 replaced by
            // asterisks, e.g. "12345678" becomes "123****8". The 11-length branch above gives the
            // same shape for digits, e.g. "13812345678" becomes "138****5678", but leaves a string
            // with non-digits unchanged because the pattern does not match.
            val len = phoneNum.length
            val stringBuilder = StringBuilder()
            for (i in 0 until len) {
                // 隐藏第4~7位
                if (i in 3..6) {
                    stringBuilder.append("*")
                } else {
                    stringBuilder.append(phoneNum[i])
                }
            }
            stringBuilder.toString()
        }

    }
}
