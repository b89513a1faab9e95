/*
 * Shows one stored key-value entry as a collapsible row. Clicking the title bar inflates a hidden
 * value panel the first time, and on later clicks opens or closes it, switching the arrow drawable
 * to match. Title clicks go through a Handler message on the main looper. The handler does the
 * one-time ViewStub inflation, wires the value and edit listeners, and fills in the key and value.
 * Each panel keeps its open state as a Boolean in its tag, and initKeyValue, onClick and hideView
 * read and flip those same flags. The edit panel takes new text, passes it with the model to
 * StorageManager.editSp, and then shows it as the value.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.plat.android.R

class SpKeyValueView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {
    private val llTitle: LinearLayout by lazy {
        this.findViewById<LinearLayout>(
            R.id.llSpKeyValueViewTitle
        )
    }

    private val vsView: ViewStub by lazy {
        this.findViewById<ViewStub>(
            R.id.vsSpKeyValueView
        )
    }

    private val ivTitleArrow: ImageView by lazy {
        this.findViewById<ImageView>(
            R.id.ivSpKeyValueViewTitleArrow
        )
    }

    private val llValueEdit: LinearLayout by lazy {
        this.findViewById<LinearLayout>(
            R.id.llSpKeyValueViewValueEdit
        )
    }

    private val tvKey: TextView by lazy {
        this.findViewById<TextView>(
            R.id.tvSpKeyValueViewKey
        )
    }

    private val tvValue: TextView by lazy {
        this.findViewById<TextView>(
            R.id.tvSpKeyValueViewValue
        )
    }

    private val tvValueEdit: TextView by lazy {
        this.findViewById<TextView>(
            R.id.tvSpKeyValueViewValueEdit
        )
    }

    private val etValue: EditText by lazy {
        this.findViewById<EditText>(
            R.id.etSpKeyValueViewValue
        )
    }

    private val tvTitle: TextView by lazy {
        this.findViewById<TextView>(
            R.id.tvSpKeyValueViewTitle
        )
    }

    private val tvType: TextView by lazy {
        this.findViewById<TextView>(
            R.id.tvSpKeyValueViewType
        )
    }

    /**
     * Stays true until the stub is inflated. While it is true, llSpKeyValueViewValue is not yet
     * assigned, so the handler and hideView check this flag before touching that view.
     */
    private var inflateViewStub = true

    private lateinit var llSpKeyValueViewValue: LinearLayout

    /**
     * May be null. All reads use safe calls, so a null model leaves the key text null and shows
     * the value as the string "null".
     */
    var spModel: SpModel? = null

    private lateinit var mHandler: Handler

    constructor(context: Context) : this(context, null)

    init {
        val mainLooper = Looper.getMainLooper()
        // Bound to the main looper, so a title click only posts a message, and the
        // inflate-or-toggle work runs in a later main-thread pass.
        mHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == WHAT_UPDATE_INFLATE_VIEWSTUB) {
                    if (inflateViewStub) {
                        // A ViewStub leaves its parent once inflated, so a second inflate would
                        // throw. Clearing the flag on the next line routes every later click to
                        // the toggle branch.
                        vsView.inflate()
                        inflateViewStub = false
                        llSpKeyValueViewValue =
                            this@SpKeyValueView.findViewById(R.id.llSpKeyValueViewValue)
                        llSpKeyValueViewValue.tag = true
                        llSpKeyValueViewValue.visibility = View.VISIBLE
                        ivTitleArrow.setBackgroundResource(R.drawable.logaly_gray_down_arrow)

                        // Giving the edit panel a Boolean tag before initListener means the later
                        // `as Boolean` casts in onClick and hideView never read a null tag.
                        llValueEdit.tag = false
                        llValueEdit.visibility = View.GONE

                        // 初始化各种事件
                        initListener()
                        // 添加初始数据
                        tvKey.text = spModel?.key
                        // On first expansion these views are filled from the model. After that,
                        // initKeyValue refreshes them directly, because inflateViewStub is then
                        // false.
                        tvValue.text = spModel?.value.toString()
                    } else {
                        // After inflation, each title click flips the panel's tag, its visibility
                        // and the arrow together. For example, open then click gives closed with
                        // the right arrow.
                        if (llSpKeyValueViewValue.tag as Boolean) {
                            llSpKeyValueViewValue.tag = false
                            llSpKeyValueViewValue.visibility = View.GONE
                            ivTitleArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
                        } else {
                            llSpKeyValueViewValue.tag = true
                            llSpKeyValueViewValue.visibility = View.VISIBLE
                            ivTitleArrow.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
                        }
                    }
                }
            }
        }
        // 初始布局
        LayoutInflater.from(context).inflate(R.layout.logaly_layout_sp_key_value_view, this, true)
        // 添加初始化Listener
        llTitle.setOnClickListener(this)
    }

    private fun initListener() {
        tvValue.setOnClickListener(this)
        tvValueEdit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == llTitle) {
            mHandler.sendEmptyMessage(WHAT_UPDATE_INFLATE_VIEWSTUB)
        } else if (v == tvValue) {
            // 切换value修改活动
            if (llValueEdit.tag as Boolean) {
                llValueEdit.tag = false
                llValueEdit.visibility = View.GONE
            } else {
                llValueEdit.tag = true
                llValueEdit.visibility = View.VISIBLE
                // Opening the edit panel clears any leftover text.
                etValue.text = Editable.Factory.getInstance().newEditable("")
            }
        } else if (v == tvValueEdit) {
            // Empty input is ignored: the panel stays open and nothing is saved.
            if (etValue.text.toString() != "") {
                // With a null model no save happens, but the shown value below still changes to
                // the typed text.
                spModel?.let {
                    // 执行编辑功能
                    StorageManager.editSp(
                        context,
                        it,
                        etValue.text.toString()
                    )
                }
                // 切换显示视图
                tvValue.text = etValue.text.toString()
                llValueEdit.tag = false
                llValueEdit.visibility = View.GONE
                // 去除文本
                etValue.text = Editable.Factory.getInstance().newEditable("")
            }
        }
    }

    /**
     * 该View不显示
     */
    fun hideView() {
        // Before inflation there is nothing to collapse. After it, both panels close and the arrow
        // resets, so a title click opens the value panel again.
        if (!this.inflateViewStub) {
            if (llSpKeyValueViewValue.tag as Boolean) {
                llSpKeyValueViewValue.tag = false
                llSpKeyValueViewValue.visibility = View.GONE
                ivTitleArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
            }
            if (llValueEdit.tag as Boolean) {
                llValueEdit.tag = false
                llValueEdit.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化KeyValue
     */
    fun initKeyValue(model: SpModel) {
        this.spModel = model
        // The title is always set. The key and value views are written only once inflated.
        tvTitle.text = spModel?.key
        if (!inflateViewStub) {
            tvKey.text = spModel?.key
            tvValue.text = spModel?.value.toString()
        }
        val value = spModel?.value
        // The type label comes from the value's runtime class: a value of 3 (Int) gives "{int}"
        // and type "int". Any other class, or null, leaves the label and the type as they were.
        when (value) {
            is String -> {
                tvType.text = "{string}"
                spModel?.type = "string"
            }
            is Int -> {
                tvType.text = "{int}"
                spModel?.type = "int"
            }
            is Float -> {
                tvType.text = "{float}"
                spModel?.type = "float"
            }
            is Long -> {
                tvType.text = "{long}"
                spModel?.type = "long"
            }
            is Boolean -> {
                tvType.text = "{boolean}"
                spModel?.type = "boolean"
            }
        }
    }

    companion object {
        private const val WHAT_UPDATE_INFLATE_VIEWSTUB = 1
    }
}
