/*
 * Shows storage tools as a vertical list of titles beside a ViewPager with three pages: cache
 * files, a second page from the same layout without isCache set, and connection records. Tapping a
 * title highlights it and moves the pager to the page with the same index. Each page change sends
 * onBackground to the previous page and onForeground to the new one when they implement Component.
 * oldItemPosition records which page was last brought to the foreground. onFinishInflate builds
 * both lists, so onForeground and onBackground must not be called before inflation finishes.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

class StorageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Component,
    ViewPager.OnPageChangeListener, OnScreenHeightChangeListener {

    /**
     * Lazy lookup: the first access must come after inflation, which onFinishInflate guarantees.
     */
    private val rvStorageView: RecyclerView by lazy {
        findViewById(R.id.rvStorageView)
    }

    private val vpStorage: ViewPager by lazy {
        findViewById(R.id.vpStorage)
    }

    /**
     * Index of the page last brought to the foreground; onPageSelected sends onBackground to this
     * page before it moves on.
     */
    private var oldItemPosition = 0

    /**
     * Pages kept in a fixed order that matches titleList, so title i shows page i.
     */
    private val viewList: MutableList<View> = mutableListOf()

    override fun onForeground() {
        oldItemPosition = vpStorage.currentItem
        // Indexing by currentItem requires initContent to have filled viewList.
        val uiComponent = viewList[vpStorage.currentItem]
        if (uiComponent is Component) {
            uiComponent.onForeground()
        }
    }

    override fun onBackground() {
        val uiComponent = viewList[vpStorage.currentItem]
        if (uiComponent is Component) {
            uiComponent.onBackground()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_storage)
        initTitle()
        initContent()
    }

    private fun initContent() {
        // The adapter reads viewList only when it is attached, which happens after the three pages
        // are added.
        val viewPagerAdapter = MyPagerAdapter()

        // The cast requires the root of this layout to be a CacheFileView.
        val cacheFile = LayoutInflater.from(context).inflate(R.layout.logaly_layout_cache_file_view, null) as CacheFileView
        cacheFile.isCache = true
        viewList.add(cacheFile)
        viewList.add(LayoutInflater.from(context).inflate(R.layout.logaly_layout_cache_file_view, null))
        viewList.add(LayoutInflater.from(context).inflate(R.layout.logaly_layout_connection_record_view, null))

        vpStorage.adapter = viewPagerAdapter
        vpStorage.addOnPageChangeListener(this)
    }

    private fun initTitle() {
        // Only the first title starts selected, matching the pager's initial page 0 and the
        // adapter's oldPosition of 0.
        val titleList: MutableList<StorageItem> = mutableListOf(
            StorageItem("CacheFile", true),
            StorageItem("SdcardFile"),
            StorageItem("ConRecord")
        )

        rvStorageView.layoutManager = LinearLayoutManager(context)

        val adapter = MyAdapter(titleList)

        rvStorageView.adapter = adapter
    }

    inner class MyPagerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The pages themselves serve as the adapter's keys, so identity decides the match.
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view stays in viewList, so instantiateItem can add it again later.
            container.removeView(viewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }

        override fun getCount(): Int {
            return viewList.size
        }

        override fun getItemPosition(`object`: Any): Int {
            return super.getItemPosition(`object`)
        }
    }

    inner class MyAdapter constructor(private val titleList: MutableList<StorageItem>) : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Position of the currently highlighted title.
         */
        private var oldPosition = 0

        override fun getItemCount(): Int {
            return titleList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val storageItem = titleList[position]
            (holder.itemView as? TextView)?.text = storageItem.title
            if (storageItem.isSelect) {
                holder.itemView.setBackgroundResource(R.color.logaly_color_000000)
            } else {
                holder.itemView.setBackgroundResource(R.color.logaly_color_3c3f41)
            }
            holder.itemView.setOnClickListener {
                // For example, with oldPosition 0 and a tap on 2: item 0 is cleared, item 2 is
                // marked, all rows are redrawn, and the pager moves to page 2, which fires
                // onPageSelected.
                if (position != oldPosition) {
                    titleList[oldPosition].isSelect = false
                    titleList[position].isSelect = true
                    oldPosition = position
                    notifyDataSetChanged()
                    vpStorage.currentItem = position
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.logaly_layout_storage_item, parent, false) as TextView
            )
        }

    }

    data class StorageItem(var title: String, var isSelect: Boolean = false)

    class ViewHolder constructor(itemView: TextView) : RecyclerView.ViewHolder(itemView)

    /**
     * Only onPageSelected drives the page lifecycle; scroll progress causes no calls.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The previous page is sent to the background before the new page comes to the foreground,
        // so at most one of these pages is active.
        val oldComponent = viewList[oldItemPosition]
        if (oldComponent is Component) {
            oldComponent.onBackground()
        }
        val uiComponent = viewList[position]
        if (uiComponent is Component) {
            uiComponent.onForeground()
        }
        // Stored so that the next page change knows which page to send to the background.
        oldItemPosition = position
    }



    override fun onHeightChange(height: Int) {

    }
}
