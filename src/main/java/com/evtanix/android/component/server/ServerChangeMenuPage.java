/*
 * Shows a menu page whose only behaviour is routing. After inflation it listens on the menu list,
 * reads the clicked entry's page id stored under the key MENU_ITEM_TYPE, and opens that page as a
 * new frame request. Every other lifecycle and container hook is empty or returns a fixed default.
 */
package com.evtanix.android.component.server;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class ServerChangeMenuPage extends HXUIFrameLayout implements Component, ComponentContainer {
    public ServerChangeMenuPage(Context context) {
        super(context);
    }

    public ServerChangeMenuPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(EQParam paramEQParam) {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuitem) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        HXUIMenuListView menuListView = (HXUIMenuListView) findViewById(R.id.mlv_menu);
        menuListView.setOnItemClickListener((position, menu) -> {
            // Entries without the key get -1, so clicking them does nothing.
            int pageId = menu.getInt(MENU_ITEM_TYPE, -1);
            if (pageId != -1) {
                // The frame is built from the controller's context and flagged both to return to
                // the last tab and to finish when it does so.
                HXRouterHelper.newFrameRequest(controller.getContext())
                        .setPathId(pageId)
                        .setBackToLastTab(true)
                        .setFinishWhenBackToLastTab(true)
                        .navigation();
            }
        });
    }

    /**
     * Serves only as the key for menu.getInt; the page id is the value stored under it, not this
     * number.
     */
    public static final int MENU_ITEM_TYPE = 4;
}
