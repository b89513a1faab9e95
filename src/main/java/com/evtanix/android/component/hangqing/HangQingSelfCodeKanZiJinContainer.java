/*
 * Wraps the self-stock fund table with a login prompt. On foreground, temporary users see
 * loginLayout with the table hidden, while other users see only the table. The login button leads
 * to the default activity. Views are bound in onFinishInflate, and the foreground handling relies
 * on that binding having run.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangQingSelfCodeKanZiJinContainer extends HangQingFundsTableContainer implements ComponentContainer, View.OnClickListener {
    public HangQingSelfCodeKanZiJin kanZiJinTable;
    public RelativeLayout loginLayout;
    public Button loginButton;

    public HangQingSelfCodeKanZiJinContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingSelfCodeKanZiJinContainer(Context context) {
        super(context);
    }

    @Override
    public ListView createListView() {
        // Looks up the list by id in this container's inflated layout instead of creating one.
        return (ListView) findViewById(R.id.dragable_listview);
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleStruct = new TitleBarStruct();
        return titleStruct;
    }

    @Override
    public void onComponentContainerForeground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF));
        HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        // After this branch exactly one of loginLayout and the table is visible.
        if (hangQingAuthService.isTemporary()) {
            loginLayout.setVisibility(VISIBLE);
            kanZiJinTable.setVisibility(GONE);
            loginButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),R.drawable.jiaoyi_login_btn_normal));
        } else {
            loginLayout.setVisibility(GONE);
            kanZiJinTable.setVisibility(VISIBLE);
        }
        // Posted to the view's message queue, so isTemporary is read again when it runs: 1 goes to
        // setPageEnabled for a temporary user and 2 otherwise.
        post(() -> {
            final IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
            if (uiManager != null) {
                uiManager.setPageEnabled(hangQingAuthService.isTemporary() ? 1 : 2, false);
            }
        });
    }

    @Override
    public void onComponentContainerBackground() {
        final IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if (uiManager != null) {
            // Always passes 2 here, whatever the user status.
            uiManager.setPageEnabled(2, false);
        }
    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_button) {
            HqCoreUtils.gotoDefaultActivity();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must succeed before onComponentContainerForeground runs, since it uses the
        // fields without null checks.
        kanZiJinTable = findViewById(R.id.table);
        loginLayout = findViewById(R.id.login_layout);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
    }
}
