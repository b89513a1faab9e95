/*
 * Shows a vertical list of menu rows built from ':'-separated strings, which come either from the
 * hxui_menuList string-array attribute or from setMenus. Each string becomes a Menu: field 0 picks
 * the row type, and the later fields give the text, an icon resource name and a sub text.
 * MenuRecyclerAdapter asks customViewAdapter first to create and bind holders. It falls back to
 * defaultMenuAdapter when the custom adapter is absent, returns null or reports false, and it
 * forwards row clicks to itemClickListener. DividerDecoration draws the divider drawable along the
 * bottom of each non-space row, and applySkin reloads that drawable.
 */
package com.evtanix.component.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.hxui.theme.skin.HXUISkinHelper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.plat.android.R
import kotlin.math.roundToInt

class HXUIMenuListView : HXUIRecyclerView {
    companion object {
        const val VIEW_TYPE_SPACE = 0
        const val VIEW_TYPE_ITEM = 1

        /**
         * Field 1 is the label for space rows and the title for item rows. For example,
         * "0:General" is a space row labelled General, and "1:Wi-Fi:ic_wifi:On" is an item with
         * title Wi-Fi, icon name ic_wifi and sub text On.
         */
        const val INDEX_SPACE_TEXT = 1
        const val INDEX_VIEW_TYPE = 0
        const val INDEX_ITEM_TEXT = 1
        const val INDEX_ITEM_ICON = 2
        const val INDEX_ITEM_SUB_INDEX = 3
    }

    /**
     * Passes null attrs, so readAttributes uses its defaults: no menus, a 1px divider, hxui_dp_10
     * left padding and 0 right padding.
     */
    constructor(context: Context) : this(context, null)

    private var menus: MutableList<Menu> = mutableListOf()
    private var dividerResId: Int = R.color.hx_base_menu_item_divider
    /**
     * Height in pixels of the divider. Its bottom edge sits on the row's bottom edge, so it covers
     * the lowest dividerHeight pixels of the row.
     */
    private var dividerHeight: Int = 0
    private var dividerPaddingLeft: Int = 0
    private var dividerPaddingRight: Int = 0
    private var dividerDrawable: Drawable? = null
    val defaultMenuAdapter = DefaultMenuAdapter()

    /**
     * Rebinds the current rows so the new adapter takes effect without resetting the menus.
     */
    var customViewAdapter: CustomMenuAdapter? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * readAttributes must run first because it sets dividerResId before the drawable is loaded.
     * The adapter is attached last, after menus from the attribute are in place.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        dividerDrawable = HXUIResHelper.getDrawable(context, dividerResId)

        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
        addItemDecoration(DividerDecoration())

