/*
 * A three-item secondary navigation bar that inflates its own row layout into this FrameLayout and
 * redraws the labels, icons and colors of the items from one row of three parallel tables.
 * setFrameIdToFirstItem maps a frame id to that row in currentTabIndex. switchTitleColor, called
 * directly or through applyTheme, then repaints all three items with one highlighted and hides the
 * whole bar for some rows. Taps on an item are turned into index 0, 1 or 2 and passed to the
 * registered listener. initViews runs only from onFinishInflate, so a bar created in code must
 * call initViews itself before any other method.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.plat.android.R;

/**
 * 新三板
 */
public class XinSanBanSecoundNavBar extends FrameLayout implements View.OnClickListener {
    /**
     * 监听器
     */
    public onSecoundItemChangeListener itemChangeListener;

    /**
     * 根部局
     */
    public LinearLayout rootLayout;
    /**
     * item1布局
     */
    public LinearLayout item1Layout;
    /**
     * item2布局
     */
    public LinearLayout item2Layout;
    /**
     * item3布局
     */
    public LinearLayout item3Layout;

    /**
     * 第一项文本
     */
    public TextView item1Text;
    /**
     * 第二项文本
     */
    public TextView item2Text;
    /**
     * 第三项文本
     */
    public TextView item3Text;

    /**
     * 第一项图标
     */
    public ImageView item1Icon;
    /**
     * 第二项图标
     */
    public ImageView item2Icon;
    /**
     * 第三项图标
     */
    public ImageView item3Icon;

    /**
     * 条目标题资源id
     */
    public int titleResIds[][] = {
            {R.string.xsb_all, R.string.xsb_zs, R.string.xsb_jhjj},
            {R.string.xsb_all, R.string.xsb_zs, R.string.xsb_jhjj},
            {R.string.xsb_all, R.string.xsb_cx, R.string.xsb_jc},
            {R.string.xsb_all, R.string.xsb_cx, R.string.xsb_jc},
            {R.string.xsb_all, R.string.xsb_cx, R.string.xsb_jc},
            {R.string.xsb_all, R.string.xsb_cx, R.string.xsb_jc},
            {R.string.xsb_all, R.string.xsb_cx, R.string.xsb_jc},
            {R.string.xsb_all, R.string.xsb_cx, R.string.xsb_jc},
            {R.string.xsb_all, R.string.xsb_all, R.string.xsb_all},
            {R.string.xsb_all, R.string.xsb_xjfx, R.string.xsb_sgfx},
            {R.string.xsb_all, R.string.xsb_all, R.string.xsb_all},
            {R.string.xsb_all, R.string.xsb_all, R.string.xsb_all}
    };

    /**
     * 条目图标资源id
     * 选中时
     */
    public int selectedIconResIds[][] = {
            {R.drawable.xsb_all_selected, R.drawable.xsb_zs_selected, R.drawable.xsb_jhjj_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_zs_selected, R.drawable.xsb_jhjj_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected},
            {R.drawable.xsb_all_selected, R.drawable.xsb_cx_selected, R.drawable.xsb_jc_selected}
    };
    /**
     * 条目图标资源id
     * 取消选中时
     */
    public int unselectedIconResIds[][] = {
            {R.drawable.xsb_all_unselected, R.drawable.xsb_zs_unselected, R.drawable.xsb_jhjj_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_zs_unselected, R.drawable.xsb_jhjj_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected},
            {R.drawable.xsb_all_unselected, R.drawable.xsb_cx_unselected, R.drawable.xsb_jc_unselected}
    };

    /**
     * 当前选择的tab
     */
    public int currentTabIndex = 0;

    /**
     * 初始化
     *
     * @param context    上下文
     * @param attrs      属性对象
     * @param defStyle   样式
     */
    public XinSanBanSecoundNavBar(Context context, AttributeSet attrs, int defStyle) {
        // Like the other two constructors, this only delegates to FrameLayout; the child views are
        // created later, in initViews.
        super(context, attrs, defStyle);
    }

