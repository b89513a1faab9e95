/*
 * Hosts the app's switchable modules in one screen: a bottom menu of radio buttons, a container
 * that stacks every module view, and a message tip strip laid over the bottom. It must run as a
 * child of an AppEngine, because onCreate casts getParent() and takes the menu, module views and
 * view-position map from it, plus the module instance map from the CoreApplication, before
 * building the layout. Checking a menu button hides every module view, shows the chosen one and
 * resumes its module through ActivityLifeCycle, while unchecking a button stops its module. Tip
 * visibility and a time-error dialog are driven by EventBus events, registered in onCreate and
 * unregistered in onDestroy.
 */
package com.jalvirex.android.app_engine.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.avoscloud.leanchatlib.event.BottomTipVisibleEvent;
import com.avoscloud.leanchatlib.event.MessageShowTipEvent;
import com.obdatro.imaster.net.TimeErrorEvent;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.utils.CommonUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.beans.MenuButtonBean;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements IModule {

    private CoreApplication mApplication;

    private Menu mMenu;

    private AppEngine mEngine;

    /**
     * Fixed ids, so the RelativeLayout rules can place views above the menu by id.
     */
    public static final int VIEW_ID_MENU = 0x00010001;
    public static final int VIEW_ID_CONTENT = 0x00010002;
    public static final int VIEW_ID_SPLIT_LINE = 0x00010003;
    /**
     * Module name to module instance, shared from the application; used to stop and resume modules
     * when the menu switches.
     */
    private HashMap<String, IModule> mModuleInstanceMap;
    /**
     * Module name to index in the engine's module view list.
     */
    private HashMap<String, Integer> mModuleViewPositionMap;
    private RelativeLayout mLLContainer;

    /**
     * Null until createContentView runs, which is why the event handlers check it.
     */
    private MessageTipContainer tipContainer;

    /**
     * The fields must be set before createContentView, which reads mMenu and mEngine. Listeners
     * are set before the first button is checked, so that check fires the listener and the first
     * module is shown and resumed at once; the button list must hold at least one view, since
     * get(0) is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = ((AppEngine) getParent());
        mApplication = (CoreApplication) getApplication();
        EventBus.getDefault().register(this);

        mMenu = mEngine.getMenu();
        mModuleViewPositionMap = mEngine.getModuleViewPositionMap();
        mModuleInstanceMap = mApplication.getModuleInstanceMap();


        setContentView(createContentView());
        if (mMenu.getMenuBar() != null && mMenu.getButtonViews() != null) {
            // 注册按钮事件监听器
            setListeners();
            // 默认选中第一个
            mMenu.getMenuBar().check(mMenu.getButtonViews().get(0).getId());
        }


    }

    /**
     * Reports success; this and the other IModule hooks below hold no logic for this host.
     */
    @Override
    public boolean init(IAppContext appContext) {
        return true;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public String onCallMessage(AppMsg appMsg) {
        return null;
    }

    @Override
    public void onMessage(AppMsg appMsg) {
    }

    @Override
    public void onUnload() {
    }

    /**
     * Every module view is added to the container at full size, so they overlap and visibility
     * alone picks the one shown. With a menu, it sits at the bottom at 50dp and the container is
     * ruled above it; without one, the container fills the root. The tip container is added last,
     * so it is drawn over the bottom 45dp, on top of the menu.
     */
    private View createContentView() {
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        View menu = mMenu.createMenu();
        if (menu != null) {
            menu.setId(VIEW_ID_MENU);
        }


        mLLContainer = new RelativeLayout(this);
        mLLContainer.setId(VIEW_ID_CONTENT);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.ABOVE, VIEW_ID_MENU);
        List<View> moduleViews = mEngine.getModuleViews();
        if (null != moduleViews && moduleViews.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLLContainer.removeAllViews();
            for (int i = 0; i < moduleViews.size(); i++) {
                View v = moduleViews.get(i);
                // Skipping null views does not shift positions, because the listener indexes the
                // engine's list, not the container's children.
                if (null != v) {
                    mLLContainer.addView(v, params);
                }
            }
        }

        if (menu != null) {
            RelativeLayout.LayoutParams splitLineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 0.5f));
            splitLineParams.addRule(RelativeLayout.ABOVE, menu.getId());
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 50f));
            menuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(menu, menuParams);
            root.addView(mLLContainer, containerParams);
        } else {
            root.addView(mLLContainer);
        }

        RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 45.0f));
        tipsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tipContainer = new MessageTipContainer(this);
        root.addView(tipContainer, tipsParams);

        return root;
    }

    /**
     * 菜单按钮事件监听器
     */
    private void setListeners() {
        List<View> buttons = mMenu.getButtonViews();

        for (final View view : buttons) {
            if (view instanceof RadioButton) {
                // 注册单选按钮选中监听器
                RadioButton button = (RadioButton) view;
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The button's tag carries its MenuButtonBean, whose module name keys both
                        // maps; a button without a tag is ignored.
                        MenuButtonBean buttonBean = (MenuButtonBean) view.getTag();
                        if (null != buttonBean) {
                            if (null != mModuleViewPositionMap) {
                                // A button is unchecked when another button in the group is
                                // picked, so the module being left is stopped.
                                if (!isChecked) {
                                    // 模块切换时,通知前一模块 onStop
                                    ActivityLifeCycle.stop(mModuleInstanceMap.get(buttonBean.getModule()));

                                } else {
                                    // 隐藏所有模块
                                    for (int i = 0; i < mLLContainer.getChildCount(); i++) {
                                        // Every child is hidden first, so afterwards only the
                                        // target view is visible.
                                        mLLContainer.getChildAt(i).setVisibility(View.GONE);
                                    }

                                    // Each module name needs an entry here, since a missing key
                                    // yields null and the unboxing to int throws.
                                    int position = mModuleViewPositionMap.get(buttonBean.getModule());
                                    View moduleView = mEngine.getModuleViews().get(position);

                                    if (null != moduleView) {
                                        moduleView.setVisibility(View.VISIBLE);
                                    }

                                    // 切换到目标模块时,通知模块 onResume
                                    mMenu.setCurrentModule(buttonBean.getModule());

                                    // A module that is an Activity is passed to the application's
                                    // setMe before it is resumed.
                                    IModule module = mModuleInstanceMap.get(buttonBean.getModule());
                                    if(module instanceof Activity){
                                        ((CoreApplication)getApplication()).setMe((Activity)module);
                                    }

                                    ActivityLifeCycle.resume(module);
                                }


                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * A null event and an event whose isShowTip is false both end in showTip4(false).
     */
    public void onEvent(MessageShowTipEvent event) {
        if (null != tipContainer) {
            if(event != null && event.isShowTip) {
                tipContainer.showTip4(event.isShowTip);
            }else{
                tipContainer.showTip4(false);
            }
        }
    }

    public void onEvent(BottomTipVisibleEvent event) {
        if(tipContainer != null){
            if(event.showTip){
                tipContainer.setVisibility(View.VISIBLE);
            }else{
                tipContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the UI thread, so the dialog can be shown
     * directly.
     */
    public void onEventMainThread(TimeErrorEvent errorEvent) {
        UIUtil.showToastDialog(this, "时间不对");
    }

    /**
     * Unregistering pairs with the registration in onCreate, so the bus stops delivering events to
     * this activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
