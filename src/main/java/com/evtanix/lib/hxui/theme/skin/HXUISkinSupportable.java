package com.evtanix.lib.hxui.theme.skin;

/**
 * HXUISkinSupportable
 * 支持换肤接口
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface HXUISkinSupportable {

    /**
     * 换肤
     */
    void applySkin();
}
