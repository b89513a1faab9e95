// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/** Lays out and binds the rows of one view type inside a BaseProviderMultiAdapter. */
abstract class BaseItemProvider<T> {

    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    abstract val itemViewType: Int

    abstract val layoutId: Int

    /** Context of the owning adapter's RecyclerView. */
    private var boundContext: Context? = null

    var context: Context
        get() = boundContext ?: adapter?.context
            ?: throw IllegalStateException("The provider is not added to an attached adapter")
        set(value) { boundContext = value }

    /** The adapter this provider was added to, if it is still alive. */
    val adapter: BaseProviderMultiAdapter<T>?
        get() = adapterRef?.get()

    internal fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}
}
