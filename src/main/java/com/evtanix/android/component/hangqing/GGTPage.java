/*
 * A market page that reads its marketId from the XML attribute, wires up its child views after
 * inflation, and refreshes them each time the page comes to the foreground. The constructor stores
 * marketId and onFinishInflate looks up the header title, table, list header and login tip;
 * onComponentContainerForeground then uses all of them. On foreground it reapplies theme colours,
 * tells the title and the table to reload for marketId, and decides whether the login tip or the
 * list header is shown. getTitleStruct builds the title bar separately: a search view on the
 * right, plus optional fund and radio-group views.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.draggablelist.DraggableListViewItemExt;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.base.HQBooleanUtils;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.Date;

/**
 * 港股通行情页面
 */
public class GGTPage extends LinearLayout implements ComponentContainer {
    public static final int GGT_SH = 0;
    public static final int GGT_SZ = 1;
    public static final int GGT_SH_ETF = 2;
    public static final int GGT_SZ_ETF = 3;
    /**
     * Read once from the GgtHangqing_marketId attribute, defaulting to 0, and passed unchanged to
     * the title and table on every foreground.
     */
    public int                 marketId;
    public HangQingGGTTitle    headerTitle;
    public HangQingGGTTable    ggtTable;
    public DraggableListViewItemExt listHeader;
    public HangQingGgtLoginTip loginTip;

    public GGTPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the single read, so any new attribute must be
        // read before the recycle call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GgtHangqing);
        marketId = typedArray.getInt(R.styleable.GgtHangqing_marketId, 0);
        typedArray.recycle();
    }

    @Override public TitleBarStruct getTitleStruct() {
        TitleBarStruct ts = new TitleBarStruct();
        ts.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        // The fund entry and the radio-group centre view are considered only when neither
        // isCorePropertyFlagB nor isCorePropertyFlagC holds; otherwise the bar carries just the
        // search view.
        if (!HqCoreUtils.isCorePropertyFlagB() && !HqCoreUtils.isCorePropertyFlagC()) {
            if (HqCorePropertyUtils.getProperty().showFundEntry) {
                View view = TitleBarUtils.Companion.createRightTextView(getContext(), "看资金");
                view.setOnClickListener(v -> {
                    HqCoreUtils.gotoAction(new EQGotoPageNaviAction(1, 2309, 2246));
                });
                ts.setLeftView(view);
                // hideTitleCenter is checked only inside the fund-entry branch, so it has no
                // effect when showFundEntry is false.
                if (HqCorePropertyUtils.getProperty().hideTitleCenter) {
                    ts.setCenterVisible(false);  // 隐藏中间标题
                }
            }
            if (HQBooleanUtils.isHqTitleBarEnabled(getContext())) {
                ts.setCenterView(
                        TitleBarViewBuilder.createTitleRadioGroup(getContext(),
                                TitleBarViewBuilder.RIGHT_RADIO_ID));
            }
        }
        return ts;
    }

    @Override public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override public void onComponentContainerForeground() {
        // Colours are applied before the data refresh, and the login-tip decision runs last
        // because it may hide listHeader.
        applyTheme();
        if (headerTitle != null) {
            headerTitle.dataChanged(marketId);
        }
        // ggtTable is not null-checked, unlike headerTitle, so the layout must contain ggt_table
        // and findViews must already have run.
        ggtTable.dataChanged(marketId);
        updateLoginTip();
    }

    @Override public void onComponentContainerBackground() {

    }

    @Override public void onComponentContainerRemove() {

    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        headerTitle = (HangQingGGTTitle) findViewById(R.id.ggt_head);
        ggtTable = (HangQingGGTTable) findViewById(R.id.ggt_table);
        ggtTable.setHeaderFixColumnVisisble(true);
        if (headerTitle != null) {
            // Visibility is fixed once at inflation from the core property; later foreground calls
            // do not revisit it.
            if (HqCorePropertyUtils.getProperty().hideGgtHeadTitle) {
                headerTitle.setVisibility(View.GONE);
            } else {
                headerTitle.setVisibility(View.VISIBLE);
            }
        }
        listHeader = (DraggableListViewItemExt) findViewById(R.id.dragable_listview_header);
        loginTip = (HangQingGgtLoginTip) findViewById(R.id.ggt_login_tip);
    }

    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        findViewById(R.id.ggt_title_divider)
                .setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));

        if (listHeader != null) {
            listHeader.setBackgroundColorResId(R.color.hq_global_bg);
        }
        ggtTable.setBackgroundColorId(R.color.hq_global_bg);
    }

    @Override public boolean getBottomVisiable() {
        return true;
    }

    @Override public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * 更新登录引导提示
     */
    private void updateLoginTip() {
        if (loginTip != null) {
            // The tip and the list header occupy the same place: when the tip shows, listHeader is
            // hidden, and every other path makes listHeader visible and the tip gone.
            if (loginTip.isNeedShowTip() && !loginTip.isClickCloseToday()) {
                loginTip.setCloseListener(new CloseClickListener() {
                    @Override public void onCloseClick() {
                        // Stores the close time in epoch milliseconds under show_ggt_login_tip,
                        // then swaps back to the list header without waiting for the next
                        // foreground.
                        HQSPConfig.saveLong(getContext(), "_sp_login_record_state", "show_ggt_login_tip", new Date().getTime());
                        listHeader.setVisibility(VISIBLE);
                        loginTip.setVisibility(GONE);
                    }
                });
                listHeader.setVisibility(GONE);
                loginTip.setVisibility(VISIBLE);
            } else {
                listHeader.setVisibility(VISIBLE);
                loginTip.setVisibility(GONE);
            }
        }
    }
}
