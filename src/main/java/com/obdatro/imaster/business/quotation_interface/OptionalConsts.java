/*
 * Holds shared string keys for the watchlist code: two negative group-id sentinels for the
 * whole-stock and whole-fund lists, plus keys for routing arguments and stored flags. Compare
 * these with equals, because they are strings.
 */
package com.obdatro.imaster.business.quotation_interface;

public class OptionalConsts {
    public static final String IS_ADDED_DEFAULT_STOCK = "added_default_stock";
    public static final String OPTIONAL_WHOLE_STOCK = "-1";
    public static final String OPTIONAL_WHOLE_FUND = "-2";

    public static final String KEY_GROUP_ID = "key_group_id";//从路由Uri里面传过来的分组id
    public static final String KEY_GROUP_BEAN = "key_group_bean";//退出登录的时候给未登录的状态使用
    public static final String KEY_IS_MIGRATION = "quotation_optional_isMigration";// Spf存储是否已经迁移分组
    public static final String KEY_HAD_LOGOUT = "key_had_logout";//是否已经做过登出处理
}
