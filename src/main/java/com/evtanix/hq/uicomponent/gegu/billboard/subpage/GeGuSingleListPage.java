/*
 * Hosts one stock list page: a header with the list's name and description, a scrollable table and
 * an optional add/remove button. onFinishInflate looks up the views and sets up the table, title
 * bar and theme. parseRuntimeParam then takes the list entity, builds a GeGuSingleListView over
 * the table, fills the texts and shows the edit button when both extras are supplied. Scrolling
 * the outer view fades the title bar text in as the name and description fade out. When a table
 * scroll ends, the visible rows are requested, and onForeground and onBackground swap the status
 * bar color and log page open and close.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hq.uicomponent.gegu.billboard.home.GeGuUserListsPresenter;
import com.evtanix.hq.uicomponent.gegu.billboard.model.DetailBillboardListEntity;
import com.evtanix.hq.uicomponent.view.CommonDivider;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.database.util.PinyinUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.zenvivo.android.b2c.libandroid.HXTableView;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollWithRangeListener;

import java.util.List;

public class GeGuSingleListPage extends HXUILinearLayout
        implements Component, ComponentContainer,
        OnThemeChangeListener {

    public static final int FRAMEID_HUSHEN_STOCKLIST_RECOMMEND_MORE = 2505;

    // 需要通过初始化参数传递到当前Page的Key, 主要用于判断更新底部按钮样式
    public static final String EXTRA_KEY_BOTTOM_BUTTON_TYPE = "bottom_type";
    // 需要通过初始化参数传递到当前Page的Key, Value对应于用户榜单的Presenter
    public static final String EXTRA_KEY_USER_LISTS_PRESENTER = "EXTRA_KEY_USER_LISTS_PRESENTER";

    /**
     * Set from the runtime parameter in showListData; while it is null, page tracking in
     * onForeground and onBackground is skipped.
     */
    private DetailBillboardListEntity mGeGuSingleList;

    /**
     * Created in showListData; once it exists, ends of table scrolls are passed to it.
     */
    private GeGuSingleListView mGeGuSingleListView;

    private TextView mNameText;
    private TextView mDescText;
    private TextView mEditButton;
    private HXVerticalScrollView hxVerticalScrollView;

    private View mTopView;
    private View mEditButtonLayout;
    private HXTableView mTableView;
    //表格分割线
    private CommonDivider mCommonDivider;
    private TextView mTitleText;
    /**
     * Upper bound for the fade alpha; 1 is fully opaque.
     */
    private static final int MAX_ALPHA = 1;

    /**
     * Status bar color saved in onForeground and put back in onBackground.
     */
    private int mStatusBarColor;

    public GeGuSingleListPage(Context context) {
        super(context);
    }

    public GeGuSingleListPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int OnNotifyProcess(String action) {
        return 0;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onActivity() {

    }

    /**
     * 页面由非显示状态到显示状态时调用
     */
    @Override
    public void onForeground() {
        // The current status bar color is saved before it is replaced, so onBackground can restore
        // it.
        Window window = ActivityUtils.getTopActivity().getWindow();
        mStatusBarColor = window.getStatusBarColor();
        window.setStatusBarColor(ThemeManager.getColor(getContext(),
                R.color.hx_hangqing_gg_billboard_titlebar_bg_color));
        // Uses mGeGuSingleList set by parseRuntimeParam. The pinyin of the title forms the
        // tracked page name. An unset list or an empty result skips tracking.
        String pageName = mGeGuSingleList == null ? null : PinyinUtils.toPinyin(mGeGuSingleList.getTitle());
        if (!TextUtils.isEmpty(pageName)) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_gegubangdan_" + pageName, "行情-个股榜单页面");
        }
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onBackground() {
        // Restores the color saved in onForeground, and logs page_close under the same page name
        // as the open event.
        ActivityUtils.getTopActivity().getWindow().setStatusBarColor(mStatusBarColor);
        String pageName = mGeGuSingleList == null ? null : PinyinUtils.toPinyin(mGeGuSingleList.getTitle());
        if (!TextUtils.isEmpty(pageName)) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_gegubangdan_" + pageName, "行情-个股榜单页面");
        }
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onRemove() {
        // Removes the theme listener registered in onFinishInflate.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    /**
     * 页面配置文件解析完成后，进行初始化工作，这之后才可以访问控件
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //单个榜单的名字
        mNameText =
                findViewById(R.id.hushen_gegu_list_page_title);
        //单个榜单的描述
        mDescText =
                findViewById(R.id.hushen_gegu_list_page_desc);
        //top控件，实现titleBar透明度渐变用到
        mTopView = findViewById(R.id.hushen_gegu_single_list_page_top);
        //添加/删除榜单按钮
        mEditButton = findViewById(R.id.hushen_gegu_single_recommend_page_edit);
        //按钮需要用的layout
        mEditButtonLayout =
                findViewById(R.id.hushen_gegu_single_recommend_page_edit_layout);
        // Order matters: initTheme uses mCommonDivider from initTableView and hxVerticalScrollView
        // from initTitleBarAndStatusView. mTitleText, which showListData fills, is also set there.
        initTableView();
        initTitleBarAndStatusView();
        //注册主题切换监听
        ThemeManager.addThemeChangeListener(GeGuSingleListPage.this);
        initTheme();
    }

    /**
     * 初始化表格
     */
    private void initTableView() {
        mTableView = findViewById(R.id.hushen_recommend_list_more_table);
        //隐藏标题栏底部的分割线
        mTableView.hideTitleLineView();
        // Only onScrollEnd acts: once the table stops, its first and last visible positions are
        // sent on, so data is requested for those rows.
        mTableView.setOnVerticalScrollListener(new OnTableScrollWithRangeListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrolled(int dScrollValue, int scrollValue) {

            }

            @Override
            public void onScrollEnd(boolean isDataRangeChanged, List<Integer> scrollRangeList) {
                int first =
                        mTableView.getRecyclerView()
                                .getVisibleFirstPosition();
                int last =
                        mTableView.getRecyclerView()
                                .getVisibleLastPosition();
                mGeGuSingleListView.sendRequestAfterScroll(first, last);
            }
        });
        //设置表格分割线
        mCommonDivider =
                new CommonDivider(1, ThemeManager
                        .getColor(getContext(),
                                R.color.hx_hangqing_gg_billboard_color_eeeeee_2e2e2e));
        mTableView.getRecyclerView()
                .addItemDecoration(mCommonDivider);
    }

    /**
     * 主题切换回调此方法
     */
    @Override
    public void notifyThemeChanged() {
        //分割线及背景色切换
        mCommonDivider.setDrawable(ThemeManager
                .getColor(this.getContext(),
                        R.color.hx_hangqing_gg_billboard_color_eeeeee_2e2e2e));
        // The outer scroll view's background is also refreshed so the whole page follows the
        // theme.
        hxVerticalScrollView.setBackgroundColor(ThemeManager
                .getColor(this.getContext(),
                        R.color.hx_hangqing_gg_billboard_hux_color_FFFFFF_191919));
    }

    /**
     * 初始化调用此方法
     */
    private void initTheme() {
        //分割线及背景色切换
        mCommonDivider.setDrawable(ThemeManager
                .getColor(this.getContext(),
                        R.color.hx_hangqing_gg_billboard_color_eeeeee_2e2e2e));
        // Applies the same colors as notifyThemeChanged once at inflate, so the first draw matches
        // the current theme.
        hxVerticalScrollView.setBackgroundColor(ThemeManager
                .getColor(this.getContext(),
                        R.color.hx_hangqing_gg_billboard_hux_color_FFFFFF_191919));
    }

    /**
     * 进入这个界面之后可以调用这个方法进行初始化表格及相关数据
     */
    @Override
    public void parseRuntimeParam(EQParam param) {
        // Values that are not a list entity are ignored, and the page stays without data.
        Object value = param.getValue();
        if (value instanceof DetailBillboardListEntity) {
            showListData(param);
            Object showBottomButton = param.getExtraValue(EXTRA_KEY_BOTTOM_BUTTON_TYPE);
            Object extraValue = param.getExtraValue(EXTRA_KEY_USER_LISTS_PRESENTER);
            // If either extra is missing or of another type, the edit layout keeps its inflated
            // visibility and gets no click handling.
            if (showBottomButton instanceof Boolean && extraValue instanceof GeGuUserListsPresenter) {
                showEditUI((Boolean) showBottomButton, (GeGuUserListsPresenter) extraValue);
            }
        }
    }

    private void showEditUI(Boolean showBottomButton, GeGuUserListsPresenter model) {
        mEditButtonLayout.setVisibility(View.VISIBLE);
        if (showBottomButton) {
            showAddedUI();
        } else {
            showNotAddedUI();
        }
        // The state is read back from the button text. If it shows the added string, a click
        // removes the list and switches to not-added; otherwise it adds the list and switches to
        // added. Each branch shows a toast, calls the presenter and logs the list title.
        mEditButton.setOnClickListener(v -> {
            if (getAddedString().equals(mEditButton.getText().toString())) {
                String toast = getContext().getString(R.string.hx_hangqing_gg_billboard_gegu_del_toast);
                HXToast.makeText(getContext(), toast, HXToast.DURATION_MEDIUM).show();
                model.removeRecommend(mGeGuSingleList);
                showNotAddedUI();

                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_4", "list_name", mGeGuSingleList.getTitle());
            } else {
                String toast = getContext().getString(R.string.hx_hangqing_gg_billboard_gegu_add_toast);
                HXToast.makeText(getContext(), toast, HXToast.DURATION_MEDIUM).show();
                model.addRecommend(mGeGuSingleList);
                showAddedUI();

                HqCollectUtils.INSTANCE.trackParam("hq_3_5_1_3", "list_name", mGeGuSingleList.getTitle());
            }
        });
    }

    /**
     * Sets the added text, which the click handler compares against to decide between add and
     * remove.
     */
    private void showAddedUI() {
        mEditButton.setText(getAddedString());
        mEditButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        mEditButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_bg_corner_4dp_solid_f7f7f7));
    }

    /**
     * The same string both sets and tests the added state, so the two always match.
     */
    private String getAddedString() {
        return getContext().getString(R.string.hx_hangqing_gg_billboard_added);
    }

    private void showNotAddedUI() {
        mEditButton.setText(R.string.hx_hangqing_gg_billboard_gegu_sigle_list_not_add);
        mEditButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_gg_billboard_white_FFFFFF));
        mEditButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_gg_billboard_e93030_4dp_corner));
    }

    private void showListData(EQParam param) {
        // The cast holds because parseRuntimeParam checks the type first.
        mGeGuSingleList = (DetailBillboardListEntity) param.getValue();
        mGeGuSingleListView = new GeGuSingleListView(mTableView, mGeGuSingleList);
        // Each call builds a new view over the same table and starts loading with refreshData.
        mGeGuSingleListView.refreshData();
        mNameText.setText(mGeGuSingleList.getTitle());
        mDescText.setText(mGeGuSingleList.getDesc());
        // The title goes both to the header name and to the title bar text, which fade against
        // each other while scrolling.
        mTitleText.setText(mGeGuSingleList.getTitle());
    }

    private void initTitleBarAndStatusView() {
        mTitleText =
                findViewById(R.id.hushen_gegu_single_list_page_title);
        // The title bar text starts invisible and is revealed by scrolling.
        mTitleText.setAlpha(0);
        View backView = findViewById(R.id.hushen_gegu_single_list_page_back);
        backView.setOnClickListener(v -> {
            // The back view runs a back action through HqCoreUtils.
            HqCoreUtils.executeAction((new EQBackAction(1)));
        });
        hxVerticalScrollView =
                findViewById(R.id.hushen_gegu_single_list_page_vertical_scroll_view);
        hxVerticalScrollView
                .setOnVerticalScrollListener(new HXVerticalScrollView.OnVerticalScrollListener() {
                    @Override
                    public void onScrollStart() {
                    }

                    @Override
                    public void onScroll(boolean isReachBottom, int scrollY, boolean isScrollUp) {
                        // Skipped until the top view has a height, which also avoids dividing by
                        // zero.
                        if (mTopView.getHeight() > 0) {
                            // Example: a top view of 200px and scrollY 50 give title alpha 0.25
                            // and name/description 0.75; scrollY of 200 or more shows the title
                            // fully and hides the others; a negative scrollY counts as 0.
                            float alpha = Math.min(MAX_ALPHA,
                                    ((float) Math.max(scrollY, 0)) / mTopView.getHeight());
                            mTitleText.setAlpha(alpha);
                            mNameText.setAlpha(MAX_ALPHA - alpha);
                            mDescText.setAlpha(MAX_ALPHA - alpha);
                        }
                    }
                });
    }

}
