/*
 * Static helpers that connect app code to the UI framework, request handling and device
 * information. UI lookups go through the router's IHXUiManagerService to the current IHXUiManager
 * and return null, false or -1 when either is missing, so callers must handle those defaults.
 * Other helpers build version strings with a fixed prefix, map page ids to tab positions using
 * menu nodes 3998 and 3999, classify page ids by fixed ranges, forward refresh calls to
 * RequestUtils, and assemble a hardware info string.
 */
package com.evtanix.middleware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.evtanix.android.framework.provider.ui.IHXPageView;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.view.TitleBar;
import com.evtanix.app.frame.AppFrame;
import com.evtanix.app.property.HxPropertyUtils;
import com.evtanix.hardware.Hardware;
import com.evtanix.hardware.data.HardwareType;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.ShowProtocolActivity;
import com.evtanix.router.Router;

public class MiddlewareProxy {
    public static final int    INVALID_INDEX            = -1;
    public static final String INVALID_STR_VALUE        = "";
    /**
     * Maximum length kept for the MAC, IMEI, IMSI and ICCID fields in getHdInfo; longer values
     * keep only their first 32 characters.
     */
    public static final int    STANDARD_LENGTH          = 32;
    /**
     * Item type of the home tab; getTabBarItemIndex falls back to its position for a few page ids.
     */
    public static final int    TABID_SHOUYE             = 6629;

    /**
     * 清空数据请求列表
     */
    public static void clearRequestPageList() {
        RequestUtils.clearPageList();
    }

    /**
     * Joins the fixed prefix with the package versionName after removing one leading v or V, so
     * "V10.3" becomes "G037.08.55.1.32.10.3". If the package lookup throws, only the prefix is
     * returned.
     */
    public static String getAppletVersionWithVersionName() {
        String name;
        PackageManager pkgManager = Utils.getApp().getPackageManager();
        try {
            PackageInfo packageInfo = pkgManager.getPackageInfo(Utils.getApp().getPackageName(), 0);
            name = packageInfo.versionName;

            // 去掉版本号前面的V或v
            if (name != null && name.length() > 0 && name.substring(0, 1).toLowerCase().equals("v")) {
                name = name.substring(1);
            }
            name = "G037.08.55.1.32." + name;
        } catch (Exception e) {
            e.printStackTrace();
            name = "G037.08.55.1.32";
        }
        return name;
    }

    /**
     * 客户端版本号，格式为 G037.08.55.1.32.version
     */
    public static String getClientVer() {
        // The configured client version takes priority; an empty one falls back to the package
        // versionName.
        String version = HxPropertyUtils.getFunctionProperty().clientVersion;
        if (!TextUtils.isEmpty(version)) {
            return "G037.08.55.1.32." + version;
        }
        return getAppletVersionWithVersionName();
    }

    /**
     * 获取当前页面activity
     *
     * @return
     */
    public static Activity getCurrentActivity() {
        // Prefers the UI manager's activity and falls back to the top activity from ActivityUtils;
        // the result is null only when both are absent.
        IHXUiManager uiManager = getUiManager();
        if (uiManager != null) {
            Activity activity = uiManager.getActivity();
            if (activity != null) {
                return activity;
            }
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            return activity;
        }
        return null;
    }

    /**
     * 获取hdinfo
     *
     * @return
     */
    public static String getHdInfo() {
        return getHdInfo(true);
    }

    /**
     * 获取当前页
     *
     * @return
     */
    public static IHXPageView getHxPageView() {
        // Null when there is no UI manager or it has no view handler.
        IHXUiManager uiManager = getUiManager();
        if (uiManager == null) {
            return null;
        }
        if (uiManager.getViewHandler() != null) {
            return uiManager.getViewHandler().getHxPageView();
        }
        return null;
    }

