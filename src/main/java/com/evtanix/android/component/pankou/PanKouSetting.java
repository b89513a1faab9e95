/*
 * Keeps each board section's expanded or collapsed state in the local file named by
 * SP_NAME_BANKUAI_SETTING. isExpanded and setExpanded build the same key from the board type and
 * the current user id, so each user keeps separate states. The user id comes from
 * HangQingAuthService through HQRuntime.
 */
package com.evtanix.android.component.pankou;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.lib.utils.SPUtils;

/**
 * 盘口相关配置控制类，本地保存文件名是{@link #SP_NAME_BANKUAI_SETTING}
 */
public class PanKouSetting {

    //本地文件的名称
    public static final String SP_NAME_BANKUAI_SETTING = "_sp_bankuai_setting";
    /**
     * Filled with an int board type and then the user id, so board 1 for user id "u1" gives
     * "sp_key_expand_1_u1"; a non-int board type would make String.format throw.
     */
    public static final String KEY_EXPAND_FORMAT = "sp_key_expand_%d_%s";

    /**
     * 获取当前板块的展开|收缩状态，用户不同，各自保存
     * @param boardType 板块类型
     * @return 默认返回false
     */
    public static boolean isExpanded(int boardType) {
        // Passes false together with the key, which the doc comment gives as the result when
        // nothing has been saved yet for this board and user.
        return SPUtils.d(SP_NAME_BANKUAI_SETTING).a(String.format(KEY_EXPAND_FORMAT, boardType, HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid()), false);
    }

    /**
     * 设置当前板块的展开|收缩状态
     * @param boardType 板块类型，由{@link com.evtanix.android.component.pankou.bankuai.PanKouBanKuaiComponent#VIEW_TYPES}定义
     * @param value 值存储在SP里面
     */
    public static void setExpanded(int boardType, boolean value) {
        // The key must be built exactly as in isExpanded, or a saved state would never be read
        // back.
        SPUtils.d(SP_NAME_BANKUAI_SETTING).b(String.format(KEY_EXPAND_FORMAT, boardType, HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid()), value);
    }
}
