/*
 * Shows a list of groups in a RecyclerView by wiring resolver services into a ContainerAdapter, a
 * 120-span GridLayoutManager and a divider decoration. Services sit in a map keyed by class.
 * attachRecyclerView needs the cell binder, group binder and loader resolvers that Builder.build
 * registers, so build must run first; attach in turn registers the adapter, view pool and
 * LoadSupport that loading relies on. Data enters through loadFromAssets or loadFromJson, is
 * parsed into groups and is handed to the adapter. Scrolling, lifecycle resume and preloadGroups
 * all lead to loadGroupRange, which splits groups into a requested range and the rest for
 * LoadSupport.
 */
package com.evtanix.component.container

import android.graphics.drawable.ShapeDrawable
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.adapter.ContainerAdapter
import com.evtanix.component.container.core.service.IServiceManager
import com.evtanix.component.container.impl.CellBinderResolver
import com.evtanix.component.container.impl.GroupBinderResolver
import com.evtanix.component.container.impl.GroupResolver
import com.evtanix.component.container.impl.ViewBinderCreator
import com.evtanix.component.container.impl.container.group.BannerCellGroup
import com.evtanix.component.container.impl.container.group.FiveColumnGroup
import com.evtanix.component.container.impl.container.group.FourColumnGroup
import com.evtanix.component.container.impl.container.group.LinearScrollCellGroup
import com.evtanix.component.container.impl.container.group.OneColumnGroup
import com.evtanix.component.container.impl.container.group.ThreeColumnGroup
import com.evtanix.component.container.impl.container.group.TwoColumnGroup
import com.evtanix.component.container.impl.data.DataParser
import com.evtanix.component.container.impl.request.LoaderResolver
import com.evtanix.component.container.impl.view.BannerView
import com.evtanix.component.container.impl.view.FiveColumnView
import com.evtanix.component.container.impl.view.FourColumnView
import com.evtanix.component.container.impl.view.LinearScrollView
import com.evtanix.component.container.impl.view.OneColumnView
import com.evtanix.component.container.impl.view.ThreeColumnView
import com.evtanix.component.container.impl.view.TwoColumnView
import com.evtanix.component.container.support.load.ICellLoader
import com.evtanix.component.container.support.load.IGroupLoader
import com.evtanix.component.container.support.load.LoadSupport
import com.evtanix.component.container.support.view.adapter.ContainerItemDecoration
import com.evtanix.component.container.util.Logger
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.ResourceUtils
import com.evtanix.plat.android.R
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Container 服从Builder模式，负责组织组件关系，并且提供若干维持容器容序运行的公开方法。
 *
 */
class Container : IServiceManager, OnThemeChangeListener {
    // region Container Service
    var containerAdapter: ContainerAdapter? = null
    /**
     * Kept so applyDivider can remove this same decoration before adding a new one; without it
     * each call would stack another divider.
     */
    var itemDecoration: ContainerItemDecoration? = null

    /**
     * Used as both intrinsic width and height of the divider drawable; stays 0 unless setDivider
     * is called.
     */
    var dividerSize: Int = 0
        private set

    /**
     * Assigned only at the end of a successful attachRecyclerView, so until then
     * notifyThemeChanged does nothing.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Read by loadVisibleGroups for visible positions; while it is null that method returns early.
     */
    var layoutManager: GridLayoutManager? = null

    /**
     * Builds a new array from each group's JSON, skipping groups whose getJson returns null;
     * returns null when there is no adapter or no group list.
     */
    fun groupsToJson(): JSONArray? {
        val adapter = containerAdapter ?: return null
        val groups = adapter.groups ?: return null
        val jsonArray = JSONArray()
        groups.forEach {
            // return@forEach skips only the current group, not the whole method.
            jsonArray.put(it.getJson() ?: return@forEach)
        }
        return jsonArray
    }

    /**
     * Kept as a resource id and resolved in applyDivider against the recycler view's context, so
     * each re-apply picks up the current theme's color.
     */
    var dividerColorRes: Int = R.color.hxui_common_color_transparent
        private set

    /**
     * Rebuilding the divider re-resolves its color under the new theme; before attach there is no
     * recycler view and this is a no-op.
     */
    override fun notifyThemeChanged() {
        recyclerView?.apply { applyDivider(this) }
    }

    // endregion

    // region IServiceManager Implement
    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Services are keyed by the exact class passed in, so a lookup by a supertype finds nothing,
     * and registering the same type again replaces the earlier service; the !! throws if service
     * is null.
     */
    override fun <cls> registerService(type: Class<cls>, service: cls) {
        services[type] = type.cast(service)!!
    }

    /**
     * Returns null when nothing was registered under exactly this class.
     */
    override fun <cls> getService(type: Class<cls>): cls? {
        return type.cast(services[type] ?: return null)
    }

