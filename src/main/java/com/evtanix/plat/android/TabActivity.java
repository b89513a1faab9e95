/*
 * Base activity for screens built on one layout that holds a start-side drawer, a bottom tab
 * widget and a title bar. onCreate turns on hardware acceleration, inflates the layout and runs
 * setupDrawer. setupDrawer ties the first ComponentContainer inside the drawer to the drawer's
 * state: the container is told it is in the foreground when the drawer opens and in the background
 * when it closes. The activity stays registered with ThemeManager from onCreate to onDestroy and
 * answers each theme change by calling refreshStatusBar.
 */
package com.evtanix.plat.android;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.view.HackyDrawerLayout;
import com.evtanix.android.view.TabWidget;
import com.evtanix.android.view.TitleBar;

public abstract class TabActivity extends ParentActivity implements OnThemeChangeListener{
    /**
     * Null when the inflated layout has no R.id.drawer_layout. openStartDrawer and
     * closeStartDrawer use it without a check, so they depend on setupDrawer having found it.
     */
    public HackyDrawerLayout drawerLayout;
    public ViewGroup drawerContent;
    /**底部选项卡 */
    public TabWidget tabWidget;
    /**本应用标题栏布局 */
    public TitleBar titleBar = null;



    public void closeStartDrawer(){
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * 初始化侧滑抽屉
     */
    public final void setupDrawer(){
        drawerLayout = findViewById(R.id.drawer_layout);

        if(drawerLayout != null){
            // Starts locked closed so the user cannot swipe it open. It opens through
            // openStartDrawer, and the listener below locks it again after every close.
            drawerLayout.setDrawerLockMode(HackyDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            int componentContainerIndex = -1;
            // Only the first ComponentContainer child counts. If there is none, no listener is
            // installed and the drawer stays locked closed.
            for(int i=0;i<drawerLayout.getChildCount();i++){
                if(drawerLayout.getChildAt(i) instanceof ComponentContainer){
                    componentContainerIndex = i;
                    break;
                }
            }

            if(componentContainerIndex != -1){
                final ComponentContainer container = (ComponentContainer) drawerLayout.getChildAt(componentContainerIndex);

                drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        //组件容器进入前台，对应activity的onresume
                        container.onComponentContainerForeground();
                        // Unlocked only while open, so the user can swipe or tap outside to close
                        // it.
                        drawerLayout.setDrawerLockMode(HackyDrawerLayout.LOCK_MODE_UNLOCKED);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        //组件容器进入后台，对应activity的onpause
                        container.onComponentContainerBackground();
                        drawerLayout.setDrawerLockMode(HackyDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
            }
        }
    }

    public void openStartDrawer(){
        drawerLayout.openDrawer(Gravity.START);
    }


    @Override
    public void notifyThemeChanged(){
        refreshStatusBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView so that the views inflated next are
        // hardware accelerated.
        initHardwareAcceleratedWithDiffVersion();
        setContentView(R.layout.activity_hexin);
        // Looked up before setupDrawer, so getDrawerContent works even when the layout has no
        // drawer layout.
        drawerContent = findViewById(R.id.drawer_content);
        setupDrawer();

        //添加主题变化监听
        ThemeManager.addThemeChangeListener(this);


    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the activity is torn down.
        ThemeManager.removeThemeChangeListener(this);
        super.onDestroy();
    }

    /**
     * 打开硬件加速
     */
    public final void initHardwareAcceleratedWithDiffVersion() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }







    /**
     * 获取左侧组件容器布局
     * @return
     */
    public ViewGroup getDrawerContent() {
        return drawerContent;
    }

    /**
     * 获取抽屉布局
     * @return
     */
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * 获取底部选项卡
     * @return
     */
    public TabWidget getTabWidget() {
        // Returned as stored. This class never assigns tabWidget or titleBar, so both getters
        // return null until the fields are set elsewhere.
        return tabWidget;
    }


    /**
     * 获取本应用的标题栏布局
     * @return
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }
}
