/*
 * Holds shared ids and keys for the ui layer: MAIN_MANAGER_TYPE is compared with a manager's
 * getStackCount() in HXUiManagerServiceImpl, BOTTOM_BAR_MENU_NODE_ID names the menu
 * HXTitleAndBottomHandler builds the tab items from, and DEFAULT_STATE is the activity state
 * reported when no main-type manager exists.
 */
package com.evtanix.android.framework.ui;

public final class HXUiConstants {

    public static final String TAG_UI_MANAGER = "HXUiManager";

    /**
     * INVALID_VALUE and INVALID_INDEX are both -1, so a check against one also matches the other.
     */
    public static final int INVALID_VALUE = -1;
    /**
     * Returned by HXUiManagerServiceImpl.getActivityState when no main-type manager is registered;
     * its lifecycle callbacks set only the codes 1 and 3 to 7, never 0.
     */
    public static final int DEFAULT_STATE = 0;
    public static final int INVALID_INDEX = -1;

    /** 主屏 */
    public static final int MAIN_MANAGER_TYPE = 2;
    /** 副屏 */
    public static final int DEFAULT_MANAGER_TYPE = 0;

    /** 底部tab栏菜单节点的id */
    public static final int BOTTOM_BAR_MENU_NODE_ID = 3999;

    /** 标题栏背景id */
    public static final int TITLE_BAR_MENU_NODE_ID = 3994;
    /**横屏标题栏id**/
    public static final int MENU_NODE_ID_LANDSCAPE = 3995;
    /**竖屏标题栏id**/
    public static final int MENU_NODE_ID_PORTRAIT = 3996;

    /** 横屏节点id */
    public static final int NODE_ID_LANDSCAPE_PAGE = 6626;
    /** 竖屏节点id */
    public static final int NODE_ID_PORTRAIT_PAGE = 6627;
    /** 空白页 */
    public static final int NODE_ID_BLANK_PAGE = 6809;
    /** 首页tab */
    public static final int HOME_TAB_ID = 6810;

    /** 弹窗节点id */
    public static final int NODE_ID_POPUP = 2828;
    /** 对话框节点id */
    public static final int NODE_ID_DIALOG = 2829;

    public static final int MENU_NODE_ID_SECOND = 3998;

    /**
     * 横竖屏 关键参数信息
     */
    /** 跳转横屏id关键字*/
    public static final String LANDSCAPE_ID_KEY = "landscapeId";
    /** 跳转竖屏id关键字*/
    public static final String PORTRAIT_ID_KEY = "portraitId";
    /** 跳转页面id关键字*/
    public static final String PAGE_NAV_ID_KEY = "pageNavId";
    /** 横屏界面点击，手机转到竖屏关键字*/
    public static final String NOTICE_LAND_TO_PORTRAIT_KEY = "noticeLandToPortrait";
    /** 横屏界面双击*/
    public static final String DOUBLE_CLICK_LANDSCAPE_PAGE_KEY = "isDoubleClickLandscapePage";
    /** 竖屏界面双击*/
    public static final String DOUBLE_CLICK_PORTRAIT_PAGE_KEY = "isDoubleClickPortraitPage";
    /** 竖屏第一个界面关键字*/
    public static final String PORTRAIT_SCREEN_FIRST_PAGE_KEY = "portraitScreenFirstPage";
    /** 是否为横屏空白页 */
    public static final String BLANK_LAND_PAGE_KEY = "isBlankLandPage";
    /** 是否为转竖屏空白横屏页 */
    public static final String PORTRAIT_LAND_PAGE_KEY = "isPortraitLandPage";

    public static final String NEED_BACK_TO_SPECIAL_PAGE_KEY = "needBackToSpecialPage";
}