    /**
     * Called on attach and on every theme change; removing the decoration this container added
     * earlier keeps only one of its dividers on the list.
     */
    fun applyDivider(recyclerView: RecyclerView) {
        // divider
        itemDecoration?.apply {
            recyclerView.removeItemDecoration(this)
        }

        val drawable = ShapeDrawable().apply {
            intrinsicWidth = dividerSize
            intrinsicHeight = dividerSize
            paint.color = HXUIResHelper.resolveColor(recyclerView.context, dividerColorRes)
        }
        // The same drawable is given for both arguments; the new decoration is stored for removal
        // on the next call.
        itemDecoration = ContainerItemDecoration(drawable, drawable)?.also {
            recyclerView.addItemDecoration(it)
        }
    }

    // endregion

    // construction
    fun attachRecyclerView(recyclerView: RecyclerView): Container {
        // service
        val cellBinderResolver = getService(CellBinderResolver::class.java) ?: return this
        // A missing resolver makes attach return without touching the recycler view; Builder.build
        // registers all three, so a Container made with the bare constructor never attaches.
        val groupBinderResolver = getService(GroupBinderResolver::class.java) ?: return this
        // service
        getService(LoaderResolver::class.java) ?: return this
        // container
        containerAdapter = ContainerAdapter(cellBinderResolver, groupBinderResolver).also {
            // Registered so other components can reach the adapter through getService.
            registerService(ContainerAdapter::class.java, it)
        }
        // recycle
        registerService(RecyclerView.RecycledViewPool::class.java, recyclerView.recycledViewPool)
        // layoutManager
        layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT).apply {
            // Each position spans 120 divided by its group's column count, so a three-column group
            // gives 40 spans per cell and three cells per row; positions outside any group, and
            // counts outside 1..5, take the whole row of 120.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    containerAdapter ?: return SPAN_COUNT
                    val groupIndex = containerAdapter?.getGroupIndex(position)
                    // positions without a group take the whole row
                    if (groupIndex == null || groupIndex == RecyclerView.NO_POSITION) {
                        return SPAN_COUNT
                    }
                    val groupInfo = containerAdapter?.getGroupInfo(groupIndex) ?: return SPAN_COUNT
                    val group = groupInfo.second
                    // A group with no style counts as one column, i.e. full width.
                    val columnNum = group.getStyle()?.columnCount ?: 1
                    if (columnNum !in 1..5) {
                        return SPAN_COUNT
                    }
                    return SPAN_COUNT / columnNum
                }
            }
        }
        // The layout manager is set before the adapter, so the span lookup is in place for the
        // first layout.
        recyclerView.layoutManager = layoutManager
        // adapter
        containerAdapter?.apply {
            recyclerView.adapter = this
        }

        applyDivider(recyclerView)

        // add OnScrollListener
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only vertical movement triggers loading; calls with dy 0, such as RecyclerView's
            // zero-delta call after a layout, are ignored.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    Logger.d("handleGroupLoad", "onScrolled $dy")
                    loadVisibleGroups()
                }
            }
        })

        // handle load support
        val loadSupport = LoadSupport(this)
        // LoadSupport is registered near the end; loadGroupRange returns early until it exists.
        setLoadSupport(loadSupport)

        this.recyclerView = recyclerView
        return this
    }

    /**
     * Asks for groups 0..3; loadGroupRange clamps the end to the last group, so with two groups
     * only indexes 0 and 1 form the requested range.
     */
    fun preloadGroups() {
        if (!preloadEnabled) return
        Logger.d("handleGroupLoad", "preloadGroup")
        loadGroupRange(0, preloadGroupCount)
    }

    fun setLoadSupport(loadSupport: LoadSupport) {
        registerService(LoadSupport::class.java, loadSupport)
    }

    /**
     * On resume the visible groups are loaded; create and destroy add and remove the theme
     * listener, and destroy also unregisters this observer. The lifecycle delivers earlier events
     * to an observer added late, so ON_CREATE is still seen when binding after creation.
     */
    fun bindLifecycle(lifecycle: Lifecycle): Container {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        Logger.d("handleGroupLoad", event.toString())
                        loadVisibleGroups()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        Logger.d("handleGroupLoad", event.toString())
                        // With last index -1 the requested range 0..-1 is empty, so every group
                        // goes into the second list: first clamps to 0, last becomes max(min(-1,
                        // n-1), -1) = -1.
                        loadGroupRange(0, -1)
                    }
                    Lifecycle.Event.ON_CREATE -> {
                        ThemeManager.addThemeChangeListener(this@Container)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        ThemeManager.removeThemeChangeListener(this@Container)
                        lifecycle.removeObserver(this)
                    }
                    else -> {
                    }
                }
            }
        })
        return this
    }

    // ===========================================
    // config
    // ===========================================

    private val preloadEnabled = true

    /**
     * Number of extra groups after the last visible one added to the requested range, and the end
     * index of the initial preload.
     */
    private val preloadGroupCount = 3

    /**
     * Expects a top-level object holding a "groups" array; a missing or empty file returns
     * silently, and parse errors are logged, not thrown.
     */
    fun loadFromAssets(assetsFilePath: String) {
        val json = ResourceUtils.readAssetsFile(assetsFilePath) ?: return
        if (json.isEmpty()) return
        try {
            val groups = JSONObject(json).getJSONArray("groups")
            loadFromJson(groups)
        } catch (e: JSONException) {
            Logger.e(TAG_SET_DATA, "JSON File init error", e)
        }
    }

    /**
     * Parsing runs even before attach, but the result only reaches a list once an adapter exists;
     * JSON errors propagate to the caller.
     */
    @Throws(JSONException::class)
    fun loadFromJson(groups: JSONArray) {
        val newData = DataParser.parseGroups(groups, this)
        setGroups(newData)
    }

    private fun setGroups(appendData: List<Group>) {
        containerAdapter?.setData(appendData)
    }

    /**
     * Forwards the parcelable to the adapter, addressed by bizId and name; ignored before attach.
     */
    fun publishParcelable(bizId: String, name: String, parcelable: Parcelable?) {
        containerAdapter?.updateCellExtra(bizId, name, parcelable)
    }

    /**
     * Example: visible positions 4..9 whose first and last groups are 1 and 2 lead to
     * loadGroupRange(1, 5), the visible groups plus three more.
     */
    fun loadVisibleGroups() {
        // step 1 init
        val adapter = (containerAdapter ?: return)
        val firstVisibleItemIndex = layoutManager?.findFirstVisibleItemPosition() ?: return
        val lastVisibleItemIndex = layoutManager?.findLastVisibleItemPosition() ?: return

        // step 2 get first and last visible group index
        var firstGroupIndex = -1
        // Scans forward from the first visible position until one maps to a non-negative group
        // index.
        for (itemPosition in firstVisibleItemIndex..lastVisibleItemIndex) {
            firstGroupIndex = adapter.getGroupIndex(itemPosition)
            if (firstGroupIndex >= 0) break
        }
        // If no visible position maps to a group, group 0 is used.
        if (firstGroupIndex < 0) firstGroupIndex = 0

        var lastGroupIndex = -1
        // Same scan backwards from the last visible position, so the range ends at the last group
        // actually on screen.
        for (itemPosition in lastVisibleItemIndex downTo firstVisibleItemIndex) {
            lastGroupIndex = adapter.getGroupIndex(itemPosition)
            if (lastGroupIndex >= 0) break
        }
        if (lastGroupIndex < 0) lastGroupIndex = 0

        Logger.run {
            d("handleGroupLoad", "START")
            d("handleGroupLoad", "firstPosition $firstVisibleItemIndex")
            d("handleGroupLoad", "lastPosition $lastVisibleItemIndex")
            d("handleGroupLoad", "firstGroupIndex $firstGroupIndex")
            d("handleGroupLoad", "lastGroupIndex $lastGroupIndex")
            d("handleGroupLoad", "END")
        }

        // step 3 start load Visible
        loadGroupRange(firstGroupIndex, lastGroupIndex + preloadGroupCount)
    }

    /**
     * Serializes calls on this Container, since scrolling, lifecycle events and preloadGroups all
     * reach this method.
     */
    @Synchronized
    fun loadGroupRange(firstLoadGroupIndex: Int, lastLoadGroupIndex: Int) {
        val adapter = (containerAdapter ?: return)
        val loadSupport = getService(LoadSupport::class.java) ?: return
        val totalGroups = adapter.groupList.takeIf { it.isNotEmpty() } ?: return
        // step 1 init
        val actualFirstGroupIndex = Math.max(firstLoadGroupIndex, 0)
        val actualLastGroupIndex = Math.min(lastLoadGroupIndex, totalGroups.size - 1).let {
            // The floor of -1 keeps the loop below empty, rather than counting down, when the
            // request ends before index 0.
            Math.max(it, -1)
        }
        // step 2 start load visible
        val visibleGroups = ArrayList<Group>()
        run {
            for (index in actualFirstGroupIndex..actualLastGroupIndex) {
                visibleGroups.add(totalGroups[index])
            }
        }
        // step 3 start load else
        val elseGroups = ArrayList<Group>()
        run {
            // get before visible
            if (actualFirstGroupIndex > 0) {
                // Groups before the requested range go into the second list first, in index order.
                for (index in 0 until actualFirstGroupIndex) {
                    elseGroups.add(totalGroups[index])
                }
            }
            // get after visible
            val totalSize = totalGroups.size
            // Then the groups after the requested range, so the two lists together hold each group
            // once.
            for (index in actualLastGroupIndex + 1 until totalSize) {
                elseGroups.add(totalGroups[index])
            }
        }
        // step 4 check load state and start
        loadSupport.handleGroups(visibleGroups, elseGroups)
    }

    // region Builder

    fun setDivider(dividerSize: Int, dividerRes: Int = R.color.hxui_common_color_transparent): Container {
        // Only takes effect at the next applyDivider, i.e. on attach or a theme change.
        this.dividerSize = dividerSize
        this.dividerColorRes = dividerRes
        return this
    }

    /**
     * build shares the registry's resolver instances with the new Container, so later
     * registrations on this Builder still reach those resolvers.
     */
    class Builder {
        private val registry = DefaultResolverRegistry()

        private var dividerSize: Int? = null
        private var dividerRes: Int? = null

        fun <V : View> registerView(type: String, viewClazz: Class<V>): Builder {
            registry.addCellBinder(type, viewClazz)
            return this
        }

        fun <R : ICellLoader> registerCellLoader(id: String, requestClazz: Class<R>): Builder {
            registry.addCellLoader(id, requestClazz)
            return this
        }

        fun registerGroup(type: String, groupClazz: Class<out Group>): Builder {
            registry.addGroup(type, groupClazz)
            return this
        }

        fun <R : IGroupLoader> registerGroupLoader(id: String, requestClazz: Class<R>): Builder {
            registry.addGroupLoader(id, requestClazz)
            return this
        }

        /**
         * Also registers a cell binder for the type, built from this creator.
         */
        fun <V : View, VB : ViewBinderCreator.ViewBinder<V>> registerViewBinder(type: String, viewBinderCreator: ViewBinderCreator<V, VB>): Builder {
            registry.addViewBinderCreator(type, viewBinderCreator)
            return this
        }

        fun setDivider(dividerSize: Int, dividerRes: Int = R.color.hxui_common_color_transparent): Builder {
            this.dividerSize = dividerSize
            this.dividerRes = dividerRes
            return this
        }

        /**
         * The seven default group types and view binders are registered after anything the caller
         * added, and the divider is copied only when setDivider was called.
         */
        fun build(): Container {
            val container = Container()
            container.registerService(LoaderResolver::class.java, registry.loaderResolver)
            container.registerService(CVHelper::class.java, registry.cvHelper)
            container.registerService(GroupResolver::class.java, registry.groupResolver)
            container.registerService(GroupBinderResolver::class.java, registry.groupBinderResolver)
            container.registerService(CellBinderResolver::class.java, registry.cellBinderResolver)

            // Init Default Register
            registerGroup("container-banner", BannerCellGroup::class.java)
            registerGroup("container-scroll", LinearScrollCellGroup::class.java)
            registerGroup("container-oneColumn", OneColumnGroup::class.java)
            registerGroup("container-twoColumn", TwoColumnGroup::class.java)
            registerGroup("container-threeColumn", ThreeColumnGroup::class.java)
            registerGroup("container-fourColumn", FourColumnGroup::class.java)
            registerGroup("container-fiveColumn", FiveColumnGroup::class.java)

            registerViewBinder("container-banner", ViewBinderCreator(R.layout.container_bannerview, BannerView::class.java, null))
            registerViewBinder("container-scroll", ViewBinderCreator(R.layout.container_linearscrollview, LinearScrollView::class.java, null))
            registerViewBinder("container-oneColumn", ViewBinderCreator(R.layout.container_gridview_column_one, OneColumnView::class.java, null))
            registerViewBinder("container-twoColumn", ViewBinderCreator(R.layout.container_gridview_column_two, TwoColumnView::class.java, null))
            registerViewBinder("container-threeColumn", ViewBinderCreator(R.layout.container_gridview_column_three, ThreeColumnView::class.java, null))
            registerViewBinder("container-fourColumn", ViewBinderCreator(R.layout.container_gridview_column_four, FourColumnView::class.java, null))
            registerViewBinder("container-fiveColumn", ViewBinderCreator(R.layout.container_gridview_column_five, FiveColumnView::class.java, null))

            // Without setDivider the container keeps size 0 and the transparent color.
            if (dividerSize != null && dividerRes != null) {
                container.setDivider(dividerSize!!, dividerRes!!)
            }

            return container
        }
    }

    // endregion

    companion object {
        /**
         * Log tag for asset loading errors.
         */
        const val TAG_SET_DATA = "SetData"

        // divisible by every column count from 1 to 5
        const val SPAN_COUNT = 120
    }
}
