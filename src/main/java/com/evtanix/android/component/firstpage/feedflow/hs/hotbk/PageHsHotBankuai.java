/*
 * Shows three hot-sector pages in a tabbed ViewPager, with a colour legend bar and a tip line, and
 * drives their data loading from the host page's lifecycle. onFinishInflate builds one
 * BankuaiContainer per tab and wires the adapter, tabs, legend and connection listener, so it must
 * run before any lifecycle callback uses mBankuaiContainers. When HotBkUtil.isHotBkRefreshTime()
 * is true, onForeground starts mRefreshTask, which reposts itself every REFRESH_INTERVAL.
 * Otherwise each container loads once. A spinner choice made in one container is passed through
 * syncDataAndType to all of them. Connection status changes turn each container's empty view on or
 * off.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.component.firstpage.feedflow.ExpandedTabLayout;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.IConnectionStatusListener;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 热门板块
 */
public class PageHsHotBankuai extends LinearLayout implements ComponentContainer, Component, OnThemeChangeListener, BankuaiContainer.SyncListener, IConnectionStatusListener {

    /**
     * Tab labels; their order fixes container indexes 0, 1 and 2, and the adapter's fixed count of
     * 3 matches this length.
     */
    public static final String[] TAB_NAMES = {"概念", "行业", "地域"};

    /**
     * Poll period in milliseconds (30 s) while HotBkUtil.isHotBkRefreshTime() is true.
     */
    public static final int REFRESH_INTERVAL = 30 * 1000;
    public ExpandedTabLayout mTabLayout;
    public ViewPager mViewPager;
    public ColorBar mColorBar;
    public TextView mTipText;
    public RelativeLayout mCoreContainer;
    /**
     * Tab index that parseRuntimeParam chooses and moves the pager to; it stays 0 unless a runtime
     * parameter changes it.
     */
    public int mCurrentPageType = 0;

    /**
     * Built in createContainers during onFinishInflate and null before that; onMeasure checks for
     * null, while the other callbacks assume the array exists.
     */
    public BankuaiContainer[] mBankuaiContainers;

    public PageHsHotBankuai(Context context) {
        super(context);
    }

