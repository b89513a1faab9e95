package com.evtanix.fun.database.interfaces;

/**
 * 数据库相关信息
 */
public interface IDatabaseHandler {
    boolean isReady();
    boolean isLoggedIn();

    /**
     * 返回登录用户名
     */
    String getUsername();

    /** Whether search tasks may fetch stocks from the server: only while logged in. */
    default boolean isFetchEnabled() {
        return isLoggedIn();
    }

    /** Whether fetched stocks may update the local tables: once the handler is ready. */
    default boolean isUpdateEnabled() {
        return isReady();
    }
}
