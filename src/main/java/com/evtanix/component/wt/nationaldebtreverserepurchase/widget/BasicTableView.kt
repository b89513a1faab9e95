/*
 * Frame layout that stacks a four-title header, a RecyclerView and an empty-state group. Header
 * strings and empty text come from XML styled attributes read in the constructor and are written
 * into views in onFinishInflate, which also gives the list a vertical LinearLayoutManager.
 * Attaching a BasicTableAdapter through setAdapter lets each replaceItems call show the empty
 * group for an empty list and hide it otherwise.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableBinding
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.plat.android.R

class BasicTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HXUIFrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewWtNdrrBasicTableBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Shown only when the array length equals TITLE_COUNT; a shorter or longer array leaves the
     * layout titles untouched.
     */
    var headers = arrayOf<String>()

    /**
     * Falls back to the no-data string unless the XML supplies a non-empty value.
     */
    var emptyText = context.getString(R.string.hx_wt_ndrr_no_data)

    init {
        attrs?.let {
            // Attribute 0 for the header id signals it is absent; recycle runs after both values
            // are taken.
            context.obtainStyledAttributes(attrs, R.styleable.BasicTableView).apply {
                val headerId = getResourceId(R.styleable.BasicTableView_hx_wt_ndrr_list_heads, 0)
                if (headerId != 0) {
                    val array = context.resources.getStringArray(headerId)
                    this@BasicTableView.headers = array
                }
                val text = getString(R.styleable.BasicTableView_hx_wt_ndrr_empty_text)
                if (!text.isNullOrEmpty()) {
                    this@BasicTableView.emptyText = text
                }
                recycle()
            }
        }
    }

    fun hideEmptyView() {
        binding.groupEmptyView.visibility = GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This is the only place headers and empty text reach the views, so later assignments to
        // either property are not displayed.
        if (headers.size == TITLE_COUNT) {
            binding.tvTitle1.text = headers[0]
            binding.tvTitle2.text = headers[1]
            binding.tvTitle3.text = headers[2]
            binding.tvTitle4.text = headers[3]
        }
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.tvEmptyText.text = emptyText
    }

    /**
     * Any emptyStateListener the adapter already had is replaced by one tied to this view's empty
     * group.
     */
    fun <T> setAdapter(adapter: BasicTableAdapter<T>) {
        adapter.emptyStateListener = { empty ->
            binding.groupEmptyView.visibility = if (empty) VISIBLE else GONE
        }
        binding.rvList.adapter = adapter
    }

    companion object {
        const val TITLE_COUNT = 4
    }

}