    /**
     * 获取页面所在的tab索引，找不到时部分页面返回首页（6629）的tab索引
     *
     * @return
     */
    public static int getTabBarItemIndex(int iD, int index) {
        // The given index is kept only when a UI manager exists and the item at that position in
        // menu 3998 matches iD's range. Otherwise every item is scanned for a range match or an
        // equal type, skipping the position equal to the home tab's position in menu 3999. If
        // nothing matches, ids 2790, 2792, 2102, 5040 and 5041 return the home tab position and
        // every other id returns -1.
        int resultIndex = index;
        EQMenuNode menuNode = HXUIManager.getNodeManager().getMenu(3998);
        IHXUiManager hxUiManager = getUiManager();
        if (hxUiManager != null) {
            if (index < 0 || index >= menuNode.getItemCount()) {
                resultIndex = -1;
            } else {
                if (menuNode.getItem(index).matchesRange(iD)) {
                    return resultIndex;
                } else {
                    resultIndex = -1;
                }
            }
        } else {
            resultIndex = -1;
        }

        if (resultIndex == -1) {
            int tabIndex = getTabIndexFromId(TABID_SHOUYE);
            int tempResultIndex = -1;
            for (int index1 = 0; index1 < menuNode.getItemCount(); index1++) {
                if (index1 != tabIndex) {
                    if (menuNode.getItem(index1).matchesRange(iD) || menuNode.getItem(index1).getType() == iD) {
                        tempResultIndex = index1;
                        break;
                    }
                }
            }

            // Example: iD 2102 with no matching item returns getTabIndexFromId(6629), which is
            // itself -1 when menu 3999 has no home tab.
            if (tempResultIndex == -1) {
                if (iD == 2790 || iD == 2792 || iD == 2102 || iD == 5040 || iD == 5041) {
                    return tabIndex;
                }
            }
            return tempResultIndex;
        }
        return resultIndex;
    }

    /**
     * 返回id对应的TabIndex位置
     *
     * @param iD
     * @return
     */
    public static int getTabIndexFromId(int iD) {
        // Returns the position of the first item in menu 3999 whose type equals iD, or -1.
        EQMenuNode tabNode = HXUIManager.getNodeManager().getMenu(3999);
        for (int index = 0; index < tabNode.getItemCount(); index++) {
            if (tabNode.getItemType(index) == iD) {
                return index;
            }
        }
        return -1;
    }

    public static TitleBar getTitleBar() {
        IHXPageView pageView = getHxPageView();
        if (pageView == null) {
            return null;
        }
        // The cast assumes the page's title bar is a TitleBar; any other type throws
        // ClassCastException.
        return (TitleBar) pageView.getTitleBar();
    }

    public static IHXUiManager getUiManager() {
        IHXUiManagerService uiManagerService = getUiManagerService();
        if (uiManagerService != null) {
            return uiManagerService.getCurUiManager();
        }
        return null;
    }

    /**
     * Reads a boolean flag from the current UI manager, giving false when there is none;
     * setUiManagerConfigValue writes the same flags.
     */
    public static boolean getUiManagerConfigValue(String key) {
        IHXUiManager uiManager = getUiManager();
        if (uiManager != null) {
            return uiManager.hasFlag(key);
        }
        return false;
    }

    public static IHXUiManagerService getUiManagerService() {
        return Router.getService(IHXUiManagerService.class);
    }

    /**
     * Does nothing when context is null or the title or url is empty; ShowProtocolActivity
     * receives the values under the extras keys title, url and backPrivacy.
     */
    public static void goToProtocolActvity(Context context, String title, String loadDataUrl, boolean backPrivacy) {
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(loadDataUrl)) {
            return;
        }
        Intent intent = new Intent(context, ShowProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", loadDataUrl);
        intent.putExtra("backPrivacy", backPrivacy);
        context.startActivity(intent);
    }

    public static boolean isActivityOnBackground() {
        IHXUiManagerService uiManagerService = getUiManagerService();
        if (uiManagerService == null) {
            return false;
        }
        // Activity states of 5 or higher count as background; with no service the activity counts
        // as foreground.
        return uiManagerService.getActivityState() >= 5;
    }

    public static boolean isHxLandUiManager() {
        IHXUiManager uiManager = getUiManager();
        if (uiManager == null) {
            return false;
        }
        // Only a stack count of exactly 1 counts; 0 or 3 stacks make both this and
        // isHxTabUiManager false.
        return uiManager.getStackCount() == 1;
    }

