/*
 * Frame layout with a four-column header, a vertical list and an empty-state group, configured
 * from XML attributes. The constructor reads a header string array and an empty text from styled
 * attributes; onFinishInflate then copies them into the views and installs a LinearLayoutManager.
 * setAdapter hooks the adapter's empty-state callback to the empty group before attaching it, so
 * later replaceItems calls show or hide the placeholder.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableElderBinding
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.plat.android.R

class BasicElderTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HXUIFrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewWtNdrrBasicTableElderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Used only when it holds exactly TITLE_COUNT entries; any other size leaves the layout's own
     * titles in place.
     */
    var headers = arrayOf<String>()

    /**
     * Defaults to the no-data string; a non-empty XML attribute replaces it.
     */
    var emptyText = context.getString(R.string.hx_wt_ndrr_no_data)

    init {
        attrs?.let {
            // A header resource id of 0 means the attribute was not given; the typed array is
            // recycled once both attributes are read.
            context.obtainStyledAttributes(attrs, R.styleable.BasicTableView).apply {
                val headerId = getResourceId(R.styleable.BasicTableView_hx_wt_ndrr_list_heads, 0)
                if (headerId != 0) {
                    val array = context.resources.getStringArray(headerId)
                    this@BasicElderTableView.headers = array
                }
                val text = getString(R.styleable.BasicTableView_hx_wt_ndrr_empty_text)
                if (!text.isNullOrEmpty()) {
                    this@BasicElderTableView.emptyText = text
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
        // Headers and empty text are copied into views only here, so assigning headers or
        // emptyText after this call does not change what is shown.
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
     * Takes a BasicTableAdapter and overwrites any emptyStateListener it already had with one that
     * drives this view's empty group.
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