    /**
     * 判断是否需要隐藏二级导航栏
     *
     * @param currentIndex 当前页
     * @return true 隐藏
     */
    private boolean needOverrideNavbarVisiblity(int currentIndex) {
        // Rows 3, 4, 6, 7, 8, 10 and 11 hide the bar, and rows 0, 1, 2, 5 and 9 show it. For
        // example, frame id 2994 sets row 4, so the bar becomes GONE.
        return currentIndex == 4 ||
                currentIndex == 3 ||
                currentIndex == 6 ||
                currentIndex == 7 ||
                currentIndex == 8 ||
                currentIndex == 10 ||
                currentIndex == 11;
    }

    /**
     * 切换字体颜色
     *
     * @param secoundItem 第二个导航栏条目
     */
    public void switchTitleColor(int secoundItem) {
        // Groups the views by kind so that column i holds the layout, text and icon of the same
        // item. The layout row is used only for its length of 3.
        View [][] views = {
                {item1Layout, item2Layout, item3Layout},
                {item1Text, item2Text, item3Text},
                {item1Icon, item2Icon, item3Icon}
        };
        // Each item is red if its index equals secoundItem and gray otherwise, and takes its label
        // and icon from row currentTabIndex. For example, with row 2 and secoundItem 1, item 2
        // shows xsb_cx in red with xsb_cx_selected, and items 1 and 3 are gray with unselected
        // icons. A secoundItem outside 0..2 leaves all three gray. currentTabIndex must be in
        // 0..11, the number of table rows.
        for (int i = 0; i < views[0].length; i++) {
            ((TextView) views[1][i])
                    .setTextColor(ThemeManager.getColor(getContext()
                            , secoundItem == i ? R.color.hx_hangqing_red_E93030 : R.color.gray_999999));
            ((TextView) views[1][i]).setText(getContext().getResources().getString(titleResIds[currentTabIndex][i]));
            ((ImageView) views[2][i]).setImageResource(ThemeManager.getDrawableRes(getContext(), secoundItem == i ? selectedIconResIds[currentTabIndex][i] : unselectedIconResIds[currentTabIndex][i]));
        }

        //有些界面不需要导航栏
        if (needOverrideNavbarVisiblity(currentTabIndex)) {
            // Visibility is set after the labels are refreshed, so the bar has current content
            // whenever it is shown again.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }


    /**
     * 当view布局填充成功后
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews needs the base inflation to be complete first, and it fills every item field
        // used by the other methods.
        initViews();
    }

    /**
     * 初始化视图对象
     */
    public void initViews() {
        // The layout is inflated with no parent, so the layout attributes on its XML root are not
        // applied. addView at the end gives it this FrameLayout's default layout params instead.
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.page_hangqing_xinsanban_secound_navbar_layout, null);
        item1Layout = (LinearLayout) rootLayout.findViewById(R.id.item1_ll);
        item2Layout = (LinearLayout) rootLayout.findViewById(R.id.item2_ll);
        item3Layout = (LinearLayout) rootLayout.findViewById(R.id.item3_ll);

        item1Text = (TextView) rootLayout.findViewById(R.id.item1_tv);
        item2Text = (TextView) rootLayout.findViewById(R.id.item2_tv);
        item3Text = (TextView) rootLayout.findViewById(R.id.item3_tv);

        item1Icon = (ImageView) rootLayout.findViewById(R.id.item1_iv);
        item2Icon = (ImageView) rootLayout.findViewById(R.id.item2_iv);
        item3Icon = (ImageView) rootLayout.findViewById(R.id.item3_iv);

        // 配置关闭时隐藏条目图标
        if (!HqCorePropertyUtils.getProperty().xsbNavIconVisible) {
            item1Icon.setVisibility(View.GONE);
            item2Icon.setVisibility(View.GONE);
            item3Icon.setVisibility(View.GONE);
        }

        // All three items share this view's onClick, which tells them apart by view id.
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);

        // Once the root is a child of this view, findViewById in applyTheme can reach the divider
        // views inside it.
        addView(rootLayout);
    }