    public static boolean isHxTabUiManager() {
        IHXUiManager uiManager = getUiManager();
        if (uiManager == null) {
            return false;
        }
        return uiManager.getStackCount() == 2;
    }

    // 判断界面是否处于某个节点
    public static boolean isInEQMenuNode(int frameId, int iType, int confVersion) {
        IHXUiManagerService uiManagerService = getUiManagerService();
        if (uiManagerService != null) {
            return uiManagerService.isInEQMenuNode(frameId, iType, confVersion);
        }
        return false;
    }

    // 判断界面是否处于某套节点
    public static boolean isInEQMenuNodeList(int iType, int confVersion) {
        IHXUiManagerService uiManagerService = getUiManagerService();
        if (uiManagerService != null) {
            return uiManagerService.isInEQMenuNodeList(iType, confVersion);
        }
        return false;
    }

    /**
     * 返回对应页面是否为委托流程节点id
     * @param hxPage
     * @return
     */
    public static boolean isInWeituo(HXUIController hxPage) {
        if (hxPage == null){
            return false;
        }
        // The id is tested against fixed ranges and single ids. 2644 is excluded even though it
        // lies inside 2617–2699. Examples: 2610 is true, 2616 is false, 2644 is false and 26000 is
        // true.
        int weituoFlow = hxPage.getId();
        return (weituoFlow != 2644
                && ((weituoFlow >= 2601 && weituoFlow <= 2615)||(weituoFlow >= 2617 && weituoFlow <= 2699)||(weituoFlow >= 2830 && weituoFlow <= 2899)
                ||(weituoFlow >= 2901 && weituoFlow <= 2920)||(weituoFlow >= 2972 && weituoFlow <= 2986)||(weituoFlow >= 3600 && weituoFlow <= 3700)
                ||(weituoFlow >= 2150 && weituoFlow <= 2170)||(weituoFlow >= 3120 && weituoFlow <= 3124)||(weituoFlow >= 3139 && weituoFlow <= 3146)
                ||(weituoFlow >= 3235 && weituoFlow <= 3238)||(weituoFlow >= 3271 && weituoFlow <= 3272)||(weituoFlow >= 3780 && weituoFlow <= 3799)
                ||(weituoFlow >= 3876 && weituoFlow <= 3888)||(weituoFlow == 3053)||(weituoFlow == 3055)||(weituoFlow == 9001)||(weituoFlow == 9002)||(weituoFlow == 4626))
                ||(weituoFlow == 4640)||(weituoFlow == 4641)||(weituoFlow == 3245))||(weituoFlow == 3301)||(weituoFlow == 3302)||(weituoFlow == 3303)
                ||(weituoFlow == 3324)||(weituoFlow == 3357)
                ||(weituoFlow == 3314)||(weituoFlow == 3315)||(weituoFlow == 3294)
                ||(weituoFlow == 4656)||(weituoFlow == 4657)
                ||(weituoFlow == 3181)||(weituoFlow == 3182)||(weituoFlow == 3184)
                ||(weituoFlow == 3335)||(weituoFlow == 3337)||(weituoFlow >= 3361 && weituoFlow <= 3363)
                ||(weituoFlow == 4978)||(weituoFlow == 4979)
                ||(weituoFlow == 3972)||(weituoFlow == 3973)
                ||(weituoFlow == 3979)||(weituoFlow == 3980)

                ||(weituoFlow == 4951)||(weituoFlow == 4952)||(weituoFlow == 4953)||(weituoFlow == 4957)
                ||(weituoFlow == 4958)||(weituoFlow == 4959)||(weituoFlow == 4961)||(weituoFlow == 4962)
                ||(weituoFlow == 4963)||(weituoFlow == 4967)||(weituoFlow == 4968)||(weituoFlow == 4969)
                ||(weituoFlow == 4971)||(weituoFlow == 4972)||(weituoFlow == 4973)
                ||(weituoFlow >= 25000 && weituoFlow <= 27999);
    }