    public PageHsHotBankuai(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageHsHotBankuai(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the colour straight from Resources, so the legend colours below do not go through
     * ThemeManager as the other colours do.
     */
    public int resolveColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Seven legend stops, from +10% down to -10%; the integer arguments mirror around the 0% entry
     * (5, 3, 2, 1, 2, 3, 5).
     */
    public void initColorBarItems() {
        List<ColorBar.DataItem> dataItems = new ArrayList<>();
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_1), "+10%", 5));
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_2), "+5%", 3));
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_3), "+2%", 2));
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_4), "0%", 1));
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_5), "-2%", 2));
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_6), "-5%", 3));
        dataItems.add(new ColorBar.DataItem(resolveColor(R.color.hs_hot_bk_node_7), "-10%", 5));
        mColorBar.setDataItems(dataItems);
    }

    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hq_global_bg));
        mColorBar.postInvalidate();
        mTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
    }

    /**
     * Colours are read again and tabs are cleared before re-adding, so notifyThemeChanged can call
     * this repeatedly and still end with TAB_NAMES.length tabs in the current theme.
     */
    public final void setupTabs() {
        int selectColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030);
        int normalColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        mTabLayout.setTabTextColors(normalColor, selectColor);
        mTabLayout.setSelectedTabIndicatorColor(selectColor);
        mTabLayout.removeAllTabs();
        for (String tabName : TAB_NAMES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabName));
        }
    }


    @Override
    public void onActivity() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onForeground() {
        // Removing the listener and any pending refresh before re-adding them means repeated
        // onForeground calls leave one listener and one refresh chain, not duplicates.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        removeCallbacks(mRefreshTask);
        // Inside the refresh window the task runs at once through post and keeps itself going.
        // Outside it, each container loads a single time.
        if (HotBkUtil.isHotBkRefreshTime()) {
            post(mRefreshTask);
        } else {
            for (BankuaiContainer container : mBankuaiContainers) {
                container.loadData();
            }
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Taking focus lets this view get the back key in onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public void onBackground() {
        // Only the polling stops here; onForeground starts it again.
        removeCallbacks(mRefreshTask);
    }

    @Override
    public void onRemove() {
        // Stops the polling and each container's requests, and undoes the listener registration
        // made in onFinishInflate.
        removeCallbacks(mRefreshTask);
        for (int i = 0; i < mBankuaiContainers.length; i++) {
            mBankuaiContainers[i].stopRequest();
        }
        ConnectionHelper.getHqProtocolConnectionManager()
                .removeConnectionStatusListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first container that had an open spinner and uses up the key; it reaches
        // the superclass only when no container had a spinner open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (BankuaiContainer container : mBankuaiContainers) {
                if (container.dismissSpinners()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Closes open drop-downs on every page, including ones now off screen, before the new
            // page refreshes.
            for (BankuaiContainer container : mBankuaiContainers) {
                container.dismissSpinners();
            }
            // The pager position indexes the array directly, because the adapter maps position i
            // to mBankuaiContainers[i].
            mBankuaiContainers[position].refreshData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            // The window is checked again on every tick, so the loop notices when refresh time
            // ends.
            final boolean needRefresh = HotBkUtil.isHotBkRefreshTime();
            for (BankuaiContainer container : mBankuaiContainers) {
                container.setWaiting(needRefresh);
            }

            // Reposting keeps a 30 s cycle going. When the window closes, no repost is made, so
            // the chain ends after one final load in each container and a background request sent
            // with false.
            if (needRefresh) {
                postDelayed(mRefreshTask, REFRESH_INTERVAL);
            } else {
                removeCallbacks(this);
                for (BankuaiContainer container : mBankuaiContainers) {
                    container.loadData();
                }
                RequestUtils.sendBackgroundRequest(false);
            }
        }
    };

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTabLayout = (ExpandedTabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.hot_bk);
        mColorBar = (ColorBar) findViewById(R.id.color_bar);
        mTipText = (TextView) findViewById(R.id.tip);
        mCoreContainer = (RelativeLayout) findViewById(R.id.core_contain);
        // Order matters: the containers must exist before setupViewPager installs an adapter that
        // reads them.
        createContainers();
        setupViewPager();
        setupTabs();
        initColorBarItems();
        applyTheme();
        ConnectionHelper.getHqProtocolConnectionManager()
                .addConnectionStatusListener(this);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mBankuaiContainers != null) {
            for (BankuaiContainer container : mBankuaiContainers) {
                // Drop-down height is the core area's height minus 44dp. For example, a core area
                // of 800 px at 3x density gives 800 - 132 = 668 px.
                container.setSpinnerPopHeight(mCoreContainer.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.hxui_dp_44));
            }
        }
    }


    @Override
    public void parseRuntimeParam(EQParam paramEntity) {
        // A null parameter is ignored. A non-Integer value keeps the previous mCurrentPageType but
        // still moves the pager to it. An Integer of 4037 selects index 2, the third tab, and
        // unknown integers fall back to 0.
        if (paramEntity != null) {
            Object value = paramEntity.getValue();
            if (value instanceof Integer) {
                switch (((Integer) value).intValue()) {
                    case 4036://概念标签页
                        mCurrentPageType = 0;
                        break;
                    case 4037://地域标签页
                        mCurrentPageType = 2;
                        break;
                    case 4038://行业标签页
                        mCurrentPageType = 1;
                        break;
                    default:
                        mCurrentPageType = 0;
                        break;
                }
            }
            mViewPager.setCurrentItem(mCurrentPageType);
        }
    }

    @Override
    public int OnNotifyProcess(String notify) {
        return 0;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        View searchTitleView = TitleBarViewBuilder.createSearchTitleView(getContext());
        titleBarStruct.setRightView(searchTitleView);
        return titleBarStruct;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {
        // Closes any open spinner popups when the container goes to the background, so none stay
        // on screen.
        for (BankuaiContainer container : mBankuaiContainers) {
            container.dismissSpinners();
        }
    }

    @Override
    public void onComponentContainerRemove() {
        ConnectionHelper.getHqProtocolConnectionManager()
                .removeConnectionStatusListener(this);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void notifyThemeChanged() {
        // Rebuilds the tabs and background so the new theme colours apply; the containers are not
        // notified here.
        setupTabs();
        applyTheme();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    public void setupViewPager() {
        mViewPager.setAdapter(new BankuaiPagerAdapter());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void syncDataAndType(int dataType, int typeIndex) {
        // Passes a choice from one container to all three, including the one that sent it, so
        // every tab shows the same selection.
        for (BankuaiContainer container : mBankuaiContainers) {
            container.applySelection(dataType, typeIndex);
        }
    }

    @Override
    public void onStatusChange(int sessionType, int newStatus) {
        // Only session type 0 counts. Statuses 1 and 2 turn the empty view on in every container,
        // and any other status turns it off.
        if (sessionType == 0) {
            if (newStatus == 1 || newStatus == 2) {
                for (BankuaiContainer container : mBankuaiContainers) {
                    container.setShowEmpty(true);
                }
            } else {
                for (BankuaiContainer container : mBankuaiContainers) {
                    container.setShowEmpty(false);
                }
            }
        }
    }

    public class BankuaiPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_NAMES[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a long-lived container view. destroyItem leaves it attached, so it is
            // first removed from any earlier parent before being added, because a view can have
            // only one parent.
            View bankuaiContainer = mBankuaiContainers[position];
            if (bankuaiContainer.getParent() != null) {
                ((ViewGroup) bankuaiContainer.getParent()).removeView(bankuaiContainer);
            }
            container.addView(bankuaiContainer);
            return bankuaiContainer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public void createContainers() {
        // Page ids go by index: 0 to 4036, 1 to 4038 and 2 to 4037. parseRuntimeParam uses the
        // reverse of this mapping.
        mBankuaiContainers = new BankuaiContainer[TAB_NAMES.length];
        int id = 0;
        for (int i = 0; i < mBankuaiContainers.length; i++) {
            switch (i) {
                case 1:
                    id = 4038;
                    break;
                case 2:
                    id = 4037;
                    break;
                case 0:
                    id = 4036;
                    break;
            }
            // Inflated with no root, so a container is attached only when the adapter instantiates
            // its page.
            BankuaiContainer container = (BankuaiContainer) LayoutInflater.from(getContext()).inflate(R.layout.bankuai_container, null, false);
            container.setPageId(id);
            container.setSync(this);
            mBankuaiContainers[i] = container;
        }
    }
}
