package com.evtanix.lib.hxui.theme.skin;

import android.util.AttributeSet;

/**
 * HXUISkinCustomViewAdapter
 * 换肤：自定义控件适配接口
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface HXUISkinCustomViewAdapter extends HXUISkinSupportable {

    /**
     * 载入定制化换肤属性
     *
     * @param attrs      控件属性
     * @param defStyleAttr 默认样式
     */
    void loadAttributes(AttributeSet attrs, int defStyleAttr);

}
