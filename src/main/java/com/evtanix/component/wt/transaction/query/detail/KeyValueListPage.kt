/*
 * Shows string key/value pairs as rows in a vertical RecyclerView with dividers between them.
 * onCreate attaches the adapter first and then loads the list passed under the intent param
 * "key_value_list". showEntries replaces the whole list, while updateEntry rewrites a single row
 * found by its key. Subclasses can supply their own row adapter by overriding createAdapter.
 */
package com.evtanix.component.wt.transaction.query.detail

import androidx.recyclerview.widget.DividerItemDecoration
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageKeyValueItemBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageKeyValueListBinding
import com.evtanix.lib.uiframework.event.HXIntent
import java.util.AbstractMap

@HXPageEntryPoint
open class KeyValueListPage : Hilt_KeyValueListPage() {

    override val viewBinding by ViewBindingLazy(HxWtTransactionPageKeyValueListBinding::class, this, null)

    /**
     * Built on first access, which happens in initView; the NONE mode means this lazy holds no
     * lock, so first access must stay on one thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        createAdapter()
    }

    private fun loadIntentData(intent: HXIntent?) {
        // With no intent or no param, the method returns without touching the adapter.
        val param = intent?.param ?: return
        // A value that is not a List becomes null and shows an empty list; element types are
        // erased, so they are not checked here.
        val list = param.get("key_value_list") as? List<Map.Entry<String, String>>
        showEntries(list ?: emptyList())
    }

    private fun initView() {
        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    fun showEntries(dataList: List<Map.Entry<String, String>>) {
        adapter.setEntries(dataList)
    }

    open fun createAdapter() = SimpleKeyValueAdapter()

    open class SimpleKeyValueAdapter :
        ViewBindingAdapter<HxWtTransactionPageKeyValueItemBinding>() {

        // Owned by the adapter; setEntries copies entries in, so later changes to the caller's
        // list do not reach it.
        private val entries = mutableListOf<Map.Entry<String, String>>()

        fun replaceEntryByKey(key: String, value: String) {
            // Only the first row with a matching key is replaced; an unknown key does nothing.
            val index = entries.indexOfFirst { it.key == key }
            if (index < 0) return
            // A new entry is stored rather than changing the old one, since Map.Entry does not
            // guarantee a working setValue.
            entries[index] = AbstractMap.SimpleEntry(key, value)
            notifyItemChanged(index)
        }

        fun setEntries(dataList: List<Map.Entry<String, String>>) {
            entries.clear()
            entries.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun bindView2(viewBinding: HxWtTransactionPageKeyValueItemBinding, position: Int) {
            val entry = entries[position]
            viewBinding.kvvPrice.keyText = entry.key
            viewBinding.kvvPrice.valueText = entry.value
        }

        override fun getItemCount(): Int = entries.size
    }

    fun updateEntry(key: String, value: String) {
        adapter.replaceEntryByKey(key, value)
    }

    override fun onCreate() {
        super.onCreate()
        // The view is set up before data is loaded, so the adapter already exists and is attached
        // when entries arrive.
        initView()
        loadIntentData(intent)
    }

}