    /**
     * 根据节点id 获取当前的节点是否需要登录后刷新
     * @param hxPage
     * @return
     */
    public static boolean needRefreshPage(HXUIController hxPage) {
        // Reads the node's weituoLoginRefresh extra, defaulting to false; a null page or node also
        // gives false.
        if (hxPage == null){
            return false;
        }

        EQBaseNode node = hxPage.getNode();
        if (node == null){
            return false;
        }
        return node.getExtraBoolean("weituoLoginRefresh", false);
    }

    /**
     * 刷新数据请求
     *
     * @param sendDynamic
     */
    public static void requestFlush(boolean sendDynamic) {
        // Forwards sendDynamic unchanged to RequestUtils.requestWithFlag.
        RequestUtils.requestWithFlag(sendDynamic);
    }

    /**
     * 停止页面数据请求
     */
    public static void requestStopRealTimeData() {
        // Forwards to RequestUtils.refreshCurrentPage; the overload below passes a page node to
        // onPageNodeChanged instead.
        RequestUtils.refreshCurrentPage();
    }

    public static void requestStopRealTimeData(EQPageNode pageNode) {
        RequestUtils.onPageNodeChanged(pageNode);
    }

    public static void setUiManagerConfigValue(String key, boolean value) {
        IHXUiManager uiManager = getUiManager();
        if (uiManager != null) {
            uiManager.setFlag(key, value);
        }
    }

    public static void showDialog(String title, String message, int dialogStyle) {
    }

    public static boolean isLogin() {
        return false;
    }

    /**
     * Null MAC, IMEI, IMSI and ICCID values become empty, and non-null ones are cut to
     * STANDARD_LENGTH. LIP and LIP6 are appended without that handling. isShowLog is not read.
     */
    public static String getHdInfo(boolean isShowLog) {
        String result;
        String MAC = "";
        String IMEI = "";
        String IMSI = "";
        String OSV = "";
        String ICCID = "";

        String mac = Hardware.hardwareInfoManager.getMacInfo().getValue();
        String imei = Hardware.hardwareInfoManager.getImeiInfo().getValue();
        String imsi = Hardware.hardwareInfoManager.getImsiInfo().getValue();
        String iccid = Hardware.hardwareInfoManager.getHardwareInfo(HardwareType.ICCID).getValue();
        String lip = Hardware.hardwareInfoManager.getHardwareInfo(HardwareType.LIP).getValue();
        String lip6 = Hardware.hardwareInfoManager.getHardwareInfo(HardwareType.LIP6).getValue();

        if (mac != null) {
            // Dashes replace colons, so "aa:bb:cc" becomes "aa-bb-cc".
            MAC = mac.replaceAll(":", "-");
            if (MAC.length() > STANDARD_LENGTH) {
                MAC = MAC.substring(0, STANDARD_LENGTH);
            }
        }
        if (imei != null) {
            IMEI = imei;
            if (IMEI.length() > STANDARD_LENGTH) {
                IMEI = IMEI.substring(0, STANDARD_LENGTH);
            }
        }
        if (imsi != null) {
            IMSI = imsi;
            if (IMSI.length() > STANDARD_LENGTH) {
                IMSI = IMSI.substring(0, STANDARD_LENGTH);
            }
        }


        if (Build.VERSION.RELEASE != null) {
            OSV = Build.VERSION.RELEASE;
        }

        if (iccid != null) {
            ICCID = iccid;
            if (ICCID.length() > STANDARD_LENGTH) {
                ICCID = ICCID.substring(0, STANDARD_LENGTH);
            }
        }



        result = "HDInfo=" +
                "MAC:" + MAC +
                ",IMSI:" + IMSI +
                ",IMEI:" + IMEI +
                ",LIP:" + lip +
                ",LIP6:" + lip6 +
                ",OSV:" + OSV +
                ",ICCID:" + ICCID +
                ",RMRN:" + getUserId()
                ;

        // The assembled string passes through the app frame hook, which can rewrite it before it
        // is returned.
        return AppFrame.INSTANCE.getHook().transformHardwareInfo(result);
    }

    public static String getQAInfo() {
        return null;
    }

    public static String getUserId() {
        return null;
    }


}
