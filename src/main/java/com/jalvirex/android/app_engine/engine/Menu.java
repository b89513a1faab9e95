/*
 * Builds the bottom menu bar as a horizontal RadioGroup holding the views that MenuButton creates,
 * and tracks which module's button is current. createMenu must run before
 * setButtonCheckedByModule, because it creates both the module-to-id map and the bar that method
 * uses. The bar background comes from the "menu-background" entry of the engine style config.
 */
package com.jalvirex.android.app_engine.engine;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.obdatro.imaster.config.tools.Utilities;
import com.jalvirex.android.app_engine.beans.MenuButtonBean;
import com.jalvirex.android.app_engine.config.Configuration;

import java.util.HashMap;
import java.util.List;

public class Menu {

    private Context mContext;
    private MenuButton mMenuButton;
    private List<View> mButtonViews;
    private RadioGroup mMenuBar;
    private HashMap<String, String> mMenuConfig;
    /**
     * Empty until createMenu sets it to the first button's module; setButtonCheckedByModule and
     * setCurrentModule replace it later.
     */
    private String mCurrentModule = "";
    /**
     * Maps module name to view id; if two buttons share a module, the later one overwrites the
     * earlier entry.
     */
    private HashMap<String, Integer> mModuleViewIdMap;

    public Menu(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mMenuConfig = Configuration.getInstance(mContext).getEngineStyleConfig();
        mMenuButton = new MenuButton(mContext);
    }

    //创建底部按钮
    public RadioGroup createMenu() {
        mButtonViews = mMenuButton.createButtons();
        if (mButtonViews == null || mButtonViews.size() < 1) {
            return null;
        }
        mModuleViewIdMap = new HashMap<String, Integer>();
        // Black stays when the config lookup throws, since the exception is swallowed.
        int menuBgResId = android.R.color.black;
        try {
            menuBgResId = Utilities.getResourceID(mContext, "drawable", mMenuConfig.get("menu-background"));
        } catch (Exception e) {
        }
        mMenuBar = new RadioGroup(mContext);
        mMenuBar.setBackgroundResource(menuBgResId);
        mMenuBar.setOrientation(RadioGroup.HORIZONTAL);
        for (View menuButtonView : mButtonViews) {
            mMenuBar.addView(menuButtonView);

            // A view without a MenuButtonBean tag still joins the bar but cannot be checked by
            // module.
            MenuButtonBean menuButtonBean = (MenuButtonBean) menuButtonView.getTag();
            if (menuButtonBean != null) {
                mModuleViewIdMap.put(menuButtonBean.getModule(), menuButtonView.getId());
            }
        }

        // Only the recorded module changes here; no button is checked on the bar.
        MenuButtonBean bean = (MenuButtonBean) mButtonViews.get(0).getTag();
        mCurrentModule = bean.getModule();
        return mMenuBar;
    }

    public void setButtonCheckedByModule(String module) {
        if (Utilities.isEmptyAsString(module)) {
            return;
        }
        if (!mModuleViewIdMap.containsKey(module)) {
            return;
        }
        int viewId = mModuleViewIdMap.get(module);
        if (viewId > 0) {
            mCurrentModule = module;
            mMenuBar.check(viewId);
        }
    }

    public List<View> getButtonViews() {
        return mButtonViews;
    }

    public String getCurrentModule() {
        return mCurrentModule;
    }

    /**
     * Changes only the recorded module and leaves the bar's checked button as it is.
     */
    public void setCurrentModule(String mCurrentModule) {
        this.mCurrentModule = mCurrentModule;
    }

    public RadioGroup getMenuBar() {
        return mMenuBar;
    }

    public HashMap<String, Integer> getModuleViewIdMap() {
        return mModuleViewIdMap;
    }
}
