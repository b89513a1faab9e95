/*
 * A page that stacks two GangGuTongHeaderItem views, a GangGuTongPinnedTable and a login tip.
 * After inflation it finds those children and registers as a theme listener; it unregisters on
 * removal. Theme changes are pushed to both header items, and the title bar comes from the pinned
 * table. Each foreground rechecks whether the login tip should be shown.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.Date;

public class GangGuTongPage extends LinearLayout implements ComponentContainer, OnThemeChangeListener {
    public GangGuTongHeaderItem shenshiHeaderItem;
    public GangGuTongHeaderItem hushiHeaderItem;
    public HangQingGgtLoginTip loginTip;

    public GangGuTongPinnedTable pinnedTable;

    public GangGuTongPage(Context context) {
        this(context, null);
    }

    public GangGuTongPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GangGuTongPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // Depends on onFinishInflate having found ganggutong_table; before that pinnedTable is
        // null.
        return pinnedTable.getTitleStruct();
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void notifyThemeChanged() {
        // Each item's setTheme compares against its cached theme id, so repeated notifications
        // with an unchanged theme do not repaint.
        hushiHeaderItem.setTheme();
        shenshiHeaderItem.setTheme();
    }

    @Override
    public void onComponentContainerForeground() {
        updateLoginTip();
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViews();

        // Registered only after findViews, so notifyThemeChanged always finds both header items
        // assigned. The matching removal is in onComponentContainerRemove.
        ThemeManager.addThemeChangeListener(this);
    }

    private void findViews() {
        hushiHeaderItem = (GangGuTongHeaderItem) findViewById(R.id.ggt_hushi_header_item);
        shenshiHeaderItem = (GangGuTongHeaderItem) findViewById(R.id.ggt_shenshi_header_item);

        pinnedTable = (GangGuTongPinnedTable) findViewById(R.id.ganggutong_table);

        loginTip = (HangQingGgtLoginTip) findViewById(R.id.ggt_login_tip);
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * 更新登录引导提示
     */
    private void updateLoginTip() {
        if (loginTip != null) {
            // Unlike the market page, there is no list header to swap here: only the tip's own
            // visibility changes.
            if (loginTip.isNeedShowTip() && !loginTip.isClickCloseToday()) {
                loginTip.setCloseListener(new CloseClickListener() {
                    @Override public void onCloseClick() {
                        // Saves the close time in epoch milliseconds under the same store and key
                        // used by the other market page.
                        HQSPConfig.saveLong(getContext(), "_sp_login_record_state", "show_ggt_login_tip", new Date().getTime());
                        loginTip.setVisibility(GONE);
                    }
                });
                loginTip.setVisibility(VISIBLE);
            } else {
                loginTip.setVisibility(GONE);
            }
        }
    }
}
