/*
 * Base for the per-widget skin helpers. It holds the "no resource" id, the id check shared by the
 * subclasses, and the applySkin contract.
 */
package com.evtanix.lib.hxui.theme.skin;

/**
 * HXUISkinHelper
 * 换肤实际处理类基类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class HXUISkinHelper {

    public static final String TAG = "HXUISkinHelper";

    public static final int NO_RESOURCE = 0;
    /**
     * 无效resId的十六进制前缀
     */
    public static final String INVALID_ID_PREFIX = "1";

    /**
     * 如果resId不正确，则返回“空”（NO_RESOURCE），否则返回自身
     *
     * @param resId id
     * @return resId
     */
    public static final int normalizeResId(int resId) {
        // For example, an id of 0x1a000001 gives "1a000001" and becomes NO_RESOURCE, while
        // 0x7f080012 gives "7f080012" and is returned unchanged. Zero gives "0" and stays 0.
        if (Integer.toHexString(resId).startsWith(INVALID_ID_PREFIX)) {
            resId = NO_RESOURCE;
        }
        return resId;
    }

    /**
     * 换肤
     */
    public abstract void applySkin();


}
