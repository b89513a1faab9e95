/*
 * Recognises special keywords typed into a search box and acts on them. isBackDoorCommand only
 * tests a keyword. handleCommand posts HEXIN and BRANCH to a main-looper handler that asks the
 * IBackDoorFunction service to enable or disable, saves openat and closeat as the auto-test flag
 * through HQSPConfig, and passes any other keyword to the service's isBackDoorEnabled. The service
 * comes from Router once in the constructor and may be null, which turns those service calls into
 * no-ops.
 */
package com.evtanix.hq.plat.android.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.hq.base.interfaces.IBackDoorFunction;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

/**
 * 后门功能项检测
 * <p>
 */
public class BackDoorFunction {
    public static final int MSG_HEXIN = 0;

    public static final int MSG_BRANCH = 1;

    public static String hexinKey = "HEXIN";

    public static String branchKey = "BRANCH";

    public static String setLogKey = "setlog";

    public static String speedKey = "speed";

    /**openat打开自动化测试，closeat是关闭自动化测试**/
    public static String openAtKey = "openat";

    public static String closeAtKey = "closeat";

    public final Context context;

    public final IBackDoorFunction backDoorService;

    /**
     * Bound to the main looper, so onHexinCommand and onBranchCommand run on the main thread
     * whichever thread calls handleCommand.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HEXIN:
                    onHexinCommand();
                    break;
                case MSG_BRANCH:
                    onBranchCommand();
                    break;
            }
        }
    };

    public BackDoorFunction(Context context) {
        this.context = context;
        backDoorService = Router.getService(IBackDoorFunction.class);
        // Overwrites the shared static setLogKey with a string resource, so once any instance
        // exists isBackDoorCommand compares against that value.
        setLogKey = context.getString(R.string.set_log_key);
    }

    /**
     * 是否时后门代码
     * @param keyword 输入关键字
     * @return 是否是特殊字符
     */
    public static boolean isBackDoorCommand(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        String key = keyword.toLowerCase();
        // HEXIN and BRANCH are compared with the keyword as typed, so they are case-sensitive; the
        // other keys use the lowercased form, so "OpenAt" matches openat but "hexin" does not
        // match HEXIN.
        return hexinKey.equals(keyword)
                || branchKey.equals(keyword)
                || setLogKey.equals(key)
                || speedKey.equals(key)
                || openAtKey.equals(key)
                || closeAtKey.equals(key);
    }

    /**
     * 特殊命令处理
     * @param keyword 特殊字符
     * @return 处理结果
     */
    public boolean handleCommand(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        String key = keyword.toLowerCase();
        // HEXIN, BRANCH, openat and closeat all end with false after acting, so only the service
        // result can make this method return true.
        if (hexinKey.equals(keyword)) {
            handler.sendEmptyMessage(MSG_HEXIN);
        } else if (branchKey.equals(keyword)) {
            handler.sendEmptyMessage(MSG_BRANCH);
        } else if (openAtKey.equals(key)) {
            //设置是否自动化测试
            HQSPConfig.saveBoolean("sp_name_auto_test_open_state", "sp_key_auto_test_open_state", true);
        } else if (closeAtKey.equals(key)) {
            HQSPConfig.saveBoolean("sp_name_auto_test_open_state", "sp_key_auto_test_open_state", false);
        } else {
            if (backDoorService != null) {
                return backDoorService.isBackDoorEnabled(key);
            }
        }
        return false;
    }
    public void onHexinCommand() {
        if (backDoorService != null) {
            backDoorService.enableBackDoor();
        }
    }

    public void onBranchCommand() {
        if (backDoorService != null) {
            backDoorService.disableBackDoor();
        }
    }
}
