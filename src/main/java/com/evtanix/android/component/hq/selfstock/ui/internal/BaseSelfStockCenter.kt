/*
 * Keeps a component's pages and sub-pages in step on the self-stock pool. Each LifecycleOwner gets
 * its own ISelfStockEditor, cached in editorMap until that owner is destroyed, and one lazily
 * built immediate-commit editor backs tempEditor. updateOwner pushes a new SelfStockOwner into
 * every cached editor. Subclasses supply createEditor and editorMap.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.ISelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.internal.interf.ISelfStockCenter
import java.util.concurrent.ConcurrentHashMap

/**
 *功能：用于同一组件相同页面、子页面之间的自选池同步刷新
 */
internal abstract class BaseSelfStockCenter(selfStockOwner: SelfStockOwner) :
    ISelfStockCenter {

    /**
     * 当前所属页面
     */
    var selfStockOwner = selfStockOwner

    /**
     * 立即提交修改的编辑器
     */
    protected val immediateCommitEditor by lazy {
        createEditor(null, true)
    }

    protected abstract fun createEditor(
        owner: LifecycleOwner?,
        immediateCommitOnEdit: Boolean
    ): ISelfStockEditor

    protected abstract val editorMap: ConcurrentHashMap<LifecycleOwner, ISelfStockEditor>
    fun getSelfStockChangeListeners(): Set<SelfStockChangeListener> =
        selfStockChangeListeners.keys

    fun addListener(listener: SelfStockChangeListener) {
        // put returns null only for a new key, and the map is shared by all centers, so
        // SelfStockManager registers each listener once however often it is added.
        if (selfStockChangeListeners.put(listener, listener) == null) {
            SelfStockManager.addListener(listener)
        }
    }

    fun removeListener(listener: SelfStockChangeListener) {
        selfStockChangeListeners.remove(listener)
        SelfStockManager.removeListener(listener)
    }

    /**
     * 更新自选签归属页面
     */
    fun updateOwner(selfStockOwner: SelfStockOwner) {
        this.selfStockOwner = selfStockOwner
        for (entry in editorMap.entries) {
            entry.value.switchOwner(selfStockOwner)
        }
    }

    override val tempEditor: ISelfStockEditor get() = immediateCommitEditor

    override fun bindLifecycle(owner: LifecycleOwner) {
        val editor = editorMap[owner]
        // Commits only an editor already made by getEditor for this owner; for an unknown owner
        // nothing happens and no editor is created.
        editor?.commitChanges()

    }

    override fun getEditor(owner: LifecycleOwner): ISelfStockEditor {
        val editor = editorMap[owner]
        editor?.let {
            return it
        }
        val tempEditor = createEditor(owner, false)
        // 页面销毁时移除对应的编辑器
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when(event){
                    Lifecycle.Event.ON_DESTROY -> {
                        // Drops the cached editor and detaches this observer with the page, so a
                        // later getEditor for the same owner builds a fresh editor.
                        editorMap.remove(source)
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }

        })
        editorMap[owner] = tempEditor
        return tempEditor
    }

    companion object {

        /**
         * Shared by every center instance; each listener is stored as its own value.
         */
        val selfStockChangeListeners =ConcurrentHashMap<SelfStockChangeListener,Any>()
    }
}
