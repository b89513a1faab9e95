/*
 * Stores the chosen theme name in preferences and resolves drawable and color resource ids by
 * prefixing names with the loaded theme, then tells registered listeners when the theme switches.
 * The expected order is saveTheme, then loadTheme to refresh the cached prefix, then switchThere
 * so that listeners read ids under the new theme.
 */
package com.jalvirex.android.base.theme;

import android.content.Context;

import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.SystemUtils;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 描述：主题管理类
 */
public class ThemeManager {

    private static final String KEY_THEME = "key_theme";

    private static ThemeManager sManager;

    /**
     * Static and set only when the singleton is first created, so any context passed to a later
     * getInstance call is ignored.
     */
    private static Context mContext;

    private String mCurrentTheme;

    private Vector<changeThereLister> mChangeThereImpls;

    public interface changeThereLister{
        public void onChange();
    }

    private ThemeManager(){
        mChangeThereImpls = new Vector<changeThereLister>();
    }

    public static ThemeManager getInstance(Context context){
        if(sManager == null){
            synchronized (ThemeManager.class){
                if(sManager == null){
                    sManager = new ThemeManager();
                    mContext = context;
                }
            }
        }
        return sManager ;
    }

    /**
     * 获取当前的主题
     */
    public String getCurrentTheme(){
        // Returns "0" when no theme has been saved yet.
        return PreferencesUtils.getString(mContext, KEY_THEME, "0");
    }

    /**
     * 保存主题
     */
    public void saveTheme(String theme){
        PreferencesUtils.putString(mContext, KEY_THEME, theme);
    }

    /**
     * 加载主题
     */
    public void loadTheme(){
        // The lookup methods use this cached copy, not the preference, until loadTheme runs again.
        mCurrentTheme = getCurrentTheme();
    }

    /**
     * 获取图片
     */
    public int getDrawableResId(String drawableName){
        // The resource name is the theme followed by the given name; for example, theme "0" with
        // "bg" resolves "0bg", and loadTheme must run first for the prefix to be set.
        int resId = SystemUtils.getDrawableResId(mContext,mCurrentTheme+drawableName);
        return resId;
    }

    /**
     * 获取颜色
     */
    public int getColorResId(String colorName){
        int resId = SystemUtils.getColorResId(mContext, mCurrentTheme+colorName);
        return resId;
    }

    /**
     * 为主题切换添加监听
     */
    public void SetOnChangeThereLister(changeThereLister lister){
        // Vector accepts duplicates, so registering the same listener twice makes switchThere call
        // it twice, and removal drops only one occurrence.
        if(mChangeThereImpls == null){
            mChangeThereImpls = new Vector<changeThereLister>();
            mChangeThereImpls.add(lister);
        }
        else{
            mChangeThereImpls.add(lister);
        }
    }

    /**
     * 移除监听
     */
    public void removeOnChangeThereLister(changeThereLister lister){
        if(mChangeThereImpls == null){
            return;
        }
        mChangeThereImpls.remove(lister);
    }

    /**
     * 在切换主题的时候必须刷新界面
     */
    public void switchThere(){
        if(mChangeThereImpls == null){
            return;
        }
        // Listeners are called in registration order, and switchThere does not reload the theme
        // itself.
        Enumeration<changeThereLister> elements = mChangeThereImpls.elements();
        while (elements.hasMoreElements()){
            elements.nextElement().onChange();
        }
    }
}