        adapter = MenuRecyclerAdapter()
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HXUIMenuListView)
        // A resource id of 0 means the attribute was not given, so no menus are loaded. Otherwise
        // each array entry is parsed and appended in order.
        ta.getResourceId(R.styleable.HXUIMenuListView_hxui_menuList, 0).let {
            if (it != 0) {
                context.resources.getStringArray(it).forEach { menuItemString ->
                    menus.add(Menu(menuItemString))
                }
            }
        }
        dividerResId = ta.getResourceId(
            R.styleable.HXUIMenuListView_hxui_menuDivider,
            R.color.hx_base_menu_item_divider
        )
        dividerHeight = ta.getDimensionPixelSize(
            R.styleable.HXUIMenuListView_hxui_menuDividerHeight,
            1
        )
        dividerPaddingLeft = ta.getDimensionPixelSize(
            R.styleable.HXUIMenuListView_hxui_menuDividerPaddingLeft,
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        )
        dividerPaddingRight = ta.getDimensionPixelSize(
            R.styleable.HXUIMenuListView_hxui_menuDividerPaddingRight,
            0
        )
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle()
    }

    override fun applySkin() {
        super.applySkin()

        // When normalizeResId returns 0, the current drawable stays and no relayout is requested.
        this.dividerResId = HXUISkinHelper.normalizeResId(dividerResId)
        if (this.dividerResId == 0) return
        dividerDrawable = HXUIResHelper.getDrawable(context, dividerResId)
        requestLayout()
        invalidate()
    }

    /**
     * Replaces the whole list, not appending to it, then rebinds every row.
     */
    fun setMenus(menuList: List<String>) {
        this.menus.clear()
        this.menus = menuList.map { Menu(it) }.toMutableList()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only one listener is held, so a later call to either overload replaces the earlier one.
     */
    fun setOnItemClickListener(listener: (index: Int, item: Menu) -> Unit) {
        this.itemClickListener = object : OnItemClickListener {
            override fun onItemClick(index: Int, menu: Menu) {
                listener.invoke(index, menu)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    private inner class MenuRecyclerAdapter : Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = menus.size

        override fun getItemViewType(position: Int): Int {
            // If field 0 is missing or not a number, the view type is 0 (a space row). For
            // example, "abc:Title" is shown as a space row.
            return menus[position].getInt(INDEX_VIEW_TYPE, 0)
        }

        /**
         * When the custom adapter returns null for a view type, the default adapter creates the
         * holder instead.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = customViewAdapter?.createViewHolder(parent, viewType)
            ?: defaultMenuAdapter.createViewHolder(parent, viewType)

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val menu = menus[position]
            // A false result, or no custom adapter, lets the default adapter bind. The default
            // adapter fills only its own holder types.
            if (customViewAdapter?.bindCustomItem(holder, position, menu) != true) {
                defaultMenuAdapter.bindCustomItem(holder, position, menu)
            }
            // The click listener is reset on every bind, so it captures the position and Menu of
            // the latest bind.
            holder.itemView.setOnClickListener { view ->
                onMenuItemClick(this@HXUIMenuListView, position, menu, view)
            }
        }

        private fun onMenuItemClick(
            menuListView: HXUIMenuListView,
            index: Int,
            menu: Menu,
            view: View
        ) {
            menuListView.itemClickListener?.onItemClick(index, menu)
        }
    }

    private inner class DividerDecoration : ItemDecoration() {
        private val bounds = Rect()

        override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With no drawable loaded, no dividers are drawn.
            if (dividerDrawable == null) return

            canvas.save()
            val left: Int
            val right: Int
            // With clipToPadding, the divider is inset by both the list padding and the divider
            // padding, and drawing is clipped to the padded area. For example, width 400, paddings
            // 16 and 16, and divider paddings 30 and 0 give left 46 and right 384. Without it,
            // only the divider padding applies.
            if (parent.clipToPadding) {
                left = parent.paddingLeft + dividerPaddingLeft
                right = parent.width - parent.paddingRight - dividerPaddingRight
                canvas.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = dividerPaddingLeft
                right = parent.width - dividerPaddingRight
            }
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Child index differs from the adapter position once the list is scrolled
                val menu = menus.getOrNull(parent.getChildAdapterPosition(child))
                // A child without an adapter position gets -1, which getOrNull maps to null, so it
                // gets no divider, just like space rows.
                if (menu != null && menu.getInt(INDEX_VIEW_TYPE, 0) != VIEW_TYPE_SPACE) {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translationY keeps the divider attached to a row while it is
                    // animating. For example, a bounds bottom of 120 with height 1 draws from 119
                    // to 120.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    val top = bottom - dividerHeight

                    dividerDrawable?.setBounds(left, top, right, bottom)
                    dividerDrawable?.draw(canvas)
                }
            }
            // Removes the clip set above so later drawing on this canvas is not limited to the
            // padded area.
            canvas.restore()
        }
    }

    // A menu entry is a ':'-separated list of fields
    class Menu(menuItem: String) {
        /**
         * split keeps empty fields, so "1::ic" has an empty title, and a field cannot itself
         * contain ':'.
         */
        var items: List<String>

        init {
            items = menuItem.split(":")
        }

        /**
         * Any negative or too-large index returns defaultValue.
         */
        fun getString(index: Int, defaultValue: String = ""): String {
            return if (
                index in 0 until items.size
            ) {
                items[index]
            } else defaultValue
        }

        /**
         * Empty text, non-numeric text, or a number outside Byte range (such as "300") returns
         * defaultValue.
         */
        fun getByte(index: Int, defaultValue: Byte): Byte {
            return try {
                getString(index).toByte()
            } catch (e: Exception) {
                defaultValue
            }
        }

        fun getShort(index: Int, defaultValue: Short): Short {
            return try {
                getString(index).toShort()
            } catch (e: Exception) {
                defaultValue
            }
        }

        fun getInt(index: Int, defaultValue: Int): Int {
            return try {
                getString(index).toInt()
            } catch (e: Exception) {
                defaultValue
            }
        }

        fun getLong(index: Int, defaultValue: Long): Long {
            return try {
                getString(index).toLong()
            } catch (e: Exception) {
                defaultValue
            }
        }

        fun getFloat(index: Int, defaultValue: Float): Float {
            return try {
                getString(index).toFloat()
            } catch (e: Exception) {
                defaultValue
            }
        }

        fun getDouble(index: Int, defaultValue: Double): Double {
            return try {
                getString(index).toDouble()
            } catch (e: Exception) {
                defaultValue
            }
        }

        /**
         * The result is true only when the field equals "true" ignoring case. A missing field or
         * any other text yields false, whatever defaultValue is.
         */
        fun getBoolean(index: Int, defaultValue: Boolean): Boolean {
            return try {
                getString(index).toBoolean()
            } catch (e: Exception) {
                defaultValue
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(index: Int, menu: Menu)
    }

    /**
     * createViewHolder may return null to hand that view type to the default adapter.
     * bindCustomItem returns true once it has bound the holder.
     */
    interface CustomMenuAdapter {
        fun createViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder?

        fun bindCustomItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            menu: Menu
        ): Boolean
    }

    class DefaultMenuAdapter(
        @LayoutRes val spaceItemLayoutRes: Int = R.layout.hx_base_layout_common_menu_space,
        @LayoutRes val menuItemLayoutRes: Int = R.layout.hx_base_layout_common_menu_item
    ) : CustomMenuAdapter {
        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Only view type 0 gets the space layout; every other value gets the item layout.
            return if (viewType == VIEW_TYPE_SPACE) {
                SpaceItemHolder(layoutInflater.inflate(spaceItemLayoutRes, parent, false))
            } else {
                MenuItemHolder(layoutInflater.inflate(menuItemLayoutRes, parent, false))
            }
        }

        override fun bindCustomItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            menu: Menu
        ): Boolean {
            if (holder is SpaceItemHolder) {
                holder.textView.text = menu.getString(INDEX_SPACE_TEXT)
            } else if (holder is MenuItemHolder) {
                holder.titleView.text = menu.getString(INDEX_ITEM_TEXT)
                val iconResName = menu.getString(INDEX_ITEM_ICON)
                // The icon field is a drawable resource name looked up in the app's package. An
                // empty or unknown name gives 0, which hides the icon.
                val iconResId = if (iconResName.isNotEmpty())
                    holder.itemView.context.resources.getIdentifier(
                        iconResName, "drawable",
                        holder.itemView.context.packageName
                    ) else 0
                if (iconResId == 0) {
                    holder.iconView.visibility = View.GONE
                } else {
                    holder.iconView.visibility = View.VISIBLE
                    // The icon is set as the view's background, not its image source.
                    holder.iconView.setBackgroundResource(iconResId)
                }
                holder.subTextView.text = menu.getString(INDEX_ITEM_SUB_INDEX)
            }
            // Reports the holder as handled for every holder, including types it does not
            // recognise and leaves unchanged.
            return true
        }
    }

    /**
     * A custom spaceItemLayoutRes must contain tv_space_text, because this field is non-null.
     */
    class SpaceItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_space_text)
    }

    /**
     * A custom menuItemLayoutRes must contain all three ids, because these fields are non-null.
     */
    class MenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_menu_text)
        val iconView: HXUIImageView = itemView.findViewById(R.id.iv_menu_icon)
        val subTextView: TextView = itemView.findViewById(R.id.tv_menu_sub_text)
    }
}
