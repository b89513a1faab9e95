/*
 * A RecyclerView that reads its menu definitions from XML attributes and parses each
 * "text:frameId:goToFrameId[:icon]" string into a Menu entry. It shows the entries in a grid where
 * an entry with frameId 0 becomes a full-width title row and every other entry takes one column.
 * Attributes are read in init, while the menus, adapter and GridLayoutManager are built in
 * onFinishInflate, so parsing relies on readAttributes having run first. A click goes from the
 * adapter's onClick to handleMenuClick, which first offers the menu to an external
 * IMenuOnItemClick and otherwise navigates through HXRouterHelper. As a ComponentContainer it also
 * supplies the title bar, the bottom-tab flag and the background theme.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

@SuppressLint("Instantiatable")
class NewMenuListView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs), ComponentContainer {

    /**
     * Created in onFinishInflate and null before that; the span lookup dereferences it with !!, so
     * it must exist before layout asks for spans.
     */
    private var menuAdapter: MenuAdapter? = null
    /**
     * 标题栏标题
     */
    private var title: String? = null
    /**
     * 菜单的所有item的原始数据信息, 格式: 文字:frameId:goToFrameId[:图标名]
     */
    private var menuValues: Array<String>? = null
    /**
     * 由原始数据产生的menu, 用于显示
     */
    private var menus: List<Menu>? = null
    /**
     * 用于配置菜单QSID
     */
    private var qsId: String? = null
    /**
     * 页面父的frameId
     */
    private var pageFrameId = -1
    /**
     * 菜单列表中, 文字和图标的距离
     */
    private var textSpaceHeight: Float? = null

    private var spaceHeight: Float? = null
    /**
     * 用于配置菜单栏是否显示底部tab；默认不显示
     */
    private var bottomTabVisible = false
    /**
     * 菜单列数
     */
    private var colNum = 3

    /**
     * Consulted before the default navigation in handleMenuClick; set and cleared through
     * setIMenuOnItemClick and removeIMenuOnItemClick.
     */
    private var itemClickListener: IMenuOnItemClick? = null

    init {
        readAttributes(context, attrs)
    }

    /**
     * Each reference attribute is resolved only when its resource id is not -1, so an absent
     * attribute leaves the field at its default (null, or -1 for pageFrameId). Because values are
     * fetched through Resources, these attributes must point to resources. colNum falls back to 3
     * and bottomTabVisible to false, and the TypedArray is recycled once all reads are done.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuListWeituo, -1, 0)
        if (typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_values, -1) != -1) {
            menuValues = context.resources.getStringArray(typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_values, -1))
        }
        if (typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_title, -1) != -1) {
            title = context.resources.getString(typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_title, -1))
        }
        if (typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_pframeid, -1) != -1) {
            // The attribute must reference an integer resource; if it does not, pageFrameId stays
            // -1.
            pageFrameId = context.resources.getInteger(typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_pframeid, -1))
        }
        if (typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_qsid, -1) != -1) {
            qsId = context.resources.getString(typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_qsid, -1))
        }
        if (typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_spaceheight, -1) != -1) {
            spaceHeight = context.resources.getDimension(typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_spaceheight, -1))
        }
        if (typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_text_spaceheight, -1) != -1) {
            textSpaceHeight = context.resources.getDimension(typedArray.getResourceId(R.styleable.MenuListWeituo_menulist_text_spaceheight, -1))
        }
        bottomTabVisible = typedArray.getBoolean(R.styleable.MenuListWeituo_menulist_bottom_tab_visible, false)
        colNum = typedArray.getInt(R.styleable.MenuListWeituo_menulist_col_num, 3)
        typedArray.recycle()
    }

    /**
     * An empty or null title yields no TitleBarStruct at all rather than one with a blank title.
     */
    override fun getTitleStruct(): TitleBarStruct? {
        if (title.isNullOrEmpty()) {
            return null
        }
        val barStruct = TitleBarStruct()
        barStruct.title = title
        return barStruct
    }

    override fun getBottomVisiable(): Boolean {
        return bottomTabVisible
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 请求焦点
        requestFocus()
    }

    override fun onComponentContainerBackground() {
    }

    /**
     * Reapplies the themed background each time the container comes to the foreground, so a theme
     * change made while in the background is picked up.
     */
    override fun onComponentContainerForeground() {
        initTheme()
    }

    override fun onComponentContainerRemove() {
    }

    /**
     * Menus must be parsed before the adapter is built, because the adapter keeps the list
     * reference it receives. If menuValues is null or empty, menus stays null and the adapter
     * reports zero items.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        parseMenus(menuValues)
        menuAdapter = MenuAdapter(menus)
        menuAdapter!!.clickListener = object : IMenuOnItemClick {
            override fun onItemClick(menu: Menu?): Boolean {
                return handleMenuClick(menu)
            }
        }
        this.adapter = menuAdapter
        val layoutManager = GridLayoutManager(context, colNum)
        this.layoutManager = layoutManager
        // Title rows span the full width and children take one column each. For example, with
        // colNum 3 and entries [title, a, b, c, d], the title fills row one, a b c fill row two,
        // and d sits alone on row three.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = menuAdapter!!.getItemViewType(position)
                return if (viewType == MENU_TYPE_PARENT) {
                    colNum
                } else {
                    1
                }
            }
        }

        menuAdapter!!.notifyDataSetChanged()
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
    }

    /**
     * Only a non-empty array replaces menus. An entry whose colon split gives other than 3 or 4
     * parts is skipped, so text containing a colon drops that entry. Non-numeric ids make toInt
     * throw NumberFormatException. For example, "Trade:0:-1" gives a title row and "Sell:2601:-1"
     * gives a child with icon NO_ID.
     */
    fun parseMenus(data: Array<String>?) {
        if (data != null && data.isNotEmpty()) {
            menus = ArrayList(data.size)
            for (str in data) {
                val split: Array<String> = str.split(":").toTypedArray()
                if (split.size == 3) {
                    (menus as ArrayList<Menu>).add(Menu(split[0], split[1].toInt(), split[2].toInt(), NO_ID))
                } else if (split.size == 4) {
                    // getIdentifier returns 0 when no drawable of that name exists, so a mistyped
                    // icon name yields icon id 0 rather than NO_ID.
                    val resId = resources.getIdentifier(split[3], "drawable", context.packageName)
                    (menus as ArrayList<Menu>).add(Menu(split[0], split[1].toInt(), split[2].toInt(),
                        resId))
                }
            }
        }
    }

    /**
     * Returns true only when the external listener consumes the click; after its own navigation,
     * or when nothing happens, it returns false. Title rows (frameId 0) never navigate. With
     * goToFrameId -1 the frameId is the path. Otherwise goToFrameId is the path and frameId the
     * fragment, so "Sell:2601:2600" opens path 2600 with fragment 2601.
     */
    fun handleMenuClick(menu: Menu?): Boolean {
        if(itemClickListener != null) {
            if(itemClickListener!!.onItemClick(menu)) {
                //外部已经处理了点击
                return true
            }
        }
        //自己处理点击
        if (menu != null && menu.getFrameId() != 0) {
            if (menu != null && menu.getGoToFrameId() == -1) {
                HXRouterHelper.newFrameRequest(context).setPathId(menu.getFrameId()).navigation()
            } else if (menu != null) {
                HXRouterHelper.newFrameRequest(context)
                    .setPathId(menu.getGoToFrameId())
                    .setFragmentId(menu.getFrameId())
                    .navigation()
            }

        }
        return false
    }

    fun initTheme() {
        setBackgroundColor(ThemeManager.getColor(context,  R.color.hx_base_timer_bg))
    }

    /**
     * Inner so it can use the outer view's context and getChildAdapterPosition. The adapter itself
     * is the single click listener shared by every item view.
     */
    inner class MenuAdapter(items: List<Menu>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        var items: List<Menu>? = null
        var clickListener : IMenuOnItemClick? = null

        init {
            this.items = items
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == MENU_TYPE_PARENT) {
                val view = LayoutInflater.from(context).inflate(R.layout.view_new_menu_list_title, parent, false)
                view.setOnClickListener(this)
                return TitleViewHolder(view)
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.view_new_menu_list_child, parent, false)
                view.setOnClickListener(this)
                return ChildViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val menu = getMenu(position)
            if (holder is TitleViewHolder) {
                holder.bind(menu)
            } else if (holder is ChildViewHolder) {
                holder.bind(menu)
            }
        }

        /**
         * The view type comes from the menu's frameId, so that one field decides both the layout
         * inflated and the span used.
         */
        override fun getItemViewType(position: Int): Int {
            val menu = getMenu(position)
            return getMenuType(menu)
        }

        /**
         * Reports zero when no list was supplied, so an empty menu shows nothing instead of
         * failing.
         */
        override fun getItemCount(): Int {
            return items?.let {
                it.size
            } ?: let {
                0
            }
        }

        /**
         * Throws if items is null or the position is out of range; callers pass positions supplied
         * by the RecyclerView.
         */
        fun getMenu(position: Int): Menu {
            return items!!.get(position)
        }

        /**
         * The position is found through the outer RecyclerView from the clicked item view. The
         * listener's Boolean result is not used here.
         */
        override fun onClick(v: View) {
            val position = getChildAdapterPosition(v)
            clickListener?.onItemClick(getMenu(position))
        }

    }

    /**
     * Re-reads the themed text color on every bind, so rebinding after a theme change picks up the
     * new color.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.tv_new_menu_tltle)
        fun bind(menu: Menu) {
            textView.setTextColor(ThemeManager.getColor(textView.context,R.color.hx_base_menu_item_text))
            textView.text = menu.getText()
        }

    }

    /**
     * Same binding as the title row but on the child layout's text view; icons are not bound here.
     */
    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(R.id.tv_new_menu_child)
        fun bind(menu: Menu) {
            textView.setTextColor(ThemeManager.getColor(textView.context,R.color.hx_base_menu_item_text))
            textView.text = menu.getText()
        }

    }

    fun removeIMenuOnItemClick(){
        itemClickListener = null
    }

    fun setIMenuOnItemClick(iMenuItemClick: IMenuOnItemClick?) {
        this.itemClickListener = iMenuItemClick
    }


    /**
     * Mutable holder for one menu entry. parseMenus uses only the four-argument constructor; the
     * three-argument one defaults the icon to NO_ID, and fields not passed keep 0, null or false.
     */
    class Menu {
        private var text: String? = null
        private var frameId = 0
        private var goToFrameId = 0
        private var iconId = 0
        private var pageNaviId = 0
        private var secondLineText: String? = null
        private var isDivider = false
        private var isArrow = false

        constructor(menuText: String?, frameId: Int, goToFrameId: Int, iconId: Int) {
            text = menuText
            this.frameId = frameId
            this.goToFrameId = goToFrameId
            this.iconId = iconId
        }

        constructor(menuText: String?, frameId: Int,
                    goToFrameId: Int, iconId: Int, pageNaviId: Int, secondLineText: String?) {
            text = menuText
            this.frameId = frameId
            this.goToFrameId = goToFrameId
            this.iconId = iconId
            this.pageNaviId = pageNaviId
            this.secondLineText = secondLineText
        }

        constructor(menuText: String?, frameId: Int, goToFrameId: Int) {
            iconId = NO_ID
            text = menuText
            this.frameId = frameId
            this.goToFrameId = goToFrameId
        }

        constructor(menuText: String?, frameId: Int, goToFrameId: Int, iconId: Int, pageNaviId: Int) {
            text = menuText
            this.frameId = frameId
            this.goToFrameId = goToFrameId
            this.iconId = iconId
            this.pageNaviId = pageNaviId
        }

        fun getFrameId(): Int {
            return frameId
        }

        fun setFrameId(frameId: Int) {
            this.frameId = frameId
        }

        fun setText(text: String?) {
            this.text = text
        }

        fun setDivider(divider: Boolean) {
            isDivider = divider
        }

        fun getGoToFrameId(): Int {
            return goToFrameId
        }

        fun setGoToFrameId(goToFrameId: Int) {
            this.goToFrameId = goToFrameId
        }

        fun setSecondLineText(secondLineText: String?) {
            this.secondLineText = secondLineText
        }

        fun isArrow(): Boolean {
            return isArrow
        }

        fun setArrow(isArrow: Boolean) {
            this.isArrow = isArrow
        }

        fun getIconId(): Int {
            return iconId
        }

        fun setIconId(iconId: Int) {
            this.iconId = iconId
        }

        fun getText(): String? {
            return text
        }

        fun setPageNaviId(pageNaviId: Int) {
            this.pageNaviId = pageNaviId
        }

        fun getPageNaviId(): Int {
            return pageNaviId
        }

        fun getSecondLineText(): String? {
            return secondLineText
        }

        fun isDivider(): Boolean {
            return isDivider
        }
    }

    companion object {
        val TAG: String = "NewMenuListView"
        const val NO_ID = -1

        const val MENU_TYPE_PARENT = 0
        const val MENU_TYPE_CHILD = 1

        /**
         * The result is truncated toward zero; for example, 10 dp at density 1.5 gives 15 px, and
         * 3 dp at density 1.5 gives 4 px from 4.5.
         */
        fun dpToPx(context: Context, dpValue: Int): Int {
            val r: Resources = context.getResources()
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue
                .toFloat(),
                r.displayMetrics).toInt()
        }

        /**
         * A frameId of exactly 0 marks a title row; any other value, including negatives, is a
         * child.
         */
        fun getMenuType(menu: Menu): Int {
            return if (menu.getFrameId() == 0) {
                MENU_TYPE_PARENT
            } else {
                MENU_TYPE_CHILD
            }
        }
    }

    /**
     * Return true to consume the click and suppress the list's default navigation.
     */
    interface IMenuOnItemClick {
        fun onItemClick(menu: Menu?): Boolean
    }
}