    /**
     * 条目点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // The index starts at 0, so a click from a view with any other id reports the first item.
        int secoundItem = 0;
        if (v.getId() == R.id.item1_ll) {
            secoundItem = 0;
        } else if (v.getId() == R.id.item2_ll) {
            secoundItem = 1;
        } else if (v.getId() == R.id.item3_ll) {
            secoundItem = 2;
        }
        // Only the listener is told about the click. The highlight changes only when the caller
        // later calls switchTitleColor or applyTheme. The listener must be set before any item can
        // be tapped.
        itemChangeListener.onSecoundItem(secoundItem);
    }

    /**
     * 设置当前frame id
     *
     * @param mCurrentFrameId 当前frame id
     */
    public void setFrameIdToFirstItem(int mCurrentFrameId) {
        // Maps each known frame id to one of the table rows 0..11. An unknown id leaves
        // currentTabIndex at its previous value, which starts at 0. This must run before
        // switchTitleColor so the labels and icons come from the matching row.
        if (mCurrentFrameId == 2990) {
            currentTabIndex = 0;
        }
        else if (mCurrentFrameId == 2991) {
            currentTabIndex = 1;
        }
        else if (mCurrentFrameId == 2992) {
            currentTabIndex = 2;
        }
        else if (mCurrentFrameId == 2993) {
            currentTabIndex = 3;
        }
        else if (mCurrentFrameId == 2994) {
            currentTabIndex = 4;
        }
        else if (mCurrentFrameId == 2887) {
            currentTabIndex = 5;
        }
        else if (mCurrentFrameId == 4501) {
            currentTabIndex = 6;
        }
        else if (mCurrentFrameId == 4502) {
            currentTabIndex = 7;
        }
        else if (mCurrentFrameId == 3015) {
            currentTabIndex = 8;
        }
        else if (mCurrentFrameId == 3018) {
            currentTabIndex = 9;
        }
        else if (mCurrentFrameId == 3031) {
            currentTabIndex = 10;
        }
        else if (mCurrentFrameId == 4503) {
            currentTabIndex = 11;
        }
    }

    /**
     * 主题修改
     */
    public void applyTheme(int secoundItem) {
        // Repaints the background and the two dividers with theme colors, then redraws the items.
        // It depends on initViews having run, because rootLayout and the divider views come from
        // it.
        rootLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        // Both dividers are found by id inside the inflated child layout, so that layout must
        // contain views with these ids.
        View splitLine1 = findViewById(R.id.split);
        View splitLine2 = findViewById(R.id.split2);

        splitLine1.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.divide_bg));
        splitLine2.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.divide_bg));
        // The item highlight and the bar's visibility are recomputed from secoundItem and the
        // current row.
        switchTitleColor(secoundItem);
    }

    /**
     * 第二个导航监听
     */
    public interface onSecoundItemChangeListener {
        /**
         * @param secoundItem 在第二个导航条目的索引
         */
        public void onSecoundItem(int secoundItem);
    }

    /**
     * 设置第二个导航监听器
     */
    public void setSecoundItemChangeListener(onSecoundItemChangeListener itemChangeListener) {
        // A later call replaces the previous listener, because only one listener is kept.
        this.itemChangeListener = itemChangeListener;
    }

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public XinSanBanSecoundNavBar(Context context) {
        // Only delegates to FrameLayout. Because this constructor is used from code rather than
        // XML inflation, onFinishInflate is not triggered and the caller must call initViews.
        super(context);
    }

    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public XinSanBanSecoundNavBar(Context context, AttributeSet attrs) {
        // This two-argument constructor is the one used when the bar is inflated from XML.
        // onFinishInflate then builds the child views.
        super(context, attrs);
    }

}
